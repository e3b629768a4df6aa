/*
 * Hosts the order lists as five pre-built pages in a ViewPager2 with swiping turned off, so the
 * radio group is the only way to change page. The pages are OrderFragment states PAY, SEND,
 * RECEIVE, then an OrderJudgeFragment, then ALL. Each radio button maps to a fixed index in that
 * list. The title bar's extra text action opens AfterSaleActivity.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.order.fragment.OrderFragment;
import com.veldavio.zhenguose.module.order.fragment.OrderJudgeFragment;
import com.veldavio.zhenguose.widget.TemplateTitle;

import java.util.Stack;

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {

    private RadioGroup rgGroup;
    private TemplateTitle tvTitle;
    private ViewPager2 vpView;
    /**
     * Page fragments in tab order; the Stack is only read by index, so each entry's position must
     * match the setCurrentItem value its radio button uses.
     */
    private Stack<Fragment> stack = new Stack<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();
        stack.add(new OrderFragment(OrderFragment.State.PAY));
        stack.add(new OrderFragment(OrderFragment.State.SEND));
        stack.add(new OrderFragment(OrderFragment.State.RECEIVE));
        stack.add(new OrderJudgeFragment());
        stack.add(new OrderFragment(OrderFragment.State.ALL));
        vpView = findViewById(R.id.vpView);
        // With swiping off, the page changes only through the radio group, which keeps the checked
        // button and the visible page in step.
        vpView.setUserInputEnabled(false);
        rgGroup = findViewById(R.id.rgGroup);
        tvTitle = findViewById(R.id.tvTitle);
        vpView.setAdapter(new FragmentStateAdapter(this) {

            @Override
            public Fragment createFragment(int position) {
                // Returns the pre-built instance for the position instead of creating a new
                // fragment.
                return stack.get(position);
            }

            @Override
            public int getItemCount() {
                return stack.size();
            }
        });
        // A limit of 5 with only five pages keeps every page inside the retained range, whichever
        // page is current.
        vpView.setOffscreenPageLimit(5);
        // The mapping is rbPay 0, rbSend 1, rbReceive 2, rbJudge 3 and rbAll 4; reordering the
        // stack needs this mapping changed to match.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbPay) {
                vpView.setCurrentItem(0);
            }
            if (checkedId == R.id.rbSend) {
                vpView.setCurrentItem(1);
            }
            if (checkedId == R.id.rbReceive) {
                vpView.setCurrentItem(2);
            }
            if (checkedId == R.id.rbJudge) {
                vpView.setCurrentItem(3);
            }
            if (checkedId == R.id.rbAll) {
                vpView.setCurrentItem(4);
            }
        });
        tvTitle.setMoreTextAction(view -> startActivity(new Intent(this, AfterSaleActivity.class)));
    }

    @Override
    protected void processLogic() {

    }
}
