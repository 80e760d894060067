/*
 * Single-method callback interface that hands an implementer one message string.
 */
package com.cybenor.adas.apiserver.out;

public interface ActiveSuccessListener {
    public void onActiveCallBack(String msg);
}
