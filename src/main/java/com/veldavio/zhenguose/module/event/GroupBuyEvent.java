/*
 * Holds one group id string, set by the constructor, in a public field.
 */
package com.veldavio.zhenguose.module.event;

public class GroupBuyEvent {
    public String groupId;
    public GroupBuyEvent(String id){
        groupId =id;
    }
}
