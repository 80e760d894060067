/*
 * Binds shared posts (ShareEntity) to a list or grid. Each row shows the poster's nickname,
 * avatar, view, comment and like counts, date, time, description and a thumbnail. Both
 * constructors give the scrolling view a PauseOnScrollListener, so ImageLoader stops loading while
 * the view scrolls or flings. The three tappable areas in a row are tagged with an action name
 * plus "#" plus the row index, and all of them share one MediaItemClickListener instance.
 * menuListener is a package-visible field set through setOnMediaItemMenuOnClickListener.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import engineer.jsp.rmtonline.application.RmtApp;
import engineer.jsp.rmtonline.entity.ShareEntity;
import engineer.jsp.rmtonline.util.ResourceIds;
import engineer.jsp.rmtonline.view.IListView;
import engineer.jsp.rmtonline.view.RmtTextView;

import java.util.ArrayList;

public class IBaseAdapter extends BaseAdapter {
	/**
	 * 媒体点击事件监听 , 浏览 评论  点赞
	 *
	 */
	public static interface MediaItemMenuOnClickListener{
		public void onLiuLanClick(int position);
		public void onCommentClick(int position);
		public void onZanClick(int position);
	}
	private ArrayList<ShareEntity> entities = new ArrayList<ShareEntity>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Kept as a field and overwritten on every getView call, so it is only meaningful during the
	 * current bind.
	 */
	private ShareViewHolder holder;
	MediaItemMenuOnClickListener menuListener = null;
	/**
	 * One listener serves every row; the row and action come from the view tags set in getView,
	 * not from the listener.
	 */
	private View.OnClickListener clickListener = new MediaItemClickListener(this);//MediaItem的点击事件 , 包括 浏览  评论 点赞
	
	/**
	 * Both constructors differ only in the view type; each replaces any scroll listener already
	 * set on that view.
	 */
	public IBaseAdapter(Context ctx , GridView gridView){
		inflater = LayoutInflater.from(ctx);
		this.context = ctx;
		gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
	}
	
	public IBaseAdapter(Context ctx , IListView listView){
		inflater = LayoutInflater.from(ctx);
		this.context = ctx;
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
	}
	
	public IBaseAdapter setEntity(ArrayList<ShareEntity> shareentity){
		this.entities = shareentity;
		return this;
	}
	
	
	public void setOnMediaItemMenuOnClickListener(MediaItemMenuOnClickListener menuListener){
		this.menuListener = menuListener;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public ShareEntity getItem(int arg0) {
		return entities.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		// Read before any inflation, so an out-of-range position throws before a view is built.
		ShareEntity entity  = entities.get(arg0);
		if(convertView == null){
			convertView = inflater.inflate(ResourceIds.getLayoutId(context, "media_loader_item"), arg2, false);
			holder = new ShareViewHolder();
			holder.liulan = convertView.findViewById(ResourceIds.getId(context, "media_item_liulan"));
			holder.comment = convertView.findViewById(ResourceIds.getId(context, "media_item_comment"));
			holder.zan = convertView.findViewById(ResourceIds.getId(context, "media_item_zan"));
			holder.userLogo = (ImageView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_user_logo_img"));
			holder.zanIcon = (ImageView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_dianzan"));
			holder.thumbImg = (ImageView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_thumbimg"));
			holder.videoIcon = (ImageView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_video"));
			holder.nickname = (RmtTextView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_nickname"));
			holder.liulanText = (RmtTextView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_liulan"));
			holder.zanText = (RmtTextView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_zan"));
			holder.dateText = (RmtTextView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_date"));
			holder.timeText = (RmtTextView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_time"));
			holder.describe = (RmtTextView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_describe"));
			holder.commentText =  (RmtTextView)convertView.findViewById(ResourceIds.getId(context, "rmt_medialoader_comment"));
			convertView.setTag(holder);
		}else{
			holder = (ShareViewHolder)convertView.getTag();
		}
		// For row 3 the tags become "media_item_liulan#3", "media_item_comment#3" and
		// "media_item_zan#3"; they are reset on every bind because rows are recycled.
		holder.liulan.setTag("media_item_liulan#" + arg0);
		holder.comment.setTag("media_item_comment#" + arg0);
		holder.zan.setTag("media_item_zan#" + arg0);
		holder.liulan.setOnClickListener(clickListener);
		holder.comment.setOnClickListener(clickListener);
		holder.zan.setOnClickListener(clickListener);
		holder.nickname.setText(entity.nickname);
		// Appending "" makes each count a String, so setText never takes the int overload, which
		// would look the number up as a string resource id.
		holder.liulanText.setText(entity.look + "");
		holder.commentText.setText(entity.commentcount + "");
		holder.zanText.setText(entity.upvotecount + "");
		if(entity.type == 1)
			holder.videoIcon.setVisibility(View.GONE);
		else
			holder.videoIcon.setVisibility(View.VISIBLE);
		// Only 0 shows the normal icon; any other state shows the pressed one.
		if(entity.upvotestate == 0)
			holder.zanIcon.setImageResource(ResourceIds.getDrawableId(context, "rmt_zan_normal"));
		else
			holder.zanIcon.setImageResource(ResourceIds.getDrawableId(context, "rmt_zan_pressed"));
		holder.dateText.setText("发布于  " + entity.date);
		holder.timeText.setText(entity.time);
		holder.describe.setText(entity.text_describe);
		// Each image view is tagged with the URL it is meant to show for this row.
		holder.userLogo.setTag(entity.headimg_url);
		holder.thumbImg.setTag(entity.media_url);
		// The avatar goes through an ImageViewAware that does not check the view's actual size,
		// and uses display options 0; thumbnails use options 1.
		ImageViewAware imageAware = new ImageViewAware(holder.userLogo, false);
		ImageLoader.getInstance().displayImage(entity.headimg_url, imageAware , RmtApp.getInstance().getDisplayImageOptions(0));
		// Type 1 loads media_url, and type 3 passes a null URI so the options decide the image.
		// For other types no call is made, so a recycled row keeps its old thumbnail.
		if(entity.type == 1)
			ImageLoader.getInstance().displayImage(entity.media_url, holder.thumbImg, RmtApp.getInstance().getDisplayImageOptions(1));
		else if(entity.type == 3)
			ImageLoader.getInstance().displayImage(null, holder.thumbImg, RmtApp.getInstance().getDisplayImageOptions(1));
		return convertView;
	}
	
	public static final class ShareViewHolder{
		View liulan;
		View comment;
		View zan;
		ImageView userLogo;
		ImageView zanIcon;
		ImageView thumbImg;
		ImageView videoIcon;
		RmtTextView nickname;
		RmtTextView liulanText;
		RmtTextView zanText;
		RmtTextView dateText;
		RmtTextView timeText;
		RmtTextView describe;
		RmtTextView commentText;
	}
}
