/*
 * Keeps the signed-in user's session, profile and app settings as key/value preferences, mostly
 * using the application's current activity as the context, and returns defaults such as "", 0 or
 * false when there is no current activity. loginAccount posts credentials; setUserLoginInfo and
 * saveLoginResult then copy fields from two different login responses into the same preference
 * keys that the getters read. checkIsLogin treats a nonzero "UserId" as signed in and also picks
 * which screen to open. loginOut, loginOutNoSkip and onLoginOut end a session in different ways:
 * two wipe every preference, and one blanks only selected keys, is throttled to once per 3000 ms
 * and returns to the main screen.
 */
package com.solsaro.autopartswharf.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.ui.login.BindShopActivity;
import com.solsaro.autopartswharf.ui.login.LoginActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.LoginCodeVO;
import com.solsaro.autopartswharf.vo.LoginResultVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.LicenseApi;
import callback.ApiCallback;
import common.LogoutRecord;
import log.LogUtil;
import network.LoadingUtil;
import network.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import utils.ActionGuard;
import utils.ApiParams;
import utils.AppUtil;
import utils.CompanyInfoUtil;
import utils.LogoutNoticeUtil;
import utils.PasswordUtil;
import utils.SharedPreferencesUtil;

/**
 * Every member is static, so between calls the only state is what sits in preferences and in
 * LogoutRecord.lastLogoutTime.
 */
public class LoginUtil {
    /**
     * 判断用户是否登录
     */
    public static boolean checkIsLogin(Context context) {
        // The read uses a long default and a long cast, so "UserId" has to be stored as a long;
        // saveLoginResult casts for that reason. Login writers store only nonzero ids, and
        // onLoginOut writes 0 through setUserId, which makes this return false.
        return (long) SharedPreferencesUtil.get(context, "UserId", (long) 0) != 0;
    }

