/*
 * Subcontractor profile response: basic info with application status, avatar and nickname, plus a
 * list of income detail entries.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

//分包商的实体类
public class SubcontractorMyBean {
    public List<IncomeDetailsBean> incomeDetails;
    public SubcontractorInfoBean subcontractorInfo;

    public static class SubcontractorInfoBean {
        public String applyStatus;
        public String avatar;
        public String nickname;
    }
}
