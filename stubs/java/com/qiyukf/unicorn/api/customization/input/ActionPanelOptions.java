/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served; its service cloud
 * can't be had): the input's action panel and the actions it offers.
 */
package com.qiyukf.unicorn.api.customization.input;

import java.util.List;

public class ActionPanelOptions {
    public int backgroundColor;
    public ActionListProvider actionListProvider;

    public interface ActionListProvider {
        List<Object> getActionList();
    }
}
