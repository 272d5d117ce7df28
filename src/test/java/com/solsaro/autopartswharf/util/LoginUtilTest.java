/*
 * Robolectric tests of LoginUtil's session handling, each against a plain Activity built in setUp.
 * route() asks checkIsLogin where a start toward MainNewActivity should go, info() feeds a login
 * response through Gson into setUserLoginInfo, and get() reads back the shared preferences those
 * calls write. Within a test, later assertions depend on what earlier info() calls stored.
 * LogoutRecord.lastLogoutTime is static, so the logout test sets it back at the end.
 */
package com.solsaro.autopartswharf.util;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.solsaro.autopartswharf.ui.login.BindShopActivity;
import com.solsaro.autopartswharf.ui.login.LoginActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.vo.LoginCodeVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import common.LogoutRecord;
import utils.CompanyInfoUtil;
import utils.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {
    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String route() {
        // Only the target class name of the returned intent is compared; its extras are not
        // checked.
        return LoginUtil.checkIsLogin(act, MainNewActivity.class).getComponent().getClassName();
    }

    private void info(String json) {
        // Gson parses leniently here, so unquoted keys and single-quoted strings are accepted,
        // which keeps the test JSON short.
        LoginUtil.setUserLoginInfo(new Gson().fromJson(json, LoginCodeVO.DataBean.class));
    }

    private Object get(String key, Object def) {
        return SharedPreferencesUtil.get(act, key, def);
    }

    @Test
    public void checkIsLoginRoutesByShopThenLogin() {
        // The order matters. A userId with no epcSn routes to BindShopActivity. Once epcSn and url
        // are set, the same stored user reaches MainNewActivity. A stored UserId of 0 sends the
        // user to LoginActivity.
        info("{epcUserLogin:{userId:5}}");
        assertEquals(BindShopActivity.class.getName(), route());
        info("{epcUserLogin:{epcSn:'EPC_C9_0571',url:'u'}}");
        assertEquals(MainNewActivity.class.getName(), route());
        SharedPreferencesUtil.put(act, "UserId", 0L);
        assertEquals(LoginActivity.class.getName(), route());
    }

    @Test
    public void setUserLoginInfoRules() {
        info("{timUserId:'0',epcUserLogin:{epcSn:'EPC_C9_0571',url:'u',epcName:'S',userId:7,nickName:'n',wxImage:'w',unionId:'un'}}");
        // EPC_C9_0571 is split at its underscores: the second part becomes the company code and
        // the third becomes the area code.
        assertEquals("C9", CompanyInfoUtil.getCompanyCode());
        assertEquals("0571", CompanyInfoUtil.getAreaCode());
        // A timUserId of '0' is stored as an empty string; the default x would come back if the
        // key were absent.
        assertEquals("", get("timUserId", "x"));
        assertEquals("un", LoginUtil.getUnionId());
        // Two malformed serials follow: EPC_C8_ has an empty area part and EPC_C8_1 comes without
        // a url. Neither one changes the company code, which stays C9.
        info("{epcUserLogin:{epcSn:'EPC_C8_',url:'u'}}");
        info("{epcUserLogin:{epcSn:'EPC_C8_1'}}");
        assertEquals("C9", CompanyInfoUtil.getCompanyCode());
        // The later responses carry no userId or nickName, and those values keep their earlier
        // contents, while wxImage and unionId are reset to empty strings.
        assertEquals(7L, LoginUtil.getUserId(act));
        assertEquals("n", LoginUtil.getNickName());
        assertEquals("", get("timUserId", "x"));
        assertEquals("", LoginUtil.getWxImage());
        assertEquals("", LoginUtil.getUnionId());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void getUserInfoKeysAndWidthInDp() {
        info("{epcToken:'t',epcUserLogin:{epcSn:'EPC_C9_0571',url:'u',epcName:'S',userId:7}}");
        Map<String, Object> user = LoginUtil.getUserInfo();
        assertEquals("S", user.get("companyName"));
        assertEquals("t", user.get("epcToken"));
        assertEquals(7L, user.get("userId"));
        assertEquals("1.0.0", user.get("version"));
        // Robolectric's default screen is 320 dp wide, which is 960 px at xxhdpi (density 3);
        // getting 320 shows that the width is reported in dp.
        assertEquals(320, user.get("width"));
    }

    @Test
    public void onLoginOutGuardAndClearedKeys() {
        info("{epcToken:'t',epcUserLogin:{epcSn:'EPC_C9_0571',url:'u',userId:7,mobile:'138'}}");
        // A last logout time of now puts this call inside the guard window, so nothing is cleared
        // and the token survives.
        LogoutRecord.lastLogoutTime = System.currentTimeMillis();
        LoginUtil.onLoginOut("");
        assertEquals("t", LoginUtil.getToken());
        // A timestamp 3001 ms in the past is old enough for the guard, so this logout runs and
        // moves lastLogoutTime forward.
        long old = System.currentTimeMillis() - 3001;
        LogoutRecord.lastLogoutTime = old;
        LoginUtil.onLoginOut("已在别处登录");
        assertTrue(LogoutRecord.lastLogoutTime > old);
        // Each key must read as an empty string and not as the default x, so the values are
        // overwritten with "" rather than removed.
        for (String key : new String[]{"Token", "userMobile", "CompanyCode", "AreaCode"}) {
            assertEquals(key, "", get(key, "x"));
        }
        // UserId is not among the cleared keys, so checkIsLogin now sends the user to shop binding
        // rather than to LoginActivity.
        assertEquals(BindShopActivity.class.getName(), route());
        // The logout also shows a dialog and starts MainNewActivity with the action logoutaccount.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent main = shadowOf(act).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("logoutaccount", main.getStringExtra("action"));
        LogoutRecord.lastLogoutTime = 0; // static: later tests' logouts not guarded
    }

    @Test
    public void loginOutClearsAndOpensLoginAuto() {
        SharedPreferencesUtil.put(act, "Token", "t");
        // loginOut takes no activity argument, yet the test expects act, the only activity built
        // here, to finish and to be the one that starts LoginAutoActivity.
        LoginUtil.loginOut();
        assertEquals("", LoginUtil.getToken());
        assertTrue(act.isFinishing());
        assertEquals(LoginAutoActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
