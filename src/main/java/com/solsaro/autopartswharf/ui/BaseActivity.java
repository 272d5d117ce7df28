package com.solsaro.autopartswharf.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tenlanes.autopartswharf.R;

import java.util.Map;
import java.util.TreeMap;

import callback.ApiCallback;
import config.ServerConfig;
import network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends Activity {
    /**
     * The loading dialog. Made here, so it exists before a subclass's onCreate body runs.
     */
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        dialog = progressDialog;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    public void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * An API of the wharf server; its answers come back on the main thread.
     */
    protected <T> T initApiWharf(Class<T> api) {
        return RetrofitClient.build(ServerConfig.getWharfBaseUrl()).create(api);
    }

    /**
     * Sends the call and hands its answer to the callback, then calls onFinal.
     */
    protected <T> void requestEnqueue(Call<T> call, final ApiCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
                callback.onFinal();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(call, t);
                callback.onFinal();
            }
        });
    }

    protected void initBackBtn() {
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the title and every extra the screen is handed on the simple form, with its confirm
     * button; returns the extras by key.
     */
    protected Map<String, Object> showExtras(String title) {
        setContentView(R.layout.activity_simple_form);
        ((TextView) findViewById(R.id.tv_form_title)).setText(title);
        Map<String, Object> shown = new TreeMap<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                shown.put(key, extras.get(key));
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : shown.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        ((TextView) findViewById(R.id.tv_form_content)).setText(text);
        findViewById(R.id.btn_form_confirm).setVisibility(View.VISIBLE);
        return shown;
    }
}
