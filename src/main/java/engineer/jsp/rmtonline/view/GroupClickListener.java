/*
 * Decides whether a group click in the multicast list may expand. With no ip items the click is
 * consumed, so ExpandableListView skips its own expand or collapse, and the result is stored in
 * groupClickConsumed.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;
import android.widget.ExpandableListView;

// OnGroupClickListener for ExpandableList group click event
final class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
	private MulticastView.Builder builder;

	GroupClickListener(MulticastView.Builder builder)
	{
		this.builder = builder;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id)
	{
		if (builder.ipItems != null && builder.ipItems.size() != 0)
			builder.groupClickConsumed = false;
		else
			builder.groupClickConsumed = true;
		return builder.groupClickConsumed;
	}
}
