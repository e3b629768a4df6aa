/*
 * Displays one agreement text, chosen by the protocolType extra. initData asks the presenter for
 * that text when the extra is present. onResult then puts the returned name in the toolbar and the
 * HTML content into the web view.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.bean.ProtocolBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.ProtocolPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

/**
 * 协议展示页面
 */
public class ProtocolActivity extends BaseActivity<ProtocolPresenter> implements MineView {

    @BindView(R.id.ttb_protocol_title)
    TitleToolBar ttbProtocolTitle;
    @BindView(R.id.web)
    WebView web;

    /**
     * The type string is passed to the presenter unchanged.
     */
    public static void start(Context context, String protocolType) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("protocolType", protocolType);
        context.startActivity(intent);
    }

    @Override
    public ProtocolPresenter createPresenter() {
        return new ProtocolPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public void initData() {
        String protocolType = getIntent().getStringExtra("protocolType");
        // When the type is null or empty no request is made, so the page keeps its empty web view
        // and the layout's title.
        if (!TextUtils.isEmpty(protocolType)) {
            presenter.protocol(protocolType);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResult(Object result) {
        ProtocolBean data = (ProtocolBean) result;
        // An empty or null name falls back to the generic title "协议".
        if (!TextUtils.isEmpty(data.protocolName)) {
            ttbProtocolTitle.setTitle(data.protocolName);
        } else {
            ttbProtocolTitle.setTitle("协议");
        }
        if (!TextUtils.isEmpty(data.protocolContent)) {
            // With a null base URL, relative links in the content have nothing to resolve against.
            // The charset is given both in the MIME type and in the encoding argument.
            web.loadDataWithBaseURL(null, getHtmlData(data.protocolContent), "text/html;charset=utf-8", "utf-8", null);
        }

    }

    @Override
    protected void processLogic() {

    }

    /**
     * Inserts the fragment between html and body tags without changing it, for example "<p>a</p>"
     * becomes "<html><body><p>a</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String html = "<html><body>" + bodyHTML + "</body></html>";
        return html;
    }
}
