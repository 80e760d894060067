/*
 * Shows favorited goods as list rows, each with image, name, price, score, a sold-out label, an
 * off-shelf label and an optional checkbox for selecting rows. createView fills a new or recycled
 * row from the list field by position, and setIsShow turns the checkbox column on or off and
 * redraws. Checking a box writes the choice into the item's isCheck flag, redraws, and then
 * reports the item to the SubClickListener. Tapping a row opens the goods detail screen, and a
 * long press goes to the SubLongClickListener. Both listeners are optional and are checked for
 * null before use.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.contract.meContract.model.CollectEntiy;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.MD5Util;

import java.util.List;

public class MyFavoriteGoodAdapter extends Base<CollectEntiy> {
    /**
     * Selection mode: when true each row's checkbox is visible and mirrors the item's isCheck
     * flag, and when false it is hidden.
     */
    private boolean isShow = false;
    /**
     * createView and every listener it attaches read items from this field by position, so this is
     * the list that decides what is drawn.
     */
    public List<CollectEntiy> list;
    private SubClickListener subClickListener;
    private SubLongClickListener subLongClickListener;


    private Context context;

    public MyFavoriteGoodAdapter(List<CollectEntiy> listEntiy, Context contex) {
        super(listEntiy, contex);
        context = contex;
        list = listEntiy;
    }


    /**
     * Swaps the list this class reads but asks for no redraw, so the new items only appear once a
     * redraw is triggered.
     */
    public void updateAdapter(List<CollectEntiy> listEntiy) {
        list = listEntiy;
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its child views are cached in a ViewHolder stored as the
        // view's tag, while a recycled row gets its holder back from the tag. Every view below is
        // therefore set in both cases, so no state from the previous item is left behind.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_shouchuang, null);
            holder.tv_yuanjia = view.findViewById(R.id.tv_yuanjia);
            holder.cb_good = view.findViewById(R.id.cb_good);
            holder.iv_bakcevttd = view.findViewById(R.id.iv_bakcevttd);
            holder.tv_nameshop = view.findViewById(R.id.tv_nameshop);
            holder.tv_ferht = view.findViewById(R.id.tv_ferht);
            holder.stauts_shop = view.findViewById(R.id.stauts_shop);
            holder.stauts_shopping = view.findViewById(R.id.stauts_shopping);
            holder.fanjifenshu = view.findViewById(R.id.fanjifenshu);
            holder.dainjishijian = view.findViewById(R.id.dainjishijian);
            holder.vr_xiahua = view.findViewById(R.id.vr_xiahua);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only an inventory of exactly "0" shows the sold-out label; any other value, including
        // null, hides it.
        if ("0".equals(list.get(position).getGoodsInventory())) {
            holder.stauts_shop.setText("已售罄");
            holder.stauts_shop.setVisibility(View.VISIBLE);
        } else {
            holder.stauts_shop.setText("");
            holder.stauts_shop.setVisibility(View.GONE);
        }

        // Status "1" or "-2" shows the off-shelf label. The score visibility set inside this
        // branch is always overwritten by the score check below, so that later check alone decides
        // it.
        if ("1".equals(list.get(position).getGoodsStatus()) || "-2".equals(list.get(position).getGoodsStatus())) {
            holder.stauts_shopping.setText("已下架");
            holder.stauts_shopping.setVisibility(View.VISIBLE);
            if ("0".equals(list.get(position).getScore() + "")) {
                holder.fanjifenshu.setVisibility(View.GONE);
            } else {
                holder.fanjifenshu.setVisibility(View.VISIBLE);
            }
        } else {
            holder.stauts_shopping.setText("");
            holder.stauts_shopping.setVisibility(View.GONE);

        }

        // The score is turned into text and the block is hidden when that text is "0"; otherwise
        // the block is shown with the same text, so a score of 15 shows "15".
        if ("0".equals(list.get(position).getScore() + "") || "".equals(list.get(position).getScore())) {
            holder.fanjifenshu.setVisibility(View.GONE);
        } else {
            holder.fanjifenshu.setVisibility(View.VISIBLE);
            holder.tv_ferht.setText(list.get(position).getScore() + "");
        }


        holder.tv_yuanjia.setText("¥" + list.get(position).getGoodsPrice());
        holder.tv_nameshop.setText(list.get(position).getGoodsName() + "");
        holder.vr_xiahua.setVisibility(View.VISIBLE);
        holder.cb_good.setId(position);

        // A final copy of the holder for the listeners below. They also capture position, so each
        // rebind replaces them with listeners for the row's current item.
        final ViewHolder itemHolder = holder;
        // This listener is registered before setChecked at the end of createView. Any
        // checked-state change made there on a recycled row also runs it, but it returns early
        // when the new state already matches the item's isCheck flag.
        holder.cb_good.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                itemHolder.cb_good.getId();
                if (list.get(position).getIsCheck() == b) {
                    return;
                }
                // The flag is written before the redraw so the rebound row checks the box from the
                // new state, and before the callback so the listener receives the updated item.
                if (b) {
                    list.get(position).setIsCheck(true);
                } else {
                    list.get(position).setIsCheck(false);
                }
                notifyDataSetChanged();
                if (null != subClickListener) {
                    subClickListener.OntopicClickListener(itemHolder.cb_good, list.get(position), position);
                }
            }
        });

        holder.dainjishijian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only status "-2" stops at a toast; a status "1" row, though labelled off-shelf
                // above, still opens the detail screen.
                if ("-2".equals(list.get(position).getGoodsStatus())) {
                    CommonUtil.toast(context, "该产品已下架");
                } else {
                    // The stored "password" value, empty if none is stored, is passed on
                    // unchanged. The goods id, as text, is sent both as "type" and as "id", with
                    // "code" set to 0.
                    String uid = SPUtil.getString("password", "");
                    MD5Util.getMD5String(uid);
                    Intent intent = new Intent(context, ShoppingDetailActivity.class);
                    intent.putExtra("code", 0);
                    String exhibition = "" + list.get(position).getGoodsId();
                    intent.putExtra("type", exhibition);
                    intent.putExtra("password", uid);
                    intent.putExtra("id", exhibition);
                    context.startActivity(intent);
                }

            }
        });

        holder.dainjishijian.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (null != subLongClickListener) {
                    subLongClickListener.OntopiclongClickListener(itemHolder.dainjishijian, list.get(position), position);
                }
                // The long press is consumed when the owner handles it, so the click handler does
                // not also run when the finger lifts.
                return null != subLongClickListener;
            }
        });

        // In selection mode the box follows isCheck. Outside it the box is only hidden and keeps
        // whatever checked state the view already had.
        if (isShow) {
            holder.cb_good.setVisibility(View.VISIBLE);
            if (list.get(position).getIsCheck()) {
                holder.cb_good.setChecked(true);
            } else {
                holder.cb_good.setChecked(false);
            }
        } else {
            holder.cb_good.setVisibility(View.GONE);
        }
        // Glide loads the image asynchronously, so the row is returned before the picture appears.
        Glide.with(context).load(list.get(position).getGoodsImg()).into(holder.iv_bakcevttd);
        return view;
    }


    /**
     * Every row reports itself enabled, so taps are delivered for all of them.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Changing the mode redraws every row so all checkboxes appear or disappear together.
     */
    public void setIsShow(boolean isShowedt) {
        this.isShow = isShowedt;
        notifyDataSetChanged();
    }

    public void setsubClickListener(SubClickListener topicClickListener) {
        this.subClickListener = topicClickListener;
    }

    public void setsubLongClickListener(SubLongClickListener topiclongClickListener) {
        this.subLongClickListener = topiclongClickListener;
    }

    /**
     * Receives the row's tappable container, its item and its position on a long press.
     */
    public interface SubLongClickListener {
        public void OntopiclongClickListener(View view, CollectEntiy collectEntiy, int position);
    }

    /**
     * Receives the checkbox, the item and its position after the item's isCheck flag has been
     * updated.
     */
    public interface SubClickListener {
        public void OntopicClickListener(View view, CollectEntiy collectEntiy, int position);

    }

    /**
     * Caches a row's child views so a recycled row can be filled without looking them up again.
     */
    static class ViewHolder {

        CheckBox cb_good;
        TextView tv_yuanjia, tv_nameshop;
        ImageView iv_bakcevttd;
        TextView tv_ferht, stauts_shop, stauts_shopping;
        LinearLayout fanjifenshu;
        LinearLayout dainjishijian;
        View vr_xiahua;


    }

}
