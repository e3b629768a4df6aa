/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served; its service cloud
 * can't be had): the page a consultation was started from.
 */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public final String uri;
    public final String title;
    public final String custom;
    public boolean forbidUseCleanTopStart;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
