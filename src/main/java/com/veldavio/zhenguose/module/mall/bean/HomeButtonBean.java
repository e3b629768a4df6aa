/*
 * One page of home buttons; VpButtonAdapter reads each BtnBean's label, icon, pixel icon size,
 * column count and circle-crop flag.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class HomeButtonBean {

    public List<BtnBean> list;

    public static class BtnBean {
        public String id;
        public String name;
        public String icon;
        public int iconSize;
        /**
         * Column count for the grid, which VpButtonAdapter reads only from a page's first button.
         */
        public int count;
        public boolean useCircle;
    }
}
