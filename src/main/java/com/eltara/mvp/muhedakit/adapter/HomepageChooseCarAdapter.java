/*
 * Binds a list of car records to rows that show the plate number (or the frame number when there
 * is no plate) and the car name. A check mark appears on the row matching the selected car, whose
 * plate and frame number are fixed when the adapter is built. Views are reused through a holder
 * stored in each row's tag.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;

import java.util.List;

public class HomepageChooseCarAdapter extends BaseAdapter {

	private ViewHodler hodler;
	private String text;
	private String carFrame,cano;

	private List<NewUserCarInfo.DataBean.FrameNosBean> Data;
	private Context context;


	private String postion;

	/**
	 * carno and carnosFrame identify the selected car: the plate is compared first, and the frame
	 * number only decides when the plate is the empty string.
	 */
	public HomepageChooseCarAdapter(Context context, List<NewUserCarInfo.DataBean.FrameNosBean> Data, String postion, String carno, String carnosFrame) {

		this.context = context;
		this.Data = Data;
		this.postion = postion;
		cano=carno;
		carFrame=carnosFrame;

	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return Data == null ? 0 : Data.size();
	}

	@Override
	public String getItem(int arg0) {
		// Returns the car name string, not the record, so callers of getItem get display text.
		return Data.get(arg0).getCar_name();
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int index, View v, ViewGroup arg2) {

		// A null view means nothing to recycle, so a row is inflated and its holder cached in the
		// tag. A recycled view reuses its cached holder.
		if (v == null) {
			hodler = new ViewHodler();
			v = LayoutInflater.from(context).inflate(R.layout.item_text_commont, null);
			hodler.tv1 = (TextView) v.findViewById(R.id.text1_1);
			hodler.tv2 = (TextView) v.findViewById(R.id.text1_2);
			hodler.xuanzhongzhuangt = (ImageView) v.findViewById(R.id.xuanzhongzhuangt);
			hodler.xiashijian = (LinearLayout) v.findViewById(R.id.xiashijian);
			v.setTag(hodler);
		} else {

			hodler = (ViewHodler) v.getTag();
		}

		// Any exception while binding is printed and the row is returned with whatever was set
		// before it, so later text such as the car name may be left over from a recycled row.
		try {
			//显示车牌号，没有车牌号时显示车架号
			if (TextUtils.isEmpty(Data.get(index).getCar_card_no())) {
				text = Data.get(index).getFrame_no();
				hodler.tv1.setText("车架号：" + text);
			} else {
				text = Data.get(index).getCar_card_no();
				hodler.tv1.setText("车牌号：" + text);
			}
			//当前选中的车辆显示选中标记
			if (Data.get(index).getCar_card_no().equals(cano)) {

				if ("".equals(cano)) {
					if (carFrame.equals(Data.get(index).getFrame_no())){
						hodler.xuanzhongzhuangt.setVisibility(View.VISIBLE);
					}else {
						hodler.xuanzhongzhuangt.setVisibility(View.GONE);
					}
				}else {
					hodler.xuanzhongzhuangt.setVisibility(View.VISIBLE);
				}
			}else {
				hodler.xuanzhongzhuangt.setVisibility(View.GONE);
			}
				hodler.tv2.setText(Data.get(index).getCar_name());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}

	private class ViewHodler {
		TextView tv1, tv2;
		ImageView xuanzhongzhuangt;
		LinearLayout xiashijian;
	}
}
