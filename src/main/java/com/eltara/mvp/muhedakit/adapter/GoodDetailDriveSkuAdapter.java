/*
 * Adapts a two-level SKU grid; each instance is fixed to one level by parentPosition. At level 0
 * the cells are the hardware types in the list. At level 1 they are the service packages of the
 * hardware type whose index is held in selectIndex. Selection is stored in the model objects' own
 * selected flags, so instances given the same list and selectIndex share one selection state. A
 * level-0 click writes the new index into selectIndex and resets package flags; a level-1 click
 * flags one package. Package rows with status 2 are drawn greyed and take no clicks.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ShopDetails;
import com.eltara.mvp.contract.intelligentContract.model.GoodInvertoryBean;

import java.util.List;

public class GoodDetailDriveSkuAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    Context context;

    /**
     * The position of the last hardware type clicked at level 0. It starts at 0, so a first click
     * on row 0 does not reset package flags.
     */
    private int oldPosition = 0;
    private LayoutInflater mInflater;
    private List<ShopDetails.GoodsHardwareServerRelate> list;
    /**
     * Holds the chosen hardware-type index. Level 1 reads it for counts, binding and clicks, and
     * level-0 clicks write to it.
     */
    private GoodDetailDriveListViewAdapter.SelectedId selectIndex;
    /**
     * Selects the level: 0 for hardware types and 1 for packages. getView binds a title only for
     * these two values.
     */
    private int parentPosition;


    public GoodDetailDriveSkuAdapter(List<ShopDetails.GoodsHardwareServerRelate> list, Context context, int parentPosition,
                                     GoodDetailDriveListViewAdapter.SelectedId selectIndex) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.parentPosition = parentPosition;
        this.selectIndex = selectIndex;
    }


    /****
     * 定义我们的点击事件的监听器
     *****/
    public interface onItemClickListener {
        /**
         * This adapter always passes null for goodsBean; position is the clicked row within the
         * current level.
         */
        void onItemClick(GoodInvertoryBean goodsBean, int position);
    }

    /**
     * *****
     * 需要定义我们的监听器 用于回掉
     ****/
    public onItemClickListener itemClickListener;

    /**
     * The listener is optional; clicks still update selection flags when none is set.
     */
    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public int getCount() {
        // Level 0 counts hardware types; any other level counts the packages of the selected type.
        // Example: if the selected index is 1 and that type has 3 packages, the grid shows 3
        // cells.
        return parentPosition == 0 ? list.size() : list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().size();
    }

    /**
     * 获取项数据
     *
     * @param i 索引位置
     */
    public Object getItem(int i) {
        return list.get(i);
    }


    public long getItemId(int i) {
        return i;
    }


    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            //如果缓存为空则生成需要的布局
            view = mInflater.inflate(R.layout.gridview_item, null);

            holder.title = (TextView) view.findViewById(R.id.ItemText);

            holder.layout = (LinearLayout) view.findViewById(R.id.layout);

            //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // At level 1 every row binds the same selected hardware type, and position then indexes
        // into its package list.
        ShopDetails.GoodsHardwareServerRelate bean = null;
        if (parentPosition == 0) {
            bean = list.get(position);
        } else if (parentPosition == 1) {
            bean = list.get(selectIndex.getSelectedIndex());
        }
        switch (parentPosition) {
            case 0:
                holder.title.setText(bean.getHardwareType().getHardware_name());
                break;
            case 1:
                // At level 1, while no package of the selected hardware type is flagged, the first
                // available row bound is flagged as the default.
                if(!isGradeServerPackageListSelected()
                        && list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).getServer_package_status() != 2){//如果所有服务包都未选中,把当前项设为选中状态
                    list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).setSelected(true);
                }
                holder.title.setText(bean.getGradeServerPackageList().get(position).getServer_package_name());
                break;
        }

        //点击事件
        holder.layout.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 switch (parentPosition) {
                                                     case 0:
                                                         // Hardware types are single-select. Choosing a
                                                         // different one clears package flags across every
                                                         // hardware type, then flags the first available
                                                         // package of the new type, if it has one.
                                                         clearHardwareTypeSelected();
                                                         list.get(position).getHardwareType().setSelected(true);

                                                         // Clicking the type that is already chosen keeps its
                                                         // current package choice. Example: oldPosition is 0,
                                                         // then type 1 is clicked and its packages have
                                                         // statuses [2, 1, 1]. All package flags are cleared,
                                                         // package 1 is flagged, and selectIndex becomes 1.
                                                         if(position!=oldPosition){//如果用户重新选择了其他硬件类型服务包列表
                                                             clearGradeServerPackageListSelected();
                                                             for (int i = 0; i < list.get(position).getGradeServerPackageList().size(); i++) {
                                                                 if (list.get(position).getGradeServerPackageList().get(i).getServer_package_status() != 2) {
                                                                     list.get(position).getGradeServerPackageList().get(i).setSelected(true);
                                                                     break;
                                                                 }
                                                             }
                                                         }

                                                         selectIndex.setSelectedIndex(position);

                                                         // Only the level-0 branch calls notifyDataSetChanged
                                                         // on this adapter; the level-1 branch changes flags
                                                         // without a notify call here.
                                                         notifyDataSetChanged();
                                                         break;
                                                     case 1:
                                                         // Package choice is single-select across all types:
                                                         // every package flag under every hardware type is
                                                         // cleared before the clicked one is set.
                                                         clearGradeServerPackageListSelected();
                                                         list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).setSelected(true);
                                                         break;
                                                 }
                                                 try {
                                                     if (itemClickListener != null) {
                                                         itemClickListener.onItemClick(null, position);
                                                     }
                                                     // oldPosition is updated after the callback, inside
                                                     // the same try. If the listener throws, the
                                                     // exception is printed and oldPosition keeps its
                                                     // previous value.
                                                     if (parentPosition == 0) {
                                                         oldPosition = position;
                                                     }

                                                 } catch (Exception e) {
                                                     e.printStackTrace();
                                                 }
                                             }
                                         }
        );

        // This runs after the default flagging in the switch above, so a package flagged during
        // this same bind is already drawn as selected.
        if ((parentPosition == 0 && list.get(position).getHardwareType().isSelected())
                || (parentPosition == 1
                && list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).isSelected())) {
            holder.layout.setBackgroundResource(R.mipmap.xuanzhongkuang);//被选中
            holder.title.setTextColor(Color.parseColor("#e91725"));
        } else {
            holder.layout.setBackgroundResource(R.mipmap.weixuanzhongkuang);//未选中
            holder.title.setTextColor(Color.parseColor("#333333"));

        }

        //服务包不可用
        if (parentPosition == 1 && list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(position).getServer_package_status() == 2) {
            holder.layout.setBackgroundResource(R.mipmap.bukexuankuang);
            holder.title.setTextColor(Color.parseColor("#aaaaaa"));
            holder.layout.setOnClickListener(null);
        }

        return view;
    }


    public final class ViewHolder {
        public LinearLayout layout;
        public TextView title;
    }

    /**
     * Clears the flag on every hardware type so that at most the clicked one stays selected.
     */
    private void clearHardwareTypeSelected() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getHardwareType().setSelected(false);
        }
    }

    /**
     * Clears package flags under every hardware type, not only under the selected one.
     */
    private void clearGradeServerPackageListSelected() {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGradeServerPackageList().size(); j++) {
                list.get(i).getGradeServerPackageList().get(j).setSelected(false);
            }
        }
    }

    private boolean isHardwareTypeSelected() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getHardwareType().isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans only the packages of the type at selectIndex; an empty package list returns false.
     */
    private boolean isGradeServerPackageListSelected() {
        for (int i = 0; i < list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().size(); i++) {
            if (list.get(selectIndex.getSelectedIndex()).getGradeServerPackageList().get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }
}
