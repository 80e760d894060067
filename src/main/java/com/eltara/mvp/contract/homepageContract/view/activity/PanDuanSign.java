/*
 * Opens ShoppingDetailActivity for the given id and logs a Umeng event named after it. Both
 * branches pass the same extras, except that the stored password is sent only when Common.user is
 * set.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.Context;
import android.content.Intent;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * 判断是否登录
 *
 */

public class PanDuanSign implements Serializable {

    public void sign(String metaid, Context context) {
        // Read from shared preferences with "" as the default, but passed on only in the signed-in
        // branch.
        String password1 = SPUtil.getString("password", "");
        if (Common.user ==null){
            Intent intent = new Intent(context, ShoppingDetailActivity.class);
            intent.putExtra("code",0);
            intent.putExtra("type", "");
            intent.putExtra("password","");
            intent.putExtra("id",metaid);
            context.startActivity(intent);
            MobclickAgent.onEvent( context,"专题详情:"+metaid);
        }else {
            Intent intent = new Intent(context, ShoppingDetailActivity.class);
            intent.putExtra("code",0);
            intent.putExtra("type", "");
            intent.putExtra("password",password1);
            intent.putExtra("id",metaid);
            context.startActivity(intent);
            MobclickAgent.onEvent( context,"专题详情:"+metaid);
        }
    }
}
