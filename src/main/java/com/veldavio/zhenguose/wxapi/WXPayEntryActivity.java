/*
 * Receives WeChat payment results: onCreate creates the API client and passes it the launching
 * intent, which dispatches to onResp; that opens the pay result screen or toasts, then finishes.
 */
package com.veldavio.zhenguose.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldavio.zhenguose.module.order.ui.ResultPayActivity;
import com.veldavio.zhenguose.util.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
    @Override
	public void onResp(BaseResp resp) {
        // Success (0) and failure (-1) both open ResultPayActivity, differing only in the boolean
        // "result" extra.
        if(resp.errCode == 0){//支付成功 跳转到返回页面进行解析
			startActivity(new Intent(WXPayEntryActivity.this,ResultPayActivity.class).putExtra("result",true));
		}else if(resp.errCode == -1){//支付失败
			startActivity(new Intent(WXPayEntryActivity.this,ResultPayActivity.class).putExtra("result",false));
		}else if(resp.errCode == -2){//支付取消
			// Cancel (-2) only shows a toast; any other error code shows nothing before finishing.
			ToastUtil.toast("用户取消支付");
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}
}
