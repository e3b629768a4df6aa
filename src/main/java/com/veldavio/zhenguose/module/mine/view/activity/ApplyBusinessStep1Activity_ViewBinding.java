/*
 * Binds an ApplyBusinessStep1Activity to its layout: the constructor looks up every widget of the
 * first application step by id and stores each in a field of the activity. It attaches click
 * handlers to four views (the area text, the agreement image, the submit button and the agreement
 * text), and all of them call the activity's single onViewClicked with the clicked view. These
 * four views are also kept in this object, so unbind can detach their listeners after nulling the
 * activity's fields. Construction must happen after the layout is inflated, and unbind may run
 * only once.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class ApplyBusinessStep1Activity_ViewBinding implements Unbinder {
  private ApplyBusinessStep1Activity target;

  /**
   * Clickable views are held here as well as in the activity because unbind nulls the activity's
   * fields first and still needs these references to remove the listeners.
   */
  private View tvAreaView;

  private View ivAgreeProtocolView;

  private View btnSubmitReviewView;

  private View tvAgreeProtocolView;

  @UiThread
  public ApplyBusinessStep1Activity_ViewBinding(ApplyBusinessStep1Activity target) {
    // Without an explicit root the whole window's decor view is searched, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBusinessStep1Activity_ViewBinding(ApplyBusinessStep1Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is absent or the
    // view is not of the requested class, so a layout change surfaces here rather than as a later
    // null dereference.
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    // ivThree is looked up as a TextView, so the layout element with this id must be a TextView or
    // a subclass.
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", TextView.class);
    target.tvFirstDes = Utils.findRequiredViewAsType(source, R.id.tv_first_des, "field 'tvFirstDes'", TextView.class);
    target.tvSecondDes = Utils.findRequiredViewAsType(source, R.id.tv_second_des, "field 'tvSecondDes'", TextView.class);
    target.tvThreeDes = Utils.findRequiredViewAsType(source, R.id.tv_three_des, "field 'tvThreeDes'", TextView.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.rbApply = Utils.findRequiredViewAsType(source, R.id.rbApply, "field 'rbApply'", RadioButton.class);
    target.rbHandle = Utils.findRequiredViewAsType(source, R.id.rbHandle, "field 'rbHandle'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    // Views that also get a click handler are found first as a plain View and then cast, so the
    // same instance serves both the activity field and the listener registration.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener drops further clicks that arrive before it re-enables, so a fast
    // double tap reaches onViewClicked once; the activity tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etLegalPersonName = Utils.findRequiredViewAsType(source, R.id.et_legal_person_name, "field 'etLegalPersonName'", EditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'etIdCardNo'", EditText.class);
    target.rvIdCard = Utils.findRequiredViewAsType(source, R.id.rv_id_card, "field 'rvIdCard'", RecyclerView.class);
    target.rvShopLogo = Utils.findRequiredViewAsType(source, R.id.rv_shop_logos, "field 'rvShopLogo'", RecyclerView.class);
    target.rvBusinessEvidencePhotos = Utils.findRequiredViewAsType(source, R.id.rv_business_evidence_photos, "field 'rvBusinessEvidencePhotos'", RecyclerView.class);
    // Same find, cast, remember and listen sequence as the area view; all four handlers route to
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_agree_protocol, "field 'ivAgreeProtocol' and method 'onViewClicked'");
    target.ivAgreeProtocol = Utils.castView(view, R.id.iv_agree_protocol, "field 'ivAgreeProtocol'", ImageView.class);
    ivAgreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.ll_agree_protocol, "field 'llAgreeProtocol'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_review, "field 'btnSubmitReview' and method 'onViewClicked'");
    target.btnSubmitReview = Utils.castView(view, R.id.btn_submit_review, "field 'btnSubmitReview'", Button.class);
    btnSubmitReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_protocol, "field 'tvAgreeProtocol' and method 'onViewClicked'");
    target.tvAgreeProtocol = Utils.castView(view, R.id.tv_agree_protocol, "field 'tvAgreeProtocol'", TextView.class);
    tvAgreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three rejection-tip views are bound like the others but get no listener.
    target.tvDistributionRejectionTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_distribution_rejection_tip_title, "field 'tvDistributionRejectionTipTitle'", TextView.class);
    target.tvDistributionRejectionTipContent = Utils.findRequiredViewAsType(source, R.id.tv_distribution_rejection_tip_content, "field 'tvDistributionRejectionTipContent'", TextView.class);
    target.rlDistributionRejectionTip = Utils.findRequiredViewAsType(source, R.id.rl_distribution_rejection_tip, "field 'rlDistributionRejectionTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBusinessStep1Activity target = this.target;
    // Reading target into a local and nulling the field before clearing makes a repeated unbind
    // throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThree = null;
    target.tvFirstDes = null;
    target.tvSecondDes = null;
    target.tvThreeDes = null;
    target.etInvitationCode = null;
    target.etShopName = null;
    target.rbApply = null;
    target.rbHandle = null;
    target.rgGroup = null;
    target.etIntroduction = null;
    target.tvArea = null;
    target.etAddressDetail = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.etLegalPersonName = null;
    target.etIdCardNo = null;
    target.rvIdCard = null;
    target.rvShopLogo = null;
    target.rvBusinessEvidencePhotos = null;
    target.ivAgreeProtocol = null;
    target.llAgreeProtocol = null;
    target.btnSubmitReview = null;
    target.tvAgreeProtocol = null;
    target.tvDistributionRejectionTipTitle = null;
    target.tvDistributionRejectionTipContent = null;
    target.rlDistributionRejectionTip = null;

    // By this point the activity's fields are already null, so only these retained references can
    // reach the views; removing each listener drops the view's hold on the anonymous handler and,
    // through it, on the activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    ivAgreeProtocolView.setOnClickListener(null);
    ivAgreeProtocolView = null;
    btnSubmitReviewView.setOnClickListener(null);
    btnSubmitReviewView = null;
    tvAgreeProtocolView.setOnClickListener(null);
    tvAgreeProtocolView = null;
  }
}
