/*
 * Opens ShoppingDetailActivity for the given item id and logs an analytics event that contains the
 * id. When a user is signed in through Common.user, it forwards the password saved in the "eltara"
 * preferences; otherwise it sends an empty password.
 */
package com.eltara.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eltara.common.Common;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class PanDuanSign implements Serializable {
    public void sign(String id, Context context) {
        SharedPreferences shared = context.getSharedPreferences("eltara", Context.MODE_PRIVATE);
        // Returns an empty string if no password was saved, so the signed-in branch can still pass
        // an empty password.
        String password = shared.getString("password", "");
        if (Common.user == null) {
            Intent intent = new Intent(context, ShoppingDetailActivity.class);
            intent.putExtra("code", 0);
            intent.putExtra("type", "");
            intent.putExtra("password", "");
            intent.putExtra("id", id);
            context.startActivity(intent);
            MobclickAgent.onEvent(context, "专题详情:" + id);
        } else {
            Intent intent = new Intent(context, ShoppingDetailActivity.class);
            intent.putExtra("code", 0);
            intent.putExtra("type", "");
            intent.putExtra("password", password);
            intent.putExtra("id", id);
            context.startActivity(intent);
            MobclickAgent.onEvent(context, "专题详情:" + id);
        }
    }
}
