// Stand-in for the Android-PickerView WheelView library (com.contrarywind), which is not served here. Written
// from the app's calls: told the index of the item a WheelView has come to rest on after the user moved it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
