/*
 * Runs the launch screen. On first start it shows a consent dialog that cannot be cancelled, whose
 * text has two tappable links to web pages. Only after the user agrees does it initialise the
 * application and go on. It then either waits two seconds or shows a downloaded splash image with
 * a countdown the user can tap to skip. After that, startApp sends the user to the guide, main,
 * WeChat login or RichAuth pre-login flow. Consent and first-launch flags live in
 * SharedPreferences. The isStartMain flag is shared between the countdown's delayed launch and the
 * skip tap.
 */
package com.solsaro.autopartswharf.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.login.LoginEmpyActivity;
import com.solsaro.autopartswharf.ui.login.LoginWechatActivity;
import com.solsaro.autopartswharf.ui.login.SplashGuideActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.widget.DialogClickListener;
import com.solsaro.autopartswharf.widget.NormalShowDialog;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.tenlanes.autopartswharf.R;

import com.bumptech.glide.request.animation.GlideAnimation;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import log.LogUtil;

import util.PermissionUtil;
import utils.SharedPreferencesUtil;

public class SplashActivity extends BaseActivity {

    /**
     * These view fields are filled by SplashActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.guide)
    Guideline guide;
    @BindView(R.id.layout_all)
    ConstraintLayout layoutAll;
    @BindView(R.id.layout_bg)
    ImageView layoutBg;
    @BindView(R.id.layout_logo)
    ImageView layoutLogo;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.ll_count_down_layout)
    LinearLayout llCountDownLayout;
    /**
     * Request code 1; onRequestPermissionsResult handles only this code itself and passes any
     * other code to the superclass.
     */
    private int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * The link offsets in initStartPrivacy are character positions inside this text, so rewording
     * it shifts which characters become tappable.
     */
    private String xieyiStr = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。\n" +
            "你可阅读《注册协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";

    private void initStart() {
        // When the key is unset the default true applies, so a fresh install always sees the
        // dialog; only the consent listener stores false.
        if ((boolean) SharedPreferencesUtil.get(this, "epcPrivacy", true)) {
            initStartPrivacy();
        } else {
            start();
        }
    }

