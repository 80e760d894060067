/*
 * Binds favourite-goods rows, each with a sold-out badge, an off-shelf badge, a score row, price,
 * name and image, plus a selection checkbox that shows only while setIsShow has turned selection
 * mode on. Ticking a box writes the entity's isCheck flag, rebinds every row and reports the
 * entity to the SubClickListener. Tapping a row opens ShoppingDetailActivity unless its status is
 * "-2", and a long press goes to the SubLongClickListener. The shared list field is what every
 * bind and listener reads, so replacing it through updateAdapter changes what later binds and taps
 * see.
 */
package com.eltara.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.eltara.R;
import com.eltara.activity.ShoppingDetailActivity;
import com.eltara.common.Common;
import com.eltara.entity.CollectEntiy;
import com.eltara.utils.MD5Util;

import java.util.List;

public class MyFavoriteGoodAdapter extends Base<CollectEntiy> {
    private boolean isShow = false;
    private SubClickListener subClickListener;
    private SubLongClickListener subLongClickListener;
    /**
     * Same list object as the one given to the constructor. Every listener created in createView
     * reads it again by position when it fires, not when the row was bound.
     */
    public List<CollectEntiy> list;
    private Context context;

    public MyFavoriteGoodAdapter(List<CollectEntiy> beans, Context context) {
        super(beans, context);
        this.context = context;
        this.list = beans;
    }


    /**
     * Only this adapter's reference changes. No notifyDataSetChanged call follows here, and the
     * beans are not handed to the base class.
     */
    public void updateAdapter(List<CollectEntiy> beans) {
        this.list = beans;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_shouchuang, null);
            holder.tv_yuanjia = (TextView) convertView.findViewById(R.id.tv_yuanjia);
            holder.cb_good = (CheckBox) convertView
                    .findViewById(R.id.cb_good);
            holder.iv_bakcevttd = (ImageView) convertView.findViewById(R.id.iv_bakcevttd);
            holder.tv_nameshop = (TextView) convertView.findViewById(R.id.tv_nameshop);
            holder.tv_ferht = (TextView) convertView.findViewById(R.id.tv_ferht);
            holder.stauts_shop = (TextView) convertView.findViewById(R.id.stauts_shop);
            holder.stauts_shopping = (TextView) convertView.findViewById(R.id.stauts_shopping);

            holder.fanjifenshu = (LinearLayout) convertView.findViewById(R.id.fanjifenshu);
            holder.dainjishijian = (LinearLayout) convertView.findViewById(R.id.dainjishijian);
            holder.vr_xiahua = convertView.findViewById(R.id.vr_xiahua);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // An inventory of exactly "0" shows the sold-out badge. Any other value, including null or
        // "", clears and hides it, so a recycled row never keeps a stale badge.
        if ("0".equals(list.get(position).getGoodsInventory())) {
            holder.stauts_shop.setText("已售罄");
            holder.stauts_shop.setVisibility(View.VISIBLE);
        } else {
            holder.stauts_shop.setText("");
            holder.stauts_shop.setVisibility(View.GONE);
        }
        // Status "1" or "-2" shows the off-shelf badge. The score check further down sets
        // fanjifenshu again for every row, so its outcome decides that view's final visibility.
        if ("1".equals(list.get(position).getGoodsStatus()) || "-2".equals(list.get(position).getGoodsStatus())) {
            holder.stauts_shopping.setText("已下架");
            holder.stauts_shopping.setVisibility(View.VISIBLE);

            if ("0".equals("" + list.get(position).getScore())) {
                holder.fanjifenshu.setVisibility(View.GONE);
            } else {
                holder.fanjifenshu.setVisibility(View.VISIBLE);
            }

        } else {
            holder.stauts_shopping.setText("");
            holder.stauts_shopping.setVisibility(View.GONE);

        }
        // The score is turned into text before comparing. For example, a score of 0 gives "0" and
        // hides the row, while 12 shows it with "12".
        if ("0".equals(list.get(position).getScore() + "") || "".equals(list.get(position).getScore())) {
            holder.fanjifenshu.setVisibility(View.GONE);
        } else {
            holder.fanjifenshu.setVisibility(View.VISIBLE);

            holder.tv_ferht.setText(list.get(position).getScore() + "");
        }
        // For example, a price of 9.9 is shown as "¥9.9".
        holder.tv_yuanjia.setText("¥" + list.get(position).getGoodsPrice());
        holder.tv_nameshop.setText(list.get(position).getGoodsName() + "");


