/*
 * Drives a login screen with a one-key panel, a phone-plus-SMS-code panel and a WeChat button,
 * each gated by an agreement checkbox or a confirm dialog. SMS and WeChat logins post a JSON map
 * to the same login endpoint. A successful reply goes through gotoMain, which saves the mobile and
 * login info and opens the main screen. A WeChat reply that needs a phone binding opens a
 * bind-phone screen for a result, and an OK result from it also leads to the main screen. On each
 * resume a share code, openId and nickname are read from Base64 JSON in the clipboard and later
 * sent with both login requests.
 */
package com.solsaro.autopartswharf.ui.login;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginCodeVO;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.LoginShareCodeVO;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.solsaro.autopartswharf.widget.LoginOnekeyShowAgreementDialog;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.tenlanes.autopartswharf.R;
import com.tenlanes.autopartswharf.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import app.network.JsonBodies;
import app.network.ShopChatApi;

import callback.ApiCallback;
import callback.StringCallback;

import config.AppConfig;

import log.LogUtil;

import bus.BusProvider;

import event.WxLoginResultEvent;

import retrofit2.Call;
import retrofit2.Response;

import utils.Base64Util;
import utils.SystemUtil;
import utils.SignUtil;
import utils.CodeCountDownTimer;

/**
 * Views are injected by ButterKnife in onCreate, so every bound field is null until bind runs;
 * both panels live in one layout and are switched by visibility.
 */
