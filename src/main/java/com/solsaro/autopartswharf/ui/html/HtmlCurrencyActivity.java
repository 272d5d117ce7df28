/*
 * Hosts a server HTML page in a DWebView and acts as the native side of its JavaScript bridge.
 * initUI reads the launch extras, builds the title bar and up to three right-hand buttons, and
 * loads the page. Once the page finishes, user data and, in full-screen mode, the bar height are
 * pushed into it. JsEchoApi answers page calls that open native screens, request permissions, take
 * photos, record speech, locate the device or start payments. Asynchronous calls park their
 * CompletionHandler in handlerThis, which onActivityResult, the compressor, the speech upload or
 * the location listener later complete. Child pages use request code 10000 and return params plus
 * a delta of pages still to close.
 */
package com.solsaro.autopartswharf.ui.html;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ApiCallback;
import callback.StringCallback;


import compress.CompressFilter;
import compress.CompressListener;
import compress.ImageCompressor;

import config.AppConfig;
import config.ServerConfig;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.decoding.CameraDecodingActivity;
import com.solsaro.autopartswharf.ui.decoding.QueryByImageActivity;
import com.solsaro.autopartswharf.ui.decoding.SharePayImageActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.ui.part.PartSearchResultListActivity;
import com.solsaro.autopartswharf.ui.vin.CameraVinActivity;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.CheckVersionVO;
import com.solsaro.autopartswharf.vo.HtmlCurrencySpeechResultVO;
import com.solsaro.autopartswharf.vo.HtmlRightBtnBean;
import com.solsaro.autopartswharf.vo.HtmlScanVinData;
import com.solsaro.autopartswharf.vo.LoginCodeVO;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.StartNewPageDecodingJson;
import com.solsaro.autopartswharf.vo.StartNewPageEditUserInfoJson;
import com.solsaro.autopartswharf.vo.StartNewPageJson;
import com.solsaro.autopartswharf.vo.StartNewPageShareJson;
import com.solsaro.autopartswharf.widget.BottomDialog;
import com.solsaro.autopartswharf.widget.CheckVersionDialog;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.solsaro.autopartswharf.widget.MainShowGuideDialog;
import com.solsaro.autopartswharf.widget.NormalShowNoneButtonDialog;
import com.solsaro.autopartswharf.widget.ShowBigImageDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tenlanes.autopartswharf.R;
import com.tenlanes.autopartswharf.wxapi.WXEntryActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import http.ApiClient;
import network.RetrofitClient;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import location.AbstractLocationListener;
import location.LocationClient;
import location.LocationClientOption;
import location.LocationResult;

import log.LogUtil;

import retrofit2.Call;
import retrofit2.Response;

import app.network.JsonBodies;
import app.network.LicenseApi;
import app.network.ShopChatApi;

import org.json.JSONException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import util.AudioRecorder;
import util.ClipboardUtil;
import util.FacUpdateNotice;
import util.ImageUtil;
import utils.Base64Util;
import util.PermissionUtil;
import util.StatusBarUtil;
import util.VoicePlayer;
import util.WxShareUtil;

import wendu.dsbridge.DWebView;

public class HtmlCurrencyActivity extends BaseActivity {

    /**
     * True between onResume and onPause. onStartNewPage reads it to decide whether to start a
     * child page at once or queue it in the intent field for the next onResume.
     */
    boolean isResume;
    @BindView(R.id.main_webview)
    DWebView mainWebview;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * Page path from the url extra. initUI prefixes ServerConfig.getHtmlBaseUrl() to it, so the
     * extra holds only the part after that base.
     */
    private String url;
    private String nextTitle;
    private String nextPageRightItems;
    /**
     * Stays false until the page's refreshUserData handler returns a value. Until that
     * acknowledgement, every onPageFinished, including reloads after an error, sends the user data
     * again.
     */
    private boolean hasOnPageFinished = false;
    private boolean isFullScreen;
    private boolean isNotCanback;
    private boolean isNotShowTitle;
    /**
     * CompletionHandler of the most recent asynchronous bridge call that expects a later native
     * result. Each such call overwrites it, so camera, album, speech, location and picked-part
     * results all go back to whichever page request was stored last.
     */
    private wendu.dsbridge.CompletionHandler handlerThis;
    /**
     * Path returned by ImageUtil.takePhoto. onActivityResult reads it for REQUEST_CAMERA because
     * that branch does not look at the returned Intent.
     */
    private String mCurrentPhotoPath;
    /**
     * Set by onReceivedError and cleared when the empty-state image is tapped. While it is true,
     * onPageFinished leaves the error image in place instead of revealing the web view.
     */
    private boolean isError = false;
    private AudioRecorder mAudioRecorder;
    /**
     * VIN-scan option kept from onScanVin, so that the permission callback for request code 6 can
     * still pass it to CameraVinActivity once access is granted.
     */
    private boolean nameplate;
    /**
     * Value sent to the page as params in refreshUserData. It is replaced by Base64 image data
     * when the images extra is set, and it is parsed for delta when a modal page closes.
     */
    private String params;
    /**
     * Child-page Intent queued by onStartNewPage while paused. onResume starts it with code 10000
     * and clears it, so only the last one queued is ever opened.
     */
    private Intent intent;
    /**
     * When true, onFinishPage returns the remaining delta from params as the result. When false,
     * it asks the page to resetPageData and finishes without a result.
     */
    private boolean modal;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    /**
     * Together with isNotShowTitle and isFullScreen, this makes the back button and back key call
     * the page's onClickLeftBackButton instead of closing natively.
     */
    private boolean isRightButtonCallHtml;
    @BindView(R.id.tv_btn_count)
    TextView tvBtnCount;
    @BindView(R.id.tv_btn_count_1)
    TextView tvBtnCount1;
    @BindView(R.id.tv_btn_count_2)
    TextView tvBtnCount2;

    /**
     * Created anew for each granted location request. MyLocationListener stops it as soon as a
     * non-null location arrives.
     */
    private LocationClient mLocationClient;
    /**
     * Explanation shown next to a system permission prompt. onRequestPermissionsResult dismisses
     * it before acting on the answer.
     */
    private NormalShowNoneButtonDialog normalShowDialog;
    /**
     * Bottom sheet of voice input. Any dismissal, by the finish area or by the countdown ending,
     * runs its listener, which calls stopSpeech and so uploads the recording.
     */
    private BottomDialog dialogBottom;
    /**
     * WeChat SDK object created in onClickBeanPay immediately before isWxAppInstalled reads it.
     */
    private IWXAPI api;

    /**
     * Seconds left in the voice countdown. The handler decrements it once per tick.
     */
    private int time;
    /**
     * Allows the countdown to reschedule itself. It is cleared by a finish tap or by stopSpeech,
     * so the next tick ends the loop.
     */
    boolean isContinueDown = false;

    /**
     * Drives a once-per-second countdown with what == 1 messages on the looper of the thread that
     * built the activity. Trace for countDown(60): the first tick sets time to 59 and shows 1S,
     * and each later tick adds a second until the sixtieth shows 60S with time 0. The next tick
     * finds time == 0, so initBtn shows 0S and dismisses dialogBottom, whose dismiss listener
     * calls stopSpeech.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                boolean stillCounting = false;
                //判断剩余秒数
                if (time > 0) {
                    time--;
                    updataTime(time);
                    stillCounting = true;
                } else {
                    initBtn();
                }
                // A tick is rescheduled only while counting and while isContinueDown holds.
                // Otherwise initBtn resets the label and closes the sheet, which also covers a
                // finish tap that has already cleared the flag.
                if (isContinueDown && stillCounting) {    //倒计时未结束则一秒后再发一次，同时更新显示的时间
                    Message msg1 = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg1, 1000);
                } else {
                    initBtn();
                }
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Removing pending what == 1 messages first keeps a restart from running two countdown chains
     * at once. The first tick is sent without delay.
     */
    private void countDown(int time) {
        handler.removeMessages(1);
        isContinueDown = true;
        this.time = time;
        Message message = handler.obtainMessage(1);
        handler.sendMessage(message);
    }

