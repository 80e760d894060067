// Stand-in for the Android-PickerView fork (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview.listener;

public interface OnOneOptionSelectListener {
    void onOptionsSelect(String option, int position);
}
