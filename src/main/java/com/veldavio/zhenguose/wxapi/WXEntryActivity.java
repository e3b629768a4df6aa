/*
 * Receives WeChat callback responses and hands each one unchanged to the inherited Umeng handler.
 */
package com.veldavio.zhenguose.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调
 */
public class WXEntryActivity extends WXCallbackActivity {
	
	@Override
	public void onResp(BaseResp resp) {
		super.onResp(resp);
	}

}
