/*
 * Feeds a list or grid of MarkcetEntity goods, inflating item_score_grid rows through a ViewHolder
 * and optionally swapping in a single shared FooterView. Once setFootreViewEnable(true) is called,
 * getView returns the footer for the last list position instead of a goods row. It creates that
 * footer lazily, sized to the display width. Because the footer can come back as a recycled
 * convertView, getView builds a fresh item row whenever it receives it. getFooterView and
 * setFooterViewStatus act on the footer only after it exists.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.contract.homepageContract.model.MarkcetEntity;
import com.eltara.view.FooterView;

import java.util.List;

public class JifenSerachAdapter extends BaseAdapter {

	private List<MarkcetEntity> list;
	private Context context;

	private LayoutInflater inflater;
	private FooterView footerView;
	/**
	 * Off by default, so every position renders as a goods row until the caller enables the
	 * footer.
	 */
	private boolean footerViewEnable = false;

	public JifenSerachAdapter(Context context, List<MarkcetEntity> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (footerViewEnable && position == list.size() - 1) {
			if (footerView == null) {
				footerView = new FooterView(parent.getContext());
				// The constructor's context is cast to Activity here, so footer support needs an
				// Activity context.
				AbsListView.LayoutParams pl = new AbsListView.LayoutParams(getDisplayWidth((Activity) context), ViewGroup.LayoutParams.WRAP_CONTENT);
				footerView.setLayoutParams(pl);
			}
			// Status 1 is passed straight to FooterView each time the footer is returned.
			setFooterViewStatus(1);
			return footerView;
		} else if (view == null || view == footerView) {// 底部视图不能复用为商品项
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_score_grid, null);
			holder.picture = (ImageView) view.findViewById(R.id.picture);
			holder.mscore_nu = (TextView) view.findViewById(R.id.mscore_nu);
			holder.tv_name=(TextView)view.findViewById(R.id.tv_name);
			holder.tv_jiage=(TextView)view.findViewById(R.id.tv_jiage);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final MarkcetEntity store = list.get(position);
		// Each loop pass overwrites the same TextView, so only the last integral entry shows: with
		// two entries the badge reads "返" plus the second entry's number and score.
		if (store.getIntegral() != null && store.getIntegral().size() > 0) {

			for (int i = 0; i < store.getIntegral().size(); i++) {
				holder.mscore_nu.setVisibility(View.VISIBLE);
				holder.mscore_nu.setText("返" + store.getIntegral().get(i).getScoreNum()
						+ store.getIntegral().get(i).getScore());
			}
		} else {

			// INVISIBLE rather than GONE keeps the same row height as rows that show the badge.
			holder.mscore_nu.setVisibility(View.INVISIBLE);
		}

		holder.tv_jiage.setText("¥"+store.getPrice());
		holder.tv_name.setText(store.getName());
		String imagepath = store.getImgUrl();
		holder.picture.setScaleType(ImageView.ScaleType.FIT_XY);

		// Skips the load when the picture's tag already equals this URL, otherwise passes 5 to
		// loadRoundImage along with the URL.
		if (!imagepath.equals(holder.picture.getTag())) {
			ImageLoader.loadRoundImage(context, imagepath, holder.picture,5);
		}

		return view;
	}

	public boolean isFooterViewEnable() {
		return footerViewEnable;
	}

	public void setFootreViewEnable(boolean footerViewEnable) {
		this.footerViewEnable = footerViewEnable;
	}

	private int getDisplayWidth(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		return width;
	}

	public FooterView getFooterView() {
		return footerView;
	}

	/**
	 * Does nothing until getView has created the footer.
	 */
	public void setFooterViewStatus(int status) {
		if (footerView != null) {
			footerView.setStatus(status);
		}
	}

	class ViewHolder {

		ImageView picture;
		TextView mscore_nu;
		TextView tv_name;
		TextView tv_jiage;

	}

}
