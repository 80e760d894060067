/*
 * Shows sale activity cards with creation time, contents, title and image, plus a marker once the
 * activity's end time has been reached. Expiry is decided by comparing the current time and
 * end_time as digit strings. Tapping a card opens the in-app web view with the activity's URL when
 * jump_type is 0, and otherwise routes to a fixed path with no parameters.
 */
package com.example.muheda.home_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.sale_area.SaleAreaDto;
import com.example.muheda.home_module.contract.view.assembly.HomeWebViewControl;
import com.example.muheda.mhdsystemkit.sytemUtil.DateUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class SaleAreaAdapter extends BaseRecyclerAdapter<SaleAreaDto.DataBean, BaseRecyclerViewHolder> {


    public SaleAreaAdapter(List<SaleAreaDto.DataBean> list, int adapterLayout) {
        super(list, adapterLayout);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View view, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, SaleAreaDto.DataBean dataBean, int position) {
        holder.setTextView(R.id.tv_time, dataBean.getCreatetime());
        holder.setTextView(R.id.activyt_veir, dataBean.getContents());
        holder.setTextView(R.id.tv_sale_showcase, dataBean.getTitle());
        ImageLoader.loadImageView(holder.mContext, dataBean.getImg_url(), (ImageView) holder.getView(R.id.iv_sale_big_img));
        // Dashes, whitespace and colons are stripped from both times, and the remaining digits are
        // read as a long. Because the format is yyyy-MM-dd HH:mm:ss, numeric order equals time
        // order. This requires end_time in the same format; otherwise Long.valueOf throws or the
        // digit counts differ.
        String nowtime = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        String overTime = dataBean.getEnd_time();
        if (overTime != null) {
            long now = Long.valueOf(nowtime.replaceAll("[-\\s:]",""));
            long over = Long.valueOf(overTime.replaceAll("[-\\s:]",""));

            // The marker is shown when the end time is not after now. With a null end_time, it is
            // hidden.
            holder.getView(R.id.serv_time).setVisibility((over > now ? View.GONE : View.VISIBLE));
        } else {
            holder.getView(R.id.serv_time).setVisibility(View.GONE);
        }
    }

    @Override
    protected void itemClick(Context context, SaleAreaDto.DataBean dataBean) {
        // A jump_type of 0 means the web view; every other value takes the route.
        if (dataBean.getJump_type() == 0) {
            // Type 5, the activity URL and title, the web view control class name, and the
            // activity id are passed as extras.
            Object[][] data = new Object[][]{
                    {"type", 5},
                    {"url", dataBean.getApp_url()},
                    {"title", context.getString(R.string.activity_detail)},
                    {"MWEBVIWCONTROL", HomeWebViewControl.class.getName()},
                    {"trendyId", dataBean.getId()}
            };
            IntentToActivity.skipActivity((Activity) context, MHDWebViewActivity.class, data);
        } else {
            // The route passes an empty parameter array.
            RouteUtil.routeSkip("/main/runAndBikeActivity", new String[0][]);
        }
    }

}
