/*
 * Lets a signed-in user change their password. The three text fields are checked locally in a
 * fixed order, and only when every check passes are the values encrypted and sent to the user
 * service with the session's token. onCreate prepares the service, the authorization header and
 * the save button. change then runs the checks and either calls changePassword or shows a
 * no-connection alert. changePassword shows a blocking progress dialog, and its callback either
 * opens the next screen or falls back to showFailAlert, which clears the fields when dismissed;
 * the back button opens the login screen and finishes this one.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelChangePassword;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    @BindView(R.id.retypePassword)
    AppCompatEditText mRetypePassword;
    @BindView(R.id.newPassword)
    AppCompatEditText mNewPassword;
    @BindView(R.id.oldPassword)
    AppCompatEditText mOldPassword;
    @BindView(R.id.saveButton)
    AppCompatButton mSaveButton;
    /**
     * Needs at least one lowercase letter, one uppercase letter, one digit and one of @$!%*?&,
     * allows only letters, digits and those symbols, and needs eight or more characters. So
     * "Abcdef1!" passes, "abcdef1!" fails for lacking an uppercase letter, and "Abc de1!" fails
     * because a space is not in the allowed set.
     */
    private static final String PASS_PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,}$";
    APIInterface userBaseService;
    /**
     * Built once in onCreate as token type, a space, then the access token, and sent as the header
     * of the change request.
     */
    String access_token;
    private ProgressDialog pDialog;
    /**
     * Points at the "offlinePreference" file; editor is opened once in onCreate and reused only
     * after a successful change.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorTermsStatusBar));
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the password fields out of screenshots and screen recordings while the
        // static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        sharedpreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // If the stored login response is missing or the client cannot be built, the error is only
        // logged, so the screen still opens but userBaseService or access_token stays unset.
        try {
            userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                change();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure; each failure sets an error on one field
     * and then empties all three fields. For example, new "Abcdef1!" with retype "Abcdef1?" stops
     * at the mismatch check and never reaches the pattern check.
     */
    public void change() {
        String oldPassword = mOldPassword.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        String retypePassword = mRetypePassword.getText().toString();
        if (oldPassword.isEmpty()) {
            mOldPassword.setError(getResources().getString(R.string.fillOld));
            clearFields();
        } else if (newPassword.isEmpty()) {
            mNewPassword.setError(getResources().getString(R.string.fillNew));
            clearFields();
        } else if (retypePassword.isEmpty()) {
            mRetypePassword.setError(getResources().getString(R.string.fillRetype));
            clearFields();
        } else if (!newPassword.equals(retypePassword)) {
            mRetypePassword.setError(getResources().getString(R.string.passwordDontMatch));
            clearFields();
        } else if (oldPassword.equals(newPassword)) {
            mNewPassword.setError(getResources().getString(R.string.oldPasswordSame));
            clearFields();
        } else if (!isValid(newPassword)) {
            mNewPassword.setError(getResources().getString(R.string.passwordValidation));
            clearFields();
        } else {
            if (Connectivity.isConnected(this)) {
                try {
                    ModelChangePassword modelChangePassword = new ModelChangePassword();
                    // Each value is encrypted on its own and trimmed before going into the body;
                    // if encryption throws, the error is logged and no request is sent, with no
                    // message shown.
                    modelChangePassword.setCurrentPassword(DataSecurity.EncryptServerBody(oldPassword).trim());
                    modelChangePassword.setNewPassword(DataSecurity.EncryptServerBody(newPassword).trim());
                    modelChangePassword.setRepeatPassword(DataSecurity.EncryptServerBody(retypePassword).trim());
                    changePassword(modelChangePassword);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            } else {
                // Offline path: a one-button alert whose button only dismisses it, leaving the
                // fields as typed so the user can retry once connected.
                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(false);
                modelAlertDialog.setInfo(false);
                modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(false);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
                // requireNonNull fails at once if the dialog has no window, before any layout or
                // background is applied.
                Objects.requireNonNull(customAlertDialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customAlertDialog.setCancelable(true);
                customAlertDialog.setCanceledOnTouchOutside(true);
                customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        customAlertDialog.dismiss();
                    }
                });
                customAlertDialog.show();
            }
        }
    }

    /**
     * Used after each failed check; showFailAlert repeats the same three lines in its dismiss
     * listener.
     */
    private void clearFields() {
        mOldPassword.setText("");
        mNewPassword.setText("");
        mRetypePassword.setText("");
    }

    private void changePassword(ModelChangePassword modelChangePassword) {
        // Neither touch outside nor back can cancel it, so the user stays on this screen until one
        // of the callbacks dismisses it.
        pDialog = new ProgressDialog(ChangePasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();
        userBaseService.changePassword(access_token, modelChangePassword).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                try {
                    pDialog.dismiss();
                    // The body is a boxed Boolean: true means success and false shows the failure
                    // alert. A null body throws on unboxing, which the catch below also turns into
                    // the failure alert.
                    if (response.body()) {
                        // The organisation name, matched ignoring case, picks the next screen. A
                        // match opens a splash screen with no extras; any other organisation opens
                        // the dashboard with isOnlineLogin set both in the intent and in
                        // preferences.
                        if (SessionStore.ORG_NAME.equalsIgnoreCase("nlgic")) {
                            Intent intent = new Intent(ChangePasswordActivity.this, NlicSplashScreenActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(ChangePasswordActivity.this, HDFCDashboardActivity.class);
                            intent.putExtra("isOnlineLogin", true);
                            editor.putBoolean("isOnlineLogin", true);
                            // commit writes synchronously, so the flag is stored before the
                            // dashboard starts.
                            editor.commit();
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        showFailAlert();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                    pDialog.dismiss();
                    showFailAlert();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                pDialog.dismiss();
                showFailAlert();
            }
        });
    }

    /**
     * Built like the offline alert but with failure text. Its dismiss listener empties all three
     * fields whether the user taps OK, taps outside or presses back.
     */
    private void showFailAlert() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.changePassFailed));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ChangePasswordActivity.this, modelAlertDialog);
        Objects.requireNonNull(customAlertDialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mOldPassword.setText("");
                mNewPassword.setText("");
                mRetypePassword.setText("");
            }
        });
        customAlertDialog.show();
    }

    /**
     * The pattern is compiled again on every call; matches requires the whole string to fit, not
     * just a part of it.
     */
    private boolean isValid(String password) {
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(PASS_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();
    }

    @Override
    public void onBackPressed() {
        // Back always opens the login screen and finishes this activity.
        Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
