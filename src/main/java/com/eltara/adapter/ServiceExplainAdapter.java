/*
 * Lists service types in a RecyclerView, each with a note on how it may be used and its allowed
 * time windows. For each row, the bind step sets the title and note from the consume type and then
 * rebuilds a vertical list of TextViews, one for each start/end pair in the entity's consume time
 * list.
 */
package com.eltara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.entity.ServiceShowMoreEntitiy;

import java.util.List;

/**
 * Adapter over service entries, each of which may carry a list of time ranges.
 */
public class ServiceExplainAdapter extends RecyclerView.Adapter<ServiceExplainAdapter.ServiceExplainViewHolder> {


    private Context context;
    private List<ServiceShowMoreEntitiy> list;
    /**
     * Scratch reference to the current row's time list; it is overwritten on every bind.
     */
    List<ServiceShowMoreEntitiy.ConsumeTimeListBean> start_time;
    private TextView textView;
    private String result = "";

    public ServiceExplainAdapter(Context context, List<ServiceShowMoreEntitiy> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public ServiceExplainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_explain, parent, false);
        return new ServiceExplainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceExplainViewHolder holder, int position) {
        try {

            // Consume type "0" is labelled as having no usage limit; every other value is labelled
            // with available times.
            if ("0".equals(list.get(position).getConsumeType())) {
                holder.title.setText("" + list.get(position).getServiceTypeName());
                holder.tv_service_explain.setText("(无使用限制)");

            } else {
                holder.title.setText("" + list.get(position).getServiceTypeName());
                holder.tv_service_explain.setText("(可用时间)");
            }

            start_time = list.get(position).getConsumeTimeList();
            // Holders are recycled, so old time entries are removed before new ones are added;
            // otherwise they would pile up.
            holder.contentContainer.removeAllViews();
            if (start_time != null) {
                for (int i = 0; i < start_time.size(); i++) {
                    String start_timew = start_time.get(i).getStartTime();
                    String endTime_timew = start_time.get(i).getEndTime();
                    textView = new TextView(context);

                    // Numbers the entries from 1, so a range 09:00 to 12:00 at index 0 reads
                    // "第1次/09:00至12:00".
                    textView.setText("第" + (i + 1) + "次/" + start_timew + "至" + endTime_timew);

                    textView.setTextSize(16);
                    textView.setTextColor(context.getResources().getColor(R.color.cp_alpha_gray));
                    // Padding values are raw pixels, not dp.
                    textView.setPadding(0, 10, 0, 10);
                    textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setGravity(Gravity.CENTER);
                    holder.contentContainer.addView(textView);

                }
                textView = null;
            }
            holder.contentContainer.setGravity(Gravity.CENTER_HORIZONTAL);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the title, the note and the container that receives the time entries.
     */
    public static class ServiceExplainViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView tv_service_explain;

        private LinearLayout contentContainer;

        public ServiceExplainViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_service_explain_sort);
            tv_service_explain = (TextView) itemView.findViewById(R.id.tv_service_explain);
            contentContainer = (LinearLayout) itemView.findViewById(R.id.ll_service_explain_sort_detail);
        }
    }

    private String toChinese(String string) {
        String[] s1 = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] s2 = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};

        int n = string.length();
        for (int i = 0; i < n; i++) {

            int num = string.charAt(n) - 48;

            if (i != n - 1 && num != 0) {
                result += s1[num] + s2[n - 2 - i];
            } else {
                result += s1[num];
            }
            System.out.println("  " + result);
        }
        System.out.println(result);
        return result;
    }
}
