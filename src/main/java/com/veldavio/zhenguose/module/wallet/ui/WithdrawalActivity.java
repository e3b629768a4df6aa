/*
 * Lets the user enter a withdrawal amount, checks it against the available balance and, after a
 * confirm dialog, sends it to the presenter in hundredths of a yuan. Wallet info is fetched in
 * initData and kept in result; until it arrives, typing and the withdraw-all button do nothing.
 * The commit button's selected state works as a block flag: selected means a tap is ignored. A
 * successful withdrawal shows a toast and closes the screen.
 */
package com.veldavio.zhenguose.module.wallet.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lxj.xpopup.XPopup;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.WalletBean;
import com.veldavio.zhenguose.data.protocal.WithdrawReq;
import com.veldavio.zhenguose.dialog.ConfirmDialog;
import com.veldavio.zhenguose.module.wallet.presenter.WithdrawalPresenter;
import com.veldavio.zhenguose.module.wallet.presenter.view.WithdrawalView;
import com.veldavio.zhenguose.util.ToastUtil;

/**
 * 提现
 */
public class WithdrawalActivity extends BaseActivity<WithdrawalPresenter> implements WithdrawalView {

    private EditText edMoney;
    /**
     * Latest wallet info from onWalletInfoResult; null until the first answer arrives.
     */
    private WalletBean result;


    @Override
    public int getContentViewId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public WithdrawalPresenter createPresenter() {
        return new WithdrawalPresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();

        edMoney = (EditText) findViewById(R.id.edMoney);

        // Commit starts blocked and is unblocked only by the text watcher when a valid amount is
        // within the balance.
        setSelect(R.id.tvCommit, true);

        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (result == null) {
                    return;
                }
                // Clearing the field blocks commit again.
                if (s.length() == 0) {
                    setSelect(R.id.tvCommit, true);
                    return;
                }
                String temp = s.toString();
                // 判断第一个字符是否为"."
                if (temp.equals(".")) {
                    // setText runs afterTextChanged again with empty text, which keeps commit
                    // blocked.
                    edMoney.setText("");
                    return;
                }
                // 如果含有"." 小数点后只保留2位
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    // Example: "12.345" has the dot at index 2 and length 6; 6 - 2 = 4 > 3, so it
                    // is cut to "12.34". setText re-enters the watcher with the shorter text, and
                    // this call then goes on reading the field.
                    if (temp.length() - posDot > 3) {
                        edMoney.setText(temp.substring(0, posDot + 3));
                        edMoney.setSelection(getEdText(R.id.edMoney).length());
                    }
                }
                // 提现金额与可用金额比较
                if (Math.round(Double.parseDouble(getEdText(R.id.edMoney)) * 100) > result.walletInfo.balance) {
                    setText(R.id.tvAccount, "输入金额超过可提现金额！");
                    setTextColor(R.id.tvAccount, R.color.red);
                    setSelect(R.id.tvCommit, true);
                } else {
                    setText(R.id.tvAccount, "可提现金额 " + toYuan(result.walletInfo.balance));
                    setTextColor(R.id.tvAccount, R.color.black_33);
                    setSelect(R.id.tvCommit, false);
                }
            }
        });

        //全部提现
        setOnClick(R.id.tvAllIn, v -> {
            if (result == null) {
                return;
            }
            // A zero balance gives a toast instead of filling the field.
            if (result.walletInfo.balance != 0) {
                // Filling the field runs the text watcher, which checks the amount and unblocks
                // commit.
                edMoney.setText(toYuan(result.walletInfo.balance));
            } else {
                ToastUtil.toast("可用提现额度为0");
            }
        });

        //确认提现
        setOnClick(R.id.tvCommit, v -> {
            // Selected means blocked, so nothing happens.
            if (findViewById(R.id.tvCommit).isSelected()) {
                return;
            }
            new XPopup.Builder(this).asCustom(new ConfirmDialog(this, "确认提现到微信", "确认", () -> {
                // Yuan are turned into hundredths by multiplying by 100 and rounding (19.99 * 100 is
                // 1998.99... as a double).
                presenter.withdraw(new WithdrawReq((int) Math.round(Double.parseDouble(edMoney.getText().toString()) * 100)));
            })).show();
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void processLogic() {

    }


    @Override
    public void initData() {
        presenter.walletInfo(1, null, null, null, null);
    }

    @Override
    public void onWithdrawalResult() {
        ToastUtil.toast("申请提现成功");
        // Closes the screen after a successful request.
        finish();
    }

    @Override
    public void onWalletInfoResult(WalletBean result) {
        // Kept for the text watcher and the withdraw-all button, which both return early while it
        // is null.
        this.result = result;
        setText(R.id.tvAccount, "可提现金额 " + toYuan(result.walletInfo.balance));
    }
}
