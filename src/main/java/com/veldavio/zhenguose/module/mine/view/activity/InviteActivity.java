/*
 * Shows an invitation QR code and invitation code for a chosen role and lets the user share an
 * invite link. initData asks the presenter for the member code. Choosing a role in the dialog
 * updates the labels and the characterName/characterType pair and then asks for a new code.
 * onResult draws the QrcodeBean that comes back. Sharing reads the stored user info from Hawk and
 * uses characterType and characterName, so the link matches the role chosen last.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mall.widget.PopShareView;
import com.veldavio.zhenguose.module.mine.bean.MineHomeBean;
import com.veldavio.zhenguose.module.mine.bean.QrcodeBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.InvitePresenter;
import com.veldavio.zhenguose.util.GlideUtils;
import com.veldavio.zhenguose.util.ShareUtils;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.veldavio.zhenguose.widget.tips.InviteDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InviteActivity extends BaseActivity<InvitePresenter> implements MineView {

  @BindView(R.id.ttb_invite_title)
  TitleToolBar ttbInviteTitle;
  @BindView(R.id.tv_roles)
  TextView tvRoles;
  @BindView(R.id.tv_user_nick_name)
  TextView tvUserNickName;
  @BindView(R.id.iv_qr_code)
  ImageView ivQrCode;
  @BindView(R.id.cv_invite)
  CardView cvInvite;
  @BindView(R.id.btn_invite)
  Button btnInvite;
  @BindView(R.id.tv_invitation_code)
  TextView tvInvitationCode;
  /**
   * The role label and role code always change together; they start as the member pair, which is
   * also what initData requests.
   */
  private String characterName = "会员";
  private String characterType = "MEMBER";


  public static void start(Context context) {
    context.startActivity(new Intent(context, InviteActivity.class));
  }

  @Override
  protected void processLogic() {

  }

  @Override
  public InvitePresenter createPresenter() {
    return new InvitePresenter();
  }

  @Override
  public void initView() {
    immersionBar.statusBarColor(R.color.colorWhite).fitsSystemWindows(true).init();

  }

  @Override
  public void initListener() {
    // The title bar's right icon opens the protocol screen with the INVITE_ACCOUNT key.
    ttbInviteTitle.setIvRightOnClick(view -> ProtocolActivity.start(InviteActivity.this, "INVITE_ACCOUNT"));

    tvRoles.setOnClickListener(view -> {
      new XPopup.Builder(this).asCustom(new InviteDialog(InviteActivity.this, roleType -> {
        // Each role number from 1 to 5 sets both labels and both role fields; any other number
        // changes nothing, but the code is still requested again for the current role.
        switch (roleType) {
          case 1:
            tvRoles.setText("邀请会员");
            btnInvite.setText("邀请会员");
            characterName = "会员";
            characterType = "MEMBER";
            break;
          case 2:
            tvRoles.setText("邀请商家");
            btnInvite.setText("邀请商家");
            characterName = "商家";
            characterType = "SHOP";
            break;
          case 3:
            tvRoles.setText("邀请代理商");
            btnInvite.setText("邀请代理商");
            characterName = "代理商";
            characterType = "AGENT";
            break;
          case 4:
            tvRoles.setText("邀请视商");
            btnInvite.setText("邀请视商");
            characterName = "视商";
            characterType = "VIDEO_MERCHNAT";
            break;
          case 5:
            tvRoles.setText("邀请分包商");
            btnInvite.setText("邀请分包商");
            characterName = "分包商";
            characterType = "SUBCONTRACTOR";
            break;
        }

        // Runs after the switch so the QR code is fetched for the role just chosen.
        presenter.qrcode(characterType);

      })).show();
    });
  }

  @Override
  public void initData() {
    presenter.qrcode("MEMBER");
  }

  @Override
  public void onResult(Object o) {
    // onResult expects a QrcodeBean, and any other result type fails this cast.
    QrcodeBean qrcodeBean = (QrcodeBean) o;
    updateView(qrcodeBean);
  }

  private void updateView(QrcodeBean qrcodeBean) {
    // The QR image, the nickname and the invitation code shown all come from the same returned
    // bean.
    GlideUtils.setImageView(this, qrcodeBean.qrcodeUrl, ivQrCode);
    tvUserNickName.setText(qrcodeBean.nickname);
    tvInvitationCode.setText("邀请码：" + qrcodeBean.invitationCode);
  }


  @OnClick(R.id.btn_invite)
  public void onViewClicked() {
    showShareView();
  }
/**
 * 显示分享的窗口
 */
private void showShareView() {
  // The user info is read from Hawk under the userInfo key; its invitationCode and nickname build
  // the share link and message.
  MineHomeBean.AccountDetailBean userInfo = Hawk.get("userInfo");
  // The share popup gets the role label currently shown as its text.
  PopShareView popShareView = new PopShareView(this, tvRoles.getText().toString());
  popShareView.setListener(type -> {
    // Types 0 and 1 share the same link and text and differ only in target, WEIXIN for 0 and
    // WEIXIN_CIRCLE for 1; any other type shares nothing.
    if (type == 0) {
      // The link's query carries the role code and the user's invitation code, and the description
      // joins the nickname with the role label.
      ShareUtils.shareWeb(this, "http://h5.app.example/?type="+characterType+"&invitationCode="+userInfo.invitationCode, "真国色-发现更多精彩", userInfo.nickname + "邀请您成为" + characterName, "",

              R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN);
    } else if (type == 1) {
      ShareUtils.shareWeb(this, "http://h5.app.example/?type="+characterType+"&invitationCode="+userInfo.invitationCode, "真国色-发现更多精彩", userInfo.nickname + "邀请您成为" + characterName, "",

               R.mipmap.gs_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
    }
  });
  // The popup is shown over a shadowed background; the listener set above runs when a share type
  // is picked.
  new XPopup.Builder(this)
          .hasShadowBg(true)
          .asCustom(popShareView)
          .show();
}

  @Override
  public int getContentViewId() {
    return R.layout.activity_invite;
  }
}
