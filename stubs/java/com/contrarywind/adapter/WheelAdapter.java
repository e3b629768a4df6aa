// Stand-in for the Android-PickerView WheelView library (com.contrarywind), which is not served here. Written
// from the app's calls: what a WheelView shows, as a count of items, the item at an index (drawn as its
// toString()), and the index of an item.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
