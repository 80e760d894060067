package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.Account;
import com.eltara.mvp.contract.meContract.view.activity.AccountActivity;

import java.util.List;

/**
 * Rows of the bound 点通宝 accounts. A row that is not the user's own (is_self "0") has a delete
 * button in right_lin, shown in edit mode; it asks AccountActivity.reff to confirm the removal.
 */
public class AccountAdapter extends Base<Account> {

    public AccountAdapter(Context context, List<Account> list, Handler handler) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account, null);
            holder = new ViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.iv_account_pic);
            holder.name = (TextView) convertView.findViewById(R.id.tv_account_name);
            holder.account = (TextView) convertView.findViewById(R.id.tv_account);
            holder.right_lin = (LinearLayout) convertView.findViewById(R.id.right_lin);
            holder.delete = (TextView) convertView.findViewById(R.id.tv_account_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Account item = list.get(position);
        holder.name.setText(item.getName());
        holder.account.setText(item.getAccount());
        if (item.getPic_url() != null && item.getPic_url().length() > 0) {
            Glide.with(context).load(item.getPic_url()).into(holder.pic);
        } else {
            Glide.with(context).load((String) null).into(holder.pic);
        }
        holder.right_lin.setVisibility(View.INVISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof AccountActivity) {
                    ((AccountActivity) context).reff(item.getAccount(), position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView pic;
        TextView name;
        TextView account;
        LinearLayout right_lin;
        TextView delete;
    }
}
