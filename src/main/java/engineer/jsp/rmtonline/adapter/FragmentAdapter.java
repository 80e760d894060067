/*
 * Shows remote file entries in a list that supports swiping. Directories get a folder icon and a
 * date; files get an icon picked by extension, plus a date and a human-readable size.
 * getSwipEnableByDirectory lets SwipeEnableAdapter allow swiping only on file rows. Each bound row
 * gets a FragmentClickListener that carries the adapter and the position; the FileItemClick set
 * through setOnFileItemClick is kept in a package-visible field. updata replaces the list and
 * refreshes it, and ignores null.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import engineer.jsp.accesspoint.Response;
import engineer.jsp.rmtonline.util.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FragmentAdapter extends SwipeEnableAdapter {
	private Context context;
	private List<Response.ProtocolFile> files;
	private LayoutInflater inflater;
	FileItemClick itemClickListener;

	/**
	 * Uses binary units with thresholds at 1024³, 1024² and 1024. Values above 100 units drop the
	 * decimal: 1,572,864 bytes gives "1.5 MB", while 157,286,400 gives "150 MB". String.format
	 * uses the default locale, so the decimal separator can vary.
	 */
	private static String formatSize(long length) {
		String result = "";
		if (length >= 1073741824) {
			result = String.format("%.1f GB", (float) length / 1073741824);
		} else if (length >= 1048576) {
			result = String.format(
					((float) length / 1048576) > 100 ? "%.0f MB" : "%.1f MB",
					(float) length / 1048576);
		} else if (length >= 1024) {
			result = String
					.format(((float) length / 1024) > 100 ? "%.0f KB" : "%.1f KB",
							(float) length / 1024);
		} else {
			// Anything under 1024, including negative lengths, is printed as whole bytes.
			result = String.format("%d B", (int) length);
		}
		return result;
	}

	/**
	 * Treats the value as milliseconds since the epoch and keeps only the day, in the device's
	 * default time zone.
	 */
	private static String formatDate(long date) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		return dateformat.format(new Date(date));
	}

	public FragmentAdapter(List<Response.ProtocolFile> files, Context context) {
		super();
		this.files = files;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem then returns null instead of throwing.
		return files == null ? 0 : files.size();
	}

	@Override
	public Object getItem(int position) {
		return files == null ? null : files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns true only for an existing, non-directory entry; an empty list, an out-of-range index
	 * or a directory all give false.
	 */
	@Override
	public boolean getSwipEnableByDirectory(int i) {
		boolean result = false;
		if (files == null || files.size() == 0)
			return result;
		if (i >= files.size())
			return false;// 防止越界
		if (files.get(i).isdirs)
			return false;// 目录不用滑动
		else
			return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder holder = null;
		if (convertView == null) {
			holder = new FileViewHolder();
			// Inflated with a null parent, so layout_* attributes on the layout's root element are
			// not applied.
			convertView = this.inflater.inflate(
					ResourceIds.getLayoutId(context, "file_listview_item"), null);
			holder.parentView = convertView.findViewById(ResourceIds.getId(context, "rmt_render_parent"));
			holder.icon = (ImageView) convertView
					.findViewById(ResourceIds.getId(context, "filelist_imageview"));
			holder.name = (TextView) convertView
					.findViewById(ResourceIds.getId(context, "filelist_textview"));
			holder.detail = (TextView) convertView
					.findViewById(ResourceIds.getId(context, "filelist_timeText_and_size"));
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}
		// When there is no entry for the position, the row keeps whatever a recycled view last
		// showed and gets no new click listener.
		if (files == null || files.size() <= 0 || position >= files.size()) {

		} else {
			if (files.get(position).isdirs) {// 目录
				holder.icon.setImageResource(ResourceIds.getDrawableId(context, "wenjianjia"));
				holder.name.setText(files.get(position).name);
				holder.detail.setText(formatDate(files.get(position).modtime));

			} else {// 文件
				// Lower-casing makes the extension tests case-insensitive; the first matching
				// branch sets the icon, and unknown types fall back to the generic file icon.
				String fileNameLow = files.get(position).name.toLowerCase();
				if (fileNameLow.endsWith(".txt")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "format_text"));
				} else if (fileNameLow.endsWith(".png")
						|| fileNameLow.endsWith(".jpg")
						|| fileNameLow.endsWith(".jpeg")
						|| fileNameLow.endsWith(".gif")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "ic_action_picture"));
				} else if (fileNameLow.endsWith(".mp4")
						|| fileNameLow.endsWith(".avi")
						|| fileNameLow.endsWith(".3gp")
						|| fileNameLow.endsWith(".rmvb")
						|| fileNameLow.endsWith(".mkv")
						|| fileNameLow.endsWith(".flv")
						|| fileNameLow.endsWith(".qsv")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "ic_action_video"));
				} else if (fileNameLow.endsWith(".mp3")
						|| fileNameLow.endsWith("wav")
						|| fileNameLow.endsWith(".ogg")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "mp3"));
				} else if (fileNameLow.endsWith(".doc")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "word"));
				} else if (fileNameLow.endsWith(".ppt")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "format_ppt"));
				} else if (fileNameLow.endsWith(".xls")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "format_excel"));
				} else if (fileNameLow.endsWith(".swf")
						|| fileNameLow.endsWith(".fl")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "format_flash"));
				} else if (fileNameLow.endsWith(".apk")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "format_app"));
				} else if (fileNameLow.endsWith(".htm")
						|| fileNameLow.endsWith(".html")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "format_html"));
				} else if (fileNameLow.endsWith(".pdf")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "format_pdf"));
				} else if (fileNameLow.endsWith(".torrent")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "format_torrent"));
				} else if (fileNameLow.endsWith(".zip")
						|| fileNameLow.endsWith(".7z")
						|| fileNameLow.endsWith(".rar")
						|| fileNameLow.endsWith(".aar")
						|| fileNameLow.endsWith(".tgz")
						|| fileNameLow.endsWith(".jar")
						|| fileNameLow.endsWith(".tar.gz")
						|| fileNameLow.endsWith(".bz2")
						|| fileNameLow.endsWith(".z")
						|| fileNameLow.endsWith(".tar")) {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "format_zip"));
				} else {
					holder.icon.setImageResource(ResourceIds.getDrawableId(context, "wenjian"));
				}
				// 名字
				holder.name.setText(files.get(position).name);
				// 时间和size
				StringBuilder detail = new StringBuilder();
				// Date and size are separated by two carriage returns, for example "<date>\r\r1.5
				// MB".
				detail.append(formatDate(files.get(position).modtime) + "\r\r");
				detail.append(formatSize(files.get(position).length));
				holder.detail.setText(detail.toString());
			}

			// Rebound on each call so that a recycled row reports its current position.
			holder.parentView.setOnClickListener(new FragmentClickListener(this , position));
		}
		return convertView;
	}

	public static final class FileViewHolder {
		public ImageView icon;
		public TextView name;
		public TextView detail;
		/**
		 * Private, but the enclosing adapter can still read and write it because it is a nested
		 * class.
		 */
		private View parentView;
	}

	public void setOnFileItemClick(FileItemClick itemClick) {
		this.itemClickListener = itemClick;
	}
	public interface FileItemClick {
		public void onItemClick(int i);
	}

	/**
	 * Told when a showcase sequence starts or finishes one of its showcases.
	 */
	public static interface SequenceCallback {
	}

	/**
	 * A null argument leaves the current list in place and triggers no refresh.
	 */
	public void updata(List<Response.ProtocolFile> files) {
		if (files == null) {
			return;
		}
		this.files = files;
		this.notifyDataSetChanged();
	}

	/**
	 * Fifteen numbered callbacks with no arguments; nothing in this adapter calls them.
	 */
	public static interface FileMenuCallback {
		public void menuAction1();
		
		public void menuAction2();
		
		public void menuAction3();
		
		public void menuAction4();
		
		public void menuAction5();
		
		public void menuAction6();
		
		public void menuAction7();
		
		public void menuAction8();
		
		public void menuAction9();
		
		public void menuAction10();
		
		public void menuAction11();
		
		public void menuAction12();
		
		public void menuAction13();
		
		public void menuAction14();

		public void menuAction15();
	}

}
