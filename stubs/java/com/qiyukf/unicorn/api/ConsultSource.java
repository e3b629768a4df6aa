/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served; its service cloud
 * can't be had): the page a consultation was started from; the stand-in desk keeps only the flag
 * that the app sets.
 */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public boolean forbidUseCleanTopStart;

    public ConsultSource(String uri, String title, String custom) {
    }
}
