/*
 * Holds one integer position, copied by the constructor into the public index field.
 */
package com.veldavio.zhenguose.module.event;

public class MainSwitchFragmentEvent {
    public int index;

    public MainSwitchFragmentEvent(int position) {
        index = position;
    }
}
