/*
 * Backs an expandable list of devices found by multicast scanning. Each group row shows how many
 * devices its group holds. Each child row shows one device's IMEI and IP, a selected or normal
 * icon from its checked flag, a connected label and a divider. Groups and children are parallel
 * lists indexed by the same group position, so children needs one list per group. setChildren
 * swaps in a new child list and refreshes the view.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import engineer.jsp.multicast.MulticastManager;
import engineer.jsp.rmtonline.util.HeadImageUploader;
import engineer.jsp.rmtonline.view.RmtTextView;

import java.util.List;

/**
 * @Description MulticastAdapter
 * 
 */
public final class MulticastAdapter extends BaseExpandableListAdapter{
	private List<String> groups;//组名
	private List<List<MulticastManager.MultiCastIpItem>> children;//组内子项列表
	private Context context;
	/**
	 * @param context
	 * @param groups
	 * @param children
	 * @Description MulticastAdapter
	 *
	 */
	public MulticastAdapter(Context context, List<String> groups,
			List<List<MulticastManager.MultiCastIpItem>> children) {
		super();
		this.context  = context;
		this.groups = groups;
		this.children = children;
	}
	
	/**
	 * @Description setChildren
	 *
	 * @param lists
	 */
	public void setChildren(List<List<MulticastManager.MultiCastIpItem>> lists) {
		// The old list is cleared before the swap unless it is the list passed in. When replaced,
		// the list given to the constructor is emptied for its owner too.
		if(children != lists && children.size() > 0){
			children.clear();
		}
		children = lists;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		MulticastViewHolder holder = null;
		if(view == null){	
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(HeadImageUploader.getLayoutId(context,"rmt_multicast_item"), parent, false);
			
			holder = new MulticastViewHolder();
			holder.selectedIcon = (ImageView) view.findViewById(HeadImageUploader.getId(context,"rmt_multicast_item_sel"));
			holder.imeiText = (RmtTextView) view.findViewById(HeadImageUploader.getId(context,"rmt_multicast_item_imei"));
			holder.ipText = (RmtTextView) view.findViewById(HeadImageUploader.getId(context,"rmt_multicast_item_ip"));
			holder.connectedText = (RmtTextView) view.findViewById(HeadImageUploader.getId(context,"rmt_multicast_item_connected"));
			holder.divider = (View) view.findViewById(HeadImageUploader.getId(context,"rmt_multicast_item_line"));
			view.setTag(holder);
		} else {
			holder = (MulticastViewHolder) view.getTag();
		}
		
		// An empty group binds nothing, so a recycled row keeps whatever it showed before.
		if(children.get(groupPosition).size() != 0){
			MulticastManager.MultiCastIpItem item = children.get(groupPosition).get(childPosition);
			if(item.isChecked){
				holder.selectedIcon.setImageResource(HeadImageUploader.getDrawableId(context,"rmt_multicast_pressed"));
				//没有此项,有待测试
				if(holder.scanStatus != null){
					// scanStatus is filled only in getGroupView, and holders built for child rows
					// leave it null, so this text is set only if a group holder reaches here.
					holder.scanStatus.setText("正在连接设备");
				}
			} else {
				holder.selectedIcon.setImageResource(HeadImageUploader.getDrawableId(context,"rmt_multicast_normal"));
			}
			if(item.isConnected){
				// Visibility changes only when it differs from the wanted state: the label shows
				// for connected devices and hides otherwise.
				if(holder.connectedText.getVisibility() == View.GONE){
					holder.connectedText.setVisibility(View.VISIBLE);
				}
			} else {
				if(holder.connectedText.getVisibility() == View.VISIBLE){
					holder.connectedText.setVisibility(View.GONE);
				}
			}
			holder.imeiText.setText(item.imei);
			holder.ipText.setText(item.ip);
			
			// The last child hides its divider. In a group of 3, child 2 has none while children 0
			// and 1 show one.
			if(childPosition == children.get(groupPosition).size()-1){
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
		
		return view;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}
	@Override
	public int getGroupCount() {
		return groups.size();
	}
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup parent) {
		MulticastViewHolder holder = null;
		if(view == null){
			// Group rows are inflated without a parent, unlike child rows.
			view = LayoutInflater.from(context).inflate(HeadImageUploader.getLayoutId(context,"multicast_list_item"), null);
			holder = new MulticastViewHolder();
			
			holder.scanCount = (RmtTextView) view.findViewById(HeadImageUploader.getId(context,"rmt_multicast_scan_count"));
			holder.scanStatus = (RmtTextView) view.findViewById(HeadImageUploader.getId(context,"rmt_multicast_scan_status"));
			view.setTag(holder);
		} else {
			holder = (MulticastViewHolder) view.getTag();
		}
		if(children.get(groupPosition).size() > 0){
			holder.scanCount.setVisibility(View.VISIBLE);
			// Resources.getString fills the format string with the group's child count, for
			// example 3 for three devices. The outer String.format gets no arguments.
			holder.scanCount.setText(String.format(context.getResources().getString(HeadImageUploader.getStringId(context,"rmt_multicast_scan_count"), children.get(groupPosition).size())));
		}else{
			holder.scanCount.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	@Override
	public boolean hasStableIds() {
		// Ids are plain positions that shift when the lists change, so they are reported as
		// unstable.
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * One holder type serves both row kinds. Child rows fill the icon, the two texts, the
	 * connected label and the divider, while group rows fill only the scan count and the status.
	 */
	final class MulticastViewHolder {
		ImageView selectedIcon;
		RmtTextView imeiText;
		RmtTextView ipText;
		RmtTextView connectedText;
		View divider;
		RmtTextView scanCount;
		RmtTextView scanStatus;
	}
	

}
