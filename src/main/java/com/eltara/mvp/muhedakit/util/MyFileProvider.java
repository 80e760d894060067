/*
 * Inherits all behavior of the support-library FileProvider, adding nothing.
 */
package com.eltara.mvp.muhedakit.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
