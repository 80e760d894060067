/*
 * Status handler for any code other than "1"; it leaves the buy bar as it is.
 */
package com.example.muheda.home_module.zone.ShopStatus;

import com.example.muheda.home_module.databinding.ShopBuyBinding;

public class ShopOther implements ShopStatus {

    @Override
    public void display(ShopBuyBinding shopBuyBinding) {/*other不管*/

    }
}
