/*
 * Shows the signed-in user's profile and saves edits to it. initData asks the presenter for the
 * profile, and onprofileResult hands it to show, which fills the rows and keeps the bean in
 * profile. Every edit goes through save, which resends all five fields: the avatar URL after an
 * upload, a gender from the bottom popup, a date from the picker, or a nickname or region returned
 * by another screen. The changed field replaces its slot and the others are copied from profile,
 * so profile has to hold the loaded values first. onEditProfileResult redraws the screen from the
 * profile kept in Hawk.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.data.img.HunOssUtil;
import com.veldavio.zhenguose.module.mine.bean.ProfileBean;
import com.veldavio.zhenguose.module.mine.model.MineInfoView;
import com.veldavio.zhenguose.module.mine.presenter.MineInfoPresenter;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.veldavio.zhenguose.widget.tips.BottomTwoSelectionTips;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 个人信息：头像、昵称、性别、生日、地区，每改一项就整份保存
 */
public class MineInfoActivity extends BaseActivity<MineInfoPresenter> implements MineInfoView {

    @BindView(R.id.iv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_click_change_head)
    TextView tvClickChangeHead;
    @BindView(R.id.tv_user_nick_value)
    TextView tvUserNickValue;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.tv_user_sex_value)
    TextView tvUserSexValue;
    @BindView(R.id.rl_user_sex)
    RelativeLayout rlUserSex;
    @BindView(R.id.tv_user_birthday_value)
    TextView tvUserBirthdayValue;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_user_area_value)
    TextView tvUserAreaValue;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.activity_mine_info_title)
    TitleToolBar activityMineInfoTitle;

    /**
     * Last profile shown on screen, and the source of every unchanged field passed to save. It
     * starts as an empty ProfileBean until show replaces it.
     */
    private ProfileBean profile = new ProfileBean();

    public static void start(Context context) {
        Intent intent = new Intent(context, MineInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public MineInfoPresenter createPresenter() {
        return new MineInfoPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_info;
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();
    }

    @Override
    public void initData() {
        // The answer comes back through onprofileResult.
        presenter.profile();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_head, R.id.rl_nick_name, R.id.rl_user_sex, R.id.rl_birthday, R.id.rl_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // The chosen images are handled in onImageResult, which uploads them before
                // anything is saved.
                chosePicture(1);
                break;
            case R.id.rl_nick_name:
                // Nothing is saved here; the new nickname is saved from onActivityResult.
                ModifyNicknameActivity.start(this);
                break;
            case R.id.rl_user_sex:
                // The popup offers 男 and 女, and its getComment value is sent as the gender. That
                // matches the 男/女 form that show writes into profile.
                BottomTwoSelectionTips tips = new BottomTwoSelectionTips(this, "男", "女");
                tips.setOnItemClickListener(new BottomTwoSelectionTips.ItemClickListener() {
                    @Override
                    public void setOnItemClickListener() {
                        // The popup is dismissed first, then the whole profile is saved with only
                        // the gender replaced.
                        tips.dismiss();
                        save(profile.avatar, profile.nickname, tips.getComment(), profile.birthDate, profile.region);
                    }
                });
                new XPopup.Builder(this).asCustom(tips).show();
                break;
            case R.id.rl_birthday:
                // The picker opens on today's date, not on the saved birthday.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker picker, int year, int month, int day) {
                        // DatePicker months start at 0, hence month + 1. For example, year 1990,
                        // month 0, day 5 gives "1990-01-05". A fixed locale keeps the digits the
                        // same on every device.
                        String birthDate = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                        save(profile.avatar, profile.nickname, profile.gender, birthDate, profile.region);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.rl_area:
                // The chosen region comes back in the extra "set_area_data".
                AreaActivity.start(this);
                break;
        }
    }

    /**
     * The picked photo goes to OSS first; its URL is then saved as the avatar.
     */
    @Override
    protected void onImageResult(List<LocalMedia> selectList) {
        // Each picked item becomes one upload entry, named by its file name and read from its
        // local path.
        List<HunOssUtil.UploadFile> files = new ArrayList<>();
        for (LocalMedia media : selectList) {
            files.add(new HunOssUtil.UploadFile(media.getFileName(), media.getPath()));
        }
        HunOssUtil.uploadFile(this, files, new HunOssUtil.UploadFileCallback() {
            @Override
            public void uploadSuccess(List<String> response) {
                // Only the first returned URL becomes the avatar. An empty URL shows 上传失败 and
                // nothing is saved.
                if (!TextUtils.isEmpty(response.get(0))) {
                    save(response.get(0), profile.nickname, profile.gender, profile.birthDate, profile.region);
                } else {
                    showToast("上传失败");
                }
            }

            @Override
            public void uploadFail(String msg) {
                // A failed upload only shows the message, and profile stays as it was.
                showToast(msg);
            }
        });
    }

    /**
     * ModifyNicknameActivity answers with result code 1, AreaActivity with 2. An empty nickname means
     * the typed one was not 4-20 characters long, and is not saved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without an Intent, such as by the back key, changes nothing.
        if (data == null) return;
        if (resultCode == 1 && !TextUtils.isEmpty(data.getStringExtra("nickname"))) {
            save(profile.avatar, data.getStringExtra("nickname"), profile.gender, profile.birthDate, profile.region);
        } else if (resultCode == 2) {
            // The region is saved exactly as returned; unlike the nickname, it has no emptiness
            // check.
            save(profile.avatar, profile.nickname, profile.gender, profile.birthDate, data.getStringExtra("set_area_data"));
        }
    }

    /**
     * The single path for every edit. Each argument is a whole field, and all five go to
     * editProfile together.
     */
    private void save(String avatar, String nickname, String gender, String birthDate, String region) {
        presenter.editProfile(avatar, nickname, gender, birthDate, region);
    }

    @Override
    public void onprofileResult(boolean success, ProfileBean resultBean, String msg) {
        // A failed or empty load leaves the screen and profile untouched, and msg is not shown.
        if (success && resultBean != null) {
            show(resultBean);
        }
    }

    @Override
    public void onEditProfileResult() {
        // Redraws from the bean stored under "hawk_profile" rather than from the values just sent.
        show(Hawk.get("hawk_profile"));
    }

    /**
     * The server names the gender MALE / FEMALE; the screen and the edit call use 男 / 女.
     */
    private void show(ProfileBean bean) {
        // profile and bean are the same object from here on. The gender rewrite below therefore
        // changes both, and the gender row shows 男 or 女.
        profile = bean;
        if ("MALE".equals(bean.gender)) profile.gender = "男";
        if ("FEMALE".equals(bean.gender)) profile.gender = "女";
        // With no avatar URL, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(bean.avatar)) {
            GlideUtils.setCircleImageView(this, bean.avatar, rivHead);
        }
        tvUserNickValue.setText(bean.nickname);
        // Any empty field shows 未设置 instead of a blank row.
        tvUserSexValue.setText(TextUtils.isEmpty(bean.gender) ? "未设置" : bean.gender);
        tvUserBirthdayValue.setText(TextUtils.isEmpty(bean.birthDate) ? "未设置" : bean.birthDate);
        tvUserAreaValue.setText(TextUtils.isEmpty(bean.region) ? "未设置" : bean.region);
    }
}
