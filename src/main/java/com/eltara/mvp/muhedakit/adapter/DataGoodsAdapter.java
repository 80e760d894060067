/*
 * Feeds an endlessly scrolling ViewPager banner from the carousel list. Each page inflates an
 * image view, loads the banner picture with Glide and attaches a click handler that routes by the
 * target url. Page positions wrap onto the list by modulo. Each page view is returned as its own
 * page key, and it is added to and removed from the container.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.DataGoodsEntity;
import com.eltara.mvp.contract.homepageContract.view.activity.InventActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity;
import com.eltara.mvp.contract.homepageContract.view.fragment.Market_Fragment;
import com.eltara.mvp.contract.intelligentContract.view.activity.SeeMoreActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;

import java.util.List;

/**
 *     Market_Fragment的ViewPage滚动图片的适配器
 * */

public class DataGoodsAdapter extends PagerAdapter {


	private Context mContext;
	private List<DataGoodsEntity.CarouselBean> carousel;
	private Market_Fragment market_fragment;

	public DataGoodsAdapter(Market_Fragment market_fragment,Context context, List<DataGoodsEntity.CarouselBean> carousel) {
		this.mContext = context;
		this.carousel = carousel;
		this.market_fragment = market_fragment;
	}

	@Override
	public int getCount() {
		// Reports a practically unbounded page count so the user can keep swiping; instantiateItem
		// maps each position back onto the real list.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageLayout = LayoutInflater.from(mContext).inflate(R.layout.item_imageview_viewpage, container, false);
		ImageView img = (ImageView) imageLayout.findViewById(R.id.viewpage_imgeview_id);
		if( carousel!=null&&carousel.size()>0){
			// The position wraps with modulo, e.g. with 3 banners, position 7 gives 7 % 3 = 1, the
			// second banner.
			DataGoodsEntity.CarouselBean info = carousel.get(position%carousel.size());
			// The image load and listener are skipped when the url equals the image's tag; equals
			// is called on the url, so getAd_url must not return null here.
			if(!info.getAd_url().equals(img.getTag())){
				Glide.with(mContext).load(info.getAd_url()).into(img);
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without a network, only a toast is shown; with one, a null or empty
						// target url does nothing.
						if (NetWorkUtils.isNetworkConnected(mContext)) {
							// 有网络
							if (info.getAd_tourl() != null && !info.getAd_tourl().equals("")) {
								// Care-card list urls open SeeMoreActivity with the fragment's
								// current coordinates and city and paramFlag 3. Invitation urls
								// open InventActivity, and anything else goes to the web view.
								if (info.getAd_tourl().contains("/app/careCard/list.htm")) {
									String latitude = SPUtil.getString("mmlatitude", "");
									String longitude = SPUtil.getString("mmlongitude", "");
									Intent intent2 = new Intent(mContext, SeeMoreActivity.class);
									intent2.putExtra("lat", market_fragment.latitude+"");
									intent2.putExtra("lng", market_fragment.longitude+"");
									intent2.putExtra("citys", market_fragment.locationCurrentCity);
									intent2.putExtra("paramFlag", String.valueOf(3));
									intent2.putExtra("title", "养修安行");
									mContext.startActivity(intent2);
								} else if(info.getAd_tourl().contains("/invitate/sumInvitation.html")){
									// 邀请
									mContext.startActivity(new Intent(mContext, InventActivity.class).putExtra("inventHtml","/invitate/sumInvitation.html"));
								}else {
									// The target url travels in the type extra, alongside code 1
									// and mcode 11.
									Intent intent = new Intent(mContext, Market_WebView_Activity.class);
									intent.putExtra("code", 1);
									intent.putExtra("mcode", 11);
									intent.putExtra("type", info.getAd_tourl());
									mContext.startActivity(intent);
								}
							}
						} else {
							// 无网络
							CommonUtil.toast(mContext, "未检测到可用网络");
						}
					}
				});
			}
		}else {
			// With no banners, the page shows only the empty image and has no click handler.
			img.setOnClickListener(null);
		}
		((ViewPager) container).addView(imageLayout);
		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}




}