        holder.vr_xiahua.setVisibility(View.VISIBLE);

        // The box's view id becomes the row position on each bind. Later binds reach the box
        // through the holder, not by id lookup.
        holder.cb_good.setId(position);
        // Attached before setChecked below. A recycled box whose state differs then fires this new
        // listener, which returns early since the state already matches this row's entity. If it
        // were set after setChecked, the previous row's listener would fire and change that row's
        // entity instead.
        holder.cb_good
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                        holder.cb_good.getId();
                        // This guard is what makes the programmatic setChecked in the
                        // selection-mode block a no-op. Without it, binding would rewrite the flag
                        // and trigger a rebind on every bind.
                        if (list.get(position).getIsCheck() == arg1) {
                            return;
                        }

                        if (arg1) {
                            list.get(position).setIsCheck(true);
                        } else {
                            list.get(position).setIsCheck(false);


                        }
                        // Every visible row is rebound before the owner hears of the change. The
                        // callback then receives the entity with its flag already updated.
                        notifyDataSetChanged();
                        if (subClickListener != null) {
                            subClickListener.OntopicClickListener(holder.cb_good, list.get(position), position);
                        }
                    }
                });


            // Status "1" also shows the off-shelf badge but still opens the detail page; only "-2"
            // is refused with a toast.
            holder.dainjishijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("-2".equals(list.get(position).getGoodsStatus())){
                        Common.toast(context, "该产品已下架");
                    }else {
                        SharedPreferences preferences = context.getSharedPreferences("eltara", Context.MODE_PRIVATE);
                        String password = preferences.getString("password", "");
                        MD5Util.getMD5String(password);
                        Intent intent = new Intent(context, ShoppingDetailActivity.class);
                        intent.putExtra("code", 0);
                        // The goods id is sent under both "type" and "id". It goes alongside code
                        // 0 and the password string read from the "eltara" preferences, which is
                        // "" when none is stored.
                        String type = list.get(position).getGoodsId() + "";
                        intent.putExtra("type", type);
                        intent.putExtra("password", password);
                        intent.putExtra("id", type);
                        context.startActivity(intent);

                    }

                }
            });


            holder.dainjishijian.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (subLongClickListener != null) {
                        subLongClickListener.OntopiclongClickListener(holder.dainjishijian, list.get(position), position);
                    }


                    // Consuming the long press when the owner handles it keeps Android from also
                    // delivering the click on release.
                    return subLongClickListener != null;
                }
            });


        // The box's checked state is synced from the entity only while selection mode is on. When
        // hidden, the box keeps whatever state it last had.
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
        // A new BitmapUtils is made on every bind, and display loads the goods image from
        // getGoodsImg into the row's image view.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(holder.iv_bakcevttd,
                list.get(position).getGoodsImg());
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Rebinding every row makes the checkboxes appear or disappear at once.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }


    /**
     * The owner receives the entity after its isCheck flag has been changed, along with the row
     * position.
     */
    public interface SubClickListener {
        public void OntopicClickListener(View checkBox, CollectEntiy goodscartBean, int position);
    }

    public void setsubClickListener(SubClickListener listener) {
        subClickListener = listener;
    }

    /**
     * The first argument receives the row layout that was long-pressed, not the checkbox.
     */
    public interface SubLongClickListener {
        public void OntopiclongClickListener(View checkBox, CollectEntiy goodscartBean, int position);
    }

    public void setsubLongClickListener(SubLongClickListener listener2) {
        subLongClickListener = listener2;
    }
    /**
     * Built once per inflated row and stored with setTag, so recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        CheckBox cb_good;
        TextView tv_yuanjia, tv_nameshop;
        ImageView iv_bakcevttd;

        TextView tv_ferht, stauts_shop, stauts_shopping;
        LinearLayout fanjifenshu, dainjishijian;
        View vr_xiahua;


    }
}
