/*
 * Collects a live title and a cover image before a broadcast, then asks the provider from TCLive
 * to start the live and opens the anchor page. Edits to the title set titleOk, and picking a cover
 * sets imgUrl. updateNextBtn enables the next button only when both are satisfied. A provider that
 * is a platform Fragment is added to this activity at creation and removed once the start
 * succeeds. A row of type tags is built from a string array, with at most one tag selected at a
 * time.
 */
package com.veldavio.txlive.anchor;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.veldavio.txlive.R;
import com.veldavio.txlive.TCLive;
import com.veldavio.txlive.common.bean.CreateLiveReq;
import com.veldavio.txlive.common.bean.StartLiveBean;
import com.veldavio.txlive.common.inter.ICommonDataCallback;
import com.veldavio.txlive.common.inter.LiveProvider;
import com.veldavio.txlive.mlvb.commondef.LoginInfo;
import com.veldavio.txlive.mlvb.misc.CommonAppCompatActivity;

public class StartLiveActivity extends CommonAppCompatActivity implements View.OnClickListener {

    /**
     * Tag under which a Fragment-typed provider is added to the platform FragmentManager.
     */
    private static final String ProviderFragmentTAG = "ProviderFragmentTAG";

    private LiveProvider liveProvider;

    /**
     * Tag that is currently selected; it starts as the first tag and becomes null when the user
     * taps the selected tag again.
     */
    TextView currentSelTv;
    LinearLayout flexLin;
    /**
     * Labels from R.array.live_live_type; one tag view is created per entry.
     */
    String[] liveType;

    ImageView upImg;
    ImageView liveImg;
    TextView changeImg;
    TextView nextBtn;
    EditText liveEdit;

