/*
 * Shows the outcome of a payment taken from the boolean intent extra "result", as success or
 * failure text, and closes when the close view is tapped. It uses no presenter.
 */
package com.veldavio.zhenguose.module.order.ui;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;

public class ResultPayActivity extends BaseActivity{
    private boolean result =false;
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_result_pay;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        // A missing extra reads as false, so the failure text is shown.
        result = getIntent().getBooleanExtra("result",false);

        if(result){
            setText(R.id.tvResult,"支付成功");
        }else{
            setText(R.id.tvResult,"支付失败");
        }
        // The same flag also sets the result view's selected state.
        setSelect(R.id.tvResult,result);
        setOnClick(R.id.tvClose,v -> {
            finish();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void processLogic() {

    }
}
