/*
 * Callback that receives a long count of what has been transferred.
 */
package com.eltara.imagewithprogress;

public interface ProgressListener {

    void transferred(long num);
}
