/*
 * Callback interface that passes one int timer reset type to a listener.
 */
package com.example.muheda.intelligent_module.contract.icontract;

public interface UIChangeListener {
    void onUIChangeListener(int mTimerResetType);
}
