/*
 * Maps a shop type code to a Chinese label, and only the self-operated label is ever shown. Any
 * other code, including the joint-operation one, gives an empty string or a hidden view.
 */
package com.veldavio.zhenguose.module.mall.helper;

import android.view.View;
import android.widget.TextView;

public class GoodsHelper {

    private static String getShopType(String shopType) {
        String showStr = "";
        // Prefixing "" turns a null shopType into "null", so the switch never throws and falls to
        // the empty default label.
        switch ("" + shopType) {
            case "DIRECT_OPERATION":
                showStr = "自营";
                break;
            case "JOINT_OPERATION":
                showStr = "联营";
                break;
            default:
                break;
        }
        return showStr;
    }

    public static String getShowShopType(String shopType) {
        String showStr = getShopType(shopType);
        return "自营".equals(showStr) ? showStr : "";
    }

    public static void setShopType(TextView view, String shopType) {
        String showStr = getShopType(shopType);

        if ("自营".equals(showStr)) {
            view.setText(showStr);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
