/*
 * Bottom popup for tipping a video with gold beans or gifts. onCreate inflates the gold-bean page
 * into a ViewPager tab and wires the four amount buttons, the give button and the recharge link.
 * It also shows the user's bean balance read from Hawk, and show refreshes that balance on each
 * display. Choosing an amount stores it in giveGoldBeanCount, and the give button hands that value
 * to the OperatorListener. The gift path loads the gift list from the API on an IO thread and
 * builds matching PageMenu and Gift lists, then fills a paged grid of two rows and four columns on
 * the main thread; tapping a cell reports that gift's id to the same listener.
 */
package com.veldavio.zhenguose.module.videobroswer.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.orhanobut.hawk.Hawk;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.network.BaseSubscriber;
import com.veldavio.zhenguose.base.network.CommonResponse;
import com.veldavio.zhenguose.base.network.RetrofitManager;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.videobroswer.adapter.GiftPageAdapter;
import com.veldavio.zhenguose.module.videobroswer.bean.Gift;
import com.veldavio.zhenguose.module.videobroswer.bean.PageMenu;
import com.veldavio.zhenguose.module.videobroswer.widget.IndicatorView;
import com.veldavio.zhenguose.module.wallet.ui.GoldCoinRechargeActivity;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends BottomPopupView implements View.OnClickListener {

    private static final String TAG = GiftDialog.class.getSimpleName();
    private SlidingTabLayout slTab;
    private IndicatorView indicatorView;
    private PageMenuLayout<PageMenu> pageMenuLayout;
    private TextView tvGoldBean1;
    private TextView tvGoldBean10;
    private TextView tvGoldBean50;
    private TextView tvGoldBean100;
    private ViewPager viewpager;
    private TextView tvMyGoldBean;
    private OperatorListener operatorListener;
    private List<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * A single tab title paired with the single page in views. getResources works here because
     * field initializers run after the super constructor has returned.
     */
    private String[] mTitles = {getResources().getString(R.string.video_browser_gift_gold_bean)};
    private View[] views = new View[1];
    /**
     * The amount sent by the give button, which stays 1 until another amount is chosen.
     */
    private int giveGoldBeanCount = 1;
    /**
     * pageMenus and videoGifts are filled together in loadGifts, with one entry per gift in the
     * same order. pageMenus stays null until a load succeeds with data, and initGifts treats null
     * as its cue to skip.
     */
    private List<PageMenu> pageMenus;
    private List<Gift> videoGifts;

    public GiftDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        slTab = (SlidingTabLayout) findViewById(R.id.slTab);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new GiftPageAdapter(views, mTitles));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_browser_layout_gift_give_gold_bean, null);
        // The page view goes into the same array that was already handed to GiftPageAdapter, right
        // after the adapter is set.
        views[0] = view;
        initGoldBeanView(view);
        findViewById(R.id.tvRecharge).setOnClickListener(this);
        tvMyGoldBean = (TextView) findViewById(R.id.tvMyGoldBean);
        // Runs after tvMyGoldBean is bound, so the balance is set here even if show() ran before
        // the views existed.
        initData();
    }

    private void initData() {
        slTab.setViewPager(viewpager, mTitles);
        initGoldenBean();
    }

    private void initGoldBeanView(View view) {
        tvGoldBean1 = (TextView) view.findViewById(R.id.tvGoldBean1);
        // Each button's tag is its amount. onClick reads the tag back and passes it to
        // chooseGoldBean, so the tag, not the view id, decides the amount.
        tvGoldBean1.setTag(1);
        tvGoldBean10 = (TextView) view.findViewById(R.id.tvGoldBean10);
        tvGoldBean10.setTag(10);
        tvGoldBean50 = (TextView) view.findViewById(R.id.tvGoldBean50);
        tvGoldBean50.setTag(50);
        tvGoldBean100 = (TextView) view.findViewById(R.id.tvGoldBean100);
        tvGoldBean100.setTag(100);
        tvGoldBean1.setOnClickListener(this);
        tvGoldBean10.setOnClickListener(this);
        tvGoldBean50.setOnClickListener(this);
        tvGoldBean100.setOnClickListener(this);
        View tvGiveGoldBean = view.findViewById(R.id.tvGiveGoldBean);
        tvGiveGoldBean.setOnClickListener(this);
    }

    /**
     * Resets all four buttons to the grey style, then highlights the one that matches bean. The
     * amount is stored before the switch, so a value other than 1, 10, 50 or 100 is still kept but
     * leaves every button grey.
     */
    private void chooseGoldBean(int bean) {
        tvGoldBean1.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_33));
        tvGoldBean1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_btn_grey));
        tvGoldBean10.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_33));
        tvGoldBean10.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_btn_grey));
        tvGoldBean50.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_33));
        tvGoldBean50.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_btn_grey));
        tvGoldBean100.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_33));
        tvGoldBean100.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_btn_grey));
        this.giveGoldBeanCount = bean;
        switch (bean){
            case 1:
                tvGoldBean1.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_0E));
                tvGoldBean1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_btn_light_orange));
                break;
            case 10:
                tvGoldBean10.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_0E));
                tvGoldBean10.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_btn_light_orange));
                break;
            case 50:
                tvGoldBean50.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_0E));
                tvGoldBean50.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_btn_light_orange));
                break;
            case 100:
                tvGoldBean100.setTextColor(ContextCompat.getColor(getContext(), R.color.video_browser_color_0E));
                tvGoldBean100.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.video_browser_btn_light_orange));
                break;
        }
    }

    private void initCashView(View cashView) {
        pageMenuLayout = (PageMenuLayout<PageMenu>) cashView.findViewById(R.id.pageMenuLayout);
        // Two rows by four columns gives eight gifts per page, which is the divisor used for the
        // indicator count in initGifts.
        pageMenuLayout.setRowCount(2);//指定显示的行数
        pageMenuLayout.setSpanCount(4);//指定显示的列数
        indicatorView = (IndicatorView) cashView.findViewById(R.id.indicatorView);
        loadGifts();
    }

    private void initGoldenBean() {
        MineHomeBean.AccountDetailBean accountDetailBean = Hawk.get("userInfo");
        // With no stored account the balance text is left unchanged.
        if (accountDetailBean == null) {
            return;
        }
        showGoldenBean(accountDetailBean.beanNum);
    }

    public void showGoldenBean(int beanNum) {
        // The text view is null until onCreate, so calls made before then are ignored.
        if (null != tvMyGoldBean) {
            tvMyGoldBean.setText("" + beanNum);
        }
    }

    /**
     * 加载礼物列表
     */
    private void loadGifts() {
        // The request runs on an IO thread and no observeOn is set, so onSuccess switches to the
        // main thread before touching views.
        RetrofitManager.getRetrofitManager().getApiService().fetchVideoGifts()
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseSubscriber<CommonResponse<List<Gift>>>(false) {
                    @Override
                    protected void onSuccess(CommonResponse<List<Gift>> vodPlayUrlResult) {
                        Log.e(TAG, "Load video gifts success.");
                        // A false status or null data leaves pageMenus as it was. initGifts still
                        // runs and returns early while pageMenus is null.
                        if (vodPlayUrlResult != null && vodPlayUrlResult.resultStatus) {
                            if (null == vodPlayUrlResult.getResultData()) {
                                ToastUtils.showShort("未查询到礼物");
                            } else {
                                // Each successful load creates fresh lists that replace any
                                // earlier result instead of appending to it.
                                pageMenus = new ArrayList<>();
                                videoGifts = new ArrayList<>();
                                videoGifts.addAll(vodPlayUrlResult.getResultData());
                                for (Gift gift : vodPlayUrlResult.getResultData()) {
                                    // The PageMenu carries the gift's name and icon. The grid cell
                                    // reads its image from the PageMenu, while its number text
                                    // comes from the matching Gift.
                                    pageMenus.add(new PageMenu(gift.getGiftName(), 0,gift.getGiftIcon()));
                                }
                            }
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initGifts();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only shows a toast: pageMenus is untouched and initGifts is not called.
                        super.onError(e);
                        Log.e(TAG, "Reward video failed. error:" + e.getMessage(), e);
                        ToastUtils.showShort("查询礼物列表失败");
                    }
                });
    }

    private void initGifts() {
        if (null == pageMenus) {
            return;
        }
        pageMenuLayout.setPageDatas(pageMenus, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<PageMenu>(itemView) {
                    private ImageView ivIcon;
                    private TextView tvName;
                    @Override
                    protected void initView(View rootView) {
                        ivIcon = (ImageView) rootView.findViewById(R.id.ivIcon);
                        tvName = (TextView) rootView.findViewById(R.id.tvName);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder viewHolder, PageMenu data, int position) {
                        // Looks up the Gift at the bound position in videoGifts, which loadGifts
                        // filled in the same order as pageMenus.
                        Gift gift = videoGifts.get(position);
                        tvName.setText(""+gift.getBeanNum());
                        ivIcon.setImageResource(data.getImageRes());
                        viewHolder.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (operatorListener != null) {
                                    // Reports only the gift id, with no amount attached.
                                    operatorListener.onGiveCrashGift(gift.getGiftId());
                                }
                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.video_browser_rv_cash_gift_item;
            }
        });
        // The page count is pageMenus.size() divided by 8, rounded up. For example, 10 gifts give
        // 10 / 8 + 1 = 2 pages, 16 give exactly 2, and an empty list gives 0.
        indicatorView.setIndicatorCount(pageMenus.size() % 8 == 0 ? pageMenus.size() / 8 : pageMenus.size() / 8 + 1);

        pageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the visible grid page.
                indicatorView.setCurrentIndicator(position);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_browser_dialog_gift;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGoldBean1:
            case R.id.tvGoldBean10:
            case R.id.tvGoldBean50:
            case R.id.tvGoldBean100:
                // Unboxes the Integer tag set in initGoldBeanView.
                int tag = (int) v.getTag();
                chooseGoldBean(tag);
                break;
            case R.id.tvGiveGoldBean:
                if (operatorListener != null) {
                    // Sends the last chosen amount, or 1 if no amount was chosen.
                    operatorListener.onGiveGoldenBean(giveGoldBeanCount);
                }
                break;
            case R.id.tvRecharge:
                // Opens the recharge screen without dismissing the popup.
                Intent intent = new Intent(getContext(), GoldCoinRechargeActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }

    public OperatorListener getOperatorListener() {
        return operatorListener;
    }

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    @Override
    public BasePopupView show() {
        // Refreshes the balance from Hawk on every show. While tvMyGoldBean is still null this
        // does nothing, and onCreate fills the balance in instead.
        initGoldenBean();
        return super.show();
    }

    public interface OperatorListener {
        void onGiveGoldenBean(int giveGoldBeanCount);

        /**
         * Carries a gift id from the gift grid, unlike onGiveGoldenBean, which carries an amount.
         */
        void onGiveCrashGift(int giftId);
    }
}
