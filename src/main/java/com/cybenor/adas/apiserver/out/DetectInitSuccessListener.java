/*
 * Callback interface with one no-argument method, onInitSuccess, returning nothing.
 */
package com.cybenor.adas.apiserver.out;

public interface DetectInitSuccessListener {
    public void onInitSuccess();
}
