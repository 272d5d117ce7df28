/*
 * Lets a user link a phone number to an account identified by the openId and unionId extras passed
 * in the intent. The flow runs in order: the phone number is checked, then a verification dialog
 * must pass. Its success posts message 1 to the handler, which requests an SMS code and starts a
 * 60-second countdown on the get-code text. Text watchers re-run checkCanLogin on every edit to
 * enable the submit button. bindWechat then sends the phone, code and identifiers. On success it
 * either stores the login and opens the main screen, or returns RESULT_OK to the caller. onResume
 * separately loads a cached, Base64-encoded share code into a field.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginCodeVO;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.LoginShareCodeVO;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.google.gson.Gson;
import com.tenlanes.autopartswharf.R;

import java.util.HashMap;
import java.util.Map;

import app.network.JsonBodies;
import app.network.ShopChatApi;

import callback.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import utils.CodeCountDownTimer;
import utils.Base64Util;
import utils.ShareCodeCache;
import utils.SignUtil;
import utils.SystemUtil;

public class LoginBindPhoneActivity extends BaseActivity{

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.iv_close_phone_code)
    ImageView ivClosePhoneCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_login_code)
    Button btnLoginCode;

    /**
     * Read from the intent in initUI. It stays null if the caller did not supply the extra.
     */
    private String openId;
    private String unionId;
    /**
     * Filled from the cache each time the screen resumes. It keeps its previous value if reading,
     * decoding or parsing fails.
     */
    private String shareCode;
    // Message 1 is posted once the verification dialog passes and requests the SMS code.
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored.
            if (msg.what == 1) {
                getPhoneCode();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        // Binding must come before initUI, because initUI dereferences the bound view fields.
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the decor view defers the cache read until after the current main-thread
        // work, not during onResume itself.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The chain runs in order: cached text, Base64 decode, then JSON parse. Any
                    // exception along it is only printed.
                    String shareCodeBase64 = ShareCodeCache.read();
                    String shareCodeString = Base64Util.decode(shareCodeBase64);
                    LoginShareCodeVO loginShareCodeVO = new Gson().fromJson(shareCodeString,LoginShareCodeVO.class);
                    // Gson returns null for null or empty input, so an empty cache leaves
                    // shareCode unchanged.
                    if (loginShareCodeVO != null) {
                        shareCode = loginShareCodeVO.getShareCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initUI() {
        openId = getIntent().getStringExtra("openId");
        unionId = getIntent().getStringExtra("unionId");
        titleNameText.setText("手机号绑定");

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number must start with 1 and be exactly 11 characters. For example, "1"
                // followed by ten digits passes, but 10 characters or a leading 2 shows the format
                // toast.
                if (!etPhone.getText().toString().startsWith("1")||etPhone.length()!=11) {
                    showToast("手机号码格式不正确");
                    return;
                }
                // The SMS request is not sent here. It waits for the verification dialog's
                // callback.
                getPhoneCodeCheck();
            }
        });
        btnLoginCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler only requires 11 phone characters and more than 4 code
                // characters. Whether the button is enabled at all is decided separately by
                // checkCanLogin.
                if (etPhone.length() == 11) {
                    if (etPhoneCode.getText().length() > 4) {
                        bindWechat();
                    }
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the button state always matches the current phone and
                // code text.
                checkCanLogin();
                if (etPhone.length() == 0) {
                    ivClose.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which hides this icon and re-checks
                // the button.
                etPhone.setText("");
            }
        });

        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanLogin();
                if (etPhoneCode.length() == 0) {
                    ivClosePhoneCode.setVisibility(View.GONE);
                } else {
                    ivClosePhoneCode.setVisibility(View.VISIBLE);
                }
            }
        });

        ivClosePhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the phone field, the watcher then hides this icon and disables the
                // button.
                etPhoneCode.setText("");
            }
        });
    }

    private void bindWechat() {
        // A raw Map is used because the values mix types: type is an Integer while platform is the
        // String "1".
        Map map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("verifyCode", etPhoneCode.getText().toString());
        map.put("type", 2);
        map.put("platform", "1");
        // osInfo becomes, for example, "ANDROID 10" on a standard device, or "Harmony " followed
        // by the version SystemUtil reports.
        if (SystemUtil.isHarmonyOs()) {
            map.put("osInfo", "Harmony " + SystemUtil.getHarmonyVersion());
        } else {
            map.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }
        requestEnqueue(initApiWharf(ShopChatApi.class).bindMobileOrWx(JsonBodies.toJsonBody(map)),
                new ApiCallback<LoginCodeVO>() {
                    @Override
                    public void onFailure(Call<LoginCodeVO> call, Throwable throwable) {

                    }

                    @Override
                    public void onFinal() {

                    }

                    @Override
                    public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                        // Network failures and the final callback do nothing, so a failed request
                        // leaves the screen unchanged and silent.
                        if (response.body() != null && response.body().isSuccess()) {
                            LoginCodeVO.DataBean dataBean = response.body().getData();
                            // The mobile number is stored before branching, so it is saved on both
                            // success paths.
                            LoginUtil.setUserMobile(etPhone.getText().toString());
                            // When isBandShop is false, the login info is stored and the main
                            // screen opens with isNeedBindShop false. Otherwise the result goes
                            // back to the caller without storing the login info.
                            if (!dataBean.isBandShop()) {
                                LoginUtil.setUserLoginInfo(dataBean);
                                startToMain(false);
                            } else {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            // A null body shows no message.
                            if (response.body() != null) {
                                showToast(response.body().getMsg());
                            }
                        }
                    }
                });
    }

    private void checkCanLogin() {
        // The button is enabled only for a number that starts with 1, is 11 characters long, and
        // has a code of exactly 6 characters. Every other case falls through to disable it.
        if (etPhone.getText().toString().startsWith("1") && etPhone.length() == 11) {
            if (etPhoneCode.length() == 6) {
                btnLoginCode.setEnabled(true);
                return;
            }
        }
        btnLoginCode.setEnabled(false);
    }
    private void getPhoneCode() {
        Map map = new HashMap<>();
        map.put("Mobile", etPhone.getText().toString());
        map.put("description", "汽配码头微信绑定手机号");
        // The signature is computed over the phone number with a fixed suffix appended.
        map.put("sign", SignUtil.sign(etPhone.getText().toString() + "/abc"));
        requestEnqueue(initApiWharf(ShopChatApi.class).sendMessages(JsonBodies.toJsonBody(map)),
                new ApiCallback<LoginGetCodeVO>() {
                    @Override
                    public void onFailure(Call<LoginGetCodeVO> call, Throwable throwable) {

                    }

                    @Override
                    public void onFinal() {

                    }

                    @Override
                    public void onResponse(Call<LoginGetCodeVO> call, Response<LoginGetCodeVO> response) {
                        // Only result code "10001" starts the countdown, which runs 60000 ms in
                        // 1000 ms steps, i.e. 60 ticks on tvGetCode. Any other non-null body just
                        // shows its message.
                        if (response.body() != null && TextUtils.equals("10001", response.body().getResultCode())) {
                            showToast(response.body().getResultMsg());
                            new CodeCountDownTimer(tvGetCode, 60000, 1000,
                                    getResources().getColor(com.rich.oauth.R.color.colorPrimary)).start();
                        } else if (response.body() != null) {
                            showToast(response.body().getResultMsg());
                        }
                    }
                });
    }

    private void getPhoneCodeCheck() {
        // A true result posts message 1 instead of calling getPhoneCode directly, so the request
        // starts from the handler's queue on the main thread.
        new LoginCheckVerificationCodeDialog(this, new LoginCheckVerificationCodeDialog.DialogCallBack() {
            @Override
            public void onitemclick(boolean code) {
                if (code) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        }).show();
    }

    /**
     * finish() removes this screen, so pressing back from the main screen does not return here.
     */
    private void startToMain(boolean isNeedBindShop) {
        Intent goMain = new Intent(this, MainNewActivity.class);
        goMain.putExtra("isNeedBindShop", isNeedBindShop);
        startActivity(goMain);
        finish();
    }
}
