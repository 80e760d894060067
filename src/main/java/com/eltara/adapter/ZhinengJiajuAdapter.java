/*
 * Fills list rows with ZhinengJiajuEntity devices, showing each device's name and choosing its
 * switch images or offline label from the isOnline string. getView compares position+1 with TYPE1:
 * that case inflates activity_adddevice, whose text opens Market_WebView_Activity2, and the
 * default case inflates activity_zhinengjiaju. Each row caches its views in a holder stored as the
 * convert view's tag, and default rows reset their views to the freshly inflated look before
 * applying the device state. The Handler from the constructor is used by click2, which sends a
 * chosen entity to it as a Message.
 */
package com.eltara.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.intelligentContract.model.ZhinengJiajuEntity;

import java.util.List;

public class ZhinengJiajuAdapter extends BaseAdapter {

    private List<ZhinengJiajuEntity> mList;
    private Context mContext;
    private Handler handler;
    private static final int TYPE1=0,TYPE2=1,TYPE3=2;

    /**
     * Adapter fields, not locals: each getView call overwrites them, and creating one kind of
     * holder sets the other to null.
     */
    private ViewHolder holder;
    ViewHolder1 holder1=null;


    ZhinengJiajuEntity drive;
    public ZhinengJiajuAdapter(Context mContext, List<ZhinengJiajuEntity> mList,Handler handler) {
        super();
        this.mList = mList;
        this.mContext = mContext;
        this.handler=handler;
    }

    @Override
    public int getCount() {

        // A null list is treated as empty here rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The row kind comes from position+1 compared with TYPE1 (0); any other value goes to the
        // default device row.
        switch (position+1){

            case TYPE1:

                if (convertView == null) {
                    holder1= new ViewHolder1();
                    holder = null;
                    // Inflated without a parent; the tag lets a recycled view reuse the cached
                    // text view without another lookup.
                    convertView=LayoutInflater.from(mContext).inflate(R.layout.activity_adddevice,null);
                    holder1.tv_dingdanhao  =(TextView)convertView.findViewById(R.id.tv_adddevice);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (ViewHolder1) convertView.getTag();
                }

                // Set again on every bind of this kind; it starts the activity from mContext with
                // no extras.
                holder1.tv_dingdanhao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, Market_WebView_Activity2.class);
                        mContext.startActivity(intent);
                    }
                });


                break;
            default:

                if (convertView == null) {
                    holder = new ViewHolder();
                    holder1 = null;

                    convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_zhinengjiaju, null);


                    holder.tv_devices = (TextView) convertView.findViewById(R.id.tv_devices);
                    holder.tv_devices_pm = (TextView) convertView.findViewById(R.id.tv_devices_pm);
                    holder.iv_devices_cg = (ImageView) convertView.findViewById(R.id.iv_devices_cg);

                    holder.zhineng_kaiguanbakc = (ImageView) convertView.findViewById(R.id.zhineng_kaiguanbakc);
                    holder.zhineng_kaiguan1 = (ImageView) convertView.findViewById(R.id.zhineng_kaiguan1);

                    holder.zhineng_kaiguan2 = (ImageView) convertView.findViewById(R.id.zhineng_kaiguan2);

                    holder.lixian = (TextView) convertView.findViewById(R.id.lixian);
                    // The text and drawables as inflated are saved once per view, to serve as the
                    // neutral state restored on each bind.
                    holder.lixianText = holder.lixian.getText();
                    holder.bakcImage = holder.zhineng_kaiguanbakc.getDrawable();
                    holder.kaiguan1Image = holder.zhineng_kaiguan1.getDrawable();
                    holder.kaiguan2Image = holder.zhineng_kaiguan2.getDrawable();


                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tv_devices.setText(mList.get(position).getDeviceName());
                // Both name fields show the device name.
                holder.tv_devices_pm.setText(mList.get(position).getDeviceName());


                // Restoring the saved state first matters for recycled views: without it a row
                // could keep the offline text or switch images set for an earlier device.
                holder.lixian.setText(holder.lixianText);
                holder.zhineng_kaiguanbakc.setImageDrawable(holder.bakcImage);
                holder.zhineng_kaiguan1.setImageDrawable(holder.kaiguan1Image);
                holder.zhineng_kaiguan2.setImageDrawable(holder.kaiguan2Image);
                // getIsOnline must not be null. "0" only sets the offline text; "1" swaps the back
                // image and the second switch image; any other value swaps the back image and the
                // first switch image.
                if (mList.get(position).getIsOnline().equals("0")) {
                    holder.lixian.setText("离线");
                } else if (mList.get(position).getIsOnline().equals("1")) {
                    holder.zhineng_kaiguanbakc.setImageResource(R.mipmap.zhinenghuakuai2);
                    holder.zhineng_kaiguan2.setImageResource(R.mipmap.zhinenghuakuai);
                } else {
                    holder.zhineng_kaiguanbakc.setImageResource(R.mipmap.zhinenghuakuai1);
                    holder.zhineng_kaiguan1.setImageResource(R.mipmap.zhinenghuakuai);
                }
                break;

        }




        return convertView;
    }
    /**
     * Sends a Message with what 1118 and the captured entity as obj to the constructor's handler;
     * the receiver must cast obj back to ZhinengJiajuEntity.
     */
    class click2 implements View.OnClickListener {
        private ZhinengJiajuEntity drive;
        public click2(ZhinengJiajuEntity drive) {
            this.drive = drive;
        }
        public void onClick(View arg0) {
            Message msg = Message.obtain();
            msg.what = 1118;
            msg.obj = this.drive;
            handler.sendMessage(msg);
        }

    }

    /**
     * 控件缓存
     *
     */
    private class ViewHolder {

        private TextView tv_devices_pm;


        private ImageView zhineng_kaiguanbakc;
        private ImageView zhineng_kaiguan1;

        private ImageView zhineng_kaiguan2;
        private ImageView iv_devices_cg;
        private TextView tv_devices;
        private TextView lixian;
        /**
         * Snapshot of the inflated text and drawables, used as the reset state before each bind.
         */
        private CharSequence lixianText;
        private Drawable bakcImage;
        private Drawable kaiguan1Image;
        private Drawable kaiguan2Image;
    }
    /**
     * Holder for the TYPE1 row; only its text view is cached.
     */
    class ViewHolder1 {
        private TextView tv_dingdanhao;

    }
}
