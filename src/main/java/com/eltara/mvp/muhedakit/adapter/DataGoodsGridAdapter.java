/*
 * Fills a grid of store items and reuses row views through a holder stored in the view's tag, so
 * each row's child views are looked up only once, right after inflation.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.contract.homepageContract.model.DataGoodsEntity;

import java.util.List;

/**
 * GridView的数据加载适配器
 * */
public class DataGoodsGridAdapter extends BaseAdapter {
	private List<DataGoodsEntity.DataGoodsListBean> list;
	private LayoutInflater inflater;
	private Context context;

	public DataGoodsGridAdapter(Context context, List<DataGoodsEntity.DataGoodsListBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reads the list directly, so the constructor must receive a non-null list.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the grid cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 商城积分商品列表

		DataGoodsViewHolder holder;
		if (convertView == null) {
			holder = new DataGoodsViewHolder();
			// Inflating with a null parent means the root layout parameters from the item layout
			// are not applied.
			convertView = inflater.inflate(R.layout.item_score_grid, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.picture);
			holder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
			holder.score_nu = (TextView) convertView.findViewById(R.id.mscore_nu);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (DataGoodsViewHolder) convertView.getTag();
		}
		// 每个item内容的数据赋值
		DataGoodsEntity.DataGoodsListBean store = list.get(position);
		holder.tv_name.setText(store.getName());

		// The price is shown with a yuan sign prefix, e.g. a price of 12.5 becomes ¥12.5.
		holder.tv_jiage.setText("¥" + store.getPrice());

		// 图片加载--url
		String imagepath = store.getImgUrl();
		// 设置图片显示类型
		holder.picture.setScaleType(ImageView.ScaleType.FIT_XY);

		// 注意 ： 如果路径相同那么就不去重新加载
		if (!imagepath.equals(holder.picture.getTag())) {
			ImageLoader.loadRoundImage(context, imagepath, holder.picture,5);
		}

		return convertView;
	}

	/**
	 * ViewHolder内部类：对Item内的控件进行缓存
	 * */
	class DataGoodsViewHolder {
		ImageView picture;
		TextView tv_jiage;
		TextView tv_name;
		TextView score_nu;
	}

}
