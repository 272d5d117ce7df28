/*
 * Runs a one-tap carrier login. On create it builds a RichAuth authorization page with a custom
 * content view and shows it. The token from that page is exchanged at the Tencent endpoint for the
 * phone number, which is then posted to the app's login API. A WeChat icon on the same page starts
 * WeChat authorization instead, and its code goes to the same login API. Accounts that still need
 * a phone go to LoginBindPhoneActivity with request code 100 and return through onActivityResult.
 * Each resume reads the clipboard as Base64 JSON into shareCode, openId and nickName, which both
 * login requests send, and successful logins pass through gotoMain into MainNewActivity.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginCodeVO;
import com.solsaro.autopartswharf.vo.LoginShareCodeVO;
import com.solsaro.autopartswharf.vo.TententPhoneCheckVO;
import com.google.gson.Gson;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.RichLogUtil;
import com.rich.oauth.util.SHA256Util;
import com.tenlanes.autopartswharf.R;
import com.tenlanes.autopartswharf.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.network.JsonBodies;
import app.network.ShopChatApi;

import org.json.JSONObject;

import callback.ApiCallback;

import config.AppConfig;

import network.RetrofitClient;

import log.LogUtil;

import retrofit2.Call;
import retrofit2.Response;

import utils.SystemUtil;
import utils.Base64Util;

import callback.StringCallback;

public class LoginEmpyActivity extends BaseActivity {

    /**
     * Set to 2 when the WeChat icon is tapped; no other value is assigned in this class.
     */
    int loginWechatType;
    /**
     * Filled step by step in login() and then built once into the UIConfigBuild passed to
     * RichAuth.
     */
    UIConfigBuild.Builder configBuild;
    private final String NET_TENCENT_URL = "https://yun.tim.qq.com/";
    /**
     * Fallback login data for bindWechat when its request reports failure; gotoMain resets it to
     * null so it is not reused after navigation.
     */
    private LoginCodeVO.DataBean codeLoginDataBean;

    /**
     * Posts the mobile and verification code with type 1 to bindMobileOrWx. On success with data
     * it continues to main with the returned data; otherwise it shows the server message and, if
     * codeLoginDataBean is set, continues with that instead.
     */
    private void bindWechat(String verifyCode, final String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", verifyCode);
        params.put("type", 1);
        params.put("platform", "1");
        // osInfo is "Harmony " plus the Harmony version, or "ANDROID " plus the release string,
        // e.g. "ANDROID 13"; the same pattern is used by every request here.
        if (SystemUtil.isHarmonyOs()) {
            params.put("osInfo", "Harmony " + SystemUtil.getHarmonyVersion());
        } else {
            params.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }
        Call<LoginCodeVO> bindCall = initApiWharf(ShopChatApi.class).bindMobileOrWx(
                JsonBodies.toJsonBody(params));
        requestEnqueue(bindCall, new ApiCallback<LoginCodeVO>() {
            @Override
            public void onFailure(Call<LoginCodeVO> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                // Navigation needs both the success flag and non-null data; a success without data
                // takes the toast branch.
                if (response.body().isSuccess() && response.body().getData() != null) {
                    gotoMain(response.body().getData().isBandShop(),response.body().getData(), mobile);
                } else {
                    showToast(response.body().getMsg());
                    if (codeLoginDataBean != null) {
                        gotoMain(codeLoginDataBean.isBandShop(), codeLoginDataBean, mobile);
                    }

                }
            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * Logs in with the number resolved from the carrier token, so code stays empty. verifyCode
     * comes from a system property that defaults to "". The share fields are whatever onResume
     * last read from the clipboard, and they are null if it never found any.
     */
    private void codeLogin(final String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", "");
        params.put("platform", "1");
        params.put("verifyCode", System.getProperty(AppConfig.RAPID_AUTH_CODE_PROPERTY, ""));
        params.put("shareCode", shareCode);
        params.put("openId", openId);
        params.put("nickName", nickName);
        if (SystemUtil.isHarmonyOs()) {
            params.put("osInfo", "Harmony "  +SystemUtil.getHarmonyVersion());
        } else {
            params.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }
        Call<LoginCodeVO> loginCall = initApiWharf(ShopChatApi.class).login(JsonBodies.toJsonBody(params));
        requestEnqueue(loginCall, new ApiCallback<LoginCodeVO>() {
            @Override
            public void onFailure(Call<LoginCodeVO> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                // A null body or a failed result causes no navigation, and the toast appears only
                // when a body exists, so the auth page stays open.
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    gotoMain(response.body().getData().isBandShop(),response.body().getData(), mobile);
                } else if (response.body() != null) {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFinal() {

            }
        });

    }

    /**
     * Written only by onResume from clipboard JSON and sent with both codeLogin and wechatLogin.
     */
    private String shareCode;
    private String openId;
    private String nickName;

    /**
     * Builds the custom view that the RichAuth page shows. The layout is inflated with rlAll only
     * as the parent for layout params, without attaching it, and the inflated view is returned. It
     * wires the WeChat, close and switch-login controls and sets the carrier label.
     */
    private View getContentView(Context context, int ResLayoutId) {
        RelativeLayout rlAll = new RelativeLayout(context);
        rlAll.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout rlPhone = (RelativeLayout) LayoutInflater.from(context)
                .inflate(ResLayoutId, rlAll, false);
        // The layout must contain iv_login_weixin as well as the library ids looked up below, or
        // the listener calls fail.
        ImageView ivLoginWeixin = rlPhone.findViewById(R.id.iv_login_weixin);
        ivLoginWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registers the WeChat API with AppConfig.WX_APP_ID and requests authorization. A
                // non-empty code from the callback starts wechatLogin, and an empty one is
                // ignored.
                WXEntryActivity.sendAuth(LoginEmpyActivity.this,WXEntryActivity.registerWxApi(LoginEmpyActivity.this, AppConfig.WX_APP_ID),new StringCallback() {
                    @Override
                    public void onCall(String s) {
                        if(!TextUtils.isEmpty(s)){
                            wechatLogin(s);
                        }
                    }
                });
                // This runs right after sendAuth returns and does not wait for the WeChat
                // callback.
                loginWechatType = 2;
            }
        });
        // These ids come from the RichAuth library's R class, so the app layout must use the
        // library's ids for these views.
        ImageView ivClose = rlPhone.findViewById(com.rich.oauth.R.id.cmcc_ouath_navi_return);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RichLogUtil.e("退出页面");

                // Closes only the authorization page; the activity itself is not finished here.
                RichAuth.getInstance().closeOauthPage();
            }
        });
        TextView tvChangeWay = rlPhone.findViewById(com.rich.oauth.R.id.cmcc_ouath_state_text);
        // Operator types "1", "2" and "3" each get a carrier label; any other value leaves the
        // text as the layout set it.
        String s = RichAuth.getInstance().getOperatorType(this);
        switch (s) {
            case "1":
                tvChangeWay.setText("中国移动提供认证服务");
                break;
            case "2":
                tvChangeWay.setText("中国联通提供认证服务");
                break;
            case "3":
                tvChangeWay.setText("中国电信提供认证服务");
                break;

        }
        //切换登录方式
        rlPhone.findViewById(com.rich.oauth.R.id.cmcc_ouath_other_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭授权页
                RichAuth.getInstance().closeOauthPage();
                // isShowOneKey=true is passed to LoginAutoActivity, unlike onOtherLoginWayResult,
                // which starts it without extras.
                Intent intent = new Intent(LoginEmpyActivity.this, LoginAutoActivity.class);
                intent.putExtra("isShowOneKey", true);
                startActivity(intent);
                // Finishing keeps Back from returning to this empty host activity.
                finish();

            }
        });

        return rlPhone;
    }

    /**
     * Signs and sends the carrier token to the Tencent endpoint to get the phone number, then
     * hands that number to codeLogin; any failed check closes the auth page instead.
     */
    private void getPhoneNumberFromTencent(final String token, final String carrier) {
        Random rand = new Random();
        // nextInt(89999) + 10000 gives 10000 to 99998, so two of them concatenate to a 10-digit
        // string, e.g. 12345 and 67890 give "1234567890".
        int i = rand.nextInt(89999) + 10000;
        int j = rand.nextInt(89999) + 10000;
        final String randString = String.valueOf(i) + String.valueOf(j);
        // Time is in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature is SHA-256 over "appkey=<key>&random=<randString>&time=<time>"; the same
        // randString and time are sent with the request so the server can recompute it.
        String sig = SHA256Util.getSHA256StrJava("appkey=" + System.getProperty(AppConfig.TENCENT_APP_KEY_PROPERTY, "") + "&random=" + randString + "&time=" + time);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("sig", sig);
        queryMap.put("carrier", carrier);
        queryMap.put("token", token);
        queryMap.put("time", time);
        // The base URL is set on the shared RetrofitClient before create, so this service is built
        // against the Tencent host and not the app's API.
        RetrofitClient.getInstance().setBaseUrl(NET_TENCENT_URL, 1);


        // randString goes as a separate argument as well as in the signature, and carrier is the
        // accessCode from onTokenSuccessResult.
        Call<TententPhoneCheckVO> getPhoneCall = RetrofitClient.getInstance().create(ShopChatApi.class).validateRapidAuth("YOUR_TENCENT_SDK_APP_ID", randString, JsonBodies.toJsonBody(queryMap));
        requestEnqueue(getPhoneCall, new ApiCallback<TententPhoneCheckVO>() {
            @Override
            public void onResponse(Call<TententPhoneCheckVO> call, Response<TententPhoneCheckVO> response) {
                // All four checks must hold: HTTP success, result 0, errmsg exactly "OK", and a
                // non-empty mobile.
                if (response.isSuccessful() && response.body().getResult() == 0 && TextUtils.equals("OK", response.body().getErrmsg()) && !TextUtils.isEmpty(response.body().getMobile())) {
                    codeLogin(response.body().getMobile());
                } else {
                    // On rejection the auth page closes but the activity stays open; network
                    // failures in onFailure do nothing.
                    RichAuth.getInstance().closeOauthPage();
                }
            }

            @Override
            public void onFailure(Call<TententPhoneCheckVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * Returns the first clipboard item's text with every space removed, or "" when there is no
     * clipboard service, no primary clip, no items or empty text.
     */
    public String getClipboardStr(){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            if (clipboard.getPrimaryClip().getItemCount() > 0){
                String shareContent =  String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) ;
                if(!TextUtils.isEmpty(shareContent)){
                    // Only ASCII spaces are removed, e.g. "ab cd" becomes "abcd"; tabs and
                    // newlines stay.
                    shareContent = shareContent.replace(" ","");
                    return shareContent;
                }
            }
        }else{
            return "";
        }
        return "";
    }

    /**
     * Stores the phone, opens main, and saves the login info only when the account has no bound
     * shop.
     */
    private void gotoMain(boolean isneedBindShop, LoginCodeVO.DataBean dataBean, String phone) {
        // Cleared first so a later bindWechat failure cannot reuse stale data.
        codeLoginDataBean = null;
        LoginUtil.setUserMobile(phone);
        // startToMain calls finish(), but this method keeps running, so the login info below is
        // still saved.
        startToMain(isneedBindShop);
        // This checks dataBean's own flag, not the isneedBindShop argument; every caller passes
        // the same value from dataBean.
        if (!dataBean.isBandShop()) {
            LoginUtil.setUserLoginInfo(dataBean);
        }
    }

    /**
     * Configures the whole RichAuth page, including custom view, number field, login button and
     * privacy clause, then starts the carrier login with callbacks that route to the rest of the
     * class.
     */
    private void login() {
        configBuild = new UIConfigBuild.Builder();
        //设置自定义View
        configBuild.setAuthContentView(getContentView(this, R.layout.layout_onkey_login));
        //状态栏颜色
        configBuild.setStatusBar(Color.TRANSPARENT, false);
        //是否适配虚拟按键
        configBuild.setFitsSystemWindows(false);
        //手机号码栏相关设置
        configBuild.setNumberColor(getResources().getColor(R.color.color_262626));
        // Pixel dimensions are divided by density to get dp values, e.g. a 15sp resource at
        // density 3.0 with default font scale is 45px, which gives 15.
        configBuild.setNumberSize((int) (getResources().getDimension(R.dimen.sp_15) / getResources().getDisplayMetrics().density), true);
        //设置号码栏位置相对于屏幕中心偏移量以及位置偏移
        configBuild.setNumberOffsetX(0);
        configBuild.setNumFieldOffsetY((int) (getResources().getDimension(R.dimen.dp_220) / getResources().getDisplayMetrics().density));//dp
        //设置登录按钮相关属性
        configBuild.setLoginBtnBg(com.rich.oauth.R.drawable.selector_button_cucc);
        configBuild.setLoginBtnText("本机号码一键登录");
        configBuild.setLoginBtnTextSize((int) (getResources().getDimension(R.dimen.sp_15) / getResources().getDisplayMetrics().density));//dp
        configBuild.setLoginBtnTextBold(false);
        configBuild.setLoginBtnWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        configBuild.setLoginBtnHight((int) (getResources().getDimension(R.dimen.dp_48) / getResources().getDisplayMetrics().density));//dp
        configBuild.setLoginBtnTextColor(getResources().getColor(R.color.colorwhite));
        configBuild.setLoginBtnBg(R.drawable.btn_main_primary);
        // Debug log only; dp_380 is not used in the layout settings.
        LogUtil.d("(int)getResources().getDimension(R.dimen.dp_380)" + (int) getResources().getDimension(R.dimen.dp_380));
        configBuild.setLogBtnOffsetY((int) (getResources().getDimension(R.dimen.dp_345) / getResources().getDisplayMetrics().density));//dp
        //登录按钮距离左右两侧距离
        configBuild.setLogBtnMarginLeft((int) (getResources().getDimension(R.dimen.dp_30) / getResources().getDisplayMetrics().density));//dp
        configBuild.setLogBtnMarginRight((int) (getResources().getDimension(R.dimen.dp_30) / getResources().getDisplayMetrics().density));//dp
        //设置协议相关属性
        configBuild.setProtocolSelected(false);
        configBuild.setCheckTipText("请勾选同意服务条款");
        configBuild.setProtocol("汽配码头用户协议", "https:/repair.partsapp.example//#/user/agreementprotocol");
        configBuild.setSecondProtocol("汽配码头隐私政策", "https:/repair.partsapp.example/protocol/privacypolicy.html");
        configBuild.setPrivacyContentText("我已阅读并同意$$运营商条款$$及汽配码头用户协议汽配码头隐私政策");
        configBuild.setPrivacyBookSymbol(true);
        configBuild.setPrivacyAnimationBoolean(true);
        configBuild.setPrivacyColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary), getResources().getColor(R.color.color_262626));
        configBuild.setPrivacyOffsetY((int) (getResources().getDimension(R.dimen.dp_472) / getResources().getDisplayMetrics().density));
        configBuild.setPrivacyMarginLeft((int) (getResources().getDimension(R.dimen.dp_40) / getResources().getDisplayMetrics().density));
        configBuild.setPrivacyMarginRight((int) (getResources().getDimension(R.dimen.dp_40) / getResources().getDisplayMetrics().density));
        configBuild.setPrivacyTextSize((int) (getResources().getDimension(R.dimen.sp_12) / getResources().getDisplayMetrics().density));
        configBuild.setClauseBaseColor(getResources().getColor(R.color.color_262626));
        configBuild.setClauseColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
        configBuild.setIsGravityCenter(false);
        //设置协议选框相关
        configBuild.setCheckBoxLocation(0);
        configBuild.setCheckBoxImageWidth(12);//选择框大小
        configBuild.setCheckBoxImageheight(12);
        //设置协议内容界面相关属性
        configBuild.setPrivacyNavBgColor(Color.BLUE);
        configBuild.setPrivacyNavTextColor(Color.BLUE);
        configBuild.setPrivacyNavTextSize(15);
        configBuild.setPrivacyNavReturnBackClauseLayoutResID(R.layout.layout_title_currency);
        // With auto-close off, the page stays up after a token; startToMain, the Tencent rejection
        // path and the switch-login paths close it explicitly.
        configBuild.setAutoClosAuthPage(false);
        configBuild.setAppLanguageType(0);
        UIConfigBuild build = configBuild.build();
        RichAuth.getInstance().login(this, new TokenCallback() {
            @Override
            public void onBackPressedListener() {
                RichLogUtil.e("返回按钮点击回调");
                // Back on the auth page finishes this activity, since it has no UI of its own.
                finish();

            }

            @Override
            public void onOtherLoginWayResult() {
                RichLogUtil.e("使用其他方式登录回调");
                Intent intent = new Intent(LoginEmpyActivity.this, LoginAutoActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onTokenSuccessResult(String token, String accessCode) {
                RichLogUtil.e("token: <redacted>");
                LogUtil.d("token: <redacted>");
                // accessCode is passed as the carrier argument of the Tencent request.
                getPhoneNumberFromTencent(token, accessCode);
            }

            @Override
            public void onCheckboxChecked(Context context, JSONObject jsonObject) {
                RichLogUtil.e("设置授权页勾选框和登录按钮的监听事件" + new Gson().toJson(jsonObject));

            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                RichLogUtil.e("onLoginClickComplete");

            }

            @Override
            public void onLoginClickStart(Context context, JSONObject jsonObject) {
                RichLogUtil.e("onLoginClickStart");

            }

            @Override
            public void onTokenFailureResult(String s) {
                // Token failures are only logged; the page stays open for another attempt or
                // another login method.
                RichLogUtil.e("onTokenFailureResult" + s);
            }
        }, build);

    }

    /**
     * Closes the auth page, then opens MainNewActivity with isNeedBindShop and finishes so Back
     * does not return here.
     */
    private void startToMain(boolean needBindShop) {
        RichAuth.getInstance().closeOauthPage();
        Intent intent = new Intent(LoginEmpyActivity.this, MainNewActivity.class);
        intent.putExtra("isNeedBindShop", needBindShop);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code from wechatLogin's phone-binding screen; any other result,
        // or a cancel, is ignored and leaves the user here.
        if(requestCode == 100){
            if(resultCode == RESULT_OK){
                // After binding a phone it always opens main with needBindShop true, whatever the
                // account's shop state.
                startToMain(true);
            }
        }
    }

    /**
     * Posts the WeChat code with an empty mobile and the clipboard share fields to the login API.
     * The response then sends the user to main or to the phone-binding screen.
     */
    private void wechatLogin(String wechatCode){
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "");
        params.put("code", wechatCode);
        params.put("platform", "1");
        params.put("shareCode", shareCode);
        params.put("openId", openId);
        params.put("nickName", nickName);
        if (SystemUtil.isHarmonyOs()) {
            params.put("osInfo", "Harmony "+ SystemUtil.getHarmonyVersion());
        } else {
            params.put("osInfo", "ANDROID "+ Build.VERSION.RELEASE);
        }
        Call<LoginCodeVO> loginCall = initApiWharf(ShopChatApi.class).login(
                JsonBodies.toJsonBody(params));
        requestEnqueue(loginCall, new ApiCallback<LoginCodeVO>() {
            @Override
            public void onFailure(Call<LoginCodeVO> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    // isBandMobile false leads straight to main, using the mobile from
                    // getEpcUserLogin(). The WeChat flag is saved after startToMain, which still
                    // runs since finish() does not return early.
                    if(!response.body().getData().isBandMobile()){
                        gotoMain(response.body().getData().isBandShop(),response.body().getData(), response.body().getData().getEpcUserLogin().getMobile());
                        LoginUtil.setLastLoginIsWechat(true);
                    }else{
                      // The binding screen needs an openId; without one the login is reported as
                      // failed and the user stays here.
                      if(!TextUtils.isEmpty(response.body().getData().getOpenId())){
                          RichAuth.getInstance().closeOauthPage();
                          Intent intent = new Intent(LoginEmpyActivity.this, LoginBindPhoneActivity.class);
                          intent.putExtra("openId",response.body().getData().getOpenId());
                          intent.putExtra("unionId",response.body().getData().getUnionId());
                          // The result comes back through onActivityResult with request code 100.
                          startActivityForResult(intent,100);
                      }else{
                          showToast("微信登录失败");
                      }
                    }
                } else if (response.body() != null) {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFinal() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkLogin only calls login(), so the auth page is built and shown on every create.
        checkLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the clipboard read until the decor view's queue runs it, after onResume
        // has returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any decode or JSON error is caught and printed, so malformed clipboard
                    // content leaves the share fields unchanged.
                    String shareContent = Base64Util.decode(getClipboardStr());
                    LoginShareCodeVO loginShareCodeVO = new Gson().fromJson(shareContent, LoginShareCodeVO.class);
                    // Gson returns null for empty input, so an empty clipboard also keeps the
                    // previous values.
                    if(loginShareCodeVO!= null){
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
     * Single entry point from onCreate that starts the carrier login page.
     */
    private void checkLogin() {
        login();
    }
}
