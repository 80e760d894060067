/*
 * Shows the same top-anchored car picker as the store variant, but for a JIaShiDriveingFtagment.
 * dialogChooceCar inflates the layout, fills the list through HomepageChooseCarAdapter1 and wires
 * three actions. A row click sends the chosen car to the fragment, the upload row opens
 * UploadDriverImgActivity, and load-more increments the fragment's pageNo before asking it for
 * more cars. The public helpers forward paging signals to the list and adapter created by the
 * latest dialogChooceCar call, so they work only after it.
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
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingFtagment;
import com.eltara.mvp.contract.meContract.view.activity.UploadDriverImgActivity;
import com.eltara.mvp.muhedakit.adapter.HomepageChooseCarAdapter1;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.view.LoadMoreListView;

import java.util.List;

public class CarListsStoreDlg {
     private   HomepageChooseCarAdapter1 adapter;
     public LoadMoreListView lv;
    /**
     * Holds the selection. It is seeded from the data argument and overwritten on every valid row
     * click, which is the car the upload button then uses.
     */
    private NewUserCarInfo.DataBean.FrameNosBean mData;
        private int index = 0;
        private Dialog dialogs;
         private  android.view.WindowManager.LayoutParams wl;
    public void dialogChooceCar(final JIaShiDriveingFtagment mContext, NewUserCarInfo.DataBean.FrameNosBean data, final List<NewUserCarInfo.DataBean.FrameNosBean> listData, final NewUserCarInfo User , int  pageNo) {
      mData=data;
            View views = mContext.getActivity().getLayoutInflater().inflate(R.layout.activity_xuanzecheliang, null);
            lv = (LoadMoreListView) views.findViewById(R.id.cars_listview);
            adapter = new HomepageChooseCarAdapter1(mContext.getActivity(), listData, mData);
         LinearLayout  lv_tinajiaxingshizheng = (LinearLayout)views.findViewById(R.id.lv_tinajiaxingshizheng);
        lv_tinajiaxingshizheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means neither the toast nor the upload screen appears on top of
                // the picker.
                dialogs.dismiss();
                // Only a main order whose getFrom4s is exactly "0" is refused. A null or any other
                // value proceeds to the upload screen.
                if ("0".equals(mContext.isMainOrder(mData).getFrom4s())){
                    CommonUtil.toast(mContext.getActivity(),"服务套餐设备不支持上传行驶证");
                }else {
                    Intent intent = new Intent(mContext.getActivity(), UploadDriverImgActivity.class);
                    intent.putExtra("id", mContext.isMainOrder(mData).getId());
                    intent.putExtra("carno", mData.getCar_card_no());
                    intent.putExtra("carnosFrame", mData.getFrame_no());
                    intent.putExtra("type", 1);
                    // The same frame number is put under two keys, "carnosFrame" and "frame_no".
                    // startActivityForResult with code 0 returns the outcome to the fragment.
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

                    // Clicks whose position is beyond listData, for example on a footer, are
                    // dropped so get cannot go out of range.
                    if (arg1 <= listData.size() - 1) {
                    index = arg1;
                   mData = listData.get(index);
                     mContext.bindUIdata(mData);
                     // Both fragment callbacks receive the new car before the dialog is dismissed.
                     mContext.binf( mData);
                dialogs.dismiss();
                    }
                }
            });
        // The footer is offered only if every requested page came back full. With pageNo 1, ten
        // cars turn it on, while nine leave it off. The existing footer is removed first to avoid
        // a duplicate.
        if (listData.size()>=mContext.pageNo*10){
            lv.removeFooter();
            lv.setFootViewAdd();
            lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The check reads User as given to this call. Under ten frame numbers ends
                    // paging by hiding the footer. Otherwise the fragment moves to the next pageNo
                    // and fetches it.
                    if(User.getData().getFrame_nos().size()<10){
                        lv.removeFooter();
                    }else{
                        mContext.pageNo++;
                        mContext.getUserCarInfo1(mContext.pageNo);
                    }
                }
            });
        }
            // A dialog is created only if none exists or the old one is no longer showing, which
            // keeps two pickers from stacking.
            if (dialogs == null || !dialogs.isShowing()) {
                dialogs = new Dialog(mContext.getActivity(), R.style.transparentFrameWindowStyle);
                dialogs.setContentView(views,new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Window window = dialogs.getWindow();
                window.setWindowAnimations(R.style.main_menu_animstylesr);
                // The attributes anchor the window to the top, full width and wrap-content height.
                // They take effect through onWindowAttributesChanged before show.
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
     * This and the following helpers dereference lv or adapter, which stay null until
     * dialogChooceCar has been called.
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
