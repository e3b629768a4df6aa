/*
 * Bottom popup for looking up an express company by name. Past search terms are kept in
 * SharedPreferences under TAG as one comma-joined string and shown newest first as tags. A typed
 * search or a tag tap filters the caller's full list by substring into mDataList, which backs the
 * result list. Tapping a result hands it to the listener and closes. The results start empty, so
 * nothing is listed until a search or tag tap.
 */
package com.veldavio.zhenguose.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.data.entity.ExpressBean;
import com.veldavio.zhenguose.div.DividerItemLine;
import com.veldavio.zhenguose.util.SharedPreferencesManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchExpressDialog extends BottomPopupView {
    private BaseQuickAdapter<ExpressBean, BaseViewHolder> adapter;
    public OnSingleListener onSingleListener;
    private String TAG = "search_express_his";
    private ExpressBean result;
    private Context mContext;
    /**
     * mData is the caller's full list. mDataList is refilled in place with clear and add and never
     * reassigned, since the adapter was built over this instance.
     */
    private List<ExpressBean> mData, mDataList = new ArrayList<>();

    public SearchExpressDialog(Context context, List<ExpressBean> mData, OnSingleListener onSingleListener) {
        super(context);
        this.mContext = context;
        this.onSingleListener = onSingleListener;
        this.mData = mData;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TagFlowLayout tagLayout = findViewById(R.id.rvHistory);
        // Copy of the stored history taken once at creation. Later searches write to preferences
        // but not to this list, so new terms appear as tags the next time the popup is built.
        List<String> data = new ArrayList<>();
        data.addAll(getHistory());
        TagAdapter tagAdapter = new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView s = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_history, parent, false);
                s.setText(o);
                return s;
            }
        };
        tagLayout.setAdapter(tagAdapter);

        tagLayout.setOnTagClickListener((view, position, parent) -> {
            mDataList.clear();
            for (ExpressBean templateBean : mData) {
                // Substring match against the tag text, so a tag "EMS" keeps a company named "EMS
                // Express".
                if (templateBean.company.contains(data.get(position))) {
                    mDataList.add(templateBean);
                }
            }
            adapter.notifyDataSetChanged();

            return false;
        });

        RecyclerView recyclerView = findViewById(R.id.rvView);
        (adapter = new BaseQuickAdapter<ExpressBean, BaseViewHolder>(R.layout.item_express_item, mDataList) {
            @Override
            protected void convert(BaseViewHolder holder, ExpressBean expressBean) {
                holder.setText(R.id.tvText, expressBean.company);

            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // Position indexes mDataList, the filtered list the adapter shows, not mData.
            onSingleListener.onSelectText(mDataList.get(position));
            dismiss();
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemLine(getContext()));
        EditText edContent = findViewById(R.id.edContent);

        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's visibility rather than only hiding it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    search(edContent);
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.tvSearch).setOnClickListener(v -> {
            search(edContent);
        });

        findViewById(R.id.ivDel).setOnClickListener(v -> {
            clearHistory();
            // Clears both the stored string and the tag list, then redraws the tags.
            data.clear();
            tagAdapter.notifyDataChanged();
        });

        findViewById(R.id.ivClose).setOnClickListener(v -> {
            dismiss();
        });
    }


    private void search(EditText edContent) {
        // Only truly empty input is skipped. Spaces-only input passes, is stripped to "", and is
        // stored as an empty entry that getHistory later drops; it also matches every company
        // because contains("") is true.
        if (edContent.getText().length() == 0) {
            return;
        }

        putHistory(replaceBlank(edContent.getText().toString()));

        mDataList.clear();
        for (ExpressBean templateBean : mData) {
            if (templateBean.company.contains(replaceBlank(edContent.getText().toString()))) {
                mDataList.add(templateBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface OnSingleListener {
        void onSelectText(ExpressBean text);
    }

    /**
     * 缓存历史
     *
     * @param content 搜索
     */
    private void putHistory(String content) {
        SharedPreferencesManager manager = SharedPreferencesManager.getInstance();
        String lastHis = manager.getString(TAG);
        boolean b = false;
        //判断是否存在
        if (lastHis != null && !lastHis.isEmpty()) {
            // split drops the trailing empty piece, so "EMS,SF," yields EMS and SF for the
            // exact-match check.
            for (String s : lastHis.split(",")) {
                if (s.equals(content)) {
                    b = true;
                }
            }
        }

        if (!b) {
            // New terms go at the end with a trailing comma, so "EMS," plus "SF" gives "EMS,SF,".
            // A term already present is not moved.
            lastHis += content + ",";
        }
        manager.putString(TAG, lastHis);
    }

    /**
     * 清除历史
     */

    private void clearHistory() {
        SharedPreferencesManager manager = SharedPreferencesManager.getInstance();
        manager.putString(TAG, "");
    }


    /**
     * 获取历史
     */
    private List<String> getHistory() {
        List<String> result = new ArrayList<>();
        SharedPreferencesManager manager = SharedPreferencesManager.getInstance();
        String lastHis = manager.getString(TAG);
        if (lastHis != null && !lastHis.isEmpty()) {
            for (String s : lastHis.split(",")) {
                // Skips empty pieces, such as the one between two adjacent commas.
                if (s.length() != 0) {
                    result.add(s);
                }
            }
        }
        // Reversed so the newest term comes first: "EMS,SF," gives [SF, EMS].
        Collections.reverse(result);
        return result;
    }

    protected View getEmptyView() {
        View viewLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        return viewLayout;
    }

    private String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \\s* already covers tab, CR and LF, so every whitespace character is removed, and "
            // S F\n" becomes "SF"; null input returns "".
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_search_express;
    }
}
