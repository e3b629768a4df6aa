/*
 * A bottom popup with two text options whose labels are passed to the constructor. When one is
 * tapped, its label is stored and the listener is called, and the caller reads the choice through
 * getComment. The popup does not close itself on a tap. ButterKnife binds the option views in
 * onCreate, and BottomTwoSelectionTips_ViewBinding connects their clicks to onViewClicked.
 */
package com.veldavio.zhenguose.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.veldavio.zhenguose.R;

public class BottomTwoSelectionTips extends BottomPopupView {

    Context mContext;

    @BindView(R.id.tv_first_option)
    TextView tvFirstOption;
    @BindView(R.id.tv_second_option)
    TextView tvSecondOption;

    private ItemClickListener mItemClickListener;
    private String selectedGender;

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener {
        void setOnItemClickListener();
    }

    /**
     * Both branches store the tapped view's current text, so the value returned is the label that
     * was shown, not an index.
     */
    @OnClick({R.id.tv_first_option, R.id.tv_second_option})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_option:
                selectedGender = tvFirstOption.getText().toString();
                mItemClickListener.setOnItemClickListener();
                break;
            case R.id.tv_second_option:
                selectedGender = tvSecondOption.getText().toString();
                mItemClickListener.setOnItemClickListener();
                break;
            default:
                break;
        }
    }

    private String mFirstOption, mSecondOption;

    public BottomTwoSelectionTips(Context context, String firstOption, String secondOption) {
        super(context);
        this.mContext = context;
        this.mFirstOption = firstOption;
        this.mSecondOption = secondOption;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The option fields are null until this bind call, so the labels can only be set after it.
        ButterKnife.bind(this);

        tvFirstOption.setText(mFirstOption);
        tvSecondOption.setText(mSecondOption);
    }

    /**
     * Returns null until an option has been tapped.
     */
    public String getComment() {
        return selectedGender;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_sex_selection;
    }
}