    /**
     * Like most getters below, this checks for a current activity first and returns the empty
     * default without reading preferences when there is none, for example while no screen is
     * showing.
     */
    public static String getBaseHtmlUrl() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "baseHtmlUrl", "");
        } else {
            return "";
        }
    }

    public static String getSystemType() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "systemType", "");
        } else {
            return "";
        }
    }

    public static String getWxImage() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            String wxImage = (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "WxImage", "");
            LogUtil.d(wxImage);
            return wxImage;
        } else {
            return "";
        }
    }

    public static String getToken() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "Token", "");
        } else {
            return "";
        }
    }

    public static String getNickName() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "NickName", "");
        } else {
            return "";
        }
    }

    public static String getCustomerServiceChatTim() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "CustomerServiceChatTim", "");
        } else {
            return "";
        }
    }

    public static String getOpenId() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "OpenId", "");
        } else {
            return "";
        }
    }

    public static String getShareCode() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "ShareCode", "");
        } else {
            return "";
        }
    }

    public static String getIMUserKey() {
        return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "UserKey", "");
    }

    public static String getSplashImage() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "splashImage", "");
        } else {
            return "";
        }
    }

    /**
     * Returns 0 both when nothing was stored and when there is no current activity, so callers
     * cannot tell those two cases apart.
     */
    public static int getSplashImageDuration() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (int) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "splashImageDuration", 0);
        } else {
            return 0;
        }
    }

    public static String getDhToken() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "dhToken", "");
        } else {
            return "";
        }
    }

    public static String getLsToken() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "LsToken", "");
        } else {
            return "";
        }
    }

    public static String getUserMobile() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "userMobile", "");
        } else {
            return "";
        }
    }

    public static String getTimUserId() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "timUserId", "");
        } else {
            return "";
        }
    }

    public static String getUnionId() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "unionId", "");
        } else {
            return "";
        }
    }

    /**
     * An empty or null URL is stored as "", which overwrites any earlier image, so the getter then
     * returns "" as well.
     */
    public static void setSplashImage(String splashImageUrl) {
        if (!TextUtils.isEmpty(splashImageUrl)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "splashImage", splashImageUrl);
        } else {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "splashImage", "");
        }
    }

    /**
     * Only null is mapped to ""; any other string, including "0", is stored unchanged.
     * setUserLoginInfo is the place that turns "0" into "".
     */
    public static void setTimUserId(String timUserId) {
        if (timUserId != null) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "timUserId", timUserId);
        } else {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "timUserId", "");
        }
    }

    public static void setDhToken(String dhToken) {
        if (!TextUtils.isEmpty(dhToken)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "dhToken", dhToken);
        } else {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "dhToken", "");
        }
    }

    /**
     * Null is ignored and the previous value is kept, but "" is stored, which is how onLoginOut
     * clears this token.
     */
    public static void setLsToken(String lsToken) {
        if (lsToken != null) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "LsToken", lsToken);
        }
    }

    /**
     * Empty values are skipped, so the last good server URL stays until preferences are cleared.
     */
    public static void setImageServer(String imageServerUrl) {
        if (!TextUtils.isEmpty(imageServerUrl)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "ImageServer", imageServerUrl);
        }
    }

    public static void setUserMobile(String userMobile) {
        if (!TextUtils.isEmpty(userMobile)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "userMobile", userMobile);
        }
    }

    public static void setOpenId(String openId) {
        if (!TextUtils.isEmpty(openId)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "OpenId", openId);
        } else {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "OpenId", "");
        }
    }

    public static void setwxImage(String wximage) {
        if (!TextUtils.isEmpty(wximage)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "WxImage", wximage);
        } else {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "WxImage", "");
        }
    }

    /**
     * Unlike setOpenId or setwxImage, an empty name leaves the old one in place instead of
     * blanking it.
     */
    public static void setNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "NickName", nickName);
        }
    }

    public static void setCustomerServiceChatTim(String chatId) {
        if (!TextUtils.isEmpty(chatId)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "CustomerServiceChatTim", chatId);
        } else {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "CustomerServiceChatTim", "");
        }
    }

    /**
     * Written only by setUserLoginInfo, and only when the response carries a nonzero id, so 0
     * means none has been received.
     */
    public static long getParentMerchantId() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (long) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "parentMerchantId", (long) 0);
        } else {
            return 0;
        }
    }

    public static void setcompanyName(String comapnyName) {
        if (!TextUtils.isEmpty(comapnyName)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "CompanyName", comapnyName);
        }
    }

    /**
     * Runs without checking for a current activity, unlike setUserId.
     */
    public static void setLastLoginIsWechat(boolean isLastWechatLogin) {
        SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "isLastWechatLogin", isLastWechatLogin);
    }

    public static boolean getLastLoginIsWechat() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "isLastWechatLogin", false);
        } else {
            return false;
        }
    }

    public static void setToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "Token", token);
        } else {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "Token", "");
        }
    }

    /**
     * When there is no current activity the write is dropped silently, so onLoginOut guards its
     * own call with the same check.
     */
    public static void setUserId(long userId) {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "UserId", userId);
        }
    }

    public static void setIMUserSig(String userSig) {
        if (!TextUtils.isEmpty(userSig)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "UserSig", userSig);
        }
    }

    public static String getImageServer() {
        return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "ImageServer", "");
    }

    /**
     * Copies one login response into preferences. Most fields are written only when present
     * (non-null, or nonzero for ids), so a missing field keeps the value from an earlier session
     * instead of clearing it.
     */
    public static void setUserLoginInfo(LoginCodeVO.DataBean result) {
        if (CarApplication.getInstance().getCurrentActivity() == null) {
            return;
        }
        // Everything below depends on getEpcUserLogin(); when it is null, no key is written at
        // all, including the tokens that sit on result itself.
        if (result.getEpcUserLogin() != null) {
            // The stored flag is the inverse of isBandWx(): a response with isBandWx() true saves
            // false.
            boolean isLastWechatLogin = !result.isBandWx();
            Activity act = CarApplication.getInstance().getCurrentActivity();
            // Company info is saved only when both the serial and the URL are non-empty.
            if (!TextUtils.isEmpty(result.getEpcUserLogin().getEpcSn())) {
                if (!TextUtils.isEmpty(result.getEpcUserLogin().getUrl())) {
                    // The serial must split on "_" into exactly three parts. For "a_b_c", "b" and
                    // "c" are passed to saveCompanyInfo along with the name and URL, and "a" is
                    // unused. "a_b" or "a_b_c_d" skip the save entirely.
                    String[] epcSnList = result.getEpcUserLogin().getEpcSn().split("_");
                    if (epcSnList.length == 3) {
                        CompanyInfoUtil.saveCompanyInfo(
                                CarApplication.getInstance().getCurrentActivity(),
                                epcSnList[1],
                                result.getEpcUserLogin().getEpcName(),
                                result.getEpcUserLogin().getUrl(),
                                epcSnList[2]
                        );
                    }
                }
            }
            // The flag is written before the tokens, so it is saved even though later fields may
            // be absent.
            LoginUtil.setLastLoginIsWechat(isLastWechatLogin);
            if (!TextUtils.isEmpty(result.getEpcToken())) {
                SharedPreferencesUtil.put(act, "Token", result.getEpcToken());
            }
            if (!TextUtils.isEmpty(result.getLsToken())) {
                SharedPreferencesUtil.put(act, "LsToken", result.getLsToken());
            }
            // A zero id is not written, so a response without a user id leaves the earlier
            // "UserId", and with it checkIsLogin, unchanged.
            if (result.getEpcUserLogin().getUserId() != 0) {
                SharedPreferencesUtil.put(act, "UserId", result.getEpcUserLogin().getUserId());
            }
            if (result.getEpcUserLogin().getUserName() != null) {
                SharedPreferencesUtil.put(act, "UserName", result.getEpcUserLogin().getUserName());
            }
            if (result.getEpcUserLogin().getNickName() != null) {
                SharedPreferencesUtil.put(act, "NickName", result.getEpcUserLogin().getNickName());
            }
            if (result.getEpcUserLogin().getOpenId() != null) {
                SharedPreferencesUtil.put(act, "OpenId", result.getEpcUserLogin().getOpenId());
            }
            if (result.getEpcUserLogin().getShareCode() != null) {
                SharedPreferencesUtil.put(act, "ShareCode", result.getEpcUserLogin().getShareCode());
            }
            // This is the one profile field that is actively blanked when missing, so a stale
            // avatar from an earlier account does not carry over.
            if (result.getEpcUserLogin().getWxImage() != null) {
                SharedPreferencesUtil.put(act, "WxImage", result.getEpcUserLogin().getWxImage());
            } else {
                SharedPreferencesUtil.put(act, "WxImage", "");
            }
            if (result.getEpcUserLogin().getMobile() != null) {
                SharedPreferencesUtil.put(act, "userMobile", result.getEpcUserLogin().getMobile());
            }
            if (result.getEpcUserLogin().getSystemType() != null) {
                SharedPreferencesUtil.put(act, "systemType", result.getEpcUserLogin().getSystemType());
            }
            if (result.getEpcUserLogin().getParentMerchantId() != 0) {
                SharedPreferencesUtil.put(act, "parentMerchantId", result.getEpcUserLogin().getParentMerchantId());
            }
            // A null id leaves the stored value alone; the literal "0" is stored as "", the same
            // empty value getTimUserId returns by default.
            if (result.getTimUserId() != null) {
                if (!TextUtils.equals("0", result.getTimUserId())) {
                    SharedPreferencesUtil.put(act, "timUserId", result.getTimUserId());
                } else {
                    SharedPreferencesUtil.put(act, "timUserId", "");
                }
            }
            if (result.getEpcUserLogin() != null) {
                SharedPreferencesUtil.put(act, "unionId", result.getEpcUserLogin().getUnionId());
            }
        }
    }

    /**
     * Wipes every preference through SharedPreferencesUtil.clear, including phone, password and
     * guide flags, but opens no screen and ignores ActionGuard.
     */
    public static void loginOutNoSkip() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            SharedPreferencesUtil.clear(CarApplication.getInstance().getCurrentActivity());
        }
    }

    /**
     * Runs only when ActionGuard.isAllowed() is true as well as a current activity existing;
     * otherwise nothing is cleared.
     */
    public static void loginOut() {
        if (CarApplication.getInstance().getCurrentActivity() != null && ActionGuard.isAllowed()) {
            LogUtil.d(CarApplication.getInstance().getCurrentActivity().toString());
            // Preferences are cleared before LoginAutoActivity starts, so the new screen sees
            // "UserId" fall back to 0. The current activity is then finished so Back does not
            // return to it.
            SharedPreferencesUtil.clear(CarApplication.getInstance().getCurrentActivity());
            CarApplication.getInstance().getCurrentActivity().startActivity(new Intent(CarApplication.getInstance().getCurrentActivity(), LoginAutoActivity.class));
            CarApplication.getInstance().getCurrentActivity().finish();
        }
    }

    /**
     * These four flags are written without an activity check, and their getters default to false,
     * so a guide counts as not shown until its setter stores true. loginOut clears them;
     * onLoginOut leaves them.
     */
    public static void setMainGuideIsShow(boolean main) {
        SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "mainGuideIsShow", main);
    }

    public static void setPartGuideIsShow(boolean part) {
        SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "partGuideIsShow", part);
    }

    public static void setPartAddedGuideIsShow(boolean partAdd) {
        SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "partAddedGuideIsShow", partAdd);
    }

    public static void setRadarGuideIsShow(boolean radar) {
        SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "radarGuideIsShow", radar);
    }

    public static boolean getMainGuideIsShow() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "mainGuideIsShow", false);
        } else {
            return false;
        }
    }

    public static boolean getPartGuideIsShow() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "partGuideIsShow", false);
        } else {
            return false;
        }
    }

    public static boolean getPartAddedGuideIsShow() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "partAddedGuideIsShow", false);
        } else {
            return false;
        }
    }

    public static boolean getRadarGuideIsShow() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "radarGuideIsShow", false);
        } else {
            return false;
        }
    }

    /**
     * An empty VIN is ignored, so the last copied value survives until preferences are cleared.
     */
    public static void setLastCopyVin(String lastCopyVin) {
        if (!TextUtils.isEmpty(lastCopyVin)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "lastCopyVin", lastCopyVin);
        }
    }

    public static String getLastCopyVin() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "lastCopyVin", "");
        } else {
            return "";
        }
    }

    /**
     * The getter defaults to false, so the flag is off until this has stored true.
     */
    public static void setDrawImageGif(boolean isDrawImageGif) {
        SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "drawImageGif", isDrawImageGif);
    }

    public static boolean getDrawImageGif() {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            return (boolean) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "drawImageGif", false);
        } else {
            return false;
        }
    }

    public static void setBaseHtmlUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "baseHtmlUrl", url);
        }
    }

    /**
     * Returns as soon as the request is queued. enqueue runs it asynchronously and delivers the
     * LoginResultVO to callback, and the loading indicator is shown before the request is built.
     */
    public static void loginAccount(String account, String pwd, ApiCallback<LoginResultVO> callback) {
        LoadingUtil.show();
        // The body is the JSON form of ApiParams.loginParams, built from the account, password and
        // the company and area codes currently held by CompanyInfoUtil, so a shop must be bound
        // first for these codes to be set.
        RetrofitClient.getInstance().create(LicenseApi.class).login(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(ApiParams.loginParams(account, pwd,
                                CompanyInfoUtil.getCompanyCode(),
                                CompanyInfoUtil.getAreaCode()))))
                .enqueue(callback);
    }

    /**
     * Calls within 3000 ms of the last recorded logout do nothing. With lastLogoutTime = 10000, a
     * call at 12500 is ignored because 12500 > 13000 is false, and a call at 13001 proceeds.
     */
    public static void onLoginOut(String message) {
        LogUtil.d("退出登录" + message);
        //距离上次注销未满3s，不做后续操作
        if (System.currentTimeMillis() > LogoutRecord.lastLogoutTime + 3000) {
            if (CarApplication.getInstance().getCurrentActivity() != null) {
                // Unlike loginOut, only the listed keys are blanked; phone, password, guide flags,
                // facList and others stay stored.
                setToken("");
                setDhToken("");
                setLsToken("");
                setTimUserId("");
                // Writing 0 is what makes checkIsLogin(Context) return false afterwards.
                setUserId(0);
                SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "NickName", "");
                SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "OpenId", "");
                SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "ShareCode", "");
                SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "WxImage", "");
                SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "userMobile", "");
                // Blanking the company keys is presumably what makes CompanyInfoUtil.isShopBound
                // report unbound, which would send checkIsLogin(Context, Class) to
                // BindShopActivity.
                SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "CompanyCode", "");
                SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "CompanyName", "");
                SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "ServerUri", "");
                SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "AreaCode", "");
                CarApplication.getInstance().onLogout();
                // The timestamp is recorded only on this path; when there is no current activity,
                // nothing is cleared and the 3000 ms window does not restart.
                LogoutRecord.lastLogoutTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(message)) {
                    LogoutNoticeUtil.show(CarApplication.getInstance().getCurrentActivity(), message);
                }
                // Opens MainNewActivity with action "logoutaccount" instead of a login screen, and
                // does not finish the current activity.
                Intent intent = new Intent(CarApplication.getInstance().getCurrentActivity(), MainNewActivity.class);
                intent.putExtra("action", "logoutaccount");
                CarApplication.getInstance().getCurrentActivity().startActivity(intent);
            }
        }
    }

    /**
     * Builds a fresh map on every call. With no current activity it comes back empty rather than
     * null, so callers must allow for missing keys.
     */
    public static Map<String, Object> getUserInfo() {
        Map<String, Object> userInfo = new HashMap<>();
        // Values come from the same getters and CompanyInfoUtil, so a key that was never stored
        // appears as "" or 0, not as absent.
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            userInfo.put("companyName", CompanyInfoUtil.getCompanyName());
            userInfo.put("companyCode", CompanyInfoUtil.getCompanyCode());
            userInfo.put("areaCode", CompanyInfoUtil.getAreaCode());
            userInfo.put("serverUri", CompanyInfoUtil.getServerUri());
            userInfo.put("epcToken", getToken());
            userInfo.put("lstoken", getLsToken());
            userInfo.put("userId", getUserId(CarApplication.getInstance().getCurrentActivity()));
            userInfo.put("userName", getUserName(CarApplication.getInstance().getCurrentActivity()));
            userInfo.put("nickName", getNickName());
            userInfo.put("openId", getOpenId());
            userInfo.put("shareCode", getShareCode());
            userInfo.put("wxImage", getWxImage());
            userInfo.put("mobile", getUserMobile());
            userInfo.put("dhtoken", getDhToken());
            userInfo.put("timId", getTimUserId());
            userInfo.put("version", AppUtil.getVersionName(CarApplication.getInstance().getCurrentActivity()));
            userInfo.put("unionId", getUnionId());
            userInfo.put("clienttype", "android");
            userInfo.put("systemType", getSystemType());

            // Width is reported in density-independent pixels: int pixels divided by float
            // density, then truncated. For example, 1080 px at density 3.0 gives 360, and at 2.75
            // gives 392 (from 392.7).
            WindowManager wm = (WindowManager) CarApplication.getInstance().getCurrentActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = CarApplication.getInstance().getCurrentActivity() != null
                    ? (int) (wm.getDefaultDisplay().getWidth() / CarApplication.getInstance().getCurrentActivity().getResources().getDisplayMetrics().density)
                    : 0;
            userInfo.put("width", width);
        }
        return userInfo;
    }

    /**
     * Each value is written only when non-empty, so passing "" keeps what was stored. The password
     * is passed through PasswordUtil.encrypt before it is stored.
     */
    public static void savePhoneAndPassword(Context context, String loginPhone, String password) {
        if (!TextUtils.isEmpty(loginPhone)) {
            SharedPreferencesUtil.put(context, "phone", loginPhone);
        }
        if (!TextUtils.isEmpty(password)) {
            SharedPreferencesUtil.put(context, "password", PasswordUtil.encrypt(password));
        }
    }

    /**
     * Writes the fields of a LoginResultVO response. Empty strings and zero numbers are skipped,
     * so an earlier session's value stays in those keys.
     */
    public static void saveLoginResult(Context context, LoginResultVO.ContentBean result) {
        if (!TextUtils.isEmpty(result.getToken())) {
            SharedPreferencesUtil.put(context, "Token", result.getToken());
        }
        if (!TextUtils.isEmpty(result.getMchCode())) {
            SharedPreferencesUtil.put(context, "MchCode", result.getMchCode());
        }
        if (result.getUserId() != 0) {
            // The cast stores a long so that the long-typed reads in checkIsLogin and getUserId
            // match.
            SharedPreferencesUtil.put(context, "UserId", (long) result.getUserId());
        }
        if (!TextUtils.isEmpty(result.getUserName())) {
            SharedPreferencesUtil.put(context, "UserName", result.getUserName());
        }
        if (result.getUserRole() != 0) {
            SharedPreferencesUtil.put(context, "UserRole", result.getUserRole());
        }
        if (!TextUtils.isEmpty(result.getIdentifierCode())) {
            SharedPreferencesUtil.put(context, "IdentifierCode", result.getIdentifierCode());
        }
    }

    /**
     * Picks the screen to open. Shop binding is checked first, then login. Unbound gives
     * BindShopActivity whatever the login state; bound with "UserId" 0 gives LoginActivity;
     * otherwise targetActivity.
     */
    public static Intent checkIsLogin(Context context, Class targetActivity) {
        if (!CompanyInfoUtil.isShopBound(context)) {
            return new Intent(context, BindShopActivity.class);
        }
        if (!checkIsLogin(context)) {
            return new Intent(context, LoginActivity.class);
        } else {
            return new Intent(context, targetActivity);
        }
    }

    /**
     * Reads with the given context and does no activity check, so it works before any activity is
     * current.
     */
    public static long getUserId(Context context) {
        return (long) SharedPreferencesUtil.get(context, "UserId", (long) 0);
    }

    public static String getPhone(Context context) {
        return (String) SharedPreferencesUtil.get(context, "phone", "");
    }

    /**
     * Returns the stored string as it was saved, without calling PasswordUtil, so the value is
     * whatever encrypt produced.
     */
    public static String getPassword(Context context) {
        return (String) SharedPreferencesUtil.get(context, "password", "");
    }

    public static String getUserName(Context context) {
        return (String) SharedPreferencesUtil.get(context, "UserName", "");
    }

    /**
     * Expects the JSON array text that getUserFacListBean parses, and drops the write when there
     * is no current activity.
     */
    public static void saveUserFacList(String userFacList) {
        if (CarApplication.getInstance().getCurrentActivity() != null) {
            SharedPreferencesUtil.put(CarApplication.getInstance().getCurrentActivity(), "facList", userFacList);
        }
    }

    public static String getUserFacList() {
        return (String) SharedPreferencesUtil.get(CarApplication.getInstance().getCurrentActivity(), "facList", "");
    }

    /**
     * An empty stored string yields an empty ArrayList; otherwise the list is whatever Gson builds
     * from the stored JSON.
     */
    public static List<FacListVO.ContentBean> getUserFacListBean() {
        List<FacListVO.ContentBean> contentBeans = new ArrayList<>();
        String facList = getUserFacList();
        if (!TextUtils.isEmpty(facList)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // FacListVO.ContentBean objects instead of plain maps.
            Type type = new TypeToken<List<FacListVO.ContentBean>>(){}.getType();
            contentBeans = new Gson().fromJson(facList, type);
        }
        return contentBeans;
    }
}
