/*
 * Shows three full-screen guide images in a ViewPager and sends the user to a login screen when
 * any image is tapped. initUI inflates one page per image resource and hands the list to
 * SplashPagerAdapter, which adds and removes those same views as pages. A tap opens the WeChat
 * login screen if the last login used WeChat. Otherwise it runs the RichAuth pre-login with dialog
 * shown, then opens LoginEmpyActivity on success or LoginAutoActivity on failure, finishing this
 * screen in both cases.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.tenlanes.autopartswharf.R;

import java.util.ArrayList;
import java.util.List;

import log.LogUtil;

/**
 * 引导页
 */
public class SplashGuideActivity extends BaseActivity {

    @BindView(R.id.view_pager_guide)
    ViewPager viewPagerGuide;

    /**
     * One guide page is built for each entry, so adding or removing a resource here changes the
     * page count.
     */
    private int[] splashImgs = {R.mipmap.splash_guide_1, R.mipmap.splash_guide_2, R.mipmap.splash_guide_3};
    private List<View> views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_guide);
        ButterKnife.bind(this);
        fullScreen(this);
        initUI();
        //布局延伸到状态栏，状态栏黑色文字
        View decorView = getWindow().getDecorView();
        // These flags are set after initUI. They let the layout draw under the status bar and
        // switch the status-bar icons to dark, which takes effect from API 23.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void initUI() {
        views = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = null;
        for (int i = 0; i < splashImgs.length; i++) {
            // Inflated with no parent; the page is attached only when the adapter adds it in
            // instantiateItem.
            view = inflater.inflate(R.layout.item_splash_guide, null);
            ImageView splashImage = (ImageView) view.findViewById(R.id.splashImage);
            splashImage.setImageResource(splashImgs[i]);
            // Every page gets the same click logic, so tapping any image, not only the last one,
            // leaves the guide.
            splashImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //上次是否使用微信登录
                    if (LoginUtil.getLastLoginIsWechat()){
                        Intent intent = new Intent(SplashGuideActivity.this, LoginWechatActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        // dialog is shown before the asynchronous pre-login and dismissed in both
                        // callbacks.
                        dialog.show();
                        RichAuth.getInstance().preLogin(SplashGuideActivity.this, new PreLoginCallback() {
                            @Override
                            public void onPreLoginSuccess() {
                                LogUtil.d("预登录成功");
                                Intent intent = new Intent(SplashGuideActivity.this, LoginEmpyActivity.class);
                                startActivity(intent);
                                finish();
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onPreLoginFailure(String errorMsg) {
                                LogUtil.d("预登录失败：" + errorMsg);
                                Intent intent = new Intent(SplashGuideActivity.this, LoginAutoActivity.class);
                                startActivity(intent);
                                // This screen finishes at once here, unlike the one-second delay
                                // used by the phone link in LoginWechatActivity.
                                finish();
                                dialog.dismiss();
                            }
                        });
                    }
                }

            });
            views.add(view);
        }
        SplashPagerAdapter pagerAdapter = new SplashPagerAdapter(this, views);
        viewPagerGuide.setAdapter(pagerAdapter);
    }

    /**
     * The pages are the prebuilt views themselves, so instantiateItem returns the view as the page
     * key and isViewFromObject compares by identity.
     */
    public class SplashPagerAdapter extends PagerAdapter {
        private Context context;
        private List<View> views;

        public SplashPagerAdapter(Context context, List<View> views) {
            this.context = context;
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes that same view so it can be added again when the user swipes back to it.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
