/*
 * Introduces one of five roles, chosen by the "title" extra, and starts the matching application.
 * initData calls the presenter's introduction request for that title, and onResult turns a
 * semicolon-separated string into the picture list. The apply button runs a second switch on the
 * title. onResult routes a ShopMyBean or AgentMyBean answer to the application step that fits the
 * saved status. The toolbar's right action opens the role's revenue records, except for 视频带货,
 * which asks the presenter first. The title has to be one of the five literals, since every branch
 * is keyed on it.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.adapter.ImgsAdapter;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.module.mine.bean.ShopMyBean;
import com.veldavio.zhenguose.module.mine.bean.VisualQuotientBean;
import com.veldavio.zhenguose.module.mine.model.RvImgsView;
import com.veldavio.zhenguose.module.mine.presenter.RvImgsPresenter;
import com.veldavio.zhenguose.widget.TitleToolBar;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A role's introduction: its pictures one under another and a button that starts applying
 * (招商中心, 商家入驻, 申请代理, 分包运营, 视频带货).
 */
public class RvImgsActivity extends BaseActivity<RvImgsPresenter> implements RvImgsView<Object> {
    @BindView(R.id.ttb_rv_imgs_title)
    TitleToolBar ttbRvImgsTitle;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.btn_apply)
    Button btnApply;

    /**
     * Read once from the intent; initData, the toolbar action and the apply button all switch on
     * it.
     */
    private String title;
    private ImgsAdapter imgsAdapter;

    /**
     * title selects the role; rightText and buttonText are displayed as given.
     */
    public static void start(Context context, String title, String rightText, String buttonText) {
        Intent intent = new Intent(context, RvImgsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("rightText", rightText);
        intent.putExtra("buttonText", buttonText);
        context.startActivity(intent);
    }

    @Override
    public RvImgsPresenter createPresenter() {
        return new RvImgsPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_rv_imgs;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
        title = getIntent().getStringExtra("title");
        ttbRvImgsTitle.setTitle(title);
        ttbRvImgsTitle.setTvRightText(getIntent().getStringExtra("rightText"));
        btnApply.setText(getIntent().getStringExtra("buttonText"));
        rvImgs.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no pictures; onResult fills the list.
        imgsAdapter = new ImgsAdapter(this, null);
        rvImgs.setAdapter(imgsAdapter);
    }

    @Override
    public void initListener() {
        // "我的"：该角色的收益页（与我的页各入口同名）
        ttbRvImgsTitle.rightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("视频带货".equals(title)) {
                    // Video selling asks the presenter instead of opening the revenue records
                    // directly.
                    presenter.videomerchantMyRightTitle(1, "INCOME");
                    return;
                }
                // The title's position in this four-role list picks the entries from the two
                // arrays below. For example, "申请代理" is index 2, giving "我的代理" and "代理商".
                int i = Arrays.asList("招商中心", "商家入驻", "申请代理", "分包运营").indexOf(title);
                MineRevenueRecordActivity.start(RvImgsActivity.this, new String[]{"招商中心", "我的商家", "我的代理", "我的分包商"}[i],
                        new String[]{"招商经理", "商家", "代理商", "分包商"}[i]);
            }
        });
    }

    @Override
    public void initData() {
        // Each role loads its own introduction; a title outside the five loads nothing.
        switch (title) {
            case "招商中心":
                presenter.investmentIntroduction();
                break;
            case "商家入驻":
                presenter.shopIntroduction();
                break;
            case "申请代理":
                presenter.agentIntroduction();
                break;
            case "分包运营":
                presenter.subcontractorIntroduction();
                break;
            case "视频带货":
                presenter.videomerchantIntroduction();
                break;
        }
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onResult(Object result) {
        // 介绍：以";"分隔的图片地址
        if (result instanceof String) {
            // Splitting on ";" gives one row per image address, so "a.png;b.png" becomes two rows.
            // Arrays.asList is fixed-size, so the list is copied into an ArrayList the adapter can
            // change.
            imgsAdapter.setNewInstance(new ArrayList<>(Arrays.asList(((String) result).split(";"))));
        }
        // 已有的商家申请接着走到它所在的一步
        if (result instanceof ShopMyBean) {
            ShopMyBean.ShopInfoBean shopInfo = ((ShopMyBean) result).shopInfo;
            // With no shop record, a new application starts at step 1.
            if (shopInfo == null) {
                ApplyBusinessStep1Activity.start(this);
            } else if (TextUtils.equals("REJECT", shopInfo.shopStatus)) {
                // A rejected shop starts over at step 1, with the flag passed as true.
                ApplyBusinessStep1Activity.start(this, true);
            } else {
                // Every other status resumes at step 2.
                ApplyBusinessStep2Activity.start(this);
            }
        }
        // 代理：未申请填资料，被拒重新申请，否则回到进货（第2步）或审核（第3步）
        if (result instanceof AgentMyBean) {
            AgentMyBean.AgentInfoBean agentInfo = ((AgentMyBean) result).agentInfo;
            if (agentInfo == null) {
                ApplyForAgentStep1Activity.start(this);
            } else if (TextUtils.equals("REJECT", agentInfo.applyStatus)) {
                ApplyForAgentStep1Activity.start(this, true);
            } else {
                // WAIT_BUY reopens step 2; any other status that is not REJECT opens step 3.
                ApplyForAgentStep2And3Activity.start(this, TextUtils.equals("WAIT_BUY", agentInfo.applyStatus) ? 2 : 3);
            }
        }
    }

    // 视商看自己的收益，还不是视商的去开通
    @Override
    public void onVideomerchant(VisualQuotientBean result) {
        // A non-null merchantInfo means the user is already a video seller.
        if (result.merchantInfo != null) {
            MineRevenueRecordActivity.start(this, "视频带货", "视商");
        } else {
            BecomeVideoQuotientActivity.start(this);
        }
    }

    @OnClick(R.id.btn_apply)
    public void onViewClicked(View view) {
        switch (title) {
            case "招商中心":
                presenter.investmentApply();
                break;
            case "商家入驻":
                // The answers to shopMy and agentMy are routed by type in onResult.
                presenter.shopMy(1);
                break;
            case "申请代理":
                presenter.agentMy(1);
                break;
            case "分包运营":
                presenter.subcontractorApply();
                break;
            case "视频带货":
                // Video selling opens sign-up directly, without asking the presenter.
                BecomeVideoQuotientActivity.start(this);
                break;
        }
    }
}