public class LoginAutoActivity extends BaseActivity {


    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_login_by_other)
    Button btnLoginByOther;

    @BindView(R.id.ll_onekey)
    LinearLayout llOnekey;

    @BindView(R.id.ll_phone_code)
    LinearLayout llPhoneCode;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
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
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.tv_goto_onekey_login)
    TextView tvGotoOnekeyLogin;

    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    @BindView(R.id.cb_agreement_code)
    CheckBox cbAgreementCode;

    @BindView(R.id.iv_login_weixin)
    ImageView ivLoginWeixin;

    @BindView(R.id.tv_login_agreement_code)
    TextView tvLoginAgreementCode;

    /**
     * Login data used by the fallback branch of bindWechat; gotoMain resets it to null on each
     * navigation it performs.
     */
    private LoginCodeVO.DataBean codeLoginDataBean;
    /**
     * Set to 2 each time WeChat authorization is requested, from the icon or from its agreement
     * dialog.
     */
    int loginWechatType;

    /**
     * Text for the one-key panel; setAutoAgreement links characters 7–19, 21–30 and 31–40, so
     * those offsets must change together with this wording.
     */
    private String xieyiStr = "我已阅读并同意《中国移动认证服务条款》\n及《汽配码头用户协议》《汽配码头隐私政策》";
    /**
     * Text for the code panel; setCodeAgreement links characters 7–16 and 18–28, and the second
     * range begins at the line break before the second bracketed title.
     */
    private String xieyiStrCode = "我已阅读并同意《汽配码头用户协议》和\n《汽配码头隐私政策》";
    /**
     * Filled in onResume from the clipboard; it stays null until a parseable share payload is
     * found and is passed as is to codeLogin and wechatLogin.
     */
    private String shareCode;
    private String openId;
    private String nickName;
    /**
     * Created with the activity, so its messages run on the UI thread; what 1 is the only code
     * handled, and getPhoneCodeCheck posts it after the verification dialog reports success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getPhoneCode();
            }
        }
    };

    /**
     * Text for the one-key agreement dialog; getAutoShowDialogStr splits its 33 characters into
     * the end-exclusive ranges 0–12, 13–23 and 23–33, one per bracketed title, leaving the
     * connector at index 12 unlinked.
     */
    private String xieyiStrShow = "《中国移动认证服务条款》和《汽配码头用户协议》《汽配码头隐私政策》";
    /**
     * Dialog text for the code and WeChat flows; getCodeShowDialogStr links 12–22 and 23–33,
     * skipping the connector character at index 22.
     */
    private String xieyiStrCodeShow = "登录需您阅读并同意我们的《汽配码头用户协议》和《汽配码头隐私政策》";


    /**
     * Makes the highlight a TextView paints behind a tapped link span transparent; views that are
     * not TextViews are left untouched.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * 绑定微信
     */
    private void bindWechat(String code) {

        // Builds the bind request from the typed phone and the given code, with type 1 and
        // platform "1"; osInfo names Harmony and its version when SystemUtil detects it, otherwise
        // Android and the release string.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put("code", code);
        map.put("type", 1);
        map.put("platform", "1");
        if (SystemUtil.isHarmonyOs()) {
            map.put("osInfo", "Harmony " + SystemUtil.getHarmonyVersion());
        } else {
            map.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }

        requestEnqueue(initApiWharf(ShopChatApi.class).bindMobileOrWx(JsonBodies.toJsonBody(map)),
                new ApiCallback<LoginCodeVO>() {
                    @Override
                    public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                        // On success this enters the main screen with the returned data and
                        // records that the last login used WeChat. On a failed result it shows the
                        // server message and still enters, using the earlier login data held in
                        // codeLoginDataBean.
                        if (response.body().isSuccess()) {
                            gotoMain(response.body().getData().isBandShop(), response.body().getData());
                            LoginUtil.setLastLoginIsWechat(true);
                        } else {
                            showToast(response.body().getMsg());
                            gotoMain(codeLoginDataBean.isBandShop(), codeLoginDataBean);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginCodeVO> call, Throwable t) {

                    }

                    @Override
                    public void onFinal() {

                    }
                });
    }

    /**
     * Enables the code-login button only when the phone starts with 1, is exactly 11 characters
     * long and the code has at least 6 characters; a 10-digit phone or a 5-digit code leaves it
     * disabled. Both text watchers call this, so either field can flip the button.
     */
    private void checkCanLogin() {
        if (etPhone.getText().toString().startsWith("1")
                && (etPhone.length() == 11) && etPhoneCode.length() >= 6) {
            btnLoginCode.setEnabled(true);
        } else {
            btnLoginCode.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the bind-phone screen opened from wechatLogin; an OK result goes straight
        // to the main screen with the bind-shop flag set to true, and any other result leaves this
        // screen open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            startToMain(true);
        }
    }

    /**
     * 验证码登录
     */
    private void codeLogin() {
        // The WeChat code is sent empty and the SMS code goes in verifyCode; shareCode, openId and
        // nickName come from the last clipboard read and may be null.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put("code", "");
        map.put("platform", "1");
        map.put("verifyCode", etPhoneCode.getText().toString());
        map.put("shareCode", shareCode);
        map.put("openId", openId);
        map.put("nickName", nickName);
        if (SystemUtil.isHarmonyOs()) {
            map.put("osInfo", "Harmony " + SystemUtil.getHarmonyVersion());
        } else {
            map.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }

        requestEnqueue(initApiWharf(ShopChatApi.class).login(JsonBodies.toJsonBody(map)),
                new ApiCallback<LoginCodeVO>() {
                    @Override
                    public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                        // Only a non-null body that reports success and carries data leads on to
                        // gotoMain; a failed body shows its message, and a null body or a network
                        // failure shows nothing.
                        if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                            gotoMain(response.body().getData().isBandShop(), response.body().getData());
                        } else if (response.body() != null) {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginCodeVO> call, Throwable t) {

                    }

                    @Override
                    public void onFinal() {

                    }
                });
    }


    /**
     * Paired with each ClickableSpan below: it paints the text in the paint's link color and turns
     * the underline off.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 生成自动弹框显示文案
     *
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder getAutoShowDialogStr() {
        // Each of the three ranges gets a clickable span, a no-underline span and a primary-color
        // span; the click handlers only show a toast and clear the link highlight.
        SpannableStringBuilder s = new SpannableStringBuilder(xieyiStrShow);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                showToast("1");
                LogUtil.d("-------------------");
                avoidHintColor(widget);
            }
        }, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                showToast("2");
                LogUtil.d("-------------------");
                avoidHintColor(widget);
            }
        }, 13, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 13, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 13, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                showToast("3");
                avoidHintColor(widget);
            }
        }, 23, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 23, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 23, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * 生成验证码续弹框显示文案
     *
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder getCodeShowDialogStr() {
        // Same pattern as getAutoShowDialogStr, applied to the two titles in xieyiStrCodeShow.
        SpannableStringBuilder s = new SpannableStringBuilder(xieyiStrCodeShow);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                showToast("1");
                LogUtil.d("-------------------");
                avoidHintColor(widget);
            }
        }, 12, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 12, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 12, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                showToast("2");
                LogUtil.d("-------------------");
                avoidHintColor(widget);
            }
        }, 23, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 23, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 23, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    private void getPhoneCode() {

        Map<String, Object> map = new HashMap<>();
        // Unlike the login maps, this key is spelled Mobile with a capital letter; the sign is
        // computed over the phone number, a slash and a fixed suffix.
        map.put("Mobile", etPhone.getText().toString());
        map.put("description", "汽配码头登录");
        map.put("sign", SignUtil.sign(etPhone.getText().toString() + "/" + "abc"));
        requestEnqueue(initApiWharf(ShopChatApi.class).sendMessages(JsonBodies.toJsonBody(map)),
                new ApiCallback<LoginGetCodeVO>() {
                    @Override
                    public void onResponse(Call<LoginGetCodeVO> call, Response<LoginGetCodeVO> response) {
                        // A result code of "10001" counts as sent: the message is shown and a
                        // 120000 ms countdown in 1000 ms steps (120 ticks) runs on the get-code
                        // text. Any other non-null body only shows its message, and a null body
                        // shows nothing.
                        if (response.body() != null && TextUtils.equals("10001", response.body().getResultCode())) {
                            showToast(response.body().getResultMsg());
                            CodeCountDownTimer verifyCodeTimer = new CodeCountDownTimer(tvGetCode, 120000L, 1000L, getResources().getColor(com.rich.oauth.R.color.colorPrimary));
                            verifyCodeTimer.start();
                        } else if (response.body() != null) {
                            showToast(response.body().getResultMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginGetCodeVO> call, Throwable t) {

                    }

                    @Override
                    public void onFinal() {

                    }
                });
    }

    /**
     * Shows the verification dialog. When it reports true, message 1 goes through the handler, so
     * the SMS request is sent from the handler's queue rather than inside the dialog callback;
     * false sends nothing.
     */
    private void getPhoneCodeCheck() {
        new LoginCheckVerificationCodeDialog(this, new LoginCheckVerificationCodeDialog.DialogCallBack() {
            @Override
            public void onitemclick(boolean flag) {
                if (flag) {
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessage(msg);
                }
            }
        }).show();
    }

    /**
     * Clears codeLoginDataBean, saves the typed phone, then opens the main screen and finishes.
     * The login info is stored only when the data says no shop is bound. In every call here, the
     * navigation flag and this check read the same isBandShop field.
     */
    private void gotoMain(boolean isNeedBindShop, LoginCodeVO.DataBean dataBean) {
        codeLoginDataBean = null;
        LoginUtil.setUserMobile(etPhone.getText().toString());
        startToMain(isNeedBindShop);
        if (!dataBean.isBandShop()) {
            LoginUtil.setUserLoginInfo(dataBean);
        }
    }

    private void initUI() {
        // The link back to one-key login is shown only when the starting intent sets isShowOneKey;
        // the extra defaults to false.
        if (getIntent().getBooleanExtra("isShowOneKey", false)) {
            tvGotoOnekeyLogin.setVisibility(View.VISIBLE);
        } else {
            tvGotoOnekeyLogin.setVisibility(View.GONE);
        }
        setAutoAgreement();
        setCodeAgreement();

        //点击登录按钮
        btnLogin.setOnClickListener(view -> {
            // The one-key button checks cbAgreement, while the code button and the WeChat icon
            // check cbAgreementCode; in each case, confirming the dialog proceeds without ticking
            // the box.
            if (cbAgreement.isChecked()) {
                onkeyLogin();
            } else {
                new LoginOnekeyShowAgreementDialog(LoginAutoActivity.this, getAutoShowDialogStr(), new LoginOnekeyShowAgreementDialog.DialogCallBack() {
                    @Override
                    public void onitemclick() {
                        onkeyLogin();
                    }
                }, "请阅读并同意以下条款", true).show();
            }
        });
        // Switches from the one-key panel to the phone-code panel; no listener here makes llOnekey
        // visible again.
        btnLoginByOther.setOnClickListener(view -> {
            llOnekey.setVisibility(View.GONE);
            llPhoneCode.setVisibility(View.VISIBLE);
        });
        tvGotoOnekeyLogin.setOnClickListener(view -> {
            // Opens the empty login screen and finishes this one 1000 ms later through a fresh
            // main-thread Handler, so this screen stays underneath while the new one starts.
            Intent i = new Intent(this, LoginEmpyActivity.class);
            startActivity(i);
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            };
            handler.postDelayed(runnable, 1000L);
        });
        tvGetCode.setOnClickListener(view -> {
            // Applies the same phone rules as checkCanLogin, a leading 1 and exactly 11
            // characters; both failures show the same format message and skip the verification
            // dialog.
            if (!etPhone.getText().toString().startsWith("1")) {
                showToast("手机号码格式不正确");
                return;
            }
            if (etPhone.length() != 11) {
                showToast("手机号码格式不正确");
                return;
            } else {
                getPhoneCodeCheck();
            }
        });
        btnLoginCode.setOnClickListener(view -> {
            if (cbAgreementCode.isChecked()) {
                codeLogin();
            } else {
                new LoginOnekeyShowAgreementDialog(LoginAutoActivity.this, getCodeShowDialogStr(), new LoginOnekeyShowAgreementDialog.DialogCallBack() {
                    @Override
                    public void onitemclick() {
                        codeLogin();
                    }
                }, "同意隐私条款", true).show();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluates the login button on every edit and shows the clear icon only while
                // the field has text.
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
            public void onClick(View view) {
                // Setting empty text fires the watcher above, which hides this icon and disables
                // the login button.
                etPhone.setText("");
            }
        });

        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same as the phone watcher, applied to the code field and its own clear icon.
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
            public void onClick(View view) {
                etPhoneCode.setText("");
            }
        });

        ivLoginWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbAgreementCode.isChecked()) {
                    // Registers the WeChat API with the app id and requests authorization; a
                    // non-empty code returned through the callback is sent to wechatLogin, and an
                    // empty one is dropped.
                    WXEntryActivity.sendAuth(LoginAutoActivity.this, WXEntryActivity.registerWxApi(LoginAutoActivity.this, AppConfig.WX_APP_ID), new StringCallback() {
                        @Override
                        public void onCall(String code) {
                            if (!TextUtils.isEmpty(code)) {
                                wechatLogin(code);
                            }
                        }
                    });
                    loginWechatType = 2;
                } else {
                    // Without the code-panel agreement, the same authorization runs only after the
                    // dialog is confirmed.
                    new LoginOnekeyShowAgreementDialog(LoginAutoActivity.this, getCodeShowDialogStr(), new LoginOnekeyShowAgreementDialog.DialogCallBack() {
                        @Override
                        public void onitemclick() {
                            WXEntryActivity.sendAuth(LoginAutoActivity.this, WXEntryActivity.registerWxApi(LoginAutoActivity.this, AppConfig.WX_APP_ID), new StringCallback() {
                                @Override
                                public void onCall(String code) {
                                    if (!TextUtils.isEmpty(code)) {
                                        wechatLogin(code);
                                    }
                                }
                            });
                            loginWechatType = 2;
                        }
                    }, "同意隐私条款", true).show();
                }
            }
        });
    }

    /**
     * Shows a toast and opens the main screen, without the bind-shop extra and without finishing
     * this screen.
     */
    private void onkeyLogin() {
        showToast("一键登录逻辑");
        startActivity(new Intent(this, MainNewActivity.class));
    }

    private void setAutoAgreement() {
        // The ranges 7–20, 21–31 and 31–41 (end exclusive) cover the three bracketed titles of
        // xieyiStr; the first range ends one past its closing bracket and so also covers the line
        // break.
        SpannableStringBuilder s = new SpannableStringBuilder(xieyiStr);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                showToast("1");
                LogUtil.d("-------------------");
                avoidHintColor(widget);
            }
        }, 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 7, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 7, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                showToast("2");
                LogUtil.d("-------------------");
                avoidHintColor(widget);
            }
        }, 21, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 21, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 21, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                showToast("3");
                avoidHintColor(widget);
            }
        }, 31, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 31, 41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 31, 41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvLoginAgreement.setText(s);
        // Without this movement method the TextView would not pass taps to the clickable spans.
        tvLoginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setCodeAgreement() {
        SpannableStringBuilder s = new SpannableStringBuilder(xieyiStrCode);


        // The user-agreement link opens HtmlActivity with url and title extras; the privacy link
        // below does the same with its own page and title.
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                Intent intent = new Intent(LoginAutoActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https:/docs.example//#/user/agreementprotocol");
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                LogUtil.d("-------------------");
                avoidHintColor(widget);
            }
        }, 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 7, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 7, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                Intent intent = new Intent(LoginAutoActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https:/docs.example/protocol/privacypolicy.html");
                intent.putExtra("title", "隐私权限");
                startActivity(intent);
                LogUtil.d("-------------------");
                avoidHintColor(widget);
            }
        }, 18, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 18, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 18, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvLoginAgreementCode.setText(s);
        tvLoginAgreementCode.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Every path into the main screen through here passes the bind-shop flag and finishes this
     * activity, so pressing back does not return to login.
     */
    private void startToMain(boolean isNeedBindShop) {
        Intent intent = new Intent(this, MainNewActivity.class);
        intent.putExtra("isNeedBindShop", isNeedBindShop);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the WeChat code with an empty mobile to the same login endpoint as codeLogin, together
     * with the clipboard share fields.
     */
    private void wechatLogin(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", "");
        map.put("code", code);
        map.put("platform", "1");
        map.put("shareCode", shareCode);
        map.put("openId", openId);
        map.put("nickName", nickName);
        if (SystemUtil.isHarmonyOs()) {
            map.put("osInfo", "Harmony " + SystemUtil.getHarmonyVersion());
        } else {
            map.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }

        requestEnqueue(initApiWharf(ShopChatApi.class).login(JsonBodies.toJsonBody(map)),
                new ApiCallback<LoginCodeVO>() {
                    @Override
                    public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                        if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                            // When isBandMobile is false the login is complete. When it is true
                            // the server must return an openId, which is passed with the unionId
                            // to the bind-phone screen under request 100; without an openId, a
                            // failure toast is shown.
                            if (!response.body().getData().isBandMobile()) {
                                gotoMain(response.body().getData().isBandShop(), response.body().getData());
                            } else {
                                if (!TextUtils.isEmpty(response.body().getData().getOpenId())) {
                                    Intent intent = new Intent(LoginAutoActivity.this, LoginBindPhoneActivity.class);
                                    intent.putExtra("openId", response.body().getData().getOpenId());
                                    intent.putExtra("unionId", response.body().getData().getUnionId());

                                    startActivityForResult(intent, 100);
                                } else {
                                    showToast("微信登录失败");
                                }
                            }
                        } else if (response.body() != null) {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginCodeVO> call, Throwable t) {

                    }

                    @Override
                    public void onFinal() {

                    }
                });
    }

    /**
     * Returns the first clip item's text with every space removed, or an empty string when there
     * is no clip or no item. A first item without text becomes the string "null" through
     * String.valueOf, which is not empty and so is returned.
     */
    public String getClipboardStr() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            String itemText = "";
            if (clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                itemText = String.valueOf(item.getText());
            }

            if (!TextUtils.isEmpty(itemText)) {
                return itemText.replace(" ", "");
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before ButterKnife binds views, and binding
        // must come before initUI, which attaches listeners to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_auto);
        ButterKnife.bind(this);
        initUI();
        // Registered here and unregistered in onDestroy, so bus events reach this activity for its
        // whole lifetime.
        BusProvider.getInstance().register(this);
        fullScreen(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The clipboard is read in a posted runnable, which runs after onResume returns. Any
        // decode or parse error is caught and leaves shareCode, openId and nickName as they were,
        // and a null parse result does the same. Because this runs on every resume, a new payload
        // replaces the earlier values.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                try {
                    String shareContent = Base64Util.decode(getClipboardStr());
                    LoginShareCodeVO loginShareCodeVO = new Gson().fromJson(shareContent, LoginShareCodeVO.class);
                    if (loginShareCodeVO != null) {
                        shareCode = loginShareCodeVO.getShareCode();
                        openId = loginShareCodeVO.getOpenId();
                        nickName = loginShareCodeVO.getNickname();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives WxLoginResultEvent from the bus while registered, but the body takes no action;
     * WeChat codes on this screen arrive through the StringCallback passed to sendAuth.
     */
    @Subscribe
    public void onWxLoginResultEvent(WxLoginResultEvent event) {
    }

}
