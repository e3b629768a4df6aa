/*
 * Row type for a sectioned fan list: each row carries a header flag, a title string and one
 * FansBean, read back through getTitle and getContent.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class MyFanslistBean extends JSectionEntity {

    private boolean isHeader;
    private String title;
    private FansBean fansBean;

    /**
     * Stores all three values as given, with no checks; the FansBean reference is shared, not
     * copied.
     */
    public MyFanslistBean(boolean isHeader, String title, FansBean fansBean) {
        this.isHeader = isHeader;
        this.title = title;
        this.fansBean = fansBean;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FansBean getContent() {
        return fansBean;
    }

    public void setContent(FansBean fansBean) {
        this.fansBean = fansBean;
    }

}
