/*
 * Shows the same car rows as the other car chooser, but takes the selected car as a record and
 * shows the car type on the second line instead of the name. The plate, or the frame number when
 * the plate is empty, goes on the first line. A check mark marks the row matching the selected
 * record.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;

import java.util.List;

public class HomepageChooseCarAdapter1 extends BaseAdapter {

	ViewHodler hodler;
	String text;
	private NewUserCarInfo.DataBean.FrameNosBean datas = new NewUserCarInfo.DataBean.FrameNosBean();

	private List<NewUserCarInfo.DataBean.FrameNosBean> Data;
	private Context context;



	/**
	 * datas is the selected car: its plate is matched against each row, and its frame number only
	 * decides when that plate is the empty string.
	 */
	public HomepageChooseCarAdapter1(Context context, List<NewUserCarInfo.DataBean.FrameNosBean> Data, NewUserCarInfo.DataBean.FrameNosBean datas) {

		this.context = context;
		this.Data = Data;
		this.datas = datas;

	}

	@Override
	public int getCount() {
		return Data == null ? 0 : Data.size();
	}

	@Override
	public String getItem(int arg0) {
		return Data.get(arg0).getCar_name();
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int index, View v, ViewGroup arg2) {

		if (v == null) {
			hodler = new ViewHodler();
			v = LayoutInflater.from(context).inflate(R.layout.item_text_commont, null);
			hodler.tv1 = (TextView) v.findViewById(R.id.text1_1);
			hodler.tv2 = (TextView) v.findViewById(R.id.text1_2);
			hodler.xuanzhongzhuangt = (ImageView) v.findViewById(R.id.xuanzhongzhuangt);
			v.setTag(hodler);
		} else {

			hodler = (ViewHodler) v.getTag();
		}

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
			if (Data.get(index).getCar_card_no().equals(datas.getCar_card_no())) {

				if ("".equals(datas.getCar_card_no())) {
					if (datas.getFrame_no().equals(Data.get(index).getFrame_no())){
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

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This line is outside the try, so it runs even when the selection check threw. Any
		// exception it throws is not caught here.
		hodler.tv2.setText("车型：" + Data.get(index).getCar_type());

		return v;
	}

	private class ViewHodler {
		TextView tv1, tv2;
		ImageView xuanzhongzhuangt;
	}
}
