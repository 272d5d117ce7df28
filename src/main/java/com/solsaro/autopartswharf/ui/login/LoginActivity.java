/*
 * Signs a user in with phone and password, showing the company name and pre-filling the saved
 * phone. A successful answer stores the login result and the credentials through LoginUtil, then
 * finishes with RESULT_OK. Any other status shows the server's message. The clear icon empties the
 * phone field, and the policy link opens the privacy page in HtmlActivity.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginResultVO;
import com.tenlanes.autopartswharf.R;

import callback.ApiCallback;
import log.LogUtil;
import network.LoadingUtil;
import retrofit2.Call;
import retrofit2.Response;
import utils.CompanyInfoUtil;

/**
 * Account login: phone and password against the licence server, for the shop shown.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_conceal)
    TextView tvConceal;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks up the annotated ids in the layout
        // just set; until then the fields are null.
        ButterKnife.bind(this);
        tvShopName.setText(CompanyInfoUtil.getCompanyName());
        etPhone.setText(LoginUtil.getPhone(this));
    }

    /**
     * One handler for three views, told apart by id; ib_close just finishes, so the caller gets a
     * cancelled result.
     */
    @OnClick({R.id.ib_close, R.id.btn_login, R.id.tv_conceal})
    void onViewClicked(View view) {
        if (view.getId() == R.id.ib_close) {
            finish();
        } else if (view.getId() == R.id.btn_login) {
            login();
        } else if (view.getId() == R.id.tv_conceal) {
            Intent in = new Intent(this, HtmlActivity.class);
            in.putExtra("url", "https://app.example/protocol/privacypolicy.html");
            in.putExtra("title", "隐私权限");
            startActivity(in);
        }
    }

    /**
     * Separate overload for iv_close, which only clears the phone text.
     */
    @OnClick(R.id.iv_close)
    void onViewClicked() {
        etPhone.setText("");
    }

    private void login() {
        // Both inputs are trimmed, so a phone of only spaces counts as empty, and a password's
        // outer spaces are neither sent nor saved.
        final String phone = etPhone.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // LoginUtil enqueues this callback itself, so the loading is closed here on both paths.
        LoginUtil.loginAccount(phone, password, new ApiCallback<LoginResultVO>() {
            @Override
            public void onResponse(Call<LoginResultVO> call, Response<LoginResultVO> response) {
                LoadingUtil.dismiss();
                LoginResultVO body = response.body();
                // A null body, for example from an error HTTP status, ends quietly with no
                // message, and the screen stays open.
                if (body == null) {
                    return;
                }
                // Status "1" is the only success value; anything else, null included, shows msg.
                if (TextUtils.equals("1", body.getStatus())) {
                    LoginUtil.saveLoginResult(LoginActivity.this, body.getContent());
                    LoginUtil.savePhoneAndPassword(LoginActivity.this, phone, password);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginResultVO> call, Throwable t) {
                // A network failure is only logged; no toast is shown, so the user sees the
                // loading end with no message.
                LoadingUtil.dismiss();
                LogUtil.d("loginAccount failed: " + t.getMessage());
            }
        });
    }
}
