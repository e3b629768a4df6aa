/*
 * Stand-in for the LiteAV beauty panel module's BeautyUtils (not published): the panel's default
 * items (tab 0 beauty styles, tab 1 filters; item types as the engine numbers them) and binding an
 * item's name and icon into views.
 */
package com.tencent.liteav.demo.beauty.utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.liteav.demo.beauty.model.BeautyInfo;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.model.TabInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeautyUtils {

    private static final String[] BEAUTY = {"光滑", "自然", "天天P图", "美白", "红润"};
    private static final String[] FILTERS = {"原图", "标准", "自然", "白皙", "樱红", "云裳", "纯真", "白兰", "元气", "超脱",
            "香氛", "美白", "浪漫", "清新", "唯美", "粉嫩", "怀旧", "蓝调", "清凉", "日系"};
    private static final String[] FILTER_ICONS = {"", "biaozhun", "ziran", "baixi", "yinghong", "yunshang", "chunzhen",
            "bailan", "yuanqi", "chaotuo", "xiangfen", "white", "langman", "qingxin", "weimei", "fennen", "huaijiu",
            "landiao", "qingliang", "rixi"};

    public static BeautyInfo getDefaultBeautyInfo() {
        List<ItemInfo> beauty = new ArrayList<>();
        for (int i = 0; i < BEAUTY.length; i++) {
            beauty.add(new ItemInfo(20100 + i, 4, BEAUTY[i], ""));
        }
        List<ItemInfo> filters = new ArrayList<>();
        for (int i = 0; i < FILTERS.length; i++) {
            filters.add(new ItemInfo(20201 + i, 5, FILTERS[i], i == 0 ? "" : "beauty_filter_" + FILTER_ICONS[i]));
        }
        return new BeautyInfo(Arrays.asList(new TabInfo(beauty), new TabInfo(filters)));
    }

    public static void setTextViewText(TextView view, String text) {
        view.setText(text);
    }

    public static void setImageResource(ImageView view, String iconName) {
        int id = ResourceUtils.getResources().getIdentifier(iconName, "drawable", view.getContext().getPackageName());
        if (id != 0) {
            view.setImageResource(id);
        }
    }
}
