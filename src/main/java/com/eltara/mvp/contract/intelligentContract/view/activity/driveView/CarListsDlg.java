/*
 * Builds and shows a top-anchored car-picker dialog for a JIaShiDriveingStoreFtagment.
 * dialogChooceCar inflates the layout and binds the car list through HomepageChooseCarAdapter1. It
 * wires three actions: picking a row pushes that car back into the fragment, the upload row opens
 * UploadDriverImgActivity, and reaching the list end asks the fragment for the next page of ten.
 * The fragment then drives paging through removeFooter, onLoadMoreComplete and
 * notifyDataSetChanged. These act on the list and adapter from the latest dialogChooceCar call, so
 * that call must come first.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingStoreFtagment;
import com.eltara.mvp.contract.meContract.view.activity.UploadDriverImgActivity;
import com.eltara.mvp.muhedakit.adapter.HomepageChooseCarAdapter1;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.view.LoadMoreListView;

import java.util.List;

public class CarListsDlg {
     private   HomepageChooseCarAdapter1 adapter;
     public LoadMoreListView lv;
    /**
     * Car currently chosen. It starts as the car passed in and is replaced on each row click, so
     * the upload action always uses the latest choice.
     */
    private NewUserCarInfo.DataBean.FrameNosBean mData;

        private int index = 0;
        private Dialog dialogs;
        private  WindowManager.LayoutParams wl;
    public void dialogChooceCar(final JIaShiDriveingStoreFtagment mContext, NewUserCarInfo.DataBean.FrameNosBean data, final List<NewUserCarInfo.DataBean.FrameNosBean> listData, final NewUserCarInfo User , int  pageNo) {
      mData=data;
            View views = mContext.getActivity().getLayoutInflater().inflate(R.layout.activity_xuanzecheliang, null);
            lv = (LoadMoreListView) views.findViewById(R.id.cars_listview);
            adapter = new HomepageChooseCarAdapter1(mContext.getActivity(), listData, mData);
         LinearLayout  lv_tinajiaxingshizheng = (LinearLayout)views.findViewById(R.id.lv_tinajiaxingshizheng);
        lv_tinajiaxingshizheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before either branch, so the toast or the new screen is
                // not shown over the picker.
                dialogs.dismiss();
                // A getFrom4s value of "0" on the car's main order blocks the upload with a toast.
                // Any other value, null included, opens the upload screen.
                if ("0".equals(mContext.isMainOrder(mData).getFrom4s()) ){
                    CommonUtil.toast(mContext.getActivity(), "服务套餐设备不支持上传行驶证");
                }else {
                    Intent intent = new Intent(mContext.getActivity(), UploadDriverImgActivity.class);
                    intent.putExtra("id", mContext.isMainOrder(mData).getId());
                    intent.putExtra("carno", mData.getCar_card_no());
                    // The frame number goes out under both "carnosFrame" and "frame_no". Request
                    // code 0 routes the result back to the fragment's onActivityResult.
                    intent.putExtra("carnosFrame", mData.getFrame_no());
                    intent.putExtra("type", 1);
                    intent.putExtra("frame_no", mData.getFrame_no());
                    mContext.startActivityForResult(intent, 0);
                }
            }
        });
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int arg1,
                                        long arg3) {

                    // Positions past the last entry, such as a footer row, are ignored, so
                    // listData.get never goes out of range.
                    if (arg1 <= listData.size() - 1) {
                    index = arg1;
                   mData = listData.get(index);
                     // The fragment refreshes its views through bindUIdata and binf before the
                     // dialog closes.
                     mContext.bindUIdata(mData);
                     mContext.binf( mData);
                dialogs.dismiss();
                    }
                }
            });
        // Load-more is turned on only when the list fills every page fetched so far. With pageNo
        // 2, 20 or more cars enable it, while 15 do not. The footer is removed before being added
        // again so it never appears twice.
        if (listData.size()>=mContext.pageNo*10){
            lv.removeFooter();
            lv.setFootViewAdd();
            lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // User is the object passed in when the dialog opened. Fewer than ten frame
                    // numbers in it hides the footer. Otherwise the fragment's pageNo is advanced
                    // and that page is requested.
                    if(User.getData().getFrame_nos().size()<10){
                        lv.removeFooter();
                    }else{
                        mContext.pageNo++;
                        mContext.getUserCarInfo1(mContext.pageNo);
                    }
                }
            });
        }
            // A new Dialog is built only when none exists or the previous one is hidden, so a call
            // while the picker is showing does not open a second one.
            if (dialogs == null || !dialogs.isShowing()) {
                dialogs = new Dialog(mContext.getActivity(), R.style.transparentFrameWindowStyle);
                dialogs.setContentView(views,new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Window window = dialogs.getWindow();
                window.setWindowAnimations(R.style.main_menu_animstylesr);
                // The window is pinned to the top edge at full width and content height.
                // onWindowAttributesChanged applies the edited attributes.
                wl = window.getAttributes();
                wl. x = 0;//设置x坐标
                wl.gravity = Gravity.TOP;//设置重力
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogs.onWindowAttributesChanged(wl);
                dialogs.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
                dialogs.show();
        }
    }
    /**
     * lv is null until dialogChooceCar has run, so this and the two methods below throw
     * NullPointerException if called earlier.
     */
    public void removeFooter(){
        lv.removeFooter();
    }

    public void onLoadMoreComplete(){
        lv.onLoadMoreComplete();
    }
    public void  notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }
}
