/*
 * Binds recent trip rows from DevicesTEntity items, showing date, driving distance in Km, driving
 * time in H, and a score. Tapping a row's clear icon does not change the list itself. It posts a
 * message carrying that trip's id to the Handler given at construction, which leaves any removal
 * and refresh to the Handler's owner.
 */
package com.eltara.adapter;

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
import com.eltara.entity.DevicesTEntity;

import java.util.List;

public class Recent_Trip_Adpter extends BaseAdapter {

	private Context context;
	private List<DevicesTEntity> list;
	/**
	 * Instance field rather than a local, so it is overwritten on every getView call.
	 */
	ViewHolder vHolder=null;
	private Handler handler;
	public Recent_Trip_Adpter(Context context, List<DevicesTEntity> list,Handler handler) {
		this.context = context;
		this.list = list;
		this.handler=handler;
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

	
	ViewHolder holder;
	
	@Override
	public View getView(final int groupPosition, View convertView, ViewGroup parent) {
		if (convertView==null) {
			vHolder=new ViewHolder();
			convertView= LayoutInflater.from(context).inflate(R.layout.activityi_recent, null);
			vHolder.tv_date_time = (TextView) convertView.findViewById(R.id.tv_date_time);
			vHolder.tv_device_length = (TextView) convertView.findViewById(R.id.tv_device_length);	
			vHolder.xingshitime = (TextView) convertView.findViewById(R.id.xingshitime);
			vHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			vHolder.tv_detail_car =(TextView) convertView.findViewById(R.id.tv_detail_car);	
			vHolder.iv_clear_jinqi=(ImageView) convertView.findViewById(R.id.iv_clear_jinqi);
			convertView.setTag(vHolder);
		}else {
			vHolder=(ViewHolder) convertView.getTag();
		}
		// A new listener per bind captures this row's id, so a recycled row sends the trip it
		// currently shows, not the one it was inflated for.
		vHolder.iv_clear_jinqi.setOnClickListener(new click(list.get(groupPosition).getId()));
		vHolder.tv_date_time.setText(list.get(groupPosition).getTime());
		// For example, a length of 12.5 is shown as "行驶里程：12.5Km".
		vHolder.tv_device_length.setText("行驶里程："+list.get(groupPosition).getDriveLength()+"Km");
		vHolder.xingshitime.setText("行驶时长："+list.get(groupPosition).getDriveTime()+"H");
		vHolder.tv_score.setText(list.get(groupPosition).getScore());
		
		return convertView;
	}
	/**
	 * Holds only the trip id, so the message identifies a trip by id, not by list position.
	 */
	class click implements View.OnClickListener{
        private String drive;

		public click(String id) {
			this.drive=id;
		}

		@Override
      public void onClick(View v){
            // Message.obtain reuses a pooled message. The handler receives the trip id in obj
            // under what 11188, on the thread of its looper.
            Message msg=Message.obtain();
            msg.what=11188;
            msg.obj=drive;
            handler.sendMessage(msg);
        }

    }
/**
 * Inner view cache stored on each row with setTag and read back when the row is recycled.
 */
class ViewHolder {
	public TextView tv_date_time;
	public TextView tv_device_length;
	public TextView tv_score;
	public TextView xingshitime;	
	public TextView tv_detail_car;
	public ImageView iv_clear_jinqi;
	}
	
}
