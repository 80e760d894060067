/*
 * Lists message records with a send time, a title and a body, choosing which content fields to
 * show from the message type given at construction. For type "7" it shows the title and ticker,
 * and shows an icon when the content flag is "1". For any other type it shows the description and
 * title fields instead.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.LogisDto;

import java.util.List;

public class IntelligentInformationAdapter extends BaseAdapter {

    private Context mContext;

    private List<LogisDto> list;
    private String messageType;

    public IntelligentInformationAdapter(Context mContext, List<LogisDto> list, String messageType) {

        this.mContext = mContext;
        this.list = list;
        this.messageType = messageType;
    }


    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyView myView;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.intelligent_information, null);
            myView = new MyView();
            myView.shop_conr = view.findViewById(R.id.shop_conr);
            myView.ruhf_time = view.findViewById(R.id.ruhf_time);
            myView.tv_name = view.findViewById(R.id.tv_name);
            myView.setve_code = view.findViewById(R.id.setve_code);
            view.setTag(myView);
        } else {
            myView = (MyView) view.getTag();
        }
        // These line limits are set on every bind, so reused rows also wrap titles to at most
        // three lines ending in an ellipsis.
        myView.tv_name.setMaxLines(3);//设置显示行数
        myView.tv_name.setEllipsize(TextUtils.TruncateAt.END);
        myView.ruhf_time.setText(list.get(i).getSendTime());
        // The type is compared ignoring case and is the same for all rows, so every row takes the
        // same branch.
        if ("7".equalsIgnoreCase(messageType)) {
            String flag = list.get(i).getContent().getFlag();
            myView.tv_name.setText(list.get(i).getContent().getTitle());
            myView.shop_conr.setText(list.get(i).getContent().getTicker());
            if ("1".equals(flag)) {
                myView.setve_code.setVisibility(View.VISIBLE);
                myView.setve_code.setBackgroundResource(R.mipmap.secekt);
            } else {
                myView.setve_code.setVisibility(View.GONE);
            }

        } else {
            // In this branch tv_name gets the description and shop_conr the title, the reverse of
            // the field roles in type "7".
            myView.tv_name.setText(list.get(i).getContent().getDmDesc());
            myView.shop_conr.setText(list.get(i).getContent().getDmTitle());
        }

        return view;
    }

    class MyView {
        private TextView shop_conr, ruhf_time, tv_name;
        private ImageView setve_code;
    }
}
