/*
 * Pages a fixed list of prepared views. instantiateItem adds the view at a position to the
 * container and returns that view as its key, destroyItem removes it, and setAdapterList swaps the
 * list and notifies the pager.
 */
package engineer.jsp.rmtonline.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @Description IPagerAdapter
 * 
 */
public class IPagerAdapter extends PagerAdapter{
	/**
	 * Stays null until setAdapterList runs, so that call comes before the pager asks for a count.
	 */
	private List<View> pages = null;
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "title";
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	public void setAdapterList(List<View> pages){
		this.pages = pages;
		notifyDataSetChanged();
	}

}
