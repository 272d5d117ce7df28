/*
 * Signs the user in through WeChat, or sends them on to phone-number login screens. onCreate binds
 * the views and wires two entry points. The WeChat button needs either the agreement checkbox or
 * acceptance in a consent dialog, then asks WeChat for an authorization code and posts it to the
 * login API, together with a share code, openId and nickname read from the clipboard in onResume.
 * A successful response either opens the main screen or starts the phone-binding screen with
 * request code 100; an OK result from that screen, caught in onActivityResult, also opens the main
 * screen. The phone link runs the RichAuth pre-login and opens one of two login screens depending
 * on its outcome.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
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
import com.solsaro.autopartswharf.vo.LoginShareCodeVO;
import com.solsaro.autopartswharf.widget.LoginOnekeyShowAgreementDialog;
import com.google.gson.Gson;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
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

import retrofit2.Call;
import retrofit2.Response;

import utils.SystemUtil;
import utils.Base64Util;

/**
 * 微信登录
 */
public class LoginWechatActivity extends BaseActivity {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate through
     * LoginWechatActivity_ViewBinding, and are null until then, so nothing may use them earlier.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.ll_login_wechat)
    LinearLayout llLoginWechat;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.ll_onekey)
    LinearLayout llOnekey;
    @BindView(R.id.tv_login_agreement_code)
    TextView tvLoginAgreementCode;
    /**
     * The span offsets in setCodeAgreement are hard-coded against this text: 7–17 covers the first
     * 《…》 title, and 18–29 starts at the newline and runs to the end. Any change to the wording
     * must move those numbers too.
     */
    private String xieyiStrCode = "我已阅读并同意《示例商城用户协议》和\n《示例商城隐私政策》";
    /**
     * getCodeShowDialogStr uses this text; its offsets 12–22 and 23–33 cover the two 《…》 titles in
     * this 33-character string.
     */
    private String xieyiStrCodeShow = "登录需您阅读并同意我们的《示例商城用户协议》和《示例商城隐私政策》";

    /**
     * These three fields are filled from the clipboard in onResume and sent as they are in the
     * login body; they stay null when nothing could be parsed.
     */
    private String shareCode;
    private String openId;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wechat);
        ButterKnife.bind(this);
        // Runs after bind because it sets listeners and text on the bound views.
        initUI();
        fullScreen(this);
    }

    private void initUI() {
        setCodeAgreement();
        llLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the box is unchecked the consent dialog appears instead; accepting it calls
                // wechatLogin directly and leaves the checkbox unchecked.
                if (cbAgreement.isChecked()) {
                    wechatLogin();
                } else {
                    LoginOnekeyShowAgreementDialog mDialog = new LoginOnekeyShowAgreementDialog(LoginWechatActivity.this,
                            getCodeShowDialogStr(), new LoginOnekeyShowAgreementDialog.DialogCallBack() {
                        @Override
                        public void onitemclick() {
                            wechatLogin();
                        }
                    }, "同意隐私条款", true);
                    mDialog.show();
                }
            }
        });

        tvLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shown here is dismissed in both pre-login callbacks.
                dialog.show();
                RichAuth.getInstance().preLogin(LoginWechatActivity.this, new PreLoginCallback() {
                    @Override
                    public void onPreLoginSuccess() {
                        LogUtil.d("预登录成功");
                        Intent intent = new Intent(LoginWechatActivity.this, LoginEmpyActivity.class);
                        startActivity(intent);
                        finish();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onPreLoginFailure(String errorMsg) {
                        LogUtil.d("预登录失败：" + errorMsg);
                        Intent intent = new Intent(LoginWechatActivity.this, LoginAutoActivity.class);
                        startActivity(intent);
                        // Unlike the success path, the failure path finishes this screen one
                        // second after starting the next one, not at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void setCodeAgreement() {
        SpannableStringBuilder styleCode = new SpannableStringBuilder(xieyiStrCode);
        // A ClickableSpan only receives taps because LinkMovementMethod is set on the TextView at
        // the end of this method.
        styleCode.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intentHelper = new Intent(LoginWechatActivity.this, HtmlActivity.class);
                intentHelper.putExtra("url", "https:/portal.example//#/user/agreementprotocol");
                intentHelper.putExtra("title", "注册协议");
                startActivity(intentHelper);
                LogUtil.d("-------------------");
                avoidHintColor(view);
            }
        }, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The underline-removing span and the colour span use the same range as the clickable
        // span, so the title is coloured but not underlined.
        styleCode.setSpan(new NoUnderlineSpan(), 7, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styleCode.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)),
                7, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Range 18–29 begins at index 18, which is the newline, so the tap area also includes the
        // line break before the second title.
        styleCode.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intentHelper = new Intent(LoginWechatActivity.this, HtmlActivity.class);
                intentHelper.putExtra("url", "https:/portal.example/protocol/privacypolicy.html");
                intentHelper.putExtra("title", "隐私权限");
                startActivity(intentHelper);
                LogUtil.d("-------------------");
                avoidHintColor(view);
            }
        }, 18, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styleCode.setSpan(new NoUnderlineSpan(), 18, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styleCode.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)),
                18, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvLoginAgreementCode.setText(styleCode);
        tvLoginAgreementCode.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Replaces the underline that ClickableSpan would draw: the paint keeps its link colour and
     * underlining is turned off.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    //防止出现点击一次，有两个点击效果
    private void avoidHintColor(View view) {
        // Only a TextView has a highlight colour. Making it transparent removes the background
        // that LinkMovementMethod paints over a tapped span.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Builds the consent-dialog message with both titles styled like links. Tapping a title only
     * calls showToast with "1" or "2"; it opens no page.
     */
    private SpannableStringBuilder getCodeShowDialogStr() {
        SpannableStringBuilder styleCode = new SpannableStringBuilder(xieyiStrCodeShow);
        styleCode.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showToast("1");
                LogUtil.d("-------------------");
                avoidHintColor(view);
            }
        }, 12, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styleCode.setSpan(new NoUnderlineSpan(), 12, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styleCode.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)),
                12, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        styleCode.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showToast("2");
                LogUtil.d("-------------------");
                avoidHintColor(view);
            }
        }, 23, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styleCode.setSpan(new NoUnderlineSpan(), 23, 33, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styleCode.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)),
                23, 33, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return styleCode;
    }

    /**
     * Every route into the main screen ends here. The flag travels as the isNeedBindShop extra,
     * and this screen is finished.
     */
    private void startToMain(boolean isNeedBindShop) {
        Intent intent = new Intent(this, MainNewActivity.class);
        intent.putExtra("isNeedBindShop", isNeedBindShop);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used to start LoginBindPhoneActivity. Only an OK result
        // continues to the main screen, and isNeedBindShop is then always true.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            startToMain(true);
        }
    }

    private void gotoMain(boolean isNeedBindShop, LoginCodeVO.DataBean loginData) {
        // The response data must carry an EpcUserLogin object; if it is null, this line throws
        // before any navigation.
        LoginUtil.setUserMobile(loginData.getEpcUserLogin().getMobile());
        startToMain(isNeedBindShop); //进入主页
        // finish() inside startToMain does not stop this method, so the save below still runs.
        // Login info is stored only when the shop is not bound.
        if (!loginData.isBandShop()) { //没有绑定店铺，直接保存起来
            LoginUtil.setUserLoginInfo(loginData);
        }
    }

    private void wechatLogin() {
        // registerWxApi registers the app id, and its result is passed to sendAuth. The callback
        // receives the authorization code; an empty or null code ends the flow with no request.
        WXEntryActivity.sendAuth(this, WXEntryActivity.registerWxApi(this, AppConfig.WX_APP_ID), new StringCallback() {
            @Override
            public void onCall(String code) {
                if (!TextUtils.isEmpty(code)) {
                    wechatLogin(code);
                }
            }
        });
    }

    private void wechatLogin(String code) {
        // The body always sends an empty mobile and platform "1". The three clipboard fields may
        // be null when onResume found nothing.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "");
        map.put("code", code);
        map.put("platform", "1");
        map.put("shareCode", shareCode);
        map.put("openId", openId);
        map.put("nickName", nickName);
        // osInfo becomes, for example, "ANDROID 12" from Build.VERSION.RELEASE, or "Harmony "
        // followed by the Harmony version on HarmonyOS devices.
        if (SystemUtil.isHarmonyOs()) {
            map.put("osInfo", "Harmony " + SystemUtil.getHarmonyVersion());
        } else {
            map.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }

        requestEnqueue(
                initApiWharf(ShopChatApi.class).login(JsonBodies.toJsonBody(map)),
                new ApiCallback<LoginCodeVO>() {
                    @Override
                    public void onFailure(Call<LoginCodeVO> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                        // A body that is not successful or carries no data shows the server
                        // message instead.
                        if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                            // 如果没绑定手机号
                            if (!response.body().getData().isBandMobile()) {
                                // When isBandMobile is false, the user goes straight to the main
                                // screen, with the shop-binding flag taken from isBandShop.
                                gotoMain(response.body().getData().isBandShop(), response.body().getData());
                            } else if (!TextUtils.isEmpty(response.body().getData().getOpenId())) {
                                // Otherwise a non-empty openId opens the phone-binding screen with
                                // openId and unionId, and its result returns to onActivityResult
                                // under code 100. With an empty openId nothing happens.
                                Intent intent = new Intent(LoginWechatActivity.this, LoginBindPhoneActivity.class);
                                intent.putExtra("openId", response.body().getData().getOpenId());
                                intent.putExtra("unionId", response.body().getData().getUnionId());
                                startActivityForResult(intent, 100);
                            }
                        } else if (response.body() != null) {
                            // A null body, as Retrofit gives for an HTTP error status, shows
                            // nothing at all.
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFinal() {
                    }
                }
        );
    }

    /**
     * Returns the text of the first clipboard item with every space removed, or an empty string
     * when there is no clip or the clip has no items.
     */
    public String getClipboardStr() {
        ClipboardManager clipboardManager = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        String pasteData = "";

        if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            // String.valueOf turns a null text into the four-letter string "null". That string
            // passes the empty check below and is returned.
            pasteData = String.valueOf(item.getText());
            if (!TextUtils.isEmpty(pasteData)) {
                return pasteData.replace(" ", "");
            }
        }

        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the decor view runs the clipboard read later on the main thread, after
        // onResume has returned.
        getWindow().getDecorView().post(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The clipboard is expected to hold Base64-encoded JSON for
                            // LoginShareCodeVO. Any failure to decode or parse is caught below and
                            // leaves the three fields as they were.
                            String content = Base64Util.decode(getClipboardStr());

                            LoginShareCodeVO loginShareCodeVO = new Gson().fromJson(content, LoginShareCodeVO.class);
                            if (loginShareCodeVO != null) {
                                shareCode = loginShareCodeVO.getShareCode();
                                openId = loginShareCodeVO.getOpenId();
                                nickName = loginShareCodeVO.getNickname();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}
