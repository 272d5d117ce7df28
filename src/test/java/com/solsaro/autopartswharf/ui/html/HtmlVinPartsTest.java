/*
 * Tests the VIN, decoding and part-search bridge methods of MainNewActivity. Each test calls a
 * method on the loaded page. play then builds the screen that call started for result, checks its
 * content, confirms it and returns its result to the main activity, giving back the argument of
 * the last script. Camera-backed calls go through a permission request with code 6. The clipboard
 * method answers a VIN only when the copied text holds one that passes its checks.
 */
package com.solsaro.autopartswharf.ui.html;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solsaro.autopartswharf.Page;
import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.decoding.QueryByImageActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.ui.part.PartSearchResultListActivity;
import com.solsaro.autopartswharf.ui.vin.CameraVinActivity;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.tenlanes.autopartswharf.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtmlVinPartsTest {
    /**
     * A 17-character VIN with an enquiry id and a brand, used as input by the decoding and
     * draw-search tests.
     */
    private static final String CAR = "{vin:'LSVAA4182E2123456',enquiryId:5,carInfo:{brandName:'大众'}}";
    private MainNewActivity a;
    private Page page;

    @Before
    public void setUp() {
        TestSupport.server();
        a = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        page = new Page(a);
        page.load();
    }

    // Plays the started screen: checks it shows text, confirms, hands its result back; the page's next script.
    private String play(Class<? extends Activity> screen, int code, String shown, String name) throws Exception {
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(code, next.requestCode);
        Activity s = Robolectric.buildActivity(screen, next.intent).setup().get();
        assertTrue(((TextView) s.findViewById(R.id.tv_form_content)).getText().toString().contains(shown));
        // When a name is given, the first confirm is made with empty fields to check the name is
        // required. Both fields are then filled, the second with price 88.
        if (name != null) {
            s.findViewById(R.id.btn_form_confirm).performClick();
            assertEquals("请输入配件名称", ShadowToast.getTextOfLatestToast());
            ((EditText) s.findViewById(R.id.et_form_first)).setText(name);
            ((EditText) s.findViewById(R.id.et_form_second)).setText("88");
        }
        s.findViewById(R.id.btn_form_confirm).performClick();
        assertTrue(s.isFinishing());
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        String js = page.lastScript();
        // Returns the text between the first '(' and the last ')', the script's argument.
        return js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
    }

    @Test
    public void handworkDecodingSendsEnquiryIdBack() throws Exception {
        // VinResultActivity opens with code 202 showing the car info; its result comes back as
        // refreshFromLastPageData with only the enquiryId.
        page.call("onHandworkDecoding", new JSONObject(CAR), "cb");
        JSONObject sent = new JSONObject(play(VinResultActivity.class, 202, "brandName: 大众", null));
        assertEquals("refreshFromLastPageData", sent.get("method"));
        assertEquals("{\"enquiryId\":5}", sent.getJSONArray("data").get(0));
    }

    @Test
    public void drawSearchPartSendsParamsBack() throws Exception {
        // The car is passed as a JSON string in params. QueryByImageActivity (code 201) sends back
        // params with vin and with brandName lifted out of carInfo.
        page.call("onDrawSearchPart", new JSONObject().put("params", new JSONObject(CAR).toString()), "cb");
        JSONObject sent = new JSONObject(play(QueryByImageActivity.class, 201, "vin: LSVAA4182E2123456", null));
        assertEquals("refreshFromLastPageData", sent.get("method"));
        JSONObject params = new JSONObject(sent.getJSONArray("data").getString(0));
        assertEquals("LSVAA4182E2123456", params.get("vin"));
        assertEquals("大众", params.get("brandName"));
    }

    @Test
    public void partsSelectedAnswersPartAndNeedsSearchText() throws Exception {
        // An empty search starts nothing. A non-empty one opens the result list with code 203, and
        // the confirmed part answers cb.
        page.call("onClickPartsSelected", new JSONObject("{search:''}"), "cb");
        assertNull(shadowOf(a).getNextStartedActivity());
        page.call("onClickPartsSelected", new JSONObject("{search:'06H115562'}"), "cb");
        String cb = play(PartSearchResultListActivity.class, 203, "06H115562", "机油滤清器");
        assertTrue(page.lastScript().startsWith("window.cb("));
        // The callback argument is a quoted JSON string, so it is unwrapped through a JSON array
        // before parsing.
        JSONObject part = new JSONObject(new JSONArray("[" + cb + "]").getString(0));
        // partName and the 88 price come from the form fields; partNumber is the search text.
        assertEquals("机油滤清器|06H115562|88", part.get("partName") + "|" + part.get("partNumber") + "|" + part.get("ssssPrice"));
    }

    private String reader() {
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraVinActivity.class.getName(), in.getComponent().getClassName());
        CameraVinActivity cam = Robolectric.buildActivity(CameraVinActivity.class, in).setup().get();
        return ((TextView) cam.findViewById(R.id.tv_form_title)).getText().toString();
    }

    @Test
    public void scanVinAsksCameraThenOpensReader() {
        // nameplate true shows the rationale and requests code 6; once granted, the reader opens
        // with the nameplate title, and without the flag it uses the VIN title.
        page.call("onScanVin", "{\"nameplate\":true}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(6, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(6, new String[1], new int[]{0});
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("铭牌识别", reader());
        shadowOf(a.getApplication()).grantPermissions("android.permission.CAMERA");
        page.call("onScanVin", null);
        assertEquals("VIN识别", reader());
        // onClickAfreshVinCamera opens the VIN reader again and finishes the current activity.
        page.call("onClickAfreshVinCamera", null);
        assertEquals("VIN识别", reader());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cameraRefusalIsRemembered() {
        page.call("onScanVin", null);
        // A denial toasts once; the next call toasts the manual-enable prompt and starts no
        // reader.
        a.onRequestPermissionsResult(6, new String[1], new int[]{-1});
        assertEquals("权限被禁用", ShadowToast.getTextOfLatestToast());
        shadowOf(a).clearNextStartedActivities();
        page.call("onScanVin", null);
        assertEquals("请手动开启相机权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void clipboardVinOnlyWhenOneIsThere() {
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        // Case 1: a lowercase VIN inside other text is found and upper-cased. Case 2 contains I,
        // which VINs exclude, and case 3 has only 16 characters, so both answer an empty string.
        String[] clips = {"车架号 lsvaa4182e2123456。", "LSVAI4182E2123456", "LSVAA4182E212345"};
        String[] vins = {"LSVAA4182E2123456", "", ""};
        for (int i = 0; i < 3; i++) {
            cm.setPrimaryClip(ClipData.newPlainText("", clips[i]));
            page.call("onGetClipBoardVin", null, "cb");
            assertEquals("window.cb(\"" + vins[i] + "\")", page.lastScript());
        }
    }
}
