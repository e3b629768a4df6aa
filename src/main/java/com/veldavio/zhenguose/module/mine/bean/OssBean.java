/*
 * Carries object-storage access fields as strings: key id and key secret, security token, bucket,
 * region, expiration and url.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class OssBean {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucket;
    public String region;
    public String expiration;
    public String url;
}
