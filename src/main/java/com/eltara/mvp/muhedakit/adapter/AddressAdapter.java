/*
 * Lists saved addresses and marks the default one with a half-size icon. Taps on the edit icon and
 * long presses on a row go to listeners that setListener supplies. Each bind resets the recycled
 * row's default label before deciding, then reattaches both listeners with the row's current
 * position.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.AddressShowListEntity;

import java.util.List;
import java.util.Locale;

public class AddressAdapter extends BaseAdapter {
    private List<AddressShowListEntity.DataBean> mAddressInfoList;
    private Context mContext;
    /**
     * Shared by every default label; its bounds are set once in the constructor.
     */
    private Drawable mDrawable;
    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;

    public AddressAdapter(Context context, List<AddressShowListEntity.DataBean> addressInfoList) {
        mContext = context;
        mAddressInfoList = addressInfoList;
        mDrawable = context.getResources().getDrawable(R.drawable.default_address_icon);
        // setCompoundDrawables uses these bounds rather than the intrinsic size, so the icon draws
        // at half width and half height; for example, a 48x48 icon draws as 24x24.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth() / 2, mDrawable.getIntrinsicHeight() / 2);
    }

    @Override
    public int getCount() {
        return mAddressInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity, while getItemId returns the position.
        return mAddressInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AddressViewHolder mAddressViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_info, null);
            mAddressViewHolder = new AddressViewHolder();
            mAddressViewHolder.receiveName = (TextView) convertView.findViewById(R.id.tv_receiver_name);
            mAddressViewHolder.address = (TextView) convertView.findViewById(R.id.tv_item_address);
            mAddressViewHolder.phone = (TextView) convertView.findViewById(R.id.tv_address_phone);
            mAddressViewHolder.addressItem = (RelativeLayout) convertView.findViewById(R.id.rl_item_address);
            mAddressViewHolder.changeAddress = (ImageView) convertView.findViewById(R.id.iv_change_address);
            mAddressViewHolder.defaultAddress = (TextView) convertView.findViewById(R.id.tv_is_default_address);
            convertView.setTag(mAddressViewHolder);
        } else {
            mAddressViewHolder = (AddressViewHolder) convertView.getTag();
        }
        // Reset first, since a recycled view may still show the label from a default address.
        mAddressViewHolder.defaultAddress.setVisibility(View.GONE);
        if (mAddressInfoList.get(position).isIsDefault()) {
            mAddressViewHolder.defaultAddress.setCompoundDrawables(mDrawable, null, null, null);
            mAddressViewHolder.defaultAddress.setVisibility(View.VISIBLE);
        }
        // Address and detail are joined with no separator; for example, "A" and "B" give "AB".
        mAddressViewHolder.address.setText(String.format(Locale.CHINA, "%s%s", mAddressInfoList.get(position).getAddress(), mAddressInfoList.get(position).getDetail()));
        mAddressViewHolder.phone.setText(mAddressInfoList.get(position).getMobile());
        mAddressViewHolder.receiveName.setText(mAddressInfoList.get(position).getName());
        // Listeners are replaced on every bind so a recycled view reports the position it now
        // shows. setListener must be called before any tap, because the callbacks are used without
        // a null check.
        mAddressViewHolder.changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onClick(position);
            }
        });
        mAddressViewHolder.addressItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mItemLongClickListener.longClick(position);
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // a click afterwards.
                return false;
            }
        });
        return convertView;
    }

    /**
     * The long-click callback comes first in the argument order.
     */
    public void setListener(ItemLongClickListener itemLongClickListener, ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        mItemLongClickListener = itemLongClickListener;
    }

    class AddressViewHolder {
        private TextView address;
        private TextView receiveName;
        private TextView phone;
        private RelativeLayout addressItem;
        private ImageView changeAddress;
        private TextView defaultAddress;
    }

    public interface ItemLongClickListener {
        void longClick(int position);
    }

    public interface ItemClickListener {
        void onClick(int position);
    }
}
