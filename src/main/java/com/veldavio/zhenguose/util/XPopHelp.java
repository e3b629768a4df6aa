/*
 * Opens the app's custom tip dialogs through XPopup. Every method follows the same steps:
 * construct the tip view with the given context and arguments, attach the click listener where one
 * is passed, and show it through an XPopup.Builder with a shadowed background. Each then returns
 * the tip, so the caller can configure or dismiss it afterwards.
 */
package com.veldavio.zhenguose.util;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.veldavio.zhenguose.widget.tips.AddressSelectedTip;
import com.veldavio.zhenguose.widget.tips.CommonTip;
import com.veldavio.zhenguose.widget.tips.PaymentMethodTip;
import com.veldavio.zhenguose.widget.tips.PublishVideoTips;
import com.veldavio.zhenguose.widget.tips.UnbindTip;
import com.veldavio.zhenguose.widget.tips.UpgradeMemberTip;

public class XPopHelp {

    /**
     * content, title and text go to the UnbindTip constructor in that order. The listener is set
     * before show, so it is in place when the dialog appears.
     */
    public static UnbindTip showCenter(Context context, String content,String title,String text,View.OnClickListener listener) {
        UnbindTip unbindTip = new UnbindTip(context,content,title,text);
        unbindTip.setListener(listener);
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(unbindTip)
                .show();
        return unbindTip;
    }


    /**
     * This overload builds the CommonTip from the context alone; the overload further down also
     * passes a content string.
     */
    public static CommonTip showCommonTip(Context context) {
        CommonTip commonTip = new CommonTip((context));
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(commonTip)
                .show();
        return commonTip;
    }


    public static PublishVideoTips showPublishVideoTip(Context context) {
        PublishVideoTips tip = new PublishVideoTips((context));
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(tip)
                .show();
        return tip;
    }

    public static CommonTip showCommonTip(Context context,String content) {
        CommonTip commonTip = new CommonTip((context),content);
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(commonTip)
                .show();
        return commonTip;
    }

    /**
     * Same steps as showCenter, with an extra cancelText argument passed to UpgradeMemberTip.
     */
    public static UpgradeMemberTip showUpgradeMemberTip(Context context, String content, String title, String text,String cancelText,View.OnClickListener listener) {
        UpgradeMemberTip tip = new UpgradeMemberTip(context,content,title,text,cancelText);
        tip.setListener(listener);
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(tip)
                .show();
        return tip;
    }

    /**
     * Neither this method nor showPaymentMethodTip takes a listener, so callers attach any
     * callbacks on the returned tip.
     */
    public static AddressSelectedTip showAddressSelectedTip(Context context) {
        AddressSelectedTip addressSelectedTip = new AddressSelectedTip(context);
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(addressSelectedTip)
                .show();
        return addressSelectedTip;
    }

    public static PaymentMethodTip showPaymentMethodTip(Context context) {
        PaymentMethodTip paymentMethodTip = new PaymentMethodTip(context);
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(paymentMethodTip)
                .show();
        return paymentMethodTip;
    }
}
