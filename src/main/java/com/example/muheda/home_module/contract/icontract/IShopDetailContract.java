package com.example.muheda.home_module.contract.icontract;

import android.content.Context;

import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.mhd.basekit.config.IBaseView;

public interface IShopDetailContract {

    /**
     * Quantities and prices travel as Strings. Arguments match only by position, so swapped values
     * compile.
     */
    interface Presenter {

        /**
         * 商品详情
         *
         * @param shopId
         */

        void shopDetail( Context context,String shopId,String userId,String agentId,String type,String area);

        /**
         * 送入购物车
         *
         * @param num
         * @param price
         * @param specs
         */
        void addCart(String shopId,

                     String num,
                     String price,
                     String specs,
                     String active_no,
                     String activity_title,String img_url,String userId,String buy_type,String cartType);

        /**
         * 收藏
         */
        void collect(String shopId,
                     String userId,
                     String type,String thumbnail_url);

        /**
         * 取消收藏
         */
        void cancelCoolect(String shop_id,
                           String userId);

        /**
         * The result arrives through View.shopNum.
         */
        void getShopNum(String shop_id);

    }

    interface View extends IBaseView<ShopDetailDto> {

        void collect();

        void toastSuccess();

        /**
         * Only the failure path carries a message.
         */
        void toastFailed(String msg);

        void cancelCollect();

        /**
         * The count arrives as a String.
         */
        void shopNum(String num);

    }
}
