/*
 * Runs a search screen that has two states. The idle state shows stored history and hot keywords
 * as tappable chips in flex layouts; the results state shows goods in a RecyclerView. start() puts
 * optional keywords into the arguments bundle; processLogic reads them, shows the idle state, and
 * searches the first keyword at once if it is non-empty. Each search moves its keyword to the
 * front of a history list stored with Hawk and asks the presenter for results. The presenter
 * answers through onResult with a list of hot-keyword strings or a list of goods, told apart by
 * the type of the first element.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseFragment;
import com.veldavio.zhenguose.module.mall.adapter.GoodsHAdapter;
import com.veldavio.zhenguose.module.mall.bean.MallGoodsBean;
import com.veldavio.zhenguose.module.mall.model.MallCenterRefreshView;
import com.veldavio.zhenguose.module.mall.presenter.SearchPresenter;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.CommonActivity;
import com.veldavio.zhenguose.widget.Divider;
import com.veldavio.zhenguose.widget.ui.CustomSearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment<SearchPresenter> implements MallCenterRefreshView, CommonActivity.OnKeyDownListener {

    /**
     * Argument key under which start() stores the keyword array and processLogic reads it back.
     */
    private static final String SEARCH_KEY = "SEARCH_KEY";
    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.search_his)
    TextView searchHis;
    @BindView(R.id.search_hot)
    TextView searchHot;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.close)
    TextView closeTv;
    @BindView(R.id.m_back)
    ImageView backIv;
    @BindView(R.id.his_flex)
    FlexboxLayout hisFlex;
    @BindView(R.id.hot_flex)
    FlexboxLayout hotFlex;
    @BindView(R.id.clear_his)
    View clearHis;

    private GoodsHAdapter mAdapter;

    private String[] searchStr;
    /**
     * Hawk key for the history list; startSearch writes it, showSearchHistory reads it and the
     * clear button deletes it.
     */
    private static String searchHistoryKey = "searchHistoryKey";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void fetchData() {

    }

    /**
     * Only the first keyword is ever used; calling start(context) with no keywords stores an empty
     * array, so length 0 skips the automatic search.
     */
    public static void start(Context context, String... str) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(SEARCH_KEY, str);
        CommonActivity.start(context, "", false, bundle, SearchFragment.class);
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void processLogic(Bundle bundle) {
        searchStr = getArguments().getStringArray(SEARCH_KEY);
        // The idle state is set up first so history and hot keywords load even when a search
        // follows; startSearch then hides them again.
        endSearch();
        searchView.setOnSearchOnClick(key -> startSearch(key));
        // The adapter starts empty; goods reach it only through onResult.
        mAdapter = new GoodsHAdapter(null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Divider.builder().width(20).build());
        // All three checks are needed: a null array, an empty array or an empty first string
        // leaves the screen idle instead of showing the empty-keyword toast.
        if (searchStr != null && searchStr.length > 0 && !TextUtils.isEmpty(searchStr[0])) {
            startSearch(searchStr[0]);
        }
    }


    @Override
    protected void setListener() {

    }

    /**
     * An empty key only shows a toast prompt and leaves the current state as it is; otherwise this
     * switches to the results state, records the key and queries.
     */
    private void startSearch(String key) {
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showToast("请输入搜索关键词");
            return;
        }
        searchView.setText(key);
        closeTv.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        hisFlex.setVisibility(View.GONE);
        hotFlex.setVisibility(View.GONE);
        searchHis.setVisibility(View.GONE);
        searchHot.setVisibility(View.GONE);
        clearHis.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        List<String> history = Hawk.get(searchHistoryKey);
        if (history == null) {
            history = new ArrayList<>();
        }
        // Removing before inserting keeps each keyword once, most recent first; with history [b,
        // a], searching a gives [a, b].
        history.remove(key);
        history.add(0, key);
        Hawk.put(searchHistoryKey, history);
        mPresenter.search(key);
    }

    /**
     * Restores the idle state; showSearchHistory runs after the visibility calls because it hides
     * the history header and clear button again when there is no history.
     */
    private void endSearch() {
        searchView.setText("");
        closeTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.GONE);
        hisFlex.setVisibility(View.VISIBLE);
        hotFlex.setVisibility(View.VISIBLE);
        clearHis.setVisibility(View.VISIBLE);
        searchHis.setVisibility(View.VISIBLE);
        searchHot.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        showSearchHistory();
        // Hot keywords arrive later through onResult as a list of strings.
        mPresenter.searchHotStr();
    }

    /**
     * Clearing deletes the stored list and rebuilds the chips, which hides the history header and
     * clear button; close and back both finish the host activity.
     */
    @OnClick({R.id.clear_his, R.id.close, R.id.m_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.clear_his:
                Hawk.delete(searchHistoryKey);
                showSearchHistory();
                break;
            case R.id.close:
            case R.id.m_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Builds one chip; the text size is converted to pixels because setTextSize is told the unit
     * is PX, and the margins take effect only because the params are FlexboxLayout ones.
     */
    private TextView creatTextView(String str) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(15));
        textView.setText(str);
        textView.setBackgroundResource(R.drawable.bg_search_history_tv);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        textView.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(6), SizeUtils.dp2px(16), SizeUtils.dp2px(6));
        params.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(8), SizeUtils.dp2px(10), 0);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Null or an empty list clears the goods adapter, whatever request it answers; a non-List
     * object is ignored; otherwise the first element's type picks hot chips or goods.
     */
    @Override
    public void onResult(Object obj, boolean successed) {
        if (obj == null) {
            if (mAdapter != null) {
                mAdapter.setList(null);
            }
            return;
        }
        if (!(obj instanceof List)) {
            return;
        }
        List list = (List) obj;
        if (list.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(null);
            }
            return;
        }
        if (list.get(0) instanceof String) {
            showHotStrs(list);
        } else if (list.get(0) instanceof MallGoodsBean) {
            mAdapter.setList(list);
        }
    }

    /**
     * removeAllViews comes first so repeated calls, such as after clearing, rebuild the chips
     * instead of duplicating them; missing or empty history hides the header and clear button.
     */
    private void showSearchHistory() {
        List<String> history = Hawk.get(searchHistoryKey);
        hisFlex.removeAllViews();
        if (history == null || history.size() == 0) {
            searchHis.setVisibility(View.GONE);
            clearHis.setVisibility(View.GONE);
            return;
        }
        searchHis.setVisibility(View.VISIBLE);
        clearHis.setVisibility(View.VISIBLE);
        for (int i = 0; i < history.size(); i++) {
            if (i > 14) {
                history.remove(i);
                continue;
            }
            TextView his = creatTextView(history.get(i));
            // Tapping a chip searches its own text, which also moves that keyword to the front of
            // the stored history.
            his.setOnClickListener(v -> startSearch(his.getText().toString()));
            hisFlex.addView(his);
        }
    }

    /**
     * onResult calls this only with a non-empty list, so the empty branch serves direct callers
     * only.
     */
    private void showHotStrs(List<String> strs) {
        hotFlex.removeAllViews();
        if (strs == null || strs.size() == 0) {
            searchHot.setVisibility(View.GONE);
            return;
        }
        searchHot.setVisibility(View.VISIBLE);
        for (int i = 0; i < strs.size(); i++) {

            TextView hot = creatTextView(strs.get(i));
            hot.setOnClickListener(v -> startSearch(hot.getText().toString()));
            hotFlex.addView(hot);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
