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
 * 旧版 MainActivity 的一个页（old_tab_fragment）：页名 tabTitle()，内容是登录状态。
 */
public abstract class OldTabFragment extends Fragment {
    private TextView content;

    protected abstract String tabTitle();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_tab_fragment, container, false);
        ((TextView) view.findViewById(R.id.old_tab_title)).setText(tabTitle());
        content = (TextView) view.findViewById(R.id.old_tab_content);
        show();
        return view;
    }

    /** 切到本页、取到用户信息、页面回到前台时刷新 */
    public void refresh() {
        show();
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
