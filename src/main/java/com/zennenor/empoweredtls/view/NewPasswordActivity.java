/*
 * Lets a user choose a new password, given a user id, organisation code and OTP passed in by the
 * launching intent. onCreate stores those three values and builds the API client. submit then
 * checks connectivity and the two password fields. Once they pass, it encrypts every value into a
 * ModelNewPassword and hands it to submitNewPassword, which posts it asynchronously. A true reply
 * with HTTP 200 opens LoginActivity and closes this screen. Any other reply, or a failed call,
 * shows an error dialog and leaves the screen open, so the user can try again.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelNewPassword;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.StaticValues;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordActivity extends AppCompatActivity {


    @BindView(R.id.newPassword)
    AppCompatEditText newPassword;
    @BindView(R.id.reTypePassword)
    AppCompatEditText reTypePassword;

    /**
     * Read once in onCreate and kept as plain text; they are encrypted only when submit builds the
     * request body.
     */
    private String userID, orgCode, otp;
    /**
     * Created in onCreate, so submit relies on onCreate having run first.
     */
    private APIInterface apiInterface;
    /**
     * Replaced on every submitNewPassword call and dismissed in both callbacks.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        ButterKnife.bind(this);

        //screen capture not allowed
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        // The keys must match the extras the launching activity puts on its intent;
        // Bundle.getString gives null for a key that is absent.
        userID = getIntent().getExtras().getString("UserID");
        orgCode = getIntent().getExtras().getString("OrgCode");
        otp = getIntent().getExtras().getString("OTP");

        apiInterface = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
    }

    /**
     * Takes a View so it fits a click-handler signature; v itself is never read.
     */
    public void submit(View v) {
        // Both entries are trimmed, so "abc " and "abc" count as the same password, and a field
        // holding only spaces counts as empty.
        String newPwd = newPassword.getText().toString().trim();
        String confPwd = reTypePassword.getText().toString().trim();

        // Connectivity is checked before the fields, so when offline only the no-connection dialog
        // appears and no field errors are set.
        if (Connectivity.isConnected(this)) {

            // Only the first failing check runs, and it puts its error on one field. For example,
            // new "abc" with confirm "abd" passes the two empty checks and shows the mismatch
            // error on reTypePassword.
            if (TextUtils.isEmpty(newPwd)) {
                newPassword.setError(getResources().getString(R.string.enter_newPassword));
            } else if (TextUtils.isEmpty(confPwd)) {
                reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword));
            } else if (!confPwd.equals(newPwd)) {
                reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword_sameError));
            } else {
                // Each value is trimmed, encrypted with DataSecurity.EncryptServerBody and trimmed
                // again. Dob alone is sent as a plain empty string.
                ModelNewPassword modelNewPassword = new ModelNewPassword();
                try {
                    modelNewPassword.setUserID(DataSecurity.EncryptServerBody(userID.trim()).trim());
                    modelNewPassword.setOrganizationCode(DataSecurity.EncryptServerBody(orgCode.trim()).trim());
                    modelNewPassword.setOtp(DataSecurity.EncryptServerBody(otp.trim()).trim());
                    modelNewPassword.setNewPassword(DataSecurity.EncryptServerBody(newPwd.trim()).trim());
                    modelNewPassword.setDob("");
                    modelNewPassword.setConfirmPassword(DataSecurity.EncryptServerBody(confPwd.trim()).trim());
                } catch (Exception e) {
                }
                submitNewPassword(modelNewPassword);
            }
        } else {
            // Offline dialog: a single OK button that dismisses it; it can also be closed with
            // Back or by touching outside it.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            // A wrap-content size and a transparent window background leave only the dialog
            // layout's own drawing visible.
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

    private void submitNewPassword(ModelNewPassword modelNewPassword) {
        pDialog = new ProgressDialog(NewPasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        // The progress dialog cannot be cancelled or touched away, so it blocks the screen until a
        // callback dismisses it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();
        // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure on the
        // main thread, where the dialogs and toasts here are shown.
        Call<Boolean> call = apiInterface.createNewPassword(modelNewPassword);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, final Response<Boolean> response) {
                // Dismissed first, so the progress dialog closes whichever branch follows.
                pDialog.dismiss();
                try {
                    // The code is tested first, so body() is unboxed only for a 200 reply. A 200
                    // with a false body, or any other code, shows the failure dialog. A 200 with a
                    // null body throws on unboxing and ends in the catch below with the
                    // server-error toast.
                    if (response.code() == 200 && response.body()) {
                        Intent intent = new Intent(NewPasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so Back from login does
                        // not return to the password form.
                        finish();
                        Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.msg_pwd_changed_success), Toast.LENGTH_LONG).show();
                    } else {
                        // Shows the same title and message as onFailure, so a refused change and a
                        // failed call look alike to the user.
                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.changePassFailedLast));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(NewPasswordActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setOnPositiveButtonClickListener(() -> customAlertDialog.dismiss());
                        customAlertDialog.show();
                    }
                } catch (Exception e) {
                    // Reached for any exception thrown while handling the reply, including the
                    // null-body case above.
                    Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // Runs when no usable HTTP response arrived, for example a network error or a body
                // that could not be converted to Boolean.
                pDialog.dismiss();
                try {
                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.changePassFailedLast));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(NewPasswordActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                } catch (Exception e) {
                    Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
