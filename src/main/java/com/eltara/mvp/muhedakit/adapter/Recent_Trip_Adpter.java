/*
 * Lists DevicesTEntity trips in activityi_recent rows, showing each trip's time, driving distance
 * in km, driving duration in hours and score. The delete image in each row does not change the
 * list itself. It sends a Message with what 11188 and the trip id to the Handler passed to the
 * constructor. The code that owns that Handler has to match that code, remove the trip and refresh
 * the adapter.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.DevicesTEntity;

import java.util.List;

public class Recent_Trip_Adpter extends BaseAdapter {
    private Context context;
    ViewHolder holder;

    private List<DevicesTEntity> list;

    /**
     * The Handler receives the delete messages and has to be non-null before any delete image is
     * tapped.
     */
    private Handler handler;

    public Recent_Trip_Adpter(Context context, List<DevicesTEntity> list, Handler mhandler) {
        this.context = context;
        this.list = list;
        this.handler = mhandler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * This holder field is overwritten on every getView call and only holds the row being bound at
     * that moment.
     */
    ViewHolder vHolder = null;

    @Override
    public View getView(final int groupPosition, View convertView, ViewGroup parent) {
        // Children are looked up once per inflated row and cached in the tag for recycled rows.
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activityi_recent, null);
            vHolder.tv_date_time = (TextView) convertView.findViewById(R.id.tv_date_time);
            vHolder.tv_device_length = (TextView) convertView.findViewById(R.id.tv_device_length);
            vHolder.xingshitime = (TextView) convertView.findViewById(R.id.xingshitime);
            vHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            vHolder.tv_detail_car = (TextView) convertView.findViewById(R.id.tv_detail_car);
            vHolder.iv_clear_jinqi = (ImageView) convertView.findViewById(R.id.iv_clear_jinqi);
            convertView.setTag(vHolder);
        }else{
            vHolder = (ViewHolder) convertView.getTag();
        }
        // A new listener is built per bind with this row's trip id, so a recycled row never sends
        // the id of the trip it showed before.
        vHolder.iv_clear_jinqi.setOnClickListener(new click(list.get(groupPosition).getId()));
		vHolder.tv_date_time.setText(list.get(groupPosition).getTime());
		// The value is placed between a label and a unit suffix; a length of 12.5 shows as
		// "行驶里程：12.5Km".
		vHolder.tv_device_length.setText("行驶里程：" + list.get(groupPosition).getDriveLength()+"Km");
		vHolder.xingshitime.setText("行驶时长：" + list.get(groupPosition).getDriveTime()+"H");
        vHolder.tv_score.setText(list.get(groupPosition).getScore());
        return convertView;
    }

    // 点击删除时把行程 id 通过 handler 发出
    class click implements View.OnClickListener {
        /**
         * The trip id is captured when the row is bound and becomes the message's obj.
         */
        private String drive;
        public click(String id) {
            drive = id;
        }

        @Override
        public void onClick(View arg0) {
            // Message.obtain takes a message from the global pool instead of allocating a new one.
            Message msg = Message.obtain();
            msg.what = 11188;
            msg.obj = drive;
            // The message is queued on the Handler's looper, so the receiver handles it later on
            // that thread and not inside this click.
            handler.sendMessage(msg);
        }
    }

    class ViewHolder {
        public TextView tv_date_time, tv_device_length, xingshitime, tv_score;
        public ImageView iv_clear_jinqi;
        public TextView tv_detail_car;
    }
}
