/*
 * Declares one callback that receives an int position; implementers decide what that position
 * means.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

public  interface UIChangeListener {
    public void onUIChangeListener(int position);
}
