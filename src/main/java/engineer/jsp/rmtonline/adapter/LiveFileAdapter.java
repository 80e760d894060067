/*
 * Shows local files as grid cells. Video files get a thumbnail plus an overlay icon, and other
 * files are loaded as images from their file URI. The file array comes from the constructor and
 * can shrink through removeAt. Holders cached in each row's tag keep the two ImageViews from being
 * looked up again.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import engineer.jsp.rmtonline.application.RmtApp;
import engineer.jsp.rmtonline.util.HeadImageUploader;
import engineer.jsp.rmtonline.util.VideoThumbnailLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description LiveFileAdapter
 * 
 */
public class LiveFileAdapter extends BaseAdapter{
	private Context context;
	private File[] files;
	/**
	 * @param context
	 * @param files
	 * @Description LiveFileAdapter
	 *
	 */
	public LiveFileAdapter(Context context,File[] files){
		this.files = files;
		this.context = context;
	}
	@Override
	public int getCount() {
		// A null array counts as empty rather than failing.
		return files == null ? 0 : files.length;
	}

	@Override
	public Object getItem(int position) {
		return files[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder holder = null;
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(HeadImageUploader.getLayoutId(context,"live_file_item"), parent, false);
			
			holder = new FileViewHolder();
			holder.background = (ImageView) convertView.findViewById(HeadImageUploader.getId(context,"rmt_live_file_bg"));
			holder.image = (ImageView) convertView.findViewById(HeadImageUploader.getId(context,"rmt_live_file_img"));
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}
		
		File file = (File) getItem(position);
		// The suffix test is case-sensitive, so a name ending in .MP4 takes the image branch.
		if(file.getAbsolutePath().endsWith(".mp4")){
			holder.image.setVisibility(View.VISIBLE);
			VideoThumbnailLoader.getInstance(context).display(file.getAbsolutePath(), holder.background);
		} else {
			holder.image.setVisibility(View.GONE);
			Uri uri = Uri.fromFile(file);
			// Concatenating with an empty string turns the Uri into its text form with the file
			// scheme, which the image loader takes as its source.
			ImageLoader.getInstance().displayImage(""+uri, holder.background, 
					RmtApp.getInstance().getDisplayImageOptions(1)); 
		}
		
		return convertView;
	}
	
	public final static class FileViewHolder {
		ImageView background;
		ImageView image;
	}
	
	/**
	 * Rebuilds the array without one entry: with files a, b, c, removeAt(1) leaves a, c. No change
	 * notification is sent. An out-of-range position throws from List.remove before the array is
	 * replaced.
	 */
	public void removeAt(int position) {
        List<File> list = new ArrayList<File>();
        for (File file : files) {
            list.add(file);
        }
        list.remove(position);
        files = new File[list.size()];
        list.toArray(files);
    }

}
