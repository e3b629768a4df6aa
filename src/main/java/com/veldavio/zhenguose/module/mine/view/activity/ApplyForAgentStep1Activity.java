/*
 * Runs step one of an agent application. The user picks their own province, city and district with
 * a picker, drills down through address levels from the presenter to choose the district they want
 * to represent, fills in text fields and ticks a protocol box before submitting. Typing and
 * district selection feed checkInput, which enables the submit button only when every required
 * value has text. The presenter answers through onResult: a List is another level of addresses to
 * show, and any other result opens step two. initData also starts a one-off background call to
 * AreaUtils.initJsonData.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.module.mine.bean.AddressSelectedBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.module.mine.presenter.ApplyForAgentPresenter;
import com.veldavio.zhenguose.util.AreaUtils;
import com.veldavio.zhenguose.util.SignAboutUtil;
import com.veldavio.zhenguose.util.ToastUtil;
import com.veldavio.zhenguose.util.XPopHelp;
import com.veldavio.zhenguose.widget.tips.AddressSelectedTip;

import java.util.List;

public class ApplyForAgentStep1Activity extends BaseActivity<ApplyForAgentPresenter> implements MineView {
    @BindView(R.id.ll_agree_protocol)
    LinearLayout llAgreeProtocol;
    @BindView(R.id.btn_submit_review)
    Button btnSubmitReview;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.tv_first_des)
    TextView tvFirstDes;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.tv_second_des)
    TextView tvSecondDes;
    @BindView(R.id.iv_three)
    TextView ivThree;
    @BindView(R.id.tv_three_des)
    TextView tvThreeDes;
    @BindView(R.id.tv_expected_agent_district)
    TextView tvExpectedAgentDistrict;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.et_contact_person)
    EditText etContactPerson;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_agent)
    EditText etAgent;
    @BindView(R.id.et_referrer)
    EditText etReferrer;
    @BindView(R.id.tv_distribution_rejection_tip_title)
    TextView tvDistributionRejectionTipTitle;
    @BindView(R.id.tv_distribution_rejection_tip_content)
    TextView tvDistributionRejectionTipContent;
    @BindView(R.id.rl_distribution_rejection_tip)
    RelativeLayout rlDistributionRejectionTip;
    @BindView(R.id.rbApply)
    RadioButton rbApply;
    @BindView(R.id.rbHandle)
    RadioButton rbHandle;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.iv_agree_protocol)
    ImageView ivAgreeProtocol;
    @BindView(R.id.tv_agree_protocol)
    TextView tvAgreeProtocol;
    /**
     * Message codes for mHandler: LOAD_DATA starts the background parse, and LOAD_SUCCESS is
     * posted when it finishes.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    /**
     * Set once when the parse starts and never cleared, so later MSG_LOAD_DATA messages start
     * nothing.
     */
    private Thread thread;
    /**
     * Applicant's own region, filled only by the area picker on tv_area and sent with the
     * application.
     */
    private String fromProvince = "";
    private String fromCity = "";
    private String fromDistrict = "";
    /**
     * Region the applicant wants to represent, filled only when the drill-down path splits into
     * exactly three parts.
     */
    private String agentProvince = "";
    private String agentCity = "";
    private String agentDistrict = "";
    /**
     * Either PERSONAL or ENTERPRISE, kept in step with the radio group. The default is the value
     * the listener sets for rbApply.
     */
    private String agentType = "PERSONAL";
    //已选的期望代理商地区全称
    private String expectedAgent = "";
    /**
     * Toggled by the checkbox image. Submission is refused with a toast while it is false, even
     * when the button is enabled.
     */
    private boolean isAgreeProtocol = false;
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyForAgentStep1Activity.class);
        context.startActivity(starter);
    }

    /**
     * Passing true shows the rejection tip banner. The one-argument start leaves the extra absent,
     * which reads as false.
     */
    public static void start(Context context,boolean isRejection) {
        Intent starter = new Intent(context, ApplyForAgentStep1Activity.class);
        starter.putExtra("isRejectionFrom",isRejection);
        context.startActivity(starter);
    }

    @Override
    public ApplyForAgentPresenter createPresenter() {
        return new ApplyForAgentPresenter();
    }

    @Override
    public void initView() {
        immersionBar.statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .init();
        if(getIntent().getBooleanExtra("isRejectionFrom",false)){
            rlDistributionRejectionTip.setVisibility(View.VISIBLE);
        }else{
            rlDistributionRejectionTip.setVisibility(View.GONE);
        }

        // Only the second appended segment, the protocol title, gets the orange color, because
        // setForegroundColor styles the span appended just before it.
        SpanUtils.with(tvAgreeProtocol)
                .append("点击同意")
                .append("《代理商协议》")
                .setForegroundColor(Color.parseColor("#FFF39400"))
                .create();
        setDefaultStepView();
        showStep1View();
        // The button starts in the same state checkInput uses for incomplete input (153, false),
        // so it stays that way until all required values have text.
        SignAboutUtil.setLoginEnabledAndAlpha(btnSubmitReview, 153, false);
    }

    /**
     * Shrinks all three markers to 21dp and fades their labels; showStep1View must run afterwards
     * to highlight the first step.
     */
    private void setDefaultStepView() {
        ViewGroup.LayoutParams layoutParams = ivFirst.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = ivSecond.getLayoutParams();
        ViewGroup.LayoutParams layoutParams3 = ivThree.getLayoutParams();
        // density * 21 + 0.5 rounds to whole pixels: at density 2.75 this is 57.75 + 0.5 = 58.25,
        // giving 58 px.
        layoutParams.height = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams.width = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams2.height = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams2.width = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams3.height = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        layoutParams3.width = (int) (getResources().getDisplayMetrics().density * 21.0 + 0.5);
        ivFirst.setLayoutParams(layoutParams);
        ivFirst.setImageResource(R.mipmap.one);
        tvFirstDes.setTextColor(Color.parseColor("#4D3E2A08"));
        ivSecond.setLayoutParams(layoutParams2);
        ivSecond.setImageResource(R.mipmap.second);
        tvSecondDes.setTextColor(Color.parseColor("#4D3E2A08"));
        ivThree.setLayoutParams(layoutParams3);
        ivThree.setBackgroundResource(R.mipmap.three);
        ivThree.setText("3");
        tvThreeDes.setTextColor(Color.parseColor("#4D3E2A08"));

    }

    private void showStep1View() {
        ivFirst.setImageResource(R.mipmap.one_selected);
        setIvSelectStepView(ivFirst);
        tvFirstDes.setTextColor(Color.parseColor("#FF0C1020"));
    }

    /**
     * Grows an image marker to 29dp, e.g. 29 * 3.0 + 0.5 = 87.5, so 87 px at density 3.0.
     */
    private void setIvSelectStepView(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = (int) (getResources().getDisplayMetrics().density * 29.0 + 0.5);
        layoutParams.width = (int) (getResources().getDisplayMetrics().density * 29.0 + 0.5);
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_for_agent_step1;
    }

    @Override
    public void initListener() {
        // The referrer is not among the values checkInput requires.
        etReferrer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each required text field re-checks the form on every change, so the button follows edits
        // immediately.
        etAgent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContactPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Swaps the check drawables by hand and sets agentType. Any id other than rbApply counts
        // as the enterprise choice.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbApply) {
                    rbApply.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.single_selected_choice), null, null, null);
                    rbHandle.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.single_unselect_choice), null, null, null);
                    agentType = "PERSONAL";
                } else {
                    rbHandle.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.single_selected_choice), null, null, null);
                    rbApply.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.single_unselect_choice), null, null, null);
                    agentType = "ENTERPRISE";
                }
            }
        });
    }


    @OnClick({2131298387, 2131298455, 2131297645, 2131297650, 2131297062, 2131298382, 2131296538})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_expected_agent_district:
                // A new drill-down clears any partial path. The empty name and level start the
                // request chain whose address lists come back through onResult.
                expectedAgent = "";
                presenter.commonAddresses("", "");

                break;
            case R.id.tv_area:
                Log.e("", "");
                // The picker reports province, city and area, which are stored separately and
                // shown joined with "-", e.g. "A-B-C".
                AreaUtils areaUtils = AreaUtils.create(ApplyForAgentStep1Activity.this);
                areaUtils.showPickerView(new AreaUtils.onAreaListener() {
                    @Override
                    public void onSelected(String province, String city, String area) {
                        String fromProvinceStr = province + "-" + city + "-" + area;
                        fromProvince = province;
                        fromCity = city;
                        fromDistrict = area;
                        tvArea.setText(fromProvinceStr);
                        tvArea.setTextColor(Color.BLACK);
                    }
                });
                break;

            case R.id.iv_agree_protocol:
                if (isAgreeProtocol) {
                    ivAgreeProtocol.setImageResource(R.mipmap.checkbox_normal);
                    isAgreeProtocol = false;
                } else {
                    ivAgreeProtocol.setImageResource(R.mipmap.checkbox_selected);
                    isAgreeProtocol = true;
                }
                break;
            case R.id.tv_agree_protocol:
                ProtocolActivity.start(this,"APPLY_AGENT");
                break;
            // Referrer may be empty here. The values go to the presenter as read, without
            // trimming, and a non-List result in onResult then moves on to step two.
            case R.id.btn_submit_review:
                String referrer = etReferrer.getText().toString();
                String agent = etAgent.getText().toString();
                String addressDetail = etAddressDetail.getText().toString();
                String contactPerson = etContactPerson.getText().toString();
                String phone = etPhone.getText().toString();
                if(isAgreeProtocol) {
                    presenter.agentApply(referrer, agent, agentType, fromProvince, fromCity, fromDistrict, addressDetail, contactPerson, phone, agentProvince, agentCity, agentDistrict);
                }else{
                    ToastUtil.showToast("请先同意《代理商协议》");
                }
                break;
        }
    }

    /**
     * Created lazily on the first address list and set back to null when a final district is
     * picked, so the next drill-down builds a new tip.
     */
    private AddressSelectedTip addressSelectedTip;

    @Override
    public void initData() {
        // Hands the area-data load to mHandler, which starts the worker thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void onResult(Object result) {
        // Lists are address levels from commonAddresses. The unchecked cast assumes every List
        // result holds AddressSelectedBean items.
        if (result instanceof List) {
            List<AddressSelectedBean> addressSelectedBeans = (List<AddressSelectedBean>) result;
            // A new tip comes from XPopHelp and gets its list afterwards. A reused tip gets the
            // new list and is shown again.
            if (addressSelectedTip == null) {
                addressSelectedTip = XPopHelp.showAddressSelectedTip(this);
                addressSelectedTip.setAddress(addressSelectedBeans);
            } else {
                addressSelectedTip.setAddress(addressSelectedBeans);
                addressSelectedTip.show();
            }
            // The listener is set again for each list, and it reads the tapped item back from the
            // tip.
            addressSelectedTip.setOnItemClickListener(new AddressSelectedTip.ItemClickListener() {
                @Override
                public void setOnItemClickListener() {
                    AddressSelectedBean addressSelectedBean = addressSelectedTip.getComment();
                    // Any level other than PROVINCE or CITY ends the drill-down. Example: picking
                    // province "P", then city "C", then district "D" builds "P-", then "P-C-",
                    // then "P-C-D", which splits into three parts and fills agentProvince,
                    // agentCity and agentDistrict.
                    if (!TextUtils.equals("PROVINCE", addressSelectedBean.districtLevel) && !TextUtils.equals("CITY", addressSelectedBean.districtLevel)) {
                        expectedAgent = expectedAgent + addressSelectedBean.districtName;
                        tvExpectedAgentDistrict.setText(expectedAgent);
                        String[] areaNames = expectedAgent.split("-");
                        // With any other part count the agent fields keep their earlier values,
                        // though the label still shows the joined path.
                        if(areaNames.length == 3){
                            agentProvince = areaNames[0];
                            agentCity = areaNames[1];
                            agentDistrict = areaNames[2];
                        }
                        addressSelectedTip.dismiss();
                        // Nulling the tip and clearing the path before checkInput lets the next
                        // tap on the district field start from scratch.
                        addressSelectedTip = null;
                        expectedAgent = "";
                        checkInput();
                    } else {
                        // A province or city extends the path with a "-" separator and asks the
                        // presenter for that level's children. Their list comes back through
                        // onResult into the same tip.
                        expectedAgent = expectedAgent + addressSelectedBean.districtName + "-";
                        presenter.commonAddresses(addressSelectedBean.districtName, addressSelectedBean.districtLevel);
                    }
                    Log.e(TAG, addressSelectedBean.districtName);
                }
            });
        } else {
            // Any result that is not a List opens step two of the application flow.
            ApplyForAgentStep2And3Activity.start(this, 2);
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so its messages are handled on
     * the main thread, including the one posted from the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        // AreaUtils.initJsonData runs off the main thread, and completion is
                        // reported back by posting MSG_LOAD_SUCCESS.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作，解析省市区数据
                                AreaUtils areaUtils = AreaUtils.create(ApplyForAgentStep1Activity.this);
                                areaUtils.initJsonData();
                                mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    break;
            }
        }
    };

    /**
     * Enables the submit button only when all six required values have text: agent, area label,
     * address detail, contact, phone and expected district label. The referrer is not checked.
     * Area and district are read from their labels, so any non-empty label text counts.
     */
    private void checkInput() {
        String agent = etAgent.getText().toString();
        String area = tvArea.getText().toString();
        String addressDetail = etAddressDetail.getText().toString();
        String contactPerson = etContactPerson.getText().toString();
        String phone = etPhone.getText().toString();
        String expectedAgentDistrict = tvExpectedAgentDistrict.getText().toString();
        if (!TextUtils.isEmpty(agent) && !TextUtils.isEmpty(area) && !TextUtils.isEmpty(addressDetail) && !TextUtils.isEmpty(contactPerson) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(expectedAgentDistrict)) {
            SignAboutUtil.setLoginEnabledAndAlpha(btnSubmitReview, 255, true);
        } else {
            SignAboutUtil.setLoginEnabledAndAlpha(btnSubmitReview, 153, false);
        }
    }

    @Override
    protected void processLogic() {

    }


}
