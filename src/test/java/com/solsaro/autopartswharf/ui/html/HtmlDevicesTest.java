/*
 * Covers the bridge methods that reach device features: camera, album, voice recording and
 * playback, location and photo preview, along with their runtime permission flow. setUp builds
 * MainNewActivity with the test server, raises targetSdkVersion and loads the page. ask calls a
 * method with callback cb and then reports one permission result for both requested permissions;
 * answer unwraps the string argument of the last window.cb script. Request codes used here are 1
 * album, 2 camera, 3 location, 4 recording and 5 album search. A refusal toasts, and the next call
 * toasts a prompt to enable the permission by hand.
 */
package com.solsaro.autopartswharf.ui.html;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solsaro.autopartswharf.Page;
import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.decoding.CameraDecodingActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.widget.NormalShowNoneButtonDialog;
import com.tenlanes.autopartswharf.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import util.AudioRecorder;
import util.ImageUtil;
import util.VoicePlayer;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtmlDevicesTest {
    private HtmlCurrencyActivity act;
    private Page page;

    @Before
    public void setUp() {
        TestSupport.server();
        act = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The manifest's target; Robolectric reads none from the packaged manifest and says 24.
        act.getApplicationInfo().targetSdkVersion = 34;
        page = new Page(act);
        page.load();
    }

    private void ask(String method, int code, int result) {
        page.call(method, null, "cb");
        result(code, result);
    }

    /**
     * Both entries get the same result r, 0 for granted and -1 for denied, as in PackageManager's
     * constants; the permission names are left null.
     */
    private void result(int code, int r) {
        act.onRequestPermissionsResult(code, new String[2], new int[]{r, r});
    }

    /**
     * Creates the parent directories and writes size bytes of zeros, so the file is exactly size
     * bytes long.
     */
    private static File write(File f, int size) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
        return f;
    }

    /**
     * Strips the 10-character "window.cb(" prefix and the closing parenthesis, then reads the
     * argument through a JSON array so a quoted, escaped string comes back unescaped.
     */
    private String answer() throws Exception {
        String s = page.lastScript();
        assertTrue(s, s.startsWith("window.cb("));
        return new JSONArray("[" + s.substring(10, s.length() - 1) + "]").getString(0);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraRefusedThenGrantedSendsPhoto() throws Exception {
        // The first call is denied via request code 2; the second call does not ask again and only
        // toasts the manual-enable prompt.
        ask("onOpenCamera", 2, -1);
        assertEquals("权限被禁用", toast());
        page.call("onOpenCamera", null, "cb");
        assertEquals("请手动打开相机、文件夹权限", toast());

        // With both permissions granted up front, the call starts the camera intent directly with
        // an EXTRA_OUTPUT file URI.
        shadowOf(act.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        page.call("onOpenCamera", null, "cb");
        Intent camera = shadowOf(act).getNextStartedActivity();
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        // Random opaque pixels from seed 1 make a 400×300 JPEG at quality 100 that compresses
        // poorly. The photo is therefore over 100 KB and the compressor has to shrink it.
        int[] noise = new int[400 * 300];
        Random random = new Random(1);
        for (int i = 0; i < noise.length; i++) {
            noise[i] = 0xFF000000 | random.nextInt();
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(noise, 400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertTrue(photo.length() > 100 * 1024);
        // RESULT_OK with no data: the activity reads the file it named, writes a smaller copy into
        // the cache dir, and sends its path and Base64 bytes.
        shadowOf(act).receiveResult(camera, RESULT_OK, null);
        JSONObject sent = new JSONObject(answer());
        assertEquals("android", sent.get("type"));
        File compressed = new File(sent.getString("filePath"));
        assertEquals(act.getCacheDir(), compressed.getParentFile());
        assertTrue(compressed.length() < photo.length());
        // The sent bytes match the compressed file's length and start with 0xFF 0xD8, the JPEG
        // start-of-image marker.
        byte[] sentBytes = Base64.decode(sent.getString("imageBase64"), Base64.NO_WRAP);
        assertEquals(compressed.length(), sentBytes.length);
        assertEquals((byte) 0xFF, sentBytes[0]);
        assertEquals((byte) 0xD8, sentBytes[1]);
    }

    /**
     * Reports image/gif for any URI, so the album flow sees the picked content item as a GIF.
     */
    public static class Gif extends ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return "image/gif"; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void albumCompressorSkipsGifKeepsSmallCompressesBigToastsEmpty() throws Exception {
        // A granted album request (code 1) starts the picker with ImageUtil.REQUEST_ALBUM.
        ask("onOpenAlbum", 1, 0);
        assertEquals(ImageUtil.REQUEST_ALBUM, shadowOf(act).getNextStartedActivityForResult().requestCode);
        Uri gif = Uri.parse("content://media/7");
        ShadowContentResolver.registerProviderInternal("media", new Gif());
        // The GIF gets a 200 KB stream; file b is 100 KB and file c is 200 KB on disk.
        shadowOf(act.getContentResolver()).registerInputStream(gif, new ByteArrayInputStream(new byte[200 * 1024]));
        File dir = act.getFilesDir();
        Uri[] picks = {gif, Uri.fromFile(write(new File(dir, "b"), 100 * 1024)), Uri.fromFile(write(new File(dir, "c"), 200 * 1024))};
        for (Uri u : picks) {
            act.onActivityResult(ImageUtil.REQUEST_ALBUM, RESULT_OK, new Intent().setData(u));
            // Only c yields a compress_ path: the GIF is skipped despite its size, and the 100 KB
            // file is sent as it is.
            assertEquals(u == picks[2], new JSONObject(answer()).getString("filePath").contains("compress_"));
        }
        // An empty file produces the failure toast instead of an answer.
        act.onActivityResult(ImageUtil.REQUEST_ALBUM, RESULT_OK, new Intent().setData(Uri.fromFile(write(new File(dir, "e"), 0))));
        assertEquals("获取图片失败", toast());
    }

    @Test
    public void albumSearchPartSendsDecodingPhoto() throws Exception {
        // Code 5 opens CameraDecodingActivity, and its confirm starts the camera. A 9-byte file is
        // written at the camera's output path, and the finished decoding screen's result becomes a
        // non-empty answer.
        ask("onAlbumSearchPart", 5, 0);
        Intent start = shadowOf(act).getNextStartedActivity();
        CameraDecodingActivity cam = Robolectric.buildActivity(CameraDecodingActivity.class, start).setup().get();
        cam.findViewById(R.id.btn_form_confirm).performClick();
        Intent camera = shadowOf(cam).getNextStartedActivity();
        write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 9);
        shadowOf(cam).receiveResult(camera, RESULT_OK, null);
        assertTrue(cam.isFinishing());
        shadowOf(act).receiveResult(start, RESULT_OK, shadowOf(cam).getResultIntent());
        assertFalse(answer().isEmpty());
    }

    @Test
    public void previewPhotoOpensPagerWithWatermark() throws Exception {
        // index on the first item sets the pager's starting page, and shopWatermarkName fills
        // tv_watermark.
        page.call("onClickPreviewPhoto", new JSONArray("[{base64OrUrl:url,url:'http://127.0.0.1:1/a.jpg',index:1,"
                + "shopWatermarkName:'店'},{base64OrUrl:url,url:'http://127.0.0.1:1/b.jpg'}]"));
        Intent intent = shadowOf(act).getNextStartedActivity();
        HtmlShowBigImageByUrlActivity big = Robolectric.buildActivity(HtmlShowBigImageByUrlActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) big.findViewById(R.id.vp_big_image)).getCurrentItem());
        assertEquals("店", ((TextView) big.findViewById(R.id.tv_watermark)).getText().toString());
    }

    @Test
    public void eachHandlerShowsRationaleThenRemembersRefusal() {
        // Parallel arrays: the method, the word inside its manual-enable toast, and its request
        // code.
        String[] methods = {"onOpenAlbum", "onClickLocation", "onVoiceInputSearchPart", "onAlbumSearchPart"};
        String[] toasts = {"相册", "定位", "录音", "相机、文件夹"};
        int[] codes = {1, 3, 4, 5};
        for (int i = 0; i < 4; i++) {
            page.call(methods[i], null, "cb");
            Dialog d = ShadowDialog.getLatestDialog();
            // The first call shows a NormalShowNoneButtonDialog rationale while requesting the
            // permission. A denial closes it and toasts, and the second call only toasts.
            assertTrue(d instanceof NormalShowNoneButtonDialog && d.isShowing());
            assertEquals(codes[i], shadowOf(act).getLastRequestedPermission().requestCode);
            result(codes[i], -1);
            assertFalse(d.isShowing());
            assertEquals("权限被禁用", toast());
            page.call(methods[i], null, "cb");
            assertEquals("请手动打开" + toasts[i] + "权限", toast());
        }
    }

    @Test
    public void voiceInputSendsDecodedWords() throws Exception {
        // After code 4 is granted a recorder dialog opens; a 5-byte file is written at the
        // recorder's path before finishing so there is something to send.
        ask("onVoiceInputSearchPart", 4, 0);
        write(new File(AudioRecorder.getInstance(act).getFilePath()), 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_finish_layout).performClick();
        // Waits for the callback script, since it does not arrive within the click.
        TestSupport.await(() -> page.lastScript().startsWith("window.cb("));
        // The expected form is 语音5, exactly eight word characters, then a comma.
        assertTrue(answer(), answer().matches("语音5,\\w{8},"));
    }

    @Test
    public void countEndStopsRecordingAndNoRecordingToasts() {
        // With the recording file deleted, 59 s of idling leaves the dialog open. Two more seconds
        // pass the countdown end, which closes the dialog and toasts because there is no
        // recording.
        ask("onVoiceInputSearchPart", 4, 0);
        new File(AudioRecorder.getInstance(act).getFilePath()).delete();
        TestSupport.idleFor(59000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.idleFor(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("语音获取失败", toast());
    }

    @Test
    public void playVoicePlaysUrl() throws Exception {
        String url = "http://127.0.0.1:1/v.amr";
        // Registers 1000 ms of media at the URL so ShadowMediaPlayer can prepare and play it
        // without a network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        page.call("onPlayVoice", url);
        // player is private, so it is read by reflection from the VoicePlayer singleton.
        java.lang.reflect.Field f = VoicePlayer.class.getDeclaredField("player");
        f.setAccessible(true);
        assertTrue(((MediaPlayer) f.get(VoicePlayer.getInstance())).isPlaying());
    }

    @Implements(Geocoder.class)
    public static class Geo {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int n) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("广东省");
            a.setLocality("深圳市");
            a.setSubLocality("南山区");
            a.setThoroughfare("科技路");
            a.setSubThoroughfare("1号");
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = Geo.class)
    public void locationSendsAddressOnlyWithFix() throws Exception {
        // Without a last known GPS fix no callback is sent.
        ask("onClickLocation", 3, 0);
        assertFalse(page.lastScript().startsWith("window.cb("));
        Location fix = new Location("gps");
        fix.setLatitude(22.5);
        fix.setLongitude(113.9);
        shadowOf((LocationManager) act.getSystemService("location")).setLastKnownLocation("gps", fix);
        // With a fix, the address is thoroughfare plus subThoroughfare, and the city, district and
        // province come from the Geo shadow's fields.
        ask("onClickLocation", 3, 0);
        assertEquals("{\"address\":\"科技路1号\",\"cityName\":\"深圳市\",\"districtName\":\"南山区\",\"provinceName\":\"广东省\"}",
                answer());
    }
}
