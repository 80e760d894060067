/*
 * An empty BaseEventMode subclass that differs from its parent only by its type.
 */
package com.example.muheda.intelligent_module.contract.model.uploaddriving;

import com.mhd.basekit.viewkit.mvp.contract.model.BaseEventMode;

public class UploadingPostDto extends BaseEventMode {

}
