/*
 * Lists score log records with the score amount, driving score and send time. The amount shown and
 * an action button depend on each record's find flag. For flag 1 the button opens
 * RewardBackActivity with the record's unfreeze id. The Handler and order number are kept from the
 * constructor for the adapter's owner.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.ScoreSendLogsBean;
import com.eltara.mvp.contract.meContract.view.activity.RewardBackActivity;

import java.util.List;

public class JIfenDineAdpter extends BaseAdapter {

    private List<ScoreSendLogsBean> list;

    private Context context ;
    public JIfenDineAdpter(Context context , List<ScoreSendLogsBean> list,Handler handler,String orderNumber) {
        this.context=context;
        this.list=list;
        this.orderNumber=orderNumber;

        this.handler=handler;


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
    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder is a field, not a local, so it always refers to the row bound last.
     */
    ViewHolder holder;
    private String orderNumber;
    private Handler handler;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Logs every record on each bind, so a scrolling list writes many log lines.
        Log.e("TTTTTTTTTTTTTPP",   list.get(position)+"||||");
        if(convertView == null){
            holder = new ViewHolder();
            convertView =  LayoutInflater.from(context).inflate(R.layout.activity_jifen, null);
            holder.tv_dainliang =  convertView.findViewById(R.id.tv_dainliang);
            holder.tv_jiashijifen = convertView.findViewById(R.id.tv_jiashijifen);
            holder.tv_yijyongdianl= convertView.findViewById(R.id.tv_yijyongdianl);

            holder.btn_find= convertView.findViewById(R.id.btn_find);


            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final ScoreSendLogsBean scoreSendLogsBean = list.get(position);

        // The score number is set first as the default, and flags 1 and 2 below overwrite it.
        holder.tv_dainliang.setText(""+ list.get(position).getScoreNum());
        holder.tv_jiashijifen.setText(list.get(position ).getDrivingScore());
        holder.tv_yijyongdianl.setText(list.get(position).getSendTime());
        //解冻类型，1解冻 2 旧数据解冻 3 拒绝扣分

        if(scoreSendLogsBean.getFindFlag() ==1){
            holder.tv_dainliang.setText(""+ scoreSendLogsBean.getBackPointCount());
        }else if(list.get(position).getFindFlag()==2){
            int scoreNum = list.get(position).getScoreNum();
            // Example: scoreNum 10 with backPointCount 5 shows "15".
            holder.tv_dainliang.setText(""+ (scoreNum+list.get(position).getBackPointCount()));
        }

        // Only flag 1 shows the button. All other flags hide it, so a recycled row does not keep a
        // visible button.
        if(list.get(position).getFindFlag() ==1  ){
            holder.btn_find.setVisibility(View.VISIBLE);
            holder.btn_find.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RewardBackActivity.class);
                    intent.putExtra("unfreezeId", scoreSendLogsBean.getUnfreezeId());
                    context.startActivity(intent);
                }
            });
        }else  {
            holder.btn_find.setVisibility(View.GONE);
        }



        return convertView;
    }
    class ViewHolder {

        private Button btn_find;
        private TextView tv_dainliang ;
        private TextView tv_jiashijifen;
        private TextView tv_yijyongdianl;
    }
}
