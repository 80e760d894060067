/*
 * Shows a list of points records. On the first view creation it starts an EntrustThread2 that is
 * given the fragment's handler, with a loading dialog shown meanwhile. The handler reacts to two
 * message codes. 10071 carries the record list and fills the ListView through IntegralAdapter, and
 * 10072 carries a message shown as a toast. Both codes close the loading dialog.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.Integral2;
import com.eltara.mvp.muhedakit.adapter.IntegralAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.EntrustThread2;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class ScoreProduceRecordFragment extends Fragment{

    private View view;
    private ListView list;
    private List<Integral2> integral2;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10071:
                    CommonUtil.dismissLoadding();
                    // The cast assumes msg.obj is an ArrayList of Integral2 for this code.
                    integral2 = (ArrayList<Integral2>) msg.obj;
                    list.setAdapter(new IntegralAdapter(getActivity(), integral2));
                    break;
                case 10072:
                    CommonUtil.dismissLoadding();
                    UILApplication.getInstance();
                    CommonUtil.toast(UILApplication.getContext(), msg.obj.toString());
                    break;
            }
        };
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so later calls return it without inflating again or starting another
        // load.
        if (view == null) {
            view = inflater.inflate(R.layout.activitymyscore, null);
            x.view().inject(this, view);
            list=(ListView) view.findViewById(R.id.myscore_list);
            Thread thread = new EntrustThread2(handler);
            CommonUtil.showLoadding(getActivity(), thread);
            thread.start();
        }
        return view;
    }
}
