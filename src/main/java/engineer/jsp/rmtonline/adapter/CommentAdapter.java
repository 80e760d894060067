/*
 * Binds a list of comment entities to list rows. getView inflates a row layout looked up by name
 * through ResourceIds, caches its child views in a CommentViewHolder stored as the view's tag, and
 * gives each row a fresh click listener that carries the adapter and the row position. Reply
 * comments are split around the first '@' and the first full-width '：' so that only the mention
 * segment is coloured through HTML. setEntity swaps the list reference without notifying, so the
 * caller must refresh the list afterwards.
 */
package engineer.jsp.rmtonline.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import engineer.jsp.rmtonline.application.RmtApp;
import engineer.jsp.rmtonline.entity.CommentsEntity;
import engineer.jsp.rmtonline.util.ResourceIds;
import engineer.jsp.rmtonline.view.RenderFocusView;
import engineer.jsp.rmtonline.view.RmtTextView;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
	/**
	 * Callback that receives a row position; getView binds a CommentItemClickListener built from
	 * this adapter and the row index to each row's parent view.
	 */
	public static interface OnCommentItemClickListener{
		public void onItemClick(int position);
	}
	/**
	 * Replaced wholesale by setEntity, which stores the caller's list itself, so later changes to
	 * that list show here.
	 */
	private ArrayList<CommentsEntity> comments = new ArrayList<CommentsEntity>();
	private LayoutInflater inflater;
	OnCommentItemClickListener itemClickListener = null;
	private Activity activity = null;
	public CommentAdapter(Activity activity , OnCommentItemClickListener listener) {
		this.activity = activity;
		this.itemClickListener = listener;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public CommentsEntity getItem(int arg0) {
		// Out-of-range positions throw, exactly as ArrayList.get does.
		return comments.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is just the position, so ids do not follow an item when the list changes.
		return arg0;
	}
	
	/**
	 * Runs once per inflated row, not on every rebind: it sets a hover highlight on the row using
	 * a colour resource found by name and an alpha of 0.2.
	 */
	private void applyRenderFocus(View view) {
		RenderFocusView.on(view)
				.RenderColor(activity.getResources().getColor(ResourceIds.getColorId(activity, "rmt_render_color")))
				.RenderAlpha(0.2f)
				.RenderHover(true)
				.create();
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		CommentViewHolder holder = null;
		// Inflation happens only when there is no recycled view; recycled rows reuse the holder
		// saved in the tag.
		if(convertView == null){
			convertView = inflater.inflate(ResourceIds.getLayoutId(activity, "rmt_comment_item"), arg2, false);
			holder = new CommentViewHolder();
			holder.parentView = convertView.findViewById(ResourceIds.getId(activity, "rmt_comment_parent_view"));
			applyRenderFocus(holder.parentView);
			holder.headImg = (ImageView)convertView.findViewById(ResourceIds.getId(activity, "rmt_comment_headimg"));
			holder.nickname = (RmtTextView)convertView.findViewById(ResourceIds.getId(activity, "rmt_comment_nickname"));
			holder.createTime = (RmtTextView)convertView.findViewById(ResourceIds.getId(activity, "rmt_comment_create_time"));
			holder.content = (RmtTextView)convertView.findViewById(ResourceIds.getId(activity, "rmt_comment_content"));
			convertView.setTag(holder);
		}else{
			holder = (CommentViewHolder)convertView.getTag();
		}
		CommentsEntity entity = comments.get(arg0);
		// A new listener is set on every bind because a recycled row may now show a different
		// position.
		holder.parentView.setOnClickListener(new CommentItemClickListener(this, arg0));
		ImageLoader.getInstance().displayImage(entity.headimgUrl, holder.headImg,RmtApp.getInstance().getDisplayImageOptions(1));
		holder.nickname.setText(entity.nickname);
		holder.createTime.setText("发布于  " + entity.createTime);
		// A reply must contain '@' and later a full-width '：', or substring throws. For "ok
		// @Tom：hi" the pieces are "ok ", "@Tom" and "：hi".
		if(entity.isReply){
			String content = entity.content;
			String aite = entity.content.substring(0 , content.indexOf("@"));
			String nextContent = entity.content.substring(entity.content.indexOf("@") , entity.content.indexOf("："));
			String replyTo = entity.content.substring(entity.content.indexOf("："), entity.content.length());
			// Each piece is HTML-escaped before being wrapped, so characters such as < or & in
			// user text appear literally; only the mention gets the font colour.
			String next = "<font color='#2fb3fe'>"+TextUtils.htmlEncode(nextContent)+"</font>";
			StringBuilder builder = new StringBuilder().append(TextUtils.htmlEncode(aite));
			builder.append(next);
			builder.append(TextUtils.htmlEncode(replyTo));
			holder.content.setText(Html.fromHtml(builder.toString()));
		}else{
			holder.content.setText(entity.content);
		}
		return convertView;
	}
	
	/**
	 * Returns this so calls can be chained; it does not call notifyDataSetChanged.
	 */
	public CommentAdapter setEntity(ArrayList<CommentsEntity> entities){
		this.comments = entities;
		return this;
	}
	
	public static final class CommentViewHolder{
		View parentView;
		ImageView headImg;
		RmtTextView nickname;
		RmtTextView createTime;
		RmtTextView content;
	}

}
