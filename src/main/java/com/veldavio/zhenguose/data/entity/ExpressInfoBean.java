/*
 * Holds an express company's name, id and code; the setters only assign, so they act the same as
 * writing the public fields.
 */
package com.veldavio.zhenguose.data.entity;

public class ExpressInfoBean {
    public String expressName;
    public String expressId;
    public String expressCode;

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }
}
