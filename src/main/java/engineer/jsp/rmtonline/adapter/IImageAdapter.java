/*
 * Feeds a grid of head-image choices. The cell at position 0 always shows a camera drawable, and
 * every later cell loads a media picture by its id through the shared bitmap helper into a
 * recycled ImageView. The id list is swapped in with setOrigIdArray and its size sets the cell
 * count, so the list's first entry only reserves the camera cell and its id is never loaded.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import engineer.jsp.rmtonline.util.HeadImageUploader;
import engineer.jsp.rmtonline.util.JSPBitMapUtils;

import java.util.ArrayList;

/**
 * @Description IImageAdapter
 * 
 */
public class IImageAdapter extends BaseAdapter{
	private static String tag = IImageAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	private JSPBitMapUtils bitmapUtils;
	private ArrayList<Long> origIds = new ArrayList<Long>();
	private Context context;	
	private boolean enabled;
	
	/**
	 * @param bitmapUtils
	 * @param context
	 * @Description IImageAdapter
	 *
	 */
	public IImageAdapter(JSPBitMapUtils bitmapUtils,Context context){
		this.bitmapUtils = bitmapUtils;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return origIds.size();
	}

	@Override
	public Long getItem(int position) {
		return origIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The stored id itself serves as the row id, not the list position.
		return origIds.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		if(convertView == null){
			holder = new ImageViewHolder();
			convertView = inflater.inflate(HeadImageUploader.getLayoutId(context,"settings_headimg_item"), parent, false);
			
			holder.image = (ImageView) convertView.findViewById(HeadImageUploader.getId(context,"imageView"));
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		
		// the first cell is the camera entry
		if(position == 0){
			holder.image.setImageResource(HeadImageUploader.getDrawableId(context,"rmt_take_camera"));
		} else {
			long origId = origIds.get(position);
			bitmapUtils.WorkToBitmap(JSPBitMapUtils.CacheType.CACHE_MEDIA_PICTURE, origId, holder.image);
		}
		return convertView;
	}
	
	/**
	 * @Description setOrigIdArray
	 *
	 * @param ids
	 * @return
	 */
	public IImageAdapter setOrigIdArray(ArrayList<Long> ids){
		// The list reference is kept as given and no change notification is sent, so a caller with
		// an attached grid calls notifyDataSetChanged afterwards. Returning this allows chaining.
		this.origIds = ids;
		return this;
	}
	
	public final static class ImageViewHolder {
		ImageView image;
	}

}
