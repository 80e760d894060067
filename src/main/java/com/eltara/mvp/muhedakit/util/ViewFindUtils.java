package com.eltara.mvp.muhedakit.util;

import android.view.View;

/**
 * 在 view 下按 id 找子 view，返回调用处要的类型。
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
