/*
 * Reads and edits the user's profile through the mine service and keeps a copy in Hawk under
 * "hawk_profile". Both a fetch and a successful edit overwrite that same entry. The edit path does
 * not fetch the profile again; it rebuilds the cached copy from the five values it sent.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.ProfileBean;
import com.veldavio.zhenguose.module.mine.model.MineInfoView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.MineService;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class MineInfoPresenter extends BasePresenter<MineInfoView> {
    private final static String TAG = MineInfoPresenter.class.getSimpleName();
    private MineService mineService = new MineServiceImpl();

    public void profile() {
        if (!isViewAttached()) return;
        execute(mineService.profile(), new BaseSubscriber<ProfileBean>(view) {
            @Override
            public void onNext(ProfileBean result) {
                super.onNext(result);
                Log.e(TAG, "profile result:" + result);
                if (isViewAttached()) {
                    // Stores the server's profile object, replacing anything an earlier edit
                    // wrote.
                    Hawk.put("hawk_profile",result);
                    view.onprofileResult(true, result, null);
                }
            }
        }, false);
    }

    /**
     * All five fields go in one request, and on success the cache is rebuilt from exactly these
     * arguments, so a field passed as null or empty is cached that way.
     */
    public void editProfile(String mAvatar, String mNickname, String mGender, String mBirthDate, String mRegion) {
        if (!isViewAttached()) return;
        execute(mineService.editProfile(mAvatar,mNickname,mGender,mBirthDate,mRegion), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                Log.e(TAG, "editProfile result:" + result);
                if (isViewAttached()) {
                    // Built from the arguments captured by the anonymous subscriber, because the
                    // response is only a BaseData and holds no profile.
                    ProfileBean profile = new ProfileBean(mAvatar, mNickname, mGender, mBirthDate, mRegion);
                    Hawk.put("hawk_profile",profile);
                    view.onEditProfileResult();
                }
            }
        }, false);
    }
}
