/*
 * Binds the views of the first agent-application step layout onto the fields of
 * ApplyForAgentStep1Activity, and sends clicks on seven of them to its single onViewClicked(View)
 * handler. The constructor finds each view by id under the given root, casts it to the field's
 * type and stores it on the activity. unbind later reverses this. The clickable views are also
 * kept in private fields here, so their listeners can be removed after the activity's own fields
 * are nulled. Construction must come after the activity's content view is set, and unbind may run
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class ApplyForAgentStep1Activity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private ApplyForAgentStep1Activity target;

  /**
   * Each viewXxx field holds a view that was given a click listener. unbind uses these to detach
   * the listener, since the matching activity field may already be null by then.
   */
  private View viewRbApply;

  private View viewRbHandle;

  private View viewBtnSubmitReview;

  private View viewTvArea;

  private View viewTvExpectedAgentDistrict;

  private View viewIvAgreeProtocol;

  private View viewTvAgreeProtocol;

  @UiThread
  public ApplyForAgentStep1Activity_ViewBinding(ApplyForAgentStep1Activity target) {
    // Uses the window decor view as the search root, so every id below must exist somewhere in the
    // activity's inflated hierarchy. Call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForAgentStep1Activity_ViewBinding(final ApplyForAgentStep1Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the field and method description in its
    // message, if the id is absent. A layout missing rbApply fails here instead of leaving a null
    // field to fail later.
    view = Utils.findRequiredView(source, R.id.rbApply, "field 'rbApply' and method 'onViewClicked'");
    // castView throws if the found view is not a RadioButton. Changing the view's type in the
    // layout therefore requires changing the field type too.
    target.rbApply = Utils.castView(view, R.id.rbApply, "field 'rbApply'", RadioButton.class);
    viewRbApply = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // fast double tap calls onViewClicked once. All seven clickable views call this same handler,
    // which must branch on the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbHandle, "field 'rbHandle' and method 'onViewClicked'");
    target.rbHandle = Utils.castView(view, R.id.rbHandle, "field 'rbHandle'", RadioButton.class);
    viewRbHandle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields, with no listener, use findRequiredViewAsType. It does the lookup
    // and the cast in one call and fails the same way.
    target.llAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.ll_agree_protocol, "field 'llAgreeProtocol'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_review, "field 'btnSubmitReview' and method 'onViewClicked'");
    target.btnSubmitReview = Utils.castView(view, R.id.btn_submit_review, "field 'btnSubmitReview'", Button.class);
    viewBtnSubmitReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", TextView.class);
    target.tvFirstDes = Utils.findRequiredViewAsType(source, R.id.tv_first_des, "field 'tvFirstDes'", TextView.class);
    target.tvSecondDes = Utils.findRequiredViewAsType(source, R.id.tv_second_des, "field 'tvSecondDes'", TextView.class);
    target.tvThreeDes = Utils.findRequiredViewAsType(source, R.id.tv_three_des, "field 'tvThreeDes'", TextView.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    target.etReferrer = Utils.findRequiredViewAsType(source, R.id.et_referrer, "field 'etReferrer'", EditText.class);
    target.etAgent = Utils.findRequiredViewAsType(source, R.id.et_agent, "field 'etAgent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.etContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact_person, "field 'etContactPerson'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_expected_agent_district, "field 'tvExpectedAgentDistrict' and method 'onViewClicked'");
    target.tvExpectedAgentDistrict = Utils.castView(view, R.id.tv_expected_agent_district, "field 'tvExpectedAgentDistrict'", TextView.class);
    viewTvExpectedAgentDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement image and its text both use the shared handler, so tapping either one reaches
    // onViewClicked with a different view id.
    view = Utils.findRequiredView(source, R.id.iv_agree_protocol, "field 'ivAgreeProtocol' and method 'onViewClicked'");
    target.ivAgreeProtocol = Utils.castView(view, R.id.iv_agree_protocol, "field 'ivAgreeProtocol'", ImageView.class);
    viewIvAgreeProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_protocol, "field 'tvAgreeProtocol' and method 'onViewClicked'");
    target.tvAgreeProtocol = Utils.castView(view, R.id.tv_agree_protocol, "field 'tvAgreeProtocol'", TextView.class);
    viewTvAgreeProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are required like all the others, so the layout must contain them whatever
    // the activity later does with them.
    target.tvDistributionRejectionTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_distribution_rejection_tip_title, "field 'tvDistributionRejectionTipTitle'", TextView.class);
    target.tvDistributionRejectionTipContent = Utils.findRequiredViewAsType(source, R.id.tv_distribution_rejection_tip_content, "field 'tvDistributionRejectionTipContent'", TextView.class);
    target.rlDistributionRejectionTip = Utils.findRequiredViewAsType(source, R.id.rl_distribution_rejection_tip, "field 'rlDistributionRejectionTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field. The nulling below still reaches the
    // activity, while this binding already counts as unbound.
    ApplyForAgentStep1Activity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbApply = null;
    target.rbHandle = null;
    target.llAgreeProtocol = null;
    target.btnSubmitReview = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThree = null;
    target.tvFirstDes = null;
    target.tvSecondDes = null;
    target.tvThreeDes = null;
    target.rgGroup = null;
    target.etReferrer = null;
    target.etAgent = null;
    target.tvArea = null;
    target.etAddressDetail = null;
    target.etContactPerson = null;
    target.etPhone = null;
    target.tvExpectedAgentDistrict = null;
    target.ivAgreeProtocol = null;
    target.tvAgreeProtocol = null;
    target.tvDistributionRejectionTipTitle = null;
    target.tvDistributionRejectionTipContent = null;
    target.rlDistributionRejectionTip = null;

    // Listeners are removed through the saved views, not through the target fields, which were
    // nulled just above. This drops the anonymous listeners' references to the activity.
    viewRbApply.setOnClickListener(null);
    viewRbApply = null;
    viewRbHandle.setOnClickListener(null);
    viewRbHandle = null;
    viewBtnSubmitReview.setOnClickListener(null);
    viewBtnSubmitReview = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvExpectedAgentDistrict.setOnClickListener(null);
    viewTvExpectedAgentDistrict = null;
    viewIvAgreeProtocol.setOnClickListener(null);
    viewIvAgreeProtocol = null;
    viewTvAgreeProtocol.setOnClickListener(null);
    viewTvAgreeProtocol = null;
  }
}