    /**
     * Shows elapsed seconds, not remaining ones: with time 45 left, the label reads 15S.
     */
    private void updataTime(int time) {
        if (viewHolderSpeedy != null && viewHolderSpeedy.tvCount != null) {
            int value = 60 - time;
            viewHolderSpeedy.tvCount.setText(value + "S");
        }
    }

    /**
     * Resets the label to 0S and closes the sheet if it is still showing. That dismissal runs the
     * listener from showSpeedyVoiceDialog, which stops and uploads the recording.
     */
    private void initBtn() {
        if (viewHolderSpeedy != null) {
            if (viewHolderSpeedy.tvCount != null) {
                viewHolderSpeedy.tvCount.setText("0S");
            }
        }
        if (dialogBottom != null) {
            if (dialogBottom.isShowing()) {
                dialogBottom.dismiss();
            }
        }
    }

    /**
     * ButterKnife.bind has to come before initUI, because initUI uses the bound views straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_currency);
        ButterKnife.bind(this);
        initUI();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 判断是否安装了支付宝客户端
     *
     * @param context 上下文
     * @return true为已经安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // Asks the package manager for any activity that handles the alipays scheme. A null
        // component means nothing is there to receive the payment intents built in onClickBeanPay.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private void initUI() {

        // Every option comes from extras. onStartNewPage in this class sets all of those read here
        // except images, isNotCanback and isRightButtonCallHtml, which then take their defaults.
        params = getIntent().getStringExtra("params");
        url = getIntent().getStringExtra("url");
        nextTitle = getIntent().getStringExtra("nextTitle");
        nextPageRightItems = getIntent().getStringExtra("nextPageRightItems");
        isFullScreen = getIntent().getBooleanExtra("isFullScreen", false);
        isNotShowTitle = getIntent().getBooleanExtra("isNotShowTitle", false);
        isRightButtonCallHtml = getIntent().getBooleanExtra("isRightButtonCallHtml", false);
        modal = getIntent().getBooleanExtra("modal", false);

        isNotCanback = getIntent().getBooleanExtra("isNotCanback", false);
        if (isNotCanback) {
            backBtn.setVisibility(View.GONE);
        }

        // A non-empty images extra is handed to ImageUtil.getBitmap, and the Base64 of that bitmap
        // replaces params. The page then receives the image instead of any params extra.
        String images = getIntent().getStringExtra("images");
        if (!TextUtils.isEmpty(images)) {
            params = ImageUtil.bitmapToBase64(ImageUtil.getBitmap(images));
        }

        titleNameText.setText(nextTitle);
        LogUtil.d(params);
        if (!TextUtils.isEmpty(nextPageRightItems)) {
            LogUtil.d("nextPageRightItems---" + nextPageRightItems);
            // The JSON list styles one right-hand button per entry, in order. A list with one to
            // three entries is shown; an empty list, or one with more than three entries, styles
            // no button at all.
            List<HtmlRightBtnBean> datas = new Gson().fromJson(nextPageRightItems, new TypeToken<List<HtmlRightBtnBean>>() {
            }.getType());
            if (datas != null) {
                if (datas.size() != 0) {
                    LogUtil.d(new Gson().toJson(datas));
                    if (datas.size() == 1 || datas.size() == 2 || datas.size() == 3) {
                        setBtnStyle(datas.get(0), btnText);
                    }
                    if (datas.size() == 2 || datas.size() == 3) {
                        setBtnStyle(datas.get(1), btnText1);
                    }
                    if (datas.size() == 3) {
                        setBtnStyle(datas.get(2), btnText2);
                    }
                }
            }
        }

        // Full-screen pages hide the native title bar and draw their own. That is why
        // onPageFinished later sends refreshNavHeight.
        if (isFullScreen) {
            titleLayout.setVisibility(View.GONE);
            fullScreen(this);
        }

        // Without full screen, isNotShowTitle only hides the title bar; fullScreen is not applied.
        if (isNotShowTitle && !isFullScreen) {
            titleLayout.setVisibility(View.GONE);
        }

        // JsEchoApi is registered without a namespace, so the page calls its methods by bare name.
        // It is added before loadUrl so that the first load can already reach it.
        DWebView.setWebContentsDebuggingEnabled(false);
        mainWebview.addJavascriptObject(new JsEchoApi(), null);
        String urlEnd = ServerConfig.getHtmlBaseUrl() + url;
        LogUtil.d(urlEnd);
        mainWebview.loadUrl(urlEnd);
        mainWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Sends params and the Base64 JSON of the logged-in user to refreshUserData.
                    // It also dismisses the loading dialog shown in initUI and, in full-screen
                    // mode, reports the native bar height.
                    if (!hasOnPageFinished) {
                        LogUtil.d("在页面加载结束时调用" + url);
                        Map<String, Object> map = new HashMap<>();
                        map.put("params", params);

                        map.put("userInfo", Base64Util.encode(new Gson().toJson(LoginUtil.getUserInfo())));

                        LogUtil.d("new Gson().toJson(map)---" + new Gson().toJson(map));
                        // hasOnPageFinished flips only inside this callback. A page that never
                        // answers refreshUserData therefore receives the data again on every later
                        // onPageFinished.
                        mainWebview.callHandler("refreshUserData", new Object[]{new Gson().toJson(map)}, new wendu.dsbridge.OnReturnValue<Object>() {
                            @Override
                            public void onValue(Object retValue) {
                                LogUtil.d("refreshUserData返回结果--" + retValue);
                                hasOnPageFinished = true;
                            }
                        });

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                        // The height is sent in dp: status-bar pixels plus the 48dp title
                        // dimension in pixels, divided by density and truncated. For example, 72
                        // px plus 144 px at density 3.0 gives 216 / 3 = 72.
                        if (isFullScreen) {
                            int barHeight = StatusBarUtil.getStatusBarHeight(HtmlCurrencyActivity.this);
                            float heightTitle = getResources().getDimension(R.dimen.dp_48);

                            LogUtil.d("barHeight----" + barHeight);
                            LogUtil.d("heightTitle----" + heightTitle);
                            Map<String, Object> mapHeight = new HashMap<>();
                            float heightSum = barHeight + heightTitle;
                            float density = getResources().getDisplayMetrics().density;
                            mapHeight.put("params", (int) (heightSum / density));
                            LogUtil.d("mapHeight---" + mapHeight.toString());
                            mainWebview.callHandler("refreshNavHeight", new Object[]{new Gson().toJson(mapHeight)}, new wendu.dsbridge.OnReturnValue<Object>() {
                                @Override
                                public void onValue(Object retValue) {
                                    LogUtil.d("retValue----" + retValue);
                                }
                            });
                        }
                    }

                    // An earlier onReceivedError keeps the empty-state image visible even though
                    // the page reported finished.
                    if (!isError) {
                        ivEmpty.setVisibility(View.GONE);
                        mainWebview.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ivEmpty.setVisibility(View.VISIBLE);
                mainWebview.setVisibility(View.GONE);
                isError = true;
                LogUtil.d("页面加载失败了");
            }
        });

        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads the same full URL. isError is cleared first so that the next
                // onPageFinished can show the web view again.
                dialog.show();
                isError = false;
                mainWebview.loadUrl(urlEnd);
            }
        });


        // The loading dialog stays up until onPageFinished, onCloseDialog or onHandworkDecoding
        // dismisses it.
        dialog.show();

        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons report their 1-based position as a string, matching the index
                // showBtnTipCount uses for their badges.
                onclickBtn("1");
            }
        });
        btnText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickBtn("2");
            }
        });
        btnText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickBtn("3");
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinishPage();
            }
        });

        // Each guide image is shown only while its LoginUtil flag is unset, and the flag is stored
        // right after showing. Any other viewType shows nothing.
        String viewType = getIntent().getStringExtra("viewType");
        if (TextUtils.equals("partSearch", viewType)) {
            if (!LoginUtil.getPartGuideIsShow()) {
                MainShowGuideDialog mainGuideDialog = new MainShowGuideDialog(this, R.mipmap.img_main_guide_b, new MainShowGuideDialog.DialogCallBack() {
                    @Override
                    public void onitemclick(boolean isClear) {

                    }
                });
                mainGuideDialog.show();
                LoginUtil.setPartGuideIsShow(true);
            }
        } else if (TextUtils.equals("radar", viewType)) {
            if (!LoginUtil.getRadarGuideIsShow()) {
                MainShowGuideDialog mainGuideDialog = new MainShowGuideDialog(this, R.mipmap.img_main_guide_d, new MainShowGuideDialog.DialogCallBack() {
                    @Override
                    public void onitemclick(boolean isClear) {

                    }
                });
                mainGuideDialog.show();
                LoginUtil.setRadarGuideIsShow(true);
            }
        }
    }

    /**
     * Handles both the back button and the back key. Pages that hide or replace the title bar, or
     * that send right-button taps to the page, leave the decision to the page's
     * onClickLeftBackButton and stay open. Otherwise a modal page reads delta from params and
     * returns delta - 1, and a non-modal page asks the page to resetPageData and finishes with no
     * result.
     */
    private void onFinishPage() {

        if (isNotShowTitle || isFullScreen || isRightButtonCallHtml) {
            LogUtil.d("onClickLeftBackButton");
            mainWebview.callHandler("onClickLeftBackButton", new Object[]{""}, new wendu.dsbridge.OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {
                    LogUtil.d("onClickLeftBackButton" + retValue);
                }
            });
        } else {
            if (modal) {
                LogUtil.d("onFinishPage--" + modal);
                StartNewPageJson startNewPageJson = null;
                try {
                    startNewPageJson = new Gson().fromJson(params, StartNewPageJson.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: delta 2 here returns 1. The parent's onActivityResult sees 1, returns 0
                // and finishes, and the grandparent sees 0 and stays, so two pages close. A delta
                // of 0, or params that fail to parse, closes only this page without a result.
                if (startNewPageJson != null && startNewPageJson.getDelta() != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("params", params);
                    intent.putExtra("delta", startNewPageJson.getDelta() - 1);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            } else {
                mainWebview.callHandler("resetPageData", new Object[]{""}, new wendu.dsbridge.OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                    }
                });
                finish();
            }
        }
    }

