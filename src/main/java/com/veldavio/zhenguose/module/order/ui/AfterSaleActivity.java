/*
 * Hosts three after-sale pages in a ViewPager2 driven by a RadioGroup: the goods fragment, then
 * HANDLE and RECORD variants of AfterSaleFragment. initView builds the fragments, reads an
 * optional starting page from the intent and maps radio checks to page changes. initData uses
 * vpView and rgGroup, so it relies on initView having run first; it then jumps to the requested
 * page. Swiping is disabled, so the radio buttons are the only way to change page.
 */
package com.veldavio.zhenguose.module.order.ui;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.order.fragment.AfterSaleFragment;
import com.veldavio.zhenguose.module.order.fragment.AfterSaleGoodsFragment;

import java.util.Stack;

public class AfterSaleActivity extends BaseActivity {

    private RadioGroup rgGroup;
    private ViewPager2 vpView;
    /**
     * Fragments are created once and indexed by page position, so indices 0, 1 and 2 must stay in
     * step with rbApply, rbHandle and rbRecord in the listener below.
     */
    private Stack<Fragment> stack = new Stack<>();
    private int count = 0;
    @Override
    public void initView() {

        immersionBar.titleBar(R.id.tvTitle).statusBarColor(R.color.white).init();

        stack.add(new AfterSaleGoodsFragment());
        stack.add(new AfterSaleFragment(AfterSaleFragment.State.HANDLE));
        stack.add(new AfterSaleFragment(AfterSaleFragment.State.RECORD));

        // Stays -1 when the caller passed no count; ApplyAfterSaleChangeActivity passes 1 to open
        // the HANDLE page.
        count = getIntent().getIntExtra("count",-1);

        vpView   = findViewById(R.id.vpView);
        rgGroup   = findViewById(R.id.rgGroup);
        // Swipe is off so the visible page cannot drift away from the checked radio button.
        vpView.setUserInputEnabled(false);
        vpView.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance rather than creating a new one.
                return stack.get(position);
            }

            @Override
            public int getItemCount() {
                return stack.size();
            }
        });

        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbApply) {
                vpView.setCurrentItem(0);
            }
            if (checkedId == R.id.rbHandle) {
                vpView.setCurrentItem(1);
            }
            if (checkedId == R.id.rbRecord) {
                vpView.setCurrentItem(2);
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Count 0 only moves the page; counts 1 and 2 also check the matching radio button, whose
        // listener then sets the same page again.
        if(count!=-1){
            vpView.setCurrentItem(count);
            if(count == 1){
                rgGroup.check(R.id.rbHandle);
            }
            if(count == 2){
                rgGroup.check(R.id.rbRecord);
            }
        }

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this screen only hosts fragments.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void processLogic() {

    }
}
