package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.MainAdFristVO;

import app.network.CarCartApi;
import log.LogUtil;
import network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.SharedPreferencesUtil;

public class CarApplication extends Application {
    private static CarApplication instance;
    private Activity currentActivity;

    public static CarApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The current activity is the Context LoginUtil reads and writes preferences with, so it
        // is set as soon as an activity is created, before its onCreate body runs.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * What needs the user's privacy consent first: the init config, whose splash image is kept
     * for the next launch.
     */
    public void init() {
        RetrofitClient.getInstance().create(CarCartApi.class).getInitConfig().enqueue(new Callback<MainAdFristVO>() {
            @Override
            public void onResponse(Call<MainAdFristVO> call, Response<MainAdFristVO> response) {
                MainAdFristVO body = response.body();
                if (body != null && body.getData() != null && !TextUtils.isEmpty(body.getData().getSplashImage())) {
                    LoginUtil.setSplashImage(body.getData().getSplashImage());
                    SharedPreferencesUtil.put(CarApplication.this, "splashImageDuration", body.getData().getSplashImageDuration());
                }
            }

            @Override
            public void onFailure(Call<MainAdFristVO> call, Throwable t) {
                LogUtil.d("getInitConfig failed: " + t.getMessage());
            }
        });
    }

    /**
     * Nothing of a user is kept in memory here: the login state lives in the preferences, which
     * LoginUtil clears itself.
     */
    public void onLogout() {
        LogUtil.d("logout");
    }
}
