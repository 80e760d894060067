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
 * 旧版 MainActivity 的「首页」页。
 */
public class HomePageFragment extends Fragment {
    private TextView content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_tab_fragment, container, false);
        ((TextView) view.findViewById(R.id.old_tab_title)).setText("首页");
        content = (TextView) view.findViewById(R.id.old_tab_content);
        show();
        return view;
    }

    /** 切回首页时刷新 */
    public void refresh() {
        show();
    }

    /** 离开首页时停止刷新：本页的刷新是同步做完的，没有进行中的要停 */
    public void stopFresh() {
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
