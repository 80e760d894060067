/*
 * Lists a card's service types, showing for each its name, a label chosen by its consume type, and
 * a numbered line for every allowed time window. Time-window lines are built in code and added to
 * a container inside each row, not through a nested adapter. The fields start_time and textView
 * are scratch state shared by every bind.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ServiceShowMoreEntitiy;

import java.util.List;

/**
 * 服务卡列表展开刷刷卡说明适配器
 */
public class ServiceExplainAdapter extends RecyclerView.Adapter<ServiceExplainAdapter.ServiceExplainViewHolder> {
    private List<ServiceShowMoreEntitiy> list;
    private Context context;
    private String result = "";
    private TextView textView;
    List<ServiceShowMoreEntitiy.ConsumeTimeListBean> start_time;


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
    public void onBindViewHolder(ServiceExplainViewHolder holder, final int position) {

        try {
            // Consume type "0" gets the "no usage limit" label. Any other value, including null,
            // gets the "available time" label.
            if ("0".equals(list.get(position).getConsumeType())) {

                holder.title.setText(""+list.get(position).getServiceTypeName());

                holder.tv_service_explain.setText("(无使用限制)");


            } else {
              holder.title.setText(""+ list.get(position).getServiceTypeName());
                holder.tv_service_explain.setText("(可用时间)");


            }

            start_time = list.get(position).getConsumeTimeList();
            // Rows are recycled, so lines from an earlier entity are cleared first. Without this,
            // lines would pile up each time a row is rebound.
            holder.contentContainer.removeAllViews();
            if(start_time!=null){
                // One line per window, numbered from 1. Two windows give "第1次/start至end" and
                // "第2次/start至end". A null list leaves the container empty.
                for (int i = 0; i <start_time.size() ; i++) {

                    String start_timew=start_time.get(i).getStartTime();
                    String endTime_timew=start_time.get(i).getEndTime();
                    textView = new TextView(context);
                    textView.setText("第"+(i+1)+"次/"+start_timew+"至"+endTime_timew);
                    textView.setTextSize(16);
                    textView.setTextColor(context.getResources().getColor(R.color.cp_alpha_gray));
                    // The padding values are in pixels, not dp.
                    textView.setPadding(0,10,0,10);
                    textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    textView.setGravity(Gravity.CENTER);
                    holder.contentContainer.addView(textView);
                    textView=null;
                }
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

    public static class ServiceExplainViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout contentContainer;
        private TextView title;
        private TextView tv_service_explain;



        public ServiceExplainViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_service_explain_sort);
            tv_service_explain=(TextView) itemView.findViewById(R.id.tv_service_explain);
            contentContainer=(LinearLayout) itemView.findViewById(R.id.ll_service_explain_sort_detail);

        }
    }
}
