/*
 * Splits a list of emoticon strings into pages of 20 for a ViewPager. Each page is a GridView,
 * inflated from a layout found by name, whose EmoticonAdapter receives that page's slice, the page
 * index and the shared KeyClickListener. It uses the older View-based PagerAdapter callbacks and
 * returns the page view itself as the page key, so isViewFromObject compares by identity.
 * setEmojisArray swaps the list and notifies the pager so that the page count is worked out again.
 */
package engineer.jsp.rmtonline.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import engineer.jsp.rmtonline.listener.KeyClickListener;
import engineer.jsp.rmtonline.util.ResourceIds;

import java.util.ArrayList;

public class EmoticonsPagerAdapter extends PagerAdapter {

	/**
	 * With 45 emoticons there are ceil(45/20) = 3 pages, and the last page holds 5.
	 */
	private final static int PAGE_SIZE = 20;
	private Context context;
	private KeyClickListener clickListener;

	private ArrayList<String> emoticons = new ArrayList<String>();

	public EmoticonsPagerAdapter(
			Context context,
			ArrayList<String> emoticons,
			KeyClickListener clickListener) {
		this.context = context;
		this.emoticons = emoticons;
		this.clickListener = clickListener;
	}

	@Override
	public void destroyItem(View disView, int position, Object paramObject) {
		((ViewPager) disView).removeView((View) paramObject);
	}

	@Override
	public int getCount() {
		// Dividing by a double keeps the partial last page; integer division would give 2 instead
		// of 3 for 45 items.
		return (int) Math.ceil(emoticons.size() / (double) PAGE_SIZE);
	}

	public ArrayList<String> getEmojisArray() {
		return emoticons;
	}

	@Override
	public Object instantiateItem(View disView, int position) {

		// The context must be an Activity; otherwise activity stays null and the inflate call
		// below throws.
		Activity activity = null;
		if (this.context instanceof Activity)
			activity = (Activity) context;
		View moticonPage = activity.getLayoutInflater().inflate(
				ResourceIds.getLayoutId(context, "emoticons_grid"), null);
		// Page 2 covers indices 40 to 59, cut short at the list size by the loop condition.
		int startIndex = position * PAGE_SIZE;
		int endIndex = startIndex + PAGE_SIZE;
		ArrayList<String> mica_display = new ArrayList<String>();
		for (int index = startIndex; index < endIndex
				&& index < emoticons.size(); index++) {
			mica_display.add(emoticons.get(index));
		}
		GridView emoticonsGrid = (GridView) moticonPage
				.findViewById(ResourceIds.getId(context, "emoticons_grid"));
		emoticonsGrid.setBackgroundColor(Color.WHITE);

		// The grid adapter receives the application context rather than the Activity.
		EmoticonAdapter moticonGridAdapter = new EmoticonAdapter(
				context.getApplicationContext(), mica_display, position,
				clickListener);
		emoticonsGrid.setAdapter(moticonGridAdapter);
		((ViewPager) disView).addView(moticonPage);
		return moticonPage;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * Stores the given list itself and notifies, so getCount is recomputed.
	 */
	public void setEmojisArray(ArrayList<String> array) {
		this.emoticons = array;
		this.notifyDataSetChanged();
	}

}
