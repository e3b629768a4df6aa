/*
 * Lets the user enter a new nickname on a screen that is opened for a result and returns the text
 * to its caller when the user leaves. While the user types, a watcher shows a toast whenever the
 * text is shorter than 4 or longer than 20 characters. Leaving through the toolbar's navigation
 * button or the back key both run finishActivity. That method puts the text under the extra
 * "nickname" only when its length is 4 to 20, then sets result code 1 and finishes.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.model.ModifyNicknameView;
import com.veldavio.zhenguose.module.mine.presenter.ModifyNicknamePresenter;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.widget.TitleToolBar;

/**
 * 修改昵称
 */
public class ModifyNicknameActivity extends BaseActivity<ModifyNicknamePresenter> implements ModifyNicknameView {

    @BindView(R.id.modify_title)
    TitleToolBar modifyTitle;
    @BindView(R.id.et_modify_nickname)
    EditText etModifyNickname;
    /**
     * Started for a result, which finishActivity sets.
     */
    public static void start(Context context){
        // The cast means context must be an Activity. Request code 1 lets the caller match the
        // result that finishActivity returns.
        Intent intent = new Intent(context, ModifyNicknameActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }
    

    @Override
    public ModifyNicknamePresenter createPresenter() {
        return new ModifyNicknamePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public void initListener() {
        modifyTitle.setListener(new TitleToolBar.NavigationOnClickListener() {
            @Override
            public void OnClickListener(View v) {
                finishActivity();
            }
        });
        etModifyNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing a three-letter name shows the short warning on
                // each of the first three keystrokes, and deleting down to nothing shows it too.
                String nickName = s.toString();
                if (nickName.length() < 4) {
                    ToastUtil.showToast("昵称字符小于4");
                }
                if (nickName.length() > 20) {
                    ToastUtil.showToast("昵称字符大于20");
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void processLogic() {

    }
    private void finishActivity() {

        String valueName = etModifyNickname.getText().toString();
        String nickName = "";

        // Example: "abc" (length 3) or a 21-character text falls into an empty branch and leaves
        // nickName empty, while "abcd" (4) up to 20 characters is returned as typed. Length counts
        // UTF-16 chars.
        if (valueName.length() < 4) {

        } else if (valueName.length() > 20) {

        } else {
            nickName = valueName;
        }
        Intent intent = new Intent();
        intent.putExtra("nickname", nickName);
        // Result code 1 is set on every exit, including when the nickname is empty, so the caller
        // has to check the extra itself.
        this.setResult(1, intent);
        this.finish();
    }
    @Override
    public void onBackPressed() {
        // Routing the back key through finishActivity means leaving this way also returns a result
        // rather than finishing without one.
        finishActivity();
    }
}
