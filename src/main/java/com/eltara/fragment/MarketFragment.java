package com.eltara.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.R;
import com.mhd.basekit.viewkit.util.Common;

/**
 * 旧版 MainActivity 的「商城」页。
 */
public class MarketFragment extends Fragment {
    private TextView content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_tab_fragment, container, false);
        ((TextView) view.findViewById(R.id.old_tab_title)).setText("商城");
        content = (TextView) view.findViewById(R.id.old_tab_content);
        show();
        return view;
    }

    private void show() {
        if (content == null) {
            return;
        }
        if (Common.user == null) {
            content.setText("未登录");
        } else {
            content.setText("欢迎您，" + Common.exChangeMobilePhone(Common.user.getMobile()));
        }
    }
}
