/*
 * Shows the wallet screen: two pages in a ViewPager2 that cannot be swiped and is switched only by
 * a radio group, plus three labels filled from wallet info. The presenter is asked for that info
 * in initData, which onResume calls again, and the answer comes back through onWalletInfoResult.
 * Three text views open the profit record, gold coin recharge and withdrawal screens.
 */
package com.veldavio.zhenguose.module.wallet.ui;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.entity.WalletBean;
import com.veldavio.zhenguose.module.wallet.fragment.BalanceFragment;
import com.veldavio.zhenguose.module.wallet.fragment.GoldCoinFragment;
import com.veldavio.zhenguose.module.wallet.presenter.WalletPresenter;
import com.veldavio.zhenguose.module.wallet.presenter.view.WalletView;

import java.util.Stack;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletView {

    private ViewPager2 vpView;
    private RadioGroup rgGroup;
    /**
     * Page fragments in page order: index 0 is GoldCoinFragment and index 1 is BalanceFragment,
     * matching the indexes the radio listener passes to setCurrentItem.
     */
    private Stack<Fragment> stack = new Stack<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();

        vpView = (ViewPager2) findViewById(R.id.vpView);
        rgGroup = (RadioGroup) findViewById(R.id.rgGroup);

        stack.add(new GoldCoinFragment());
        stack.add(new BalanceFragment());

        //视图切换禁止滑动
        vpView.setUserInputEnabled(false);

        // The adapter returns the fragment instances already held in stack, so the page count is
        // stack.size(), which is 2 here.
        vpView.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return stack.get(position);
            }

            @Override
            public int getItemCount() {
                return stack.size();
            }
        });

        // checkedId is a single id, so at most one branch runs; any other id leaves the current
        // page unchanged.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbJindou) {
                vpView.setCurrentItem(0);
            }
            if (checkedId == R.id.rbBalance) {
                vpView.setCurrentItem(1);
            }
        });

        setOnClick(R.id.tvText3, v -> {
            startActivity(new Intent(this, ProfitRecordActivity.class));
        });

        setOnClick(R.id.tvText2, v -> {
            startActivity(new Intent(this, GoldCoinRechargeActivity.class));
        });

        setOnClick(R.id.tvWith, v -> {
            startActivity(new Intent(this, WithdrawalActivity.class));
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
        // The answer arrives in onWalletInfoResult, which fills the labels.
        presenter.walletInfo(1, null, null, null, null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the figures when the user comes back from the
        // recharge or withdrawal screens opened here.
        initData();
    }

    @Override
    public void onWalletInfoResult(WalletBean result) {
        // Only balance goes through toYuan; beanNum and coinNum are shown as raw numbers by
        // joining them with an empty string.
        setText(R.id.tvJinbi, toYuan(result.walletInfo.balance));
        setText(R.id.tvJindou, result.walletInfo.beanNum + "");
        setText(R.id.tvBalance, result.walletInfo.coinNum + "");
    }
}
