/*
 * Shows a list of CardEntity service entries in one of two row styles, chosen for the whole
 * adapter by the constructor's type string. With "ONE", rows show the service name, the remaining
 * count with a suffix for free entries, and a picture loaded through ImageLoader. Any other type
 * gives rows with a name and a counter that the up and down buttons change, bounded above by the
 * remaining count. Counter changes are written straight into the CardEntity objects of the list
 * passed in, so a caller reads the chosen counts back through getList.
 */
package com.eltara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.CardEntity;
import com.eltara.utils.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TimeLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String ONE_TYPE="ONE";
    private static final String TWO_TYPE="TWO";
    private static final int ONE = 1;
    private static final int TWO = 2;
    private String type;
    private Context context;
    /**
     * Replaced by the constructor's argument; the adapter keeps that reference itself, and getList
     * returns it.
     */
    private List<CardEntity> list = new ArrayList<>();

    /**
     * viewtype must not be null, since getItemViewType calls equals on it; the raw List must hold
     * CardEntity objects, as both bind paths read them as such.
     */
    public TimeLeftAdapter(Context context, List list,String viewtype) {
        this.context = context;
        this.list = list;
        this.type=viewtype;
    }

    public List<CardEntity> getList(){
        return list;
    }


    /**
     * Every position gets the same type: "ONE" maps to 1 and any other string maps to 2.
     */
    @Override
    public int getItemViewType(int position) {
        //通过类型对设置不同的布局
        return type.equals(ONE_TYPE) ? ONE : TWO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType other than 1 or 2 would leave holder null; getItemViewType yields only those
        // two.
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {
            //对应第一种布局
            case ONE: {
                holder = new TimeLeftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cards, parent, false));
            }
            break;
            //对应第二种布局
            case TWO: {
                holder = new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_custom_card, parent, false));
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A holder that is not a TimeLeftViewHolder is cast to CustomViewHolder, which matches the
        // two kinds onCreateViewHolder creates.
        if( holder instanceof TimeLeftViewHolder ){
            initTimeHolder((TimeLeftViewHolder)holder,position);
        }else
        {
           initCustomHolder((CustomViewHolder)holder,position);
        }

    }

    /**
     * Rows with a selectable count. Binding shows the entity's select_count, hidden at "0". The
     * listeners capture this holder and position, and store each new count as a string in the
     * entity's select_count.
     */
    private void initCustomHolder(final CustomViewHolder holder, final int position) {
             holder.customName.setText(list.get(position).getServiceTypeName());
           holder.customNum.setText(list.get(position).getSelect_count());
           // select_count is compared as a string, so only the exact text "0" hides the number and
           // the down button.
           if ("0".equals(list.get(position).getSelect_count())) {
               holder.customNum.setVisibility(View.GONE);
               holder.customDown.setVisibility(View.GONE);
           } else {
               holder.customNum.setVisibility(View.VISIBLE);
               holder.customDown.setVisibility(View.VISIBLE);
           }
        // setOnClickListener replaces the listener from an earlier bind, so a recycled holder acts
        // on the position of its latest bind.
        holder.customDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        // The count comes from the displayed text, not the entity; that text must parse as an
        // integer or parseInt throws NumberFormatException.
        int  count= Integer.parseInt(holder.customNum.getText().toString()) ;
                count--;
                // From a shown "0" the decrement gives -1, which is displayed as "0".
                holder.customNum.setText(count<0? "0" :count+"");
                if(count!=0){
                    holder.customNum.setVisibility(View.VISIBLE);
                    holder.customDown.setVisibility(View.VISIBLE);
                }else{
                    holder.customDown.setVisibility(View.GONE);
                    holder.customNum.setVisibility(View.GONE);
                }
                list.get(position).setSelect_count(count+"");
            }
        });
        holder.customUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int  count =Integer.parseInt(holder.customNum.getText().toString());

                // The upper bound is the entity's remaining count parsed from its string. With
                // "2", a shown 1 becomes 2, and a further tap on 2 only shows the toast and leaves
                // the count unchanged.
                if(count==Integer.parseInt(list.get(position).getServiceTypeSurplusNumber())){
                    Common.toast(context,"已超过剩余服务次数");
                } else{
                    count++;
                    if(count==0){
                        holder.customNum.setVisibility(View.GONE);
                        holder.customDown.setVisibility(View.GONE);
                   }else{
                        holder.customNum.setVisibility(View.VISIBLE);
                        holder.customDown.setVisibility(View.VISIBLE);
                    }
                    list.get(position).setSelect_count(count+"");
                    // The displayed value is capped at the remaining count's own string.
                    holder.customNum.setText(count>Integer.parseInt(list.get(position).getServiceTypeSurplusNumber())?list.get(position).getServiceTypeSurplusNumber() :count+"");
                }

            }
        });

    }

    private void initTimeHolder(TimeLeftViewHolder holder, int position) {

        holder.name.setText(list.get(position).getServiceTypeName());
        // The free flag is a string; with remaining "5", only "true" gives "x5(赠)", anything else
        // "x5".
        if("true".equals(list.get(position).getServiceTypeIsFree()))
        {
            holder.number.setText("x"+list.get(position).getServiceTypeSurplusNumber()+"(赠)");
        }else{
            holder.number.setText("x"+list.get(position).getServiceTypeSurplusNumber());
        }
        String imagepath = list.get(position).getServiceTypePic();
        if (!Common.isEmpty(imagepath)) {
            // The view's tag remembers the last path loaded into it, so rebinding a reused view to
            // the same picture skips a second load.
            if (!imagepath.equals(holder.imageView.getTag())) {
                holder.imageView.setTag(imagepath);

                ImageLoader.getInstance().displayImage(imagepath, holder.imageView, Common.options, new AnimateFirstDisplayListener(holder.imageView,null));

            }
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TimeLeftViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView name;
        private TextView number;

        public TimeLeftViewHolder(View itemView) {

            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_image);
            name = (TextView) itemView.findViewById(R.id.tv_item_name);
            number = (TextView) itemView.findViewById(R.id.tv_item_num);
        }
    }
    /**
     * Views of item_custom_card: name, count text and the two images whose clicks lower and raise
     * the count.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
          private TextView       customName;
        private TextView customNum;
        private ImageView customDown;
        private ImageView customUp;
        public CustomViewHolder(View itemView) {
            super(itemView);
            customDown=  (ImageView) itemView.findViewById(R.id.tv_custom_down);
            customName=(TextView) itemView.findViewById(R.id.tv_item_custom_name);
            customNum=(TextView) itemView.findViewById(R.id.tv_item_custom_num);
            customUp= (ImageView) itemView.findViewById(R.id.tv_custom_up);
        }
    }



}
