/*
 * Loads a list of ShoppingZN items once, when the view is first built, and shows them in
 * gold_list. ininData starts a ShopingZNThead together with the loading indicator. The thread
 * answers with message 10120, whose JSON "data" array is turned into rows, handed to an
 * IntellinAdapter and sized so every row shows.
 */
package com.eltara.fragment.health_jiashi;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.IntellinAdapter;
import com.eltara.common.Common;
import com.eltara.entity.ShoppingZN;
import com.eltara.thread.ShopingZNThead;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDriverFragment extends Fragment{
    private View view;
    @ViewInject(R.id.gold_list)
    private LoadMoreListView gold_list;
    private IntellinAdapter mIntellinAdapter;
    private ShopingZNThead thead;
    /**
     * Rows are only appended here, never cleared; the load runs once because onCreateView reuses
     * the cached view.
     */
    private List<ShoppingZN> list=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so injection and the single load happen only the first time; any
        // exception thrown while starting the load is printed and the view is still returned.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_mydriver, null);
            ViewUtils.inject(this, view);
            try {
                ininData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }
    /**
     * Same sizing as the device list: row heights are measured unspecified and one divider height
     * is added per gap, so two 80 px rows and a 1 px divider give 161 px. If no adapter is set, as
     * after an empty result, it returns without change.
     */
    public void setListViewHeightBasedOnChildren(LoadMoreListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
    /**
     * Runs on the thread that creates the fragment, where the loader's reply is turned into rows.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10120:
                    // The indicator is dismissed before parsing, so a malformed reply still hides
                    // it; a JSONException is only printed, and no adapter is set.
                    Common.dismissLoadding();
                    try {
                        String respone1 = msg.obj.toString();
                        JSONObject jsonobject1 = new JSONObject(respone1);
                        // optJSONArray returns null when "data" is missing or is not an array. The
                        // loop then adds nothing.
                        JSONArray jArray1 = jsonobject1.optJSONArray("data");
                        for(int i = 0;jArray1 != null && i < jArray1.length();++i) {
                            ShoppingZN account = ShoppingZN.loadFromServerData(jArray1.getJSONObject(i));
                            list.add(account);
                        }
                        // An empty result hides the list and sets no adapter.
                        if(list.size()==0){
                            gold_list.setVisibility(View.GONE);
                        }else {
                            mIntellinAdapter=new IntellinAdapter(getActivity(),list);
                            gold_list.setAdapter(mIntellinAdapter);
                        }
                        setListViewHeightBasedOnChildren(gold_list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private void ininData() {
        //判断是否有网络
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            thead=new ShopingZNThead(handler);
            Common.showLoadding(getActivity(),thead);
            thead.start();
        } else {
            // Without network only a toast appears; since the view is cached, nothing retries the
            // load later.
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }
    }
}