    /**
     * True only while the title is between 5 and 30 characters inclusive; together with a
     * non-empty imgUrl it gates the next button.
     */
    boolean titleOk = false;
    /**
     * Cover URL returned by selectLiveImg; the empty string means no cover has been chosen yet.
     */
    String imgUrl = "";


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.live_activity_start_live);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        liveType = getResources().getStringArray(R.array.live_live_type);
        flexLin = findViewById(R.id.flex_lin);
        upImg = findViewById(R.id.up_img);
        liveImg = findViewById(R.id.live_img);
        changeImg = findViewById(R.id.change_img);
        nextBtn = findViewById(R.id.next_btn);
        liveEdit = findViewById(R.id.live_edit);

        findViewById(R.id.close_page).setOnClickListener(this);
        findViewById(R.id.next_btn).setOnClickListener(this);
        findViewById(R.id.up_img).setOnClickListener(this);
        findViewById(R.id.change_img).setOnClickListener(this);

        liveProvider = TCLive.getLiveProvider();
        FragmentManager fragmentManager = getFragmentManager();
        // Only a provider that is a Fragment needs attaching; any other provider is called
        // directly.
        if (liveProvider instanceof android.app.Fragment) {
            // 实际上是 Fragment 类型的 LiveProvider
            fragmentManager.beginTransaction().add((android.app.Fragment) liveProvider, ProviderFragmentTAG).commitAllowingStateLoss();
        }

        liveEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: a 4-character title gives false, 5 gives true, 30 gives true and 31
                // gives false; length counts UTF-16 chars.
                titleOk = liveEdit.getText().toString().length() >= 5 && liveEdit.getText().toString().length() <= 30;
                updateNextBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Tag 0 starts selected with white text, and the others start gray.
        int index = 0;
        for (String s : liveType) {
            TextView textView = creatTextView(s);
            textView.setSelected(index == 0);
            textView.setTextColor(Color.parseColor(index == 0 ? "#FFFFFF" : "#333333"));
            if (index == 0) {
                currentSelTv = textView;
            }

            // Tapping the selected tag clears it, and tapping another tag moves the selection
            // there, so zero or one tag is ever selected.
            textView.setOnClickListener(view -> {
                if (currentSelTv == null) {
                    currentSelTv = textView;
                    textView.setSelected(true);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    if (currentSelTv == textView) {
                        currentSelTv = null;
                        textView.setSelected(false);
                        textView.setTextColor(Color.parseColor("#333333"));
                    } else {
                        currentSelTv.setSelected(false);
                        currentSelTv.setTextColor(Color.parseColor("#333333"));
                        currentSelTv = textView;
                        currentSelTv.setSelected(true);
                        currentSelTv.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
            });
            flexLin.addView(textView);
            index++;
        }

        // Must run after setOnClickListener on next_btn, which makes the view clickable; with an
        // empty title and no image this turns the button off again.
        updateNextBtn();
    }

    /**
     * Builds one tag whose selector background follows setSelected; text size and spacing are
     * converted from sp and dp to pixels.
     */
    private TextView creatTextView(String text) {
        TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(14));
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.live_selector_live_type_bg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(6), SizeUtils.dp2px(16), SizeUtils.dp2px(6));
        // Side margins are 10dp, the top margin is 8dp, and there is no bottom margin.
        layoutParams.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(8), SizeUtils.dp2px(10), 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDisable() {
        // When the permission is unavailable the page cannot continue, so OK closes the activity.
        new AlertDialog.Builder(this, R.style.MlvbRtmpRoomDialogTheme)
                .setMessage(getString(R.string.mlvb_permission_hint))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * A non-clickable next_btn never reaches onClick, so startLive cannot run with an invalid
     * title or no cover; the selected state drives its look.
     */
    private void updateNextBtn() {
        boolean isable = titleOk && !TextUtils.isEmpty(imgUrl);
        nextBtn.setClickable(isable);
        nextBtn.setSelected(isable);
    }

    /**
     * Sends the current title and cover URL; does nothing when TCLive returned no provider.
     */
    private void startLive() {
        if (liveProvider != null) {
            String text = liveEdit.getText().toString();
            CreateLiveReq req = new CreateLiveReq();
            req.liveTitle = text;
            req.coverUrl = imgUrl;
            liveProvider.startLive(req, new ICommonDataCallback<StartLiveBean>() {
                @Override
                public void onSuccess(StartLiveBean data, boolean freshCurrentPageView) {
                    // Detaches the provider fragment before leaving the page, mirroring the add
                    // done in onCreate.
                    FragmentManager fragmentManager = getFragmentManager();
                    if (liveProvider instanceof android.app.Fragment) {
                        // 实际上是 Fragment 类型的 LiveProvider
                        fragmentManager.beginTransaction().remove((android.app.Fragment) liveProvider).commitAllowingStateLoss();
                    }
                    LoginInfo userInfo = TCLive.getLoginInfo();
                    // Fills the returned bean with the request's cover and title and the login's
                    // avatar and name before the anchor page is opened; the activity then
                    // finishes.
                    data.liveImg = req.coverUrl;
                    data.liveTitle = req.liveTitle;
                    data.avatar = userInfo.userAvatar;
                    data.nickname = userInfo.userName;
                    TCLive.openAnchorPage(StartLiveActivity.this, data);
                    finish();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The upload placeholder and the change link both open the same picker.
        if (id == R.id.up_img || id == R.id.change_img) {
            showPhoto();
        } else if (id == R.id.close_page) {
            finish();
        } else if (id == R.id.next_btn) {
            startLive();
        }
    }

    private void showPhoto() {
        if (liveProvider != null) {
            liveProvider.selectLiveImg(this, new ICommonDataCallback<String>() {
                @Override
                public void onSuccess(String data, boolean freshCurrentPageView) {
                    // On success the preview replaces the placeholder, Glide loads the URL, and
                    // the button state is recomputed.
                    imgUrl = data;
                    liveImg.setVisibility(View.VISIBLE);
                    changeImg.setVisibility(View.VISIBLE);
                    upImg.setVisibility(View.GONE);

                    Glide.with(StartLiveActivity.this).load(imgUrl).into(liveImg);

                    updateNextBtn();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                }
            });
        }
    }

    private void createLive() {
    }

}
