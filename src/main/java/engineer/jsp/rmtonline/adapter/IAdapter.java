/*
 * Binds media entities to grid cells that show a date, a time and a thumbnail. A cell's overlay
 * with share and delete buttons is visible only while the entity's check equals 1. Each tap on
 * either button goes to an ItemClickHandler: share starts an activity for the
 * "com.rmt.online.pushandshare" action with the entity as an extra. Every tap then clears check on
 * all entities and refreshes, which hides every overlay. The class also implements
 * HTTPPostCallBack; only onSuccess does anything, and it prints the JSON.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import engineer.jsp.rmtonline.application.RmtApp;
import engineer.jsp.rmtonline.entity.MediaEntity;
import engineer.jsp.rmtonline.listener.HTTPPostCallBack;
import engineer.jsp.rmtonline.util.ResourceIds;
import engineer.jsp.rmtonline.util.HTTPCoreManager;
import engineer.jsp.rmtonline.view.RmtTextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class IAdapter extends BaseAdapter implements HTTPPostCallBack{
	private String logTag = "IAdapter";
	/**
	 * Logging in the click handler happens only when this is true, and nothing in this class sets
	 * it.
	 */
	private boolean verbose = false;
	/**
	 * Set once by setShareGone and never reset, so the share button stays hidden for this
	 * adapter's lifetime.
	 */
	private boolean shareHidden = false;
	/**
	 * Inner class, so it reads the adapter's list, context and log tag directly; a position of -1
	 * means "do nothing", although getView always passes a real index.
	 */
	final class ItemClickHandler implements View.OnClickListener{
		private IAdapter adapter = IAdapter.this;
		private MediaEntity entity = null;
		private int position = -1;
		public ItemClickHandler(MediaEntity entity, int position){
			this.entity = entity;
			this.position = position;
		}
		
		@Override
		public final void onClick(View arg0) {
			if(position != -1){
				// The button is identified by the string tag that getView puts on the share and
				// delete layouts.
				String tag = (String)arg0.getTag();
				if(tag.equals("share")){
					if(verbose) Log.v(adapter.logTag, "分享第 " + position + " 项");
					Intent intent = new Intent("com.rmt.online.pushandshare");
					// putExtra accepts the entity only as a Parcelable or Serializable, so
					// MediaEntity must be one of these.
					intent.putExtra("media_entity", entity);
					adapter.context.startActivity(intent);
				}
				
				else if(tag.equals("delete")){
					if(verbose) Log.v(adapter.logTag, "删除第 " + position + " 项");
				}
				
				// Runs after either button, clearing every selection so that no cell keeps its
				// overlay after the refresh.
				for(int i = 0 ; i < adapter.mediaList.size(); i ++){
					adapter.mediaList.get(i).check = 0;//设置状态为不选中
				}
				adapter.notifyDataSetChanged();
			}
		}
		
	}
	
	
	private void shareMedia(MediaEntity entity){
		Intent intent = new Intent("com.rmt.online.pushandshare");
		intent.putExtra("media_entity", entity);
		context.startActivity(intent);
	}
	
	/**
	 * Performs the same reset as the click handler: check 0 on every entity, then a refresh.
	 */
	private void clearSelection(){
		for(int i = 0 ; i < mediaList.size(); i ++){
			mediaList.get(i).check = 0;//设置状态为不选中
		}
		this.notifyDataSetChanged();
	}
	
	public static final class MediaViewHolder{
		FrameLayout parent;
		LinearLayout shareLayout;
		LinearLayout deleteLayout;
		ImageView photoImg;
		ImageView playerBtn;
		RmtTextView dateText;
		RmtTextView timeText;
	}
	
	private ArrayList<MediaEntity> mediaList = new ArrayList<MediaEntity>();
	private LayoutInflater inflater;
	private Context context = null;
	
	public IAdapter(Context ctx) {
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
	}
	
	/**
	 * Stores the caller's list itself, without notifying, and returns this for chaining.
	 */
	public IAdapter setEntity(ArrayList<MediaEntity> entity){
		this.mediaList = entity;
		return this;
	}
	
	public void setShareGone(){
		this.shareHidden = true;
	}

	@Override
	public int getCount() {
		return mediaList.size();
	}

	@Override
	public MediaEntity getItem(int arg0) {
		return mediaList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		MediaViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(ResourceIds.getLayoutId(context, "rmt_photo_grid_item"), arg2, false);
			holder = new MediaViewHolder();
			holder.parent = (FrameLayout) convertView.findViewById(ResourceIds.getId(context, "rmt_long_menu_parent"));
			holder.shareLayout = (LinearLayout) convertView.findViewById(ResourceIds.getId(context, "rmt_long_menu_share"));
			holder.deleteLayout = (LinearLayout) convertView.findViewById(ResourceIds.getId(context, "rmt_long_menu_delete"));
			holder.photoImg = (ImageView)convertView.findViewById(ResourceIds.getId(context, "rmt_photo_photo_img"));
			holder.dateText = (RmtTextView)convertView.findViewById(ResourceIds.getId(context, "rmt_photo_date_text"));
			holder.timeText = (RmtTextView)convertView.findViewById(ResourceIds.getId(context, "rmt_photo_time_text"));
			holder.playerBtn = (ImageView)convertView.findViewById(ResourceIds.getId(context, "rmt_vidoe_player_btn"));
			convertView.setTag(holder);
		}else{
			holder = (MediaViewHolder)convertView.getTag();
		}
		
		MediaEntity entity = mediaList.get(arg0);
		holder.dateText.setText(entity.date);
		holder.timeText.setText(entity.time);
		// Only the value 1 shows the overlay; any other value hides it.
		if(entity.check == 1){
			holder.parent.setVisibility(View.VISIBLE);
		}else{
			holder.parent.setVisibility(View.GONE);
		}
		
		if(shareHidden){
			holder.shareLayout.setVisibility(View.GONE);
		}else{
			holder.shareLayout.setVisibility(View.VISIBLE);
		}
		
		//视频显示播放按钮 , 图片隐藏
		if(entity.type == 1){
			holder.playerBtn.setVisibility(View.GONE);
		}else{
			holder.playerBtn.setVisibility(View.VISIBLE);
		}
		
		// Tags are set again on every bind because the handler decides its action from them.
		holder.shareLayout.setTag("share");
		holder.deleteLayout.setTag("delete");
		// New handlers replace those from a recycled cell, so the entity and position match this
		// row.
		holder.shareLayout.setOnClickListener(new ItemClickHandler(entity , arg0));
		holder.deleteLayout.setOnClickListener(new ItemClickHandler(entity , arg0));
		
		//load photo
		if(entity.type == 1)
			ImageLoader.getInstance().displayImage(entity.media_url, holder.photoImg, RmtApp.getInstance().getDisplayImageOptions(1));
		else if(entity.type == 3)
			ImageLoader.getInstance().displayImage(null, holder.photoImg, RmtApp.getInstance().getDisplayImageOptions(1));
		return convertView;
	}

	@Override
	public void onError(int arg0, String arg1, HTTPCoreManager.POST arg2) {
		
	}

	@Override
	public void onFailed(Exception arg0, HTTPCoreManager.POST arg1) {
		
	}

	@Override
	public void onSuccess(JSONObject arg0, HTTPCoreManager.POST arg1) {
		// Writes to standard output, not to Log.
		System.out.println(logTag + "-" + arg0.toString());
	}

}
