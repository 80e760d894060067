/*
 * Event type with no fields; its class alone identifies the event.
 */
package com.example.me_module.contract.model.my_order;

import com.mhd.basekit.viewkit.mvp.contract.model.BaseEventMode;

public class OrderListResetDto extends BaseEventMode {
}