    private void initStartPrivacy() {
        SpannableStringBuilder span = new SpannableStringBuilder(xieyiStr);
        ClickableSpan clickableSpan = new ClickableSpan() { // 可点击的内容
            @Override
            public void onClick(View widget) {   // 点击时的效果
                Intent in = new Intent(SplashActivity.this, HtmlActivity.class);
                in.putExtra("url", "https:/app.example//#/user/agreementprotocol");
                in.putExtra("title", "注册协议");
                startActivity(in);
            }
        };
        // Ranges 83–89 and 90–96 have an exclusive end. Each range gets a click handler that opens
        // HtmlActivity with a url and title, plus the no-underline span and the primary colour.
        span.setSpan(clickableSpan, 83, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//可点击的范围
        span.setSpan(new NoUnderlineSpan(), 83, 89, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   // 去掉下划线
        span.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 83, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);    // 改变颜色
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {   // 点击时的效果

                Intent in = new Intent(SplashActivity.this, HtmlActivity.class);
                in.putExtra("url", "https:/app.example/protocol/privacypolicy.html");
                in.putExtra("title", "隐私权限");
                startActivity(in);

            }
        };
        span.setSpan(clickableSpan1, 90, 96, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//可点击的范围
        span.setSpan(new SplashActivity.NoUnderlineSpan(), 90, 96, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);   // 去掉下划线
        span.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 90, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // 改变颜色

        // The first listener saves consent and then calls start. The second only finishes the
        // activity, so declining never reaches start or the application init.
        NormalShowDialog norDialog1 = new NormalShowDialog(SplashActivity.this, span, "服务协议和隐私政策", "同意", "暂不使用", false, new DialogClickListener() {
            @Override
            public void onitemclick(int positon, int id) {
                SharedPreferencesUtil.put(SplashActivity.this, "epcPrivacy", false);
                start();
            }
        }, new DialogClickListener() {
            @Override
            public void onitemclick(int positon, int id) {
                finish();
            }
        });
        // Because the dialog can't be cancelled and onKeyDown swallows Back, the user must pick
        // one of the two buttons to leave it.
        norDialog1.setCancelable(false);
        norDialog1.show();
    }

    private void start() {
        // This is reached only from the already-consented branch or the consent listener, so
        // application init always waits for agreement.
        CarApplication.getInstance().init();
        String splashImg = LoginUtil.getSplashImage();
        // With no splash image configured, the screen waits a fixed 2000 ms and then routes.
        if (TextUtils.isEmpty(splashImg)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startApp();
                }
            }, 2000);
        } else {
            // The image is loaded as a full-size bitmap, and onResourceReady runs only once the
            // bitmap is available.
            Glide.with(SplashActivity.this).load(splashImg).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation transition) {
                    // The bitmap becomes the window background and the default layout views are
                    // hidden so the image shows through.
                    getWindow().setBackgroundDrawable(new BitmapDrawable(null, bitmap));
                    layoutAll.setVisibility(View.GONE);
                    layoutBg.setVisibility(View.GONE);
                    layoutLogo.setVisibility(View.GONE);

                    int splashImageDuration = LoginUtil.getSplashImageDuration();
                    // A stored duration of 0 falls back to 3 seconds; for example, 5 gives
                    // millisInFuture = 5000.
                    int timeClose = splashImageDuration == 0 ? 3 : splashImageDuration;

                    llCountDownLayout.setVisibility(View.VISIBLE);

                    tvCountDown.setText(String.valueOf(timeClose));

                    long millisInFuture = timeClose * 1000;
                    CountDownTimer timer = new CountDownTimer(millisInFuture, 1000) {//第二个参数是间隔时间（毫秒单位
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division truncates, so 2999 ms remaining shows as 2.
                            tvCountDown.setText(String.valueOf( (int)(millisUntilFinished / 1000)));
                        }

                        @Override
                        public void onFinish() {
                            cancel();
                        }
                    };
                    timer.start();
                    // This launch is timed with the same millisInFuture as the timer but runs
                    // separately from it, and does nothing if a tap has already set isStartMain.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isStartMain){
                                startApp();
                            }
                        }
                    }, millisInFuture);

                    llCountDownLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isStartMain) {
                                startApp();
                            }
                            // Set after the tap so the pending delayed runnable and a second tap do
                            // not launch a second screen.
                            isStartMain = true;
                        }
                    });
                }
            });
        }
    }
    /**
     * Shared guard between the delayed launch and the skip tap; only the tap listener sets it.
     */
    private boolean isStartMain = false;

    private void startApp() {
        // A boolean stored under this key marks first launch. It is cleared before the guide
        // opens, so the guide appears only once.
        if ((boolean) SharedPreferencesUtil.get(this, "1.0.0", true)) {
            SharedPreferencesUtil.put(this, "1.0.0", false);
            startActivity(new Intent(SplashActivity.this, SplashGuideActivity.class));
            finish();
            return;
        }
        long userId = LoginUtil.getUserId(SplashActivity.this);
        // A nonzero stored user id counts as logged in and skips every login screen.
        if (userId != 0) {
            Intent intent = new Intent(SplashActivity.this, MainNewActivity.class);
            intent.putExtra("isNeedBindShop", false);
            startActivity(intent);
            finish();
        } else {
            if (LoginUtil.getLastLoginIsWechat()) {
                startActivity(new Intent(SplashActivity.this, LoginWechatActivity.class));
                finish();
                return;
            }
            //展示dialog
            SplashActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shown on the main thread only when a dialog exists; show failures are
                    // printed, not rethrown.
                    if (dialog != null) {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The pre-login result picks the login screen, success leading to LoginEmpyActivity
            // and failure to LoginAutoActivity. Both branches finish the splash and dismiss the
            // dialog.
            RichAuth.getInstance().preLogin(this, new PreLoginCallback() {
                @Override
                public void onPreLoginSuccess() {
                    LogUtil.d("预登录成功");
                    Intent intent = new Intent(SplashActivity.this, LoginEmpyActivity.class);
                    startActivity(intent);
                    finish();
                    //取消dialog
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dismiss is posted to the main thread and is skipped unless the
                            // dialog is present and still showing.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onPreLoginFailure(String errorMsg) {
                    LogUtil.d("预登录失败：" + errorMsg);
                    Intent intent = new Intent(SplashActivity.this, LoginAutoActivity.class);
                    startActivity(intent);
                    finish();
                    //取消dialog
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        initStart();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
            // Either outcome continues to startApp. On denial, the storage-write permission is
            // recorded as forbidden and a toast is shown first.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startApp();
            } else {
                PermissionUtil.setForbidden(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                showToast("获取权限失败");
                startApp();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Returning true for Back consumes it, so the user can't leave the splash or the consent
     * dialog that way; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键点击无效
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the link colour but turns off the underline that ClickableSpan draws by default on the
     * same range.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);     //去除超链接的下划线
        }
    }
}
