/*
 * Handles buying an ordinary item. If it has spec properties, the user first picks them in a
 * dialog. Otherwise the current selection goes straight to the presenter's add-to-cart call.
 */
package com.example.muheda.home_module.zone.ShopBuyNow;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.contract.presenter.ShopDetailImpl;
import com.example.muheda.home_module.zone.dialog.ShopSpecDialog;
import com.example.muheda.mhdsystemkit.sytemUtil.MD5Util;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

public class ShopGoods implements ShopBuyNow {

    @Override
    public void display(Context context, ShopDetailImpl mShopDetailImpl, ShopDetailDto.DataBean data, String url, String gsp, ShopSpecDialog.OnItemClickListener mOnItemClickListener) {
        // A non-empty property list means a spec must be chosen; getProperties() must not return
        // null, or size() throws.
        if (data.getProperties().size() != 0) {
            showDialog(context, data, mOnItemClickListener);
        } else {
            // Sends the stored user name, the stored password run through MD5Util.encrypt, and the
            // item id. It then adds the selected count, price, hardware type id, service package
            // id and goods type; gsp and the literal "true" are forwarded unchanged.
            mShopDetailImpl.addCart(SPUtil.getString("userName", ""), MD5Util.encrypt(SPUtil.getString("password", ""), null), data.getId(), data.getmSelectedGoodInfo().getCount(), data.getmSelectedGoodInfo().getmPrice()
                    , gsp, "true", data.getmSelectedGoodInfo().getHardwareTypeId(), data.getmSelectedGoodInfo().getServicePackageId(), data.getGoods_type());
        }
    }

    public void showDialog(Context context, ShopDetailDto.DataBean data, ShopSpecDialog.OnItemClickListener mOnItemClickListener) {
        ShopSpecDialog dialog = new ShopSpecDialog(context, mOnItemClickListener);
        dialog.setSelectedGoodInfo(data.getmSelectedGoodInfo());
        dialog.setmShopDetailDto(data);
        // The cast requires the context to be a FragmentActivity.
        dialog.showDialog((FragmentActivity) context);
    }
}
