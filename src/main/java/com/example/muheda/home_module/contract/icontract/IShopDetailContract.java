/*
 * Contract for the goods detail screen. The presenter loads details, adds to the cart, collects an
 * item, cancels a collection and reads the cart count. The view has collect and cancelCollect
 * callbacks for the two collection calls, shopNum for the count, and toastSuccess and toastFailed
 * for reporting outcomes.
 */
package com.example.muheda.home_module.contract.icontract;

import android.content.Context;

import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.mhd.basekit.config.IBaseView;

public interface IShopDetailContract {

    interface Presenter {

        /**
         * 商品详情
         *
         * @param id
         */

        void shopDetail( Context context,String userName,String password,String id,String newVersion,String type);

        /**
         * 送入购物车
         *
         * @param count
         * @param price
         * @param gsp
         */
        void addCart(String userName,

                     String password,
                     String id,
                     String count,
                     String price,
                     String gsp,String newVersion,String hardwareTypeId,String servicePackageId,String type);

        /**
         * 收藏
         */
        void collect(String userName,
                     String password,
                     String goodsId,String newVersion);

        /**
         * 取消收藏
         */
        void cancelCoolect(String multiGoodsId,
                           String uuid);

        /**
         * The cart count is asked for by uuid alone, without the user name and password that the
         * other calls take.
         */
        void getShopNum(String uuid);

    }

    interface View extends IBaseView<ShopDetailDto> {

        void collect();

        void toastSuccess();

        void toastFailed(String msg);

        void cancelCollect();

        void shopNum(String num);

    }
}
