/*
 * Makes a child click in the multicast list a single choice. The clicked ip item becomes the only
 * checked one, and the whole list is handed back to the adapter as its sole group so the check
 * marks redraw. The builder's listener, if set, then receives the position and the item.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;
import android.widget.ExpandableListView;

import engineer.jsp.multicast.MulticastManager;

import java.util.ArrayList;
import java.util.List;

// OnChildClickListener for ExpandableList item click event
final class ChildClickListener implements android.widget.ExpandableListView.OnChildClickListener
{
	private MulticastView.Builder builder;

	ChildClickListener(MulticastView.Builder builder)
	{
		this.builder = builder;
	}

	@Override
	public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id)
	{
		// The item is looked up by childPosition alone and groupPosition is ignored, which matches
		// the single group built below.
		MulticastManager.MultiCastIpItem item = builder.ipItems.get(childPosition);
		for (int i = 0; i < builder.ipItems.size(); i++) {
			if (i == childPosition)
				builder.ipItems.get(i).isChecked = true;
			else
				builder.ipItems.get(i).isChecked = false;
		}
		List<List<MulticastManager.MultiCastIpItem>> items = new ArrayList<List<MulticastManager.MultiCastIpItem>>();
		items.add(builder.ipItems);
		builder.adapter.setChildren(items);
		if (builder.listener != null)
			builder.listener.onItemClick(childPosition, item);
		// Returning true tells ExpandableListView that the click has been handled.
		return true;
	}
}
