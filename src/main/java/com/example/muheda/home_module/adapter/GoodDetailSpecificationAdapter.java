/*
 * Shows each specification group of a product as a titled grid of options and tracks the option
 * picked in each group. Each row binds a GoodDetailDriveAdapter over that group's options and
 * registers this adapter as its click listener, so option clicks come back through onItemClick.
 * Picks are kept in selectedResult, where a new pick replaces any earlier pick from the same
 * group, and the whole list goes to the outer OnItemClickListener after every click. Whether an
 * option can be picked is stored on the option data itself. initState sets these flags from
 * inventory when stock data arrives, and resetState narrows them after each click when there is
 * more than one group.
 */
package com.example.muheda.home_module.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodDetailSpecificationAdapter extends BaseRecyclerAdapter<ShopDetailDto.DataBean.Properties,GoodDetailSpecificationAdapter.ViewHolder> implements GoodDetailDriveAdapter.OnItemClickListener {

    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Stays null until setmDataBean is called, and while it is null neither initState nor
     * resetState changes any option's selectable flag.
     */
    private ShopDetailDto.DataBean mDataBean;//库存model对象数据

    /**
     * Recomputes the selectable flags against the new inventory before notifying, so the rows
     * rebind with fresh state.
     */
    public void setmDataBean(ShopDetailDto.DataBean mDataBean) {
        this.mDataBean = mDataBean;
        initState();
        notifyDataSetChanged();
    }
    /**
     * When the constructor gets a non-null result list, that list replaces this one, so the
     * caller's own list is the one changed and reported.
     */
    private List<ShopDetailDto.DataBean.Properties.Data> selectedResult=new ArrayList<ShopDetailDto.DataBean.Properties.Data>();
    private GoodDetailDriveAdapter mAdapter;

    public GoodDetailSpecificationAdapter(Context context, List<ShopDetailDto.DataBean.Properties> list, OnItemClickListener listener,List<ShopDetailDto.DataBean.Properties.Data> result) {
        super(list, R.layout.good_common_type_item);
        this.context = context;
        this.onItemClickListener = listener;
        if(result!=null){
            selectedResult=result;
        }
        initState();
    }
    /**
     * 初始化可选状态
     */
    private void initState() {
        // With one group, each option is checked against inventory. With several groups, every
        // option is first made selectable, and narrowing waits for a click.
        if(mDataBean!=null&&getItemCount()!=0){
            if(getItemCount()==1){
                initOneSizeState();
            }else{
                initmultiSizeState(true);
            }
        }
    }
    /**
     * 一条规格的情况
     */
    private void initOneSizeState(){
        // An option is disabled when the inventory has no entry for the group mark and option id,
        // or when its count is "0". Options that pass keep their current flag rather than being
        // forced to selectable.
        for (int i=0;i<list.get(0).getData().size();i++){
            Map<String, String> currMap=mDataBean.getMatchedPropertyInventory(list.get(0).getMark(), list.get(0).getData().get(i).getId());
            if(currMap==null||"0".equalsIgnoreCase(currMap.get("count"))){
                list.get(0).getData().get(i).setCanSelect(false);
            }
        }
    }
    /**
     * 一条规格以上的情况
     * @param isCanSelected isCanSelected为true表示全部可选，为false表示不可选,需要过滤掉已选中的条
     */
    private void initmultiSizeState(boolean isCanSelected){
        // With true, every option in every group becomes selectable. With false, only groups
        // without a pick are cleared. For example, with two groups and a pick in group 0, false
        // clears only group 1.
        for (int i=0;i<list.size();i++){
            if(isCanSelected||!markFilter(i)){
                for (int j=0;j<list.get(i).getData().size();j++){
                    list.get(i).getData().get(j).setCanSelect(isCanSelected);
                }
            }
        }
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindDate(ViewHolder holder, ShopDetailDto.DataBean.Properties data, int position) {
        // A new child adapter is built on each bind, carrying the row position and mark so that
        // clicks can identify their group.
        GoodDetailDriveAdapter adapter = new GoodDetailDriveAdapter(data.getData(), context,position,data.getMark());
        adapter.setItemClickListener(this);
        holder.gv_size.setAdapter(adapter);
        holder.name.setText(""+data.getName());
    }

    @Override
    protected void itemClick(Context context, ShopDetailDto.DataBean.Properties propertiesBean) {

    }

    @Override
    public void onItemClick(ShopDetailDto.DataBean.Properties.Data data, String mark) {
        //处理已经选中的条件，如果之前已经选过同一类型的条件，则直接覆盖此类型的条件，如果没有则直接添加
        int index=isContainsThisType(data);
        if(index!=-1){
            selectedResult.remove(index);
        }
        // The new pick is appended at the end, so the list follows click order, not group order.
        selectedResult.add(data);
        // The listener runs before the selectable flags are recomputed below.
        if(onItemClickListener!=null){
            onItemClickListener.onListItemClick(selectedResult,mark);
        }

        //处理可选状态
        if(list.size()>1){
            resetState(data, mark);
        }
        // Redrawing every row rebuilds each child adapter with the updated flags.
        notifyDataSetChanged();
    }

    /**
     * 重置可选状态
     * @param data 当前选中的数据
     * @param mark 当前选中数据的mark
     */
    private void resetState(ShopDetailDto.DataBean.Properties.Data data, String mark) {
        if(mDataBean!=null) {
            // Unpicked groups are cleared first. Each of their options is then re-enabled only if
            // it matches an inventory combination found for the clicked mark and option id, while
            // groups with a pick keep their flags.
            initmultiSizeState(false);
            List<Map<String, String>> matchedPropertyInventorys = mDataBean.getMatchedPropertyInventorys(mark, data.getId());
            for (int i = 0; i < list.size(); i++) {
                if (!markFilter(i)) {
                    for (int j = 0; j < list.get(i).getData().size(); j++) {
                        setCanSelectedState(list.get(i).getData().get(j), list.get(i).getMark(), matchedPropertyInventorys);
                    }
                }
            }
        }
    }

    /**
     * 判断已经选中的条中是否包含此条
     */
    private boolean markFilter(int index) {
        boolean isHintMark=false;
        for (int i=0;i<selectedResult.size();i++){
            // Compares the row index with each pick's parentPosition, so parentPosition must equal
            // the group's row index in list.
            if(index==selectedResult.get(i).getParentPosition()){
                isHintMark=true;
                break;
            }
        }
        return isHintMark;
    }

    /**
     * 设置可选状态
     * @param currData 当前轮询到的data
     * @param mark 当前轮询data的mark
     * @param matchedPropertyInventorys 被点击的子view的可 选条
     */
    private void setCanSelectedState(ShopDetailDto.DataBean.Properties.Data currData, String mark, List<Map<String, String>> matchedPropertyInventorys) {
        for (int k=0;k<matchedPropertyInventorys.size();k++){
            if(mDataBean.isMatchedPropertyInventory(matchedPropertyInventorys,mark,currData.getId())){
                // This step only enables options; clearing was already done by
                // initmultiSizeState(false).
                currData.setCanSelect(true);//可选
            }
        }
    }

    /**
     * 判断已选中的条目中是否已经包含此条目
     * @return 返回集合中此条目的位置，不存在则返回-1
     */
    private int isContainsThisType(ShopDetailDto.DataBean.Properties.Data data) {
        int index=-1;
        int size = selectedResult.size();
        for (int i=0;i<size;i++){
            // Picks are matched to groups by parentPosition, not by mark.
            if(selectedResult.get(i).getParentPosition() == data.getParentPosition()){
                index=i;
                return index;
            }
        }
        return index;
    }

    /**
     * Receives the whole selection list, not just the new pick, along with the mark of the clicked
     * group.
     */
    public interface OnItemClickListener{
        public void onListItemClick(List<ShopDetailDto.DataBean.Properties.Data> selectedResult,String mark);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private   RecyclerView gv_size;


        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            name = (TextView) itemView.findViewById(R.id.name);
            gv_size = (RecyclerView) itemView.findViewById(R.id.gv_size);
            // Options are laid out four per row.
            gv_size.setLayoutManager(new GridLayoutManager(itemView.getContext(),4));
        }
    }
}
