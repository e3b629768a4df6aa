/*
 * One agreement document record with a double id, and its type, name, content, creation time and
 * update time as strings.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class ProtocolBean{
    public double  protocolId;
    public String protocolType; //PRIVACY_AGREEMENT("隐私协议"),USER_SERVICE("用户服务协议"),ABOUT_US("关于我们");
    public String protocolName;
    public String createTime;
    public String protocolContent;
    public String updateTime;
}