    /**
     * Makes the button visible. For type image it decodes the Base64 content and draws the bitmap
     * left of the text. For any other type it sets the content as text, coloured color_262626 for
     * level normal and colorff4546 for every other level. A decoding failure is printed, and the
     * button stays visible without an icon.
     */
    private void setBtnStyle(HtmlRightBtnBean bean, TextView btnText) {
        btnText.setVisibility(View.VISIBLE);
        if (TextUtils.equals(bean.getType(), "image")) {
            try {
                byte[] bitmapByte = Base64.decode(bean.getContent(), Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
                Drawable drawable = new BitmapDrawable(getResources(), bm);
                btnText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            btnText.setText(bean.getContent());
            if (TextUtils.equals(bean.getLevel(), "normal")) {
                btnText.setTextColor(getResources().getColor(R.color.color_262626));
            } else {
                btnText.setTextColor(getResources().getColor(R.color.colorff4546));
            }
        }
    }

    /**
     * Forwards a right-button tap to the page's onClickNavRightButton with the index string. The
     * returned value is ignored.
     */
    private void onclickBtn(String index) {
        mainWebview.callHandler("onClickNavRightButton", new Object[]{index}, new wendu.dsbridge.OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. On pages launched with isNotCanback it does nothing at all;
        // otherwise it follows onFinishPage.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isNotCanback) {
                onFinishPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Views of the voice-input sheet, bound through ButterKnife from the inflated layout. tvCount
     * shows elapsed seconds, and llFinishLayout ends recording.
     */
    static class ViewHolderSpeedy {
        @BindView(R.id.iv_gif_show)
        ImageView ivGifShow;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_finish)
        TextView tvFinish;
        @BindView(R.id.ll_finish_layout)
        LinearLayout llFinishLayout;

        ViewHolderSpeedy(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Null until the first voice sheet is built. The countdown helpers check it and tvCount before
     * writing.
     */
    ViewHolderSpeedy viewHolderSpeedy;

    /**
     * Inflates the sheet and plays the speed_voice GIF with a loop count of 1000. It wires the
     * finish area to close the sheet and stop the countdown, then shows the sheet so that outside
     * taps cannot cancel it. If a sheet is already showing, the new layout is never displayed and
     * the existing sheet stays. Every dismissal passes through the listener that calls stopSpeech.
     */
    private void showSpeedyVoiceDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_speech_voice_dialog, null);
        viewHolderSpeedy = new ViewHolderSpeedy(layout);
        Glide.with(this).load(R.drawable.speed_voice).asGif().listener(new RequestListener<Integer, GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                if (resource instanceof GifDrawable) {
                    resource.setLoopCount(1000);
                }
                return false;
            }

            @Override
            public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(viewHolderSpeedy.ivGifShow);

        viewHolderSpeedy.llFinishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here reaches stopSpeech through the dismiss listener. Clearing
                // isContinueDown keeps the pending tick from rescheduling.
                dialogBottom.dismiss();
                isContinueDown = false;
            }
        });

        if (dialogBottom != null && dialogBottom.isShowing()) {
            return;
        }

        dialogBottom = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        dialogBottom.setContentView(layout);
        dialogBottom.show();
        dialogBottom.setCanceledOnTouchOutside(false);
        dialogBottom.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopSpeech();
            }
        });
    }

    /**
     * Skips when no token is stored. Otherwise it calls checkFacLicense and shows FacUpdateNotice
     * only when the response succeeded with status "1". Failures are ignored without feedback.
     */
    private void updateDataFaclist() {
        if (TextUtils.isEmpty(LoginUtil.getToken())) {
            return;
        }
        ApiClient.init();
        RetrofitClient.getInstance().create(LicenseApi.class).checkFacLicense().enqueue(new ApiCallback<BaseVO>() {
            @Override
            public void onResponse(Call<BaseVO> call, Response<BaseVO> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    FacUpdateNotice.show(HtmlCurrencyActivity.this, new FacUpdateNotice.Callback() {
                        @Override
                        public void onitemclick() {
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<BaseVO> call, Throwable t) {
            }
        });
    }

    /**
     * Posts the recording as Base64 under voice_base64 to aiUnifyVoiceAnalysis. The answer is used
     * only if the call succeeded, resultCode is "10001" and resultContent is non-empty. The
     * content is Base64-decoded to JSON, and each recognised string is appended with a trailing
     * comma, so ["brake pad", "filter"] becomes "brake pad,filter,". That text completes
     * handlerThis; other server answers leave it unanswered without a message.
     */
    private void uploadSpeech(File file) {
        String speechBase64 = File2StrByBase64(file);
        if (speechBase64 == null) {
            showToast("语音获取失败");
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("voice_base64", speechBase64);
        requestEnqueue(initApiWharf(ShopChatApi.class).aiUnifyVoiceAnalysis(JsonBodies.toJsonBody(paramsMap)), new ApiCallback<LoginGetCodeVO>() {
            @Override
            public void onResponse(Call<LoginGetCodeVO> call, Response<LoginGetCodeVO> response) {
                if (response.isSuccessful() && TextUtils.equals("10001", response.body().getResultCode()) &&
                        !TextUtils.isEmpty(response.body().getResultContent())) {
                    String encryptContent = response.body().getResultContent();
                    encryptContent = Base64Util.decode(encryptContent);

                    HtmlCurrencySpeechResultVO resultVO = new Gson().fromJson(encryptContent, HtmlCurrencySpeechResultVO.class);
                    if (resultVO.getResult() != null) {
                        if (resultVO.getResult().size() > 0) {
                            String recognizedText = "";
                            for (int i = 0; i < resultVO.getResult().size(); i++) {
                                LogUtil.d("百度返回----" + resultVO.getResult().get(i));
                                recognizedText += resultVO.getResult().get(i) + ",";
                            }
                            handlerThis.complete(recognizedText);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginGetCodeVO> call, Throwable t) {
                t.printStackTrace();
                showToast("语音识别失败");
            }

            @Override
            public void onFinal() {

            }
        });
    }


    /**
     * Needs api to exist already. onClickBeanPay assigns it immediately before each call.
     */
    public boolean isWxAppInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Compresses a picked or captured image and hands it to the page. The filter returns false for
     * empty paths and for paths ending in .gif in any letter case. ignoreBy(100) is passed to the
     * compressor unchanged. The loading dialog covers the compression.
     */
    private void lubanYasuo(String path) {
        LogUtil.d(path);
        ImageCompressor.with(HtmlCurrencyActivity.this).load(path).ignoreBy(100)
                .setFocusAlpha(false)
                .filter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        if (TextUtils.isEmpty(path)) {
                            return false;
                        }
                        return !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dialog.dismiss();
                        LogUtil.d("lubanLog--" + file.getAbsolutePath());
                        LogUtil.d("lubanLognew/图片的大小为：" + file.length() / 1024 + "KB");

                        // A zero-length output is not sent to the page; a toast is shown instead.
                        if (file.length() == 0) {
                            showToast("获取图片失败");
                            return;
                        }

                        // The page receives JSON with type android, the output file path and the
                        // file content in Base64.
                        if (handlerThis != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "android");
                            map.put("filePath", file.getAbsolutePath());
                            map.put("imageBase64", ImageUtil.fileToBase64(file));
                            handlerThis.complete(new Gson().toJson(map));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        showToast("图片获取失败");
                    }
                }).launch();
    }

    /**
     * Shows the sheet, starts a 60-second countdown and starts recording, creating the recorder on
     * first use. stopSpeech reads that same recorder, so startSpeech must have run before the
     * sheet is ever dismissed.
     */
    public void startSpeech() {
        showSpeedyVoiceDialog();
        countDown(60);
        if (mAudioRecorder == null) {
            mAudioRecorder = AudioRecorder.getInstance(this);
        }
        mAudioRecorder.start();
    }

    /**
     * Runs from the sheet's dismiss listener. It ends the countdown loop and the recorder, then
     * uploads the file found at the recorder's path; the recognised text reaches the page through
     * handlerThis.
     */
    public void stopSpeech() {
        isContinueDown = false;
        LogUtil.d("语音识别结束");
        mAudioRecorder.stop();
        File speechFile = new File(mAudioRecorder.getFilePath());
        uploadSpeech(speechFile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, the first included, sends refreshPageData with empty params and the
        // current user info, encoded as in onPageFinished.
        if (mainWebview != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("params", "");
            map.put("userInfo", Base64Util.encode(new Gson().toJson(LoginUtil.getUserInfo())));
            mainWebview.callHandler("refreshPageData", new Object[]{new Gson().toJson(map)}, new wendu.dsbridge.OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {
                    LogUtil.d("refreshPageData返回结果--" + retValue);
                }
            });
        }

        // A child page requested while paused starts only now, because onStartNewPage defers it
        // while isResume is false. Clearing the field keeps it from starting twice.
        if (intent != null) {
            startActivityForResult(intent, 10000);
            intent = null;
        }

        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }


    /**
     * Routes results by request code: 10000 for child pages, REQUEST_ALBUM and REQUEST_CAMERA for
     * images, 5000 for image search, 201 for image query, 202 for manual decoding and 203 for part
     * selection. Only RESULT_OK is handled, so a cancelled screen leaves handlerThis unanswered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("requestCode--" + requestCode + "--resultCode--" + resultCode);

        // The child's params always go to refreshFromLastPageData. A non-zero delta then keeps
        // closing the stack: delta 1 here returns 0 to the parent and finishes this page, while
        // delta 0 keeps this page open.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            if (data != null) {
                String params = data.getStringExtra("params");
                LogUtil.d("onActivityResult" + params);

                mainWebview.callHandler("refreshFromLastPageData", new Object[]{params}, new wendu.dsbridge.OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                        LogUtil.d("refreshFromLastPageData返回结果--" + retValue);
                    }
                });

                int delta = data.getIntExtra("delta", 0);
                if (delta != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("params", params);
                    intent.putExtra("delta", delta - 1);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == ImageUtil.REQUEST_ALBUM) {
            if (data != null) {
                // The album Uri is turned into a file path first, because lubanYasuo takes a path.
                String photoPath = ImageUtil.getPathFromUri(HtmlCurrencyActivity.this, data.getData());
                lubanYasuo(photoPath);
            }
        } else if (resultCode == RESULT_OK && requestCode == ImageUtil.REQUEST_CAMERA) {
            //照片返回处理
            LogUtil.d("相机信息返回-------" + mCurrentPhotoPath);
            // No data check is needed here, since the path was already fixed by takePhoto before
            // the camera opened.
            lubanYasuo(mCurrentPhotoPath);
        } else if (resultCode == RESULT_OK && requestCode == 5000) {
            if (data != null) {
                // The image arrives as a string that ImageUtil.getBitmap turns into a bitmap. The
                // page gets plain Base64 of that bitmap, not the JSON that lubanYasuo sends.
                String bitmap = data.getStringExtra("bitmap");
                if (!TextUtils.isEmpty(bitmap)) {
                    Bitmap mBitmap = ImageUtil.getBitmap(bitmap);
                    if (mBitmap != null) {
                        String base64 = ImageUtil.bitmapToBase64(mBitmap);
                        LogUtil.d("base64-----------" + base64);
                        handlerThis.complete(base64);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 201) {
            if (data != null) {
                // Result of QueryByImageActivity opened by onDrawSearchPart. Its params reach the
                // page unchanged.
                String params = data.getStringExtra("params");
                LogUtil.d(params);
                mainWebview.callHandler("refreshFromLastPageData", new Object[]{params}, new wendu.dsbridge.OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                    }
                });
            }
        } else if (resultCode == RESULT_OK && requestCode == 202) {
            if (data != null) {
                // The enquiry id from VinResultActivity is wrapped as JSON under enquiryId, and
                // becomes 0 when the extra is missing.
                long enquiryId = data.getLongExtra("enquiryId", 0);
                Map<String, Object> map = new HashMap<>();
                map.put("enquiryId", enquiryId);
                mainWebview.callHandler("refreshFromLastPageData", new Object[]{new Gson().toJson(map)}, new wendu.dsbridge.OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                        LogUtil.d("refreshFromLastPageData----" + retValue);
                    }
                });
            }
        } else if (resultCode == RESULT_OK && requestCode == 203) {
            if (data != null) {
                // The chosen part goes back to the async call that opened the list, as JSON with
                // partName, partNumber and ssssPrice.
                String partName = data.getStringExtra("partName");
                String partNumber = data.getStringExtra("partNumber");
                String ssssPrice = data.getStringExtra("ssssPrice");

                Map<String, String> map = new HashMap<>();
                map.put("partName", partName);
                map.put("partNumber", partNumber);
                map.put("ssssPrice", ssssPrice);

                handlerThis.complete(new Gson().toJson(map));
            }
        }
    }

    public class JsEchoApi {

        @JavascriptInterface
        public void onDrawSearchPart(Object args, wendu.dsbridge.CompletionHandler handler) throws JSONException {
            if (args != null) {
                handlerThis = handler;

                String str = (String) args;
                LogUtil.d(str);
                StartNewPageJson startNewPageJson = new Gson().fromJson(str, StartNewPageJson.class);
                if (startNewPageJson != null && !TextUtils.isEmpty(startNewPageJson.getParams())) {
                    StartNewPageDecodingJson decodingJson = new Gson().fromJson(startNewPageJson.getParams(), StartNewPageDecodingJson.class);
                    if (decodingJson != null) {
                        Intent intent = new Intent(HtmlCurrencyActivity.this, QueryByImageActivity.class);
                        intent.putExtra("vin", decodingJson.getVin());
                        intent.putExtra("enquiryId", decodingJson.getEnquiryId());
                        if (decodingJson.getCarInfo() != null) {
                            intent.putExtra("vehicleName", decodingJson.getCarInfo().getVehicleName());
                            intent.putExtra("models", decodingJson.getCarInfo().getModels());
                            intent.putExtra("modelYear", decodingJson.getCarInfo().getModelYear());
                            intent.putExtra("brandId", decodingJson.getCarInfo().getBrandId());
                            intent.putExtra("brandName", decodingJson.getCarInfo().getBrandName());
                            intent.putExtra("seriesId", decodingJson.getCarInfo().getSeriesId());
                            intent.putExtra("seriesName", decodingJson.getCarInfo().getSeriesName());
                            intent.putExtra("manufacturerId", decodingJson.getCarInfo().getManufacturerId());
                            intent.putExtra("modelCondition", decodingJson.getCarInfo().getModelCondition());
                            intent.putExtra("groupId", decodingJson.getCarInfo().getGroupId());
                            intent.putExtra("facType", decodingJson.getCarInfo().getFacType());
                        }
                        startActivityForResult(intent, 201);
                    }
                }
            }
        }

        @JavascriptInterface
        public void onClickPreviewPhoto(Object args) throws JSONException {
            if (args != null) {
                String html = (String) args;
                LogUtil.d(html);

                List<ShowBigImageDialog.BigImageBean> imageBeans = new Gson().fromJson(html, new TypeToken<List<ShowBigImageDialog.BigImageBean>>() {
                }.getType());
                if (imageBeans != null) {
                    if (imageBeans.size() > 0) {
                        List<String> imgList = new ArrayList<>();
                        for (int i = 0; i < imageBeans.size(); i++) {
                            if (TextUtils.equals("url", imageBeans.get(i).getBase64OrUrl())) {
                                imgList.add(imageBeans.get(i).getUrl());
                            }
                        }
                        Intent intent = new Intent(HtmlCurrencyActivity.this, HtmlShowBigImageByUrlActivity.class);
                        intent.putExtra("imgList", (ArrayList<String>) imgList);
                        intent.putExtra("position", imageBeans.get(0).getIndex());
                        if (!TextUtils.isEmpty(imageBeans.get(0).getShopWatermarkName())) {
                            intent.putExtra("image_is_show_shop_name", imageBeans.get(0).getShopWatermarkName());
                        }
                        startActivity(intent);
                    }
                }
            }
        }

        @JavascriptInterface
        public void onCallPhone(Object args) throws JSONException {
            if (args != null) {
                String phone = (String) args;
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public void onStartLogin(Object args) throws JSONException {
            String string = "";
            if (args instanceof String) {
                string = (String) args;
            }
            mainWebview.callHandler("resetPageData", new Object[]{""}, new wendu.dsbridge.OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {
                }
            });
            LoginUtil.onLoginOut(string);
        }

        @JavascriptInterface
        public void onChat(Object args) throws JSONException {
            String str = (String) args;
            LogUtil.d(str);
            StartNewPageJson startNewPageJson = new Gson().fromJson(str, StartNewPageJson.class);
            if (startNewPageJson != null && !TextUtils.isEmpty(startNewPageJson.getId())) {
                if (startNewPageJson.getType() == 0) {
                    String id = startNewPageJson.getId();
                    MyChatActivity.navToChat(HtmlCurrencyActivity.this, id);
                } else if (startNewPageJson.getType() == 1) {
                    String id = startNewPageJson.getId();
                    MyChatGroupActivity.navToChatGroup(HtmlCurrencyActivity.this, id);
                }
            }
        }

        @JavascriptInterface
        public void onClickSharePage(Object args) throws JSONException {
            if (args != null) {
                String html = (String) args;
                LogUtil.d(html);
                StartNewPageShareJson startNewPageShareJson = new Gson().fromJson(html, StartNewPageShareJson.class);
                if (startNewPageShareJson != null) {
                    int type = 1;
                    if (TextUtils.equals(startNewPageShareJson.getShareType(), "weixin")) {
                        type = 1;
                    } else if (TextUtils.equals(startNewPageShareJson.getShareType(), "friend")) {
                        type = 2;
                    }
                    WxShareUtil.shareWebPage(HtmlCurrencyActivity.this, startNewPageShareJson.getShareUrl(), startNewPageShareJson.getShareTitle(),
                            startNewPageShareJson.getShareContent(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), type);
                }
            }
        }

        @JavascriptInterface
        public void onClickLocation(Object args, wendu.dsbridge.CompletionHandler handler) throws JSONException {
            handlerThis = handler;

            if (ActivityCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(HtmlCurrencyActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Only the coarse permission's forbidden flag is checked, which is the flag a code
                // 3 denial sets; when it is set, the page just gets a toast.
                if (PermissionUtil.isForbidden(HtmlCurrencyActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showToast("请手动打开定位权限");
                } else {
                    ActivityCompat
                            .requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 3);

                    SpannableStringBuilder spBuilder = new SpannableStringBuilder();
                    spBuilder.append("需要获取位置权限，用来快速填写地址信息");
                    normalShowDialog = new NormalShowNoneButtonDialog(HtmlCurrencyActivity.this, spBuilder);
                    normalShowDialog.show();
                }
            } else {
                //定位
                mLocationClient = new LocationClient(getApplicationContext());
                //声明LocationClient类实例并配置定位参数
                mLocationClient.registerLocationListener(new MyLocationListener());
                initLocation();
                mLocationClient.start();
                LogUtil.d("开始定位");
            }
        }

        @JavascriptInterface
        public void onBindShopSuccess(Object args) {
            if (args != null && args instanceof String) {
                LogUtil.d("onBindShopSuccess");
                LoginCodeVO.DataBean dataBean = new Gson().fromJson((String) args, LoginCodeVO.DataBean.class);

                if (dataBean != null && !TextUtils.isEmpty(dataBean.getEpcToken()) && !TextUtils.isEmpty(dataBean.getLsToken())) {
                    LoginUtil.setUserLoginInfo(dataBean);
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }
        }

        @JavascriptInterface
        public void updateUserInfo(Object args) {
            if (args != null) {
                String str = (String) args;
                LogUtil.d(str);

                StartNewPageEditUserInfoJson editUserInfoJson = new Gson().fromJson(str, StartNewPageEditUserInfoJson.class);
                if (editUserInfoJson != null) {
                    if (!TextUtils.isEmpty(editUserInfoJson.getEpcName())) {
                        LoginUtil.setcompanyName(editUserInfoJson.getEpcName());
                    }
                    if (!TextUtils.isEmpty(editUserInfoJson.getNickName())) {
                        LoginUtil.setNickName(editUserInfoJson.getNickName());
                    }
                    if (!TextUtils.isEmpty(editUserInfoJson.getWxImage())) {
                        LoginUtil.setwxImage(editUserInfoJson.getWxImage());
                    }
                    if (!TextUtils.isEmpty(editUserInfoJson.getWxId())) {
                        LoginUtil.setOpenId(editUserInfoJson.getWxId());
                        LoginUtil.setLastLoginIsWechat(true);
                    }
                }
            }
        }

        @JavascriptInterface
        public void onClickBeanPay(Object args) throws JSONException {
            if (args != null) {
                String str = (String) args;
                LogUtil.d(str);
                StartNewPageJson startNewPageJson = new Gson().fromJson(str, StartNewPageJson.class);
                if (startNewPageJson != null) {
                    LogUtil.d(new Gson().toJson(startNewPageJson));
                    if (startNewPageJson.getBusinessType() == 0 || startNewPageJson.getBusinessType() == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_no", startNewPageJson.getPayNo());
                        map.put("order_amount", startNewPageJson.getActualPrice());
                        if (startNewPageJson.getBusinessType() == 0) {
                            map.put("goods_name", "buyCarBean");
                        } else if (startNewPageJson.getBusinessType() == 1) {
                            map.put("goods_name", "buyPackage");
                        }
                        map.put("goods_num", 1);

                        //微信
                        if (startNewPageJson.getPayType() == 0) {
                            api = WXAPIFactory.createWXAPI(HtmlCurrencyActivity.this, AppConfig.WX_APP_ID);
                            if (!isWxAppInstalled()) {
                                showToast("请安装微信");
                                return;
                            }

                            // Line breaks are removed from the Base64 output, since it is placed
                            // as the key value inside the path's query string.
                            String json = Base64Util.encode(new Gson().toJson(map)).replaceAll("\n", "");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                            req.path = "pages/pay/index?form=wharf&canBack=1&key=" + json; //拉起小程序页面的可带参路径
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                            //支付宝
                        } else if (startNewPageJson.getPayType() == 1) {
                            try {
                                if (!checkAliPayInstalled(HtmlCurrencyActivity.this)) {
                                    showToast("请安装支付宝");
                                    return;
                                }
                                // Here the raw JSON, not Base64, follows key=, and the whole query
                                // is URL-encoded in UTF-8 so it stays a single value of the page
                                // parameter.
                                String scheme =
                                        "alipays://platformapi/startapp?appId=ALIPAY_APP_ID&page=pages/pay/index?"
                                                + URLEncoder.encode("form=wharf&canBack=1&key=" + new Gson().toJson(map), "UTF-8");
                                LogUtil.d(scheme);
                                Uri alipayqr = Uri.parse(scheme);
                                Intent alipayIntent = new Intent(Intent.ACTION_VIEW, alipayqr);
                                startActivity(alipayIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (startNewPageJson.getBusinessType() == 2) {
                        //微信
                        if (startNewPageJson.getPayType() == 0) {
                            api = WXAPIFactory.createWXAPI(HtmlCurrencyActivity.this, AppConfig.WX_APP_ID);
                            if (!isWxAppInstalled()) {
                                showToast("请安装微信");
                                return;
                            }
                            // The page supplies the order data directly as params, which is
                            // Base64-encoded the same way as the map above.
                            String json = Base64Util.encode(startNewPageJson.getParams()).replaceAll("\n", "");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                            req.path = "pages/pay/index?form=wharfOrder&canBack=1&key=" + json; //拉起小程序页面的可带参路径
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                            //支付宝
                        } else if (startNewPageJson.getPayType() == 1) {
                            try {
                                if (!checkAliPayInstalled(HtmlCurrencyActivity.this)) {
                                    showToast("请安装支付宝");
                                    return;
                                }
                                String scheme =
                                        "alipays://platformapi/startapp?appId=ALIPAY_APP_ID&page=pages/pay/index?"
                                                + URLEncoder.encode("form=wharfOrder&canBack=1&key=" + startNewPageJson.getParams(), "UTF-8");
                                LogUtil.d(scheme);
                                Uri alipayqr = Uri.parse(scheme);
                                Intent alipayIntent = new Intent(Intent.ACTION_VIEW, alipayqr);
                                startActivity(alipayIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        public void onClickWeChatFollow(Object args) {
            if (args != null) {
                try {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText((String) args);
                    showToast("已复制公众号");
                } catch (Exception e) {
                    showToast("微信未安装");
                }
            }
        }

        @JavascriptInterface
        public void onClickUpdateApp(Object args) {
            LogUtil.d("onClickUpdateApp--" + (String) args);
            if (args != null && args instanceof String) {
                CheckVersionVO.DataBean dataBean = new Gson().fromJson((String) args, CheckVersionVO.DataBean.class);
                if (dataBean != null) {
                    CheckVersionDialog checkVersionDialog = new CheckVersionDialog(HtmlCurrencyActivity.this, dataBean.getNewVersion(), dataBean.getUpdateInfo()
                            , dataBean.getDownloadUrl(), dataBean.isForceUpdate(), new CheckVersionDialog.DialogCallBack() {
                        @Override
                        public void onitemclick(String downloadUrl) {
                        }
                    });
                    checkVersionDialog.show();
                }
            }
        }

        @JavascriptInterface
        public void onClickPartsSelected(Object args, wendu.dsbridge.CompletionHandler handler) {
            if (args != null && args instanceof String) {
                StartNewPageEditUserInfoJson editUserInfoJson = new Gson().fromJson((String) args, StartNewPageEditUserInfoJson.class);
                if (editUserInfoJson != null && !TextUtils.isEmpty(editUserInfoJson.getSearch())) {
                    handlerThis = handler;

                    Intent intent = new Intent(HtmlCurrencyActivity.this, PartSearchResultListActivity.class);
                    intent.putExtra("fac_number", "");
                    intent.putExtra("facName", "");
                    intent.putExtra("brand", "");
                    intent.putExtra("brandName", "");
                    intent.putExtra("grp", "");
                    intent.putExtra("grpName", "");
                    intent.putExtra("key", editUserInfoJson.getSearch());
                    intent.putExtra("isFromOe", true);
                    startActivityForResult(intent, 203);
                }
            }
        }

        @JavascriptInterface
        public void onOpenCamera(Object args, wendu.dsbridge.CompletionHandler handler) throws JSONException {
            handlerThis = handler;

            if (ActivityCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(HtmlCurrencyActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Uses the CAMERA forbidden flag, which is the one denials of codes 2 and 5 set.
                if (PermissionUtil.isForbidden(HtmlCurrencyActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动打开相机、文件夹权限");
                } else {
                    ActivityCompat
                            .requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                    SpannableStringBuilder spBuilder = new SpannableStringBuilder();
                    spBuilder.append("需要获取相机、文件权限，获取相册图片");
                    normalShowDialog = new NormalShowNoneButtonDialog(HtmlCurrencyActivity.this, spBuilder);
                    normalShowDialog.show();
                }
            } else {
                mCurrentPhotoPath = ImageUtil.takePhoto(HtmlCurrencyActivity.this);
            }
        }

        @JavascriptInterface
        public void onVoiceInputSearchPart(Object args, wendu.dsbridge.CompletionHandler handler) throws JSONException {
            handlerThis = handler;

            if (ActivityCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtil.isForbidden(HtmlCurrencyActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    showToast("请手动打开录音权限");
                } else {
                    ActivityCompat
                            .requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 4);

                    SpannableStringBuilder spBuilder = new SpannableStringBuilder();
                    spBuilder.append("需要获取录音权限，用来快速询货");
                    normalShowDialog = new NormalShowNoneButtonDialog(HtmlCurrencyActivity.this, spBuilder);
                    normalShowDialog.show();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startSpeech();
                    }
                });
            }
        }

        @JavascriptInterface
        public void onStartNewPage(Object args) throws JSONException {
            String str = (String) args;
            LogUtil.d("跳转新界面" + str);
            StartNewPageJson startPage = new Gson().fromJson(str, StartNewPageJson.class);
            if (startPage != null) {
                LogUtil.d(new Gson().toJson(startPage));
                Intent intent = new Intent(HtmlCurrencyActivity.this, HtmlCurrencyActivity.class);
                intent.putExtra("params", startPage.getParams());
                intent.putExtra("url", startPage.getUrl());
                intent.putExtra("modal", startPage.isModal());
                intent.putExtra("nextTitle", startPage.getNextPageTitle());
                intent.putExtra("nextPageRightItems", startPage.getNextPageRightItems());
                intent.putExtra("isFullScreen", startPage.isFullScreen());
                intent.putExtra("isNotShowTitle", startPage.isNotShowTitle());
                intent.putExtra("viewType", startPage.getViewType());
                if (isResume) {
                    startActivityForResult(intent, 10000);
                } else {
                    HtmlCurrencyActivity.this.intent = intent;
                }
            }
        }

        @JavascriptInterface
        public void onStartQuoteInfo(Object args) throws JSONException {
            String str = (String) args;
            LogUtil.d("params" + str);
            StartNewPageJson startPage = new Gson().fromJson(str, StartNewPageJson.class);
            if (startPage != null) {
                Intent intent = new Intent(HtmlCurrencyActivity.this, HtmlQuoteDetailActivity.class);
                intent.putExtra("params", startPage.getParams());
                startActivityForResult(intent, 10000);
            }
        }

        @JavascriptInterface
        public void showImgVerificationCode(Object args, wendu.dsbridge.CompletionHandler handler) {
            LoginCheckVerificationCodeDialog verificationCodeDialog = new LoginCheckVerificationCodeDialog(HtmlCurrencyActivity.this, new LoginCheckVerificationCodeDialog.DialogCallBack() {
                @Override
                public void onitemclick(boolean isClear) {
                    if (isClear) {
                        handler.complete("true");
                    }
                }
            });
            verificationCodeDialog.show();
        }

        @JavascriptInterface
        public void onGetClipBoardVin(Object args, wendu.dsbridge.CompletionHandler handler) throws JSONException {
            handler.complete(ClipboardUtil.getVin());
        }

        @JavascriptInterface
        public void onFinish(Object args) throws JSONException {
            LogUtil.d("关闭页面");

            mainWebview.callHandler("resetPageData", new Object[]{""}, new wendu.dsbridge.OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {
                }
            });

            finish();
        }

        @JavascriptInterface
        public void onFinishCallBack(Object args) throws JSONException {
            String str = (String) args;
            LogUtil.d("onFinishCallBack--" + str);

            mainWebview.callHandler("resetPageData", new Object[]{""}, new wendu.dsbridge.OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {

                }
            });

            StartNewPageJson startNewPageJson = null;
            try {
                startNewPageJson = new Gson().fromJson((String) args, StartNewPageJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (startNewPageJson != null && startNewPageJson.getDelta() != 0) {
                Intent intent = new Intent();
                intent.putExtra("params", str);
                intent.putExtra("delta", startNewPageJson.getDelta() - 1);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("params", str);
                setResult(Activity.RESULT_OK, intent);
                HtmlCurrencyActivity.this.finish();
            }
        }

        @JavascriptInterface
        public void onOpenAlbum(Object args, wendu.dsbridge.CompletionHandler handler) throws JSONException {
            handlerThis = handler;

            if (ActivityCompat.checkSelfPermission(HtmlCurrencyActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtil.isForbidden(HtmlCurrencyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast("请手动打开相册权限");
                } else {
                    ActivityCompat
                            .requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                    SpannableStringBuilder spBuilder = new SpannableStringBuilder();
                    spBuilder.append("需要获取文件权限，获取相册图片");
                    normalShowDialog = new NormalShowNoneButtonDialog(HtmlCurrencyActivity.this, spBuilder);
                    normalShowDialog.show();
                }
            } else {
                ImageUtil.openAlbum(HtmlCurrencyActivity.this);
            }
        }

        @JavascriptInterface
        public void onHandworkDecoding(Object args, wendu.dsbridge.CompletionHandler handler) throws JSONException {
            if (args != null) {
                String str = (String) args;
                LogUtil.d(str);
                StartNewPageDecodingJson decodingJson = new Gson().fromJson(str, StartNewPageDecodingJson.class);
                if (decodingJson != null) {
                    handlerThis = handler;
                    Intent intent = new Intent(HtmlCurrencyActivity.this, VinResultActivity.class);
                    intent.putExtra("enquiryId", decodingJson.getEnquiryId());
                    intent.putExtra("enquiryPartId", decodingJson.getEnquiryPartId());
                    intent.putExtra("vin", decodingJson.getVin());
                    intent.putExtra("vinSource", decodingJson.getVinSource());
                    intent.putExtra("type", decodingJson.getType());
                    intent.putExtra("enquiryId", decodingJson.getEnquiryId());
                    if (decodingJson.getCarInfo() != null) {
                        intent.putExtra("vehicleName", decodingJson.getCarInfo().getVehicleName());
                        intent.putExtra("models", decodingJson.getCarInfo().getModels());
                        intent.putExtra("modelYear", decodingJson.getCarInfo().getModelYear());
                        intent.putExtra("brandId", decodingJson.getCarInfo().getBrandId());
                        intent.putExtra("brandName", decodingJson.getCarInfo().getBrandName());
                        intent.putExtra("seriesId", decodingJson.getCarInfo().getSeriesId());
                        intent.putExtra("seriesName", decodingJson.getCarInfo().getSeriesName());
                        intent.putExtra("manufacturerId", decodingJson.getCarInfo().getManufacturerId());
                        intent.putExtra("modelCondition", decodingJson.getCarInfo().getModelCondition());
                        intent.putExtra("groupId", decodingJson.getCarInfo().getGroupId());
                        intent.putExtra("facType", decodingJson.getCarInfo().getFacType());
                    }
                    if (TextUtils.equals("epc", LoginUtil.getSystemType())) {
                        startActivityForResult(intent, 202);
                    } else {
                        startActivityForResult(intent, 202);
                    }
                }
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @JavascriptInterface
        public void onPlayVoice(Object args) throws JSONException {
            String str = (String) args;
            LogUtil.d(str);
            VoicePlayer.getInstance().play(str);
        }

        @JavascriptInterface
        public void onBackHome(Object args) throws JSONException {
            try {
                LogUtil.d("跳转到首页---" + (int) args);
                Intent intent = new Intent(HtmlCurrencyActivity.this, MainNewActivity.class);
                intent.putExtra("index", ((int) args) + 1);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }

        @JavascriptInterface
        public void showBtnTipCount(Object args) {
            if (args != null) {
                try {
                    LogUtil.d((String) args);
                    StartNewPageEditUserInfoJson startNewPageJson = new Gson().fromJson((String) args, StartNewPageEditUserInfoJson.class);
                    if (startNewPageJson != null) {
                        if (startNewPageJson.getIndex() == 1) {
                            if (startNewPageJson.getCount() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvBtnCount.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvBtnCount.setVisibility(View.VISIBLE);
                                        if (startNewPageJson.getCount() > 99) {
                                            tvBtnCount.setText("99+");
                                        } else {
                                            tvBtnCount.setText(String.valueOf(startNewPageJson.getCount()));
                                        }
                                    }
                                });
                            }
                        } else if (startNewPageJson.getIndex() == 2) {
                            if (startNewPageJson.getCount() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvBtnCount1.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvBtnCount1.setVisibility(View.VISIBLE);
                                        if (startNewPageJson.getCount() > 99) {
                                            tvBtnCount1.setText("99+");
                                        } else {
                                            tvBtnCount1.setText(String.valueOf(startNewPageJson.getCount()));
                                        }
                                    }
                                });
                            }
                        } else if (startNewPageJson.getIndex() == 3) {
                            if (startNewPageJson.getCount() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvBtnCount2.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvBtnCount2.setVisibility(View.VISIBLE);
                                        if (startNewPageJson.getCount() > 99) {
                                            tvBtnCount2.setText("99+");
                                        } else {
                                            tvBtnCount2.setText(String.valueOf(startNewPageJson.getCount()));
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void showGuideView(Object args) {
            if (!LoginUtil.getPartAddedGuideIsShow()) {
                MainShowGuideDialog mainGuideDialog = new MainShowGuideDialog(HtmlCurrencyActivity.this, R.mipmap.img_main_guide_c, new MainShowGuideDialog.DialogCallBack() {
                    @Override
                    public void onitemclick(boolean isClear) {

                    }
                });
                mainGuideDialog.show();
                LoginUtil.setPartAddedGuideIsShow(true);
            }
        }

        @JavascriptInterface
        public void onAlbumSearchPart(Object args, wendu.dsbridge.CompletionHandler handler) throws JSONException {
            handlerThis = handler;

            if (ActivityCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(HtmlCurrencyActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtil.isForbidden(HtmlCurrencyActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动打开相机、文件夹权限");
                } else {
                    ActivityCompat
                            .requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);

                    SpannableStringBuilder spBuilder = new SpannableStringBuilder();
                    spBuilder.append("需要获取相机、文件权限，使用图片来快速查询配件");
                    normalShowDialog = new NormalShowNoneButtonDialog(HtmlCurrencyActivity.this, spBuilder);
                    normalShowDialog.show();
                }
            } else {
                Intent intent = new Intent(HtmlCurrencyActivity.this, CameraDecodingActivity.class);
                startActivityForResult(intent, 5000);
            }
        }

        @JavascriptInterface
        public void onClickAfreshVinCamera(Object args) throws JSONException {
            Intent newIntent = new Intent(HtmlCurrencyActivity.this, CameraVinActivity.class);
            startActivity(newIntent);
            finish();
        }

        @JavascriptInterface
        public void checkBuyCarFac(Object args, wendu.dsbridge.CompletionHandler handler) {
            if (TextUtils.equals("epc", LoginUtil.getSystemType())) {
                if (LoginUtil.getUserFacListBean() != null && LoginUtil.getUserFacListBean().size() > 0) {
                    handler.complete("true");
                } else {
                    handler.complete("false");
                }
            } else {
                handler.complete("true");
            }
        }

        @JavascriptInterface
        public void onPaymentOnBehalf(Object args) throws JSONException {
            if (args != null) {
                String str = (String) args;
                LogUtil.d(str);
                StartNewPageJson startPage = new Gson().fromJson(str, StartNewPageJson.class);
                Intent intent = new Intent(HtmlCurrencyActivity.this, SharePayImageActivity.class);
                intent.putExtra("params", startPage.getParams());
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void onScanVin(Object args) {
            LogUtil.d("args----" + (String) args);
            HtmlScanVinData vinData;
            if (args != null && args instanceof String && !TextUtils.isEmpty((String) args)) {
                vinData = new Gson().fromJson((String) args, HtmlScanVinData.class);
            } else {
                vinData = new HtmlScanVinData();
            }
            nameplate = vinData.isNameplate();

            if (ActivityCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtil.isForbidden(HtmlCurrencyActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动开启相机权限");
                } else {
                    ActivityCompat
                            .requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.CAMERA}, 6);

                    SpannableStringBuilder spBuilder = new SpannableStringBuilder();
                    spBuilder.append("需要获取相机权限，使用图片来获取VIN");
                    normalShowDialog = new NormalShowNoneButtonDialog(HtmlCurrencyActivity.this, spBuilder);
                    normalShowDialog.show();
                }
            } else {
                Intent intent = new Intent(HtmlCurrencyActivity.this, CameraVinActivity.class);
                intent.putExtra("nameplate", nameplate);
                HtmlCurrencyActivity.this.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void onClickBindWX(Object args, final wendu.dsbridge.CompletionHandler handler) throws JSONException {
            IWXAPI wxapi = WXEntryActivity.registerWxApi(HtmlCurrencyActivity.this, AppConfig.WX_APP_ID);
            WXEntryActivity.sendAuth(HtmlCurrencyActivity.this, wxapi, new StringCallback() {
                @Override
                public void onCall(String args) {
                    if (!TextUtils.isEmpty(args)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("code", args);
                        handler.complete(new Gson().toJson(map));
                    } else {
                        showToast("微信绑定失败");
                    }
                }
            });
        }

        @JavascriptInterface
        public void onServiceBuySuccess(Object args) {
            //成功回调
            if (TextUtils.equals(LoginUtil.getSystemType(), "epc")) {
                updateDataFaclist();
            }
        }

        @JavascriptInterface
        public void testAsyn(Object msg, wendu.dsbridge.CompletionHandler handler) {
            LogUtil.d("我调用了，是异步调用");
            handler.complete();
        }

        @JavascriptInterface
        public Object testSyn(Object msg) throws JSONException {
            LogUtil.d("我调用了，是同步调用");
            return msg;
        }

        @JavascriptInterface
        public void onCloseDialog(Object args) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void onShowDialog(Object args) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void onShowToast(Object args) throws JSONException {
            showToast((String) args);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (normalShowDialog != null) {
            if (normalShowDialog.isShowing()) {
                normalShowDialog.dismiss();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults != null && grantResults.length != 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageUtil.openAlbum(HtmlCurrencyActivity.this);
                } else {
                    PermissionUtil.setForbidden(HtmlCurrencyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                    showToast("权限被禁用");
                }
                return;
            case 2:
                // Codes 2, 3 and 5 asked for two permissions. They proceed only when exactly two
                // results came back and both were granted.
                if (grantResults != null && grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    mCurrentPhotoPath = ImageUtil.takePhoto(HtmlCurrencyActivity.this);
                } else {
                    PermissionUtil.setForbidden(HtmlCurrencyActivity.this, Manifest.permission.CAMERA, true);
                    showToast("权限被禁用");
                }
                return;
            case 3:
                if (grantResults != null && grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //定位
                    mLocationClient = new LocationClient(getApplicationContext());
                    //声明LocationClient类实例并配置定位参数
                    mLocationClient.registerLocationListener(new MyLocationListener());
                    initLocation();
                    mLocationClient.start();
                    LogUtil.d("开始定位");
                } else {
                    PermissionUtil.setForbidden(HtmlCurrencyActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION, true);
                    showToast("权限被禁用");
                }
                return;
            case 4:
                if (grantResults != null && grantResults.length != 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startSpeech();
                } else {
                    PermissionUtil.setForbidden(HtmlCurrencyActivity.this, Manifest.permission.RECORD_AUDIO, true);
                    showToast("权限被禁用");
                }
                return;
            case 5:
                if (grantResults != null && grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(HtmlCurrencyActivity.this, CameraDecodingActivity.class);
                    startActivityForResult(intent, 5000);
                } else {
                    PermissionUtil.setForbidden(HtmlCurrencyActivity.this, Manifest.permission.CAMERA, true);
                    showToast("权限被禁用");
                }
                return;
            case 6:
                if (grantResults != null && grantResults.length != 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(HtmlCurrencyActivity.this, CameraVinActivity.class);
                    intent.putExtra("nameplate", nameplate);
                    HtmlCurrencyActivity.this.startActivity(intent);
                } else {
                    showToast("权限被禁用");
                    PermissionUtil.setForbidden(HtmlCurrencyActivity.this, Manifest.permission.CAMERA, true);
                }
                break;
        }
    }

    /**
     * Sets high-accuracy mode with GPS, address and location description on mLocationClient. It
     * must run after that client is created and before start, as both callers do.
     */
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode);
        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setOpenGps(true);//可选，设置是否使用gps
        option.setLocationNotify(false);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
        option.setIgnoreCrashReport(true);//可选，设置是否收集Crash信息

        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);//可选，设置定位信息是否包含地址信息
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Reads the whole file into a buffer sized by file.length() with one read call, then encodes
     * it with Base64.DEFAULT, which wraps lines. Any exception, such as a missing file, returns
     * null, which uploadSpeech turns into a toast.
     */
    public static String File2StrByBase64(File file) {
        try {
            FileInputStream inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            return Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Set when the object is constructed, so it is already available when initLocation reads it,
     * even though it is declared further down.
     */
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;

    /***
     * 定位结果回调
     * *
     */
    public class MyLocationListener extends AbstractLocationListener {

        /**
         * Stops the client at the first non-null location, so only one location is delivered. It
         * completes handlerThis with province, city and district, plus street and street number
         * joined with no separator; a street X with number 12 gives X12.
         */
        @Override
        public void onReceiveLocation(LocationResult location) {
            LogUtil.d("定位结束");
            if (location != null) {
                mLocationClient.stop();
                LogUtil.d(new Gson().toJson(location));
                Map<String, Object> map = new HashMap<>();
                map.put("provinceName", location.getProvince());
                map.put("cityName", location.getCity());
                map.put("districtName", location.getDistrict());
                map.put("address", location.getStreet() + location.getStreetNumber());

                LogUtil.d(map.toString());
                if (handlerThis != null) {
                    handlerThis.complete(new Gson().toJson(map));
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int type, int errorCode, String msg) {
            super.onLocDiagnosticMessage(type, errorCode, msg);
        }
    }
}
