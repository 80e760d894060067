/*
 * Result listener. AdasAlgorithmUtil passes failure message strings to onFail.
 */
package com.norvatra.util;

public interface CustomFunctionCallBack {

    void onFail(Object object);

    void onSuccess(Object object);
}
