/*
 * Runs a two-stage password reset screen: the first submit sends the encrypted user ID and
 * organization code to the forgot-password endpoint, and once that call succeeds or times out the
 * OTP field appears and the next submit verifies a six-character OTP. The flag isSubmitCalled, set
 * only in the forgot-password callbacks, decides which stage submit runs. Both network calls share
 * one progress dialog field and the Retrofit interface built in onCreate, so onCreate must have
 * run before submit is used. A verified OTP hands the plain user ID, organization code and OTP to
 * NewPasswordActivity and closes this screen.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.extra.TamperCheck;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelForgotPassword;
import com.zennenor.empoweredtls.model.ModelForgotPasswordRequest;
import com.zennenor.empoweredtls.model.ModelVerifyOTP;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.StaticValues;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; the generated binding class writes these
     * package-visible fields directly, so they are null before binding.
     */
    @BindView(R.id.userID)
    AppCompatEditText userID;

    @BindView(R.id.orgCode)
    AppCompatEditText orgCode;

    @BindView(R.id.otp)
    AppCompatEditText otp;

    @BindView(R.id.msg)
    AppCompatTextView msg;

    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    /**
     * False in the request stage; becomes true after the forgot-password call returns 200 or fails
     * with a timeout message, and nothing resets it, so every later submit only runs OTP
     * verification.
     */
    private boolean isSubmitCalled = false;
    /**
     * Reassigned by each network call and dismissed from that call's callback; it is not
     * cancelable, so the user cannot start a second request while one is pending.
     */
    private ProgressDialog pDialog;
    /**
     * Stays null if building the Retrofit client throws in onCreate; both network methods use it
     * without a check.
     */
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // When signature checks are on, each failed test calls finish(); finish() only asks the
        // framework to close the activity, so the rest of onCreate still runs. A
        // NameNotFoundException from the checks is logged and the screen stays open.
        if (StaticValues.IS_SIGN_ENABLE) {
            try {
                TamperCheck tamperCheck = new TamperCheck();
                boolean isSignCheck = tamperCheck.validateAppSignature(ForgotPasswordActivity.this);
                boolean isDebugEnable = tamperCheck.checkDebuggable(ForgotPasswordActivity.this);
                int counter = tamperCheck.checkAppSignature(ForgotPasswordActivity.this);

                if (!isSignCheck) {
                    finish();
                }

                if (isDebugEnable) {
                    finish();
                }
                // checkAppSignature returns a count, and any non-zero value closes the screen.
                if (counter != 0)
                    finish();
                // Also closes the screen when the shared readyToInit flag has not been set.
                if (!StaticValues.readyToInit) {
                    finish();
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogPrint.errorStack(e);
            }
        }
        // The organization code is prefilled with a fixed value and hidden, so the user normally
        // types only the user ID; submit shows the field again only if it is empty or holds the
        // special code.
        orgCode.setText("hdfc");
        orgCode.setVisibility(View.GONE);
        btnSubmit.setBackgroundResource(R.drawable.hdfc_login_bg);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the OTP is
        // on screen.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        try {
            // Any exception here is only printed, leaving apiInterface null.
            apiInterface = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Click handler for the submit button, taking the clicked View. Spaces are removed anywhere in
     * the user ID and OTP, so "12 34 56" becomes "123456", while the organization code is only
     * trimmed. Without connectivity neither stage runs and a dismiss-only alert is shown instead.
     */
    public void submit(View v) {
        String sUserID = userID.getText().toString().replace(" ", "").trim();
        String sOrgCode = orgCode.getText().toString().trim();
        String sOTP = otp.getText().toString().replace(" ", "").trim();
        if (Connectivity.isConnected(this)) {
            // Request stage: the checks run in order and only the first failing one marks its
            // field.
            if (!isSubmitCalled) {
                if (sUserID.length() < 1) {
                    userID.setError(getResources().getString(R.string.enter_userID));
                } else if (sOrgCode.length() < 1) {
                    orgCode.setVisibility(View.VISIBLE);
                    orgCode.setError(getResources().getString(R.string.enter_orgCode));
                } else if (sOrgCode.equalsIgnoreCase("tcl")) {
                    orgCode.setVisibility(View.VISIBLE);
                    showForgotAlertDialogFOrTCL();
                } else {
                    callForgotPassword(sUserID, sOrgCode);
                }
            } else {
                // Verify stage: the OTP must be exactly six characters after spaces are removed,
                // so "12345" and "1234567" both get the valid-OTP error; the characters themselves
                // are not checked to be digits.
                if (sUserID.length() < 1) {
                    userID.setError(getResources().getString(R.string.enter_userID));
                } else if (sOrgCode.length() < 1) {
                    orgCode.setError(getResources().getString(R.string.enter_orgCode));
                } else if (sOTP.length() < 1) {
                    otp.setError(getResources().getString(R.string.enter_otp));
                } else if (sOTP.length() != 6) {
                    otp.setError(getResources().getString(R.string.enter_valid_otp));
                } else {
                    callOTPVerification(sUserID, sOrgCode, sOTP);
                }
            }
        } else {
            // No-network alert: only the positive button is enabled and it just dismisses, so the
            // screen stays in its current stage.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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


    /**
     * Encrypts each value, posts them to the verify endpoint and routes the Boolean reply: true
     * opens NewPasswordActivity, while false, a non-200 status or a failure shows an error dialog.
     */
    private void callOTPVerification(final String sUserID, final String sOrgCode, final String sOTP) {
        pDialog = new ProgressDialog(ForgotPasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();
        ModelVerifyOTP otpVerification = new ModelVerifyOTP();
        // If encryption throws, the exception is swallowed and the request is sent with only the
        // fields set before the failure.
        try {
            otpVerification.setUserID(DataSecurity.EncryptServerBody(sUserID.trim()).trim());
            otpVerification.setOrganizationCode(DataSecurity.EncryptServerBody(sOrgCode.trim()).trim());
            otpVerification.setOtp(DataSecurity.EncryptServerBody(sOTP.trim()).trim());
        } catch (Exception e) {

        }

        Call<Boolean> call = apiInterface.verifyOTP(otpVerification);
        Boolean otpVerificationResponse = false;
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // Dismissed first so every outcome below starts with the spinner gone.
                pDialog.dismiss();
                try {

                    // A 200 with a null body throws when unboxed in the check below, and the catch
                    // turns that into the server-error toast.
                    if (response.code() == 200) {
                        Boolean otpVerificationResponse = response.body();
                        if (otpVerificationResponse) {
                            // Passes the plain, unencrypted values; finish() removes this screen
                            // so Back from the next screen does not return here.
                            Intent intent = new Intent(ForgotPasswordActivity.this, NewPasswordActivity.class);
                            intent.putExtra("UserID", sUserID);
                            intent.putExtra("OrgCode", sOrgCode);
                            intent.putExtra("OTP", sOTP);
                            startActivity(intent);
                            finish();
                        } else {
                            ModelAlertDialog alertDialog = new ModelAlertDialog();
                            alertDialog.setSuccess(false);
                            alertDialog.setInfo(false);
                            alertDialog.setAlertTitle("");
                            alertDialog.setAlertMsg(getResources().getString(R.string.otp_not_correct));
                            alertDialog.setPositiveEnabled(true);
                            alertDialog.setNegativeEnabled(false);
                            alertDialog.setNeutralEnabled(false);
                            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(ForgotPasswordActivity.this, alertDialog);
                            customAlertDialog2.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlertDialog2.setCancelable(true);
                            customAlertDialog2.setCanceledOnTouchOutside(true);
                            customAlertDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    customAlertDialog2.dismiss();
                                }
                            });
                            customAlertDialog2.show();
                        }
                    } else if (response.code() == 419) {
                        ModelAlertDialog alertDialog = new ModelAlertDialog();
                        alertDialog.setSuccess(false);
                        alertDialog.setInfo(false);
                        alertDialog.setAlertTitle("");
                        alertDialog.setAlertMsg(getResources().getString(R.string.otp_expired));
                        alertDialog.setPositiveEnabled(true);
                        alertDialog.setNegativeEnabled(false);
                        alertDialog.setNeutralEnabled(false);
                        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(ForgotPasswordActivity.this, alertDialog);
                        customAlertDialog2.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog2.setCancelable(true);
                        customAlertDialog2.setCanceledOnTouchOutside(true);
                        customAlertDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog2.dismiss();
                            }
                        });
                        customAlertDialog2.show();
                    } else {
                        ModelAlertDialog alertDialog = new ModelAlertDialog();
                        alertDialog.setSuccess(false);
                        alertDialog.setInfo(false);
                        alertDialog.setAlertTitle("");
                        alertDialog.setAlertMsg(getResources().getString(R.string.otp_not_correct));
                        alertDialog.setPositiveEnabled(true);
                        alertDialog.setNegativeEnabled(false);
                        alertDialog.setNeutralEnabled(false);
                        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(ForgotPasswordActivity.this, alertDialog);
                        customAlertDialog2.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog2.setCancelable(true);
                        customAlertDialog2.setCanceledOnTouchOutside(true);
                        customAlertDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog2.dismiss();
                                finish();
                            }
                        });
                        customAlertDialog2.show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                pDialog.dismiss();
                try {

                    ModelAlertDialog alertDialog = new ModelAlertDialog();
                    alertDialog.setSuccess(false);
                    alertDialog.setInfo(false);
                    alertDialog.setAlertTitle("");
                    alertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    alertDialog.setPositiveEnabled(true);
                    alertDialog.setNegativeEnabled(false);
                    alertDialog.setNeutralEnabled(false);
                    alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(ForgotPasswordActivity.this, alertDialog);
                    customAlertDialog2.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog2.setCancelable(true);
                    customAlertDialog2.setCanceledOnTouchOutside(true);
                    customAlertDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog2.dismiss();
                        }
                    });
                    customAlertDialog2.show();
                } catch (Exception e) {
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stage one: sends the encrypted user ID and organization code; the response body is never
     * read, and only the status code or failure type decides the outcome.
     */
    private void callForgotPassword(final String sUserID, final String sOrgCode) {
        pDialog = new ProgressDialog(ForgotPasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();
        ModelForgotPasswordRequest forgotPasswordRequest = new ModelForgotPasswordRequest();
        // Values are encrypted without the extra trim used in callOTPVerification; a failed
        // encryption is swallowed the same way.
        try {
            forgotPasswordRequest.setUserId(DataSecurity.EncryptServerBody(sUserID));
            forgotPasswordRequest.setOrgCode(DataSecurity.EncryptServerBody(sOrgCode));
        } catch (Exception e) {

        }
        Call<ModelForgotPassword> call = apiInterface.forgotPassword(forgotPasswordRequest);
        call.enqueue(new Callback<ModelForgotPassword>() {
            @Override
            public void onResponse(Call<ModelForgotPassword> call, Response<ModelForgotPassword> response) {
                pDialog.dismiss();
                try {

                    // Switches to the verify stage: the flag makes the next submit verify, the OTP
                    // field and message appear, and both identity fields are locked behind a
                    // disabled background so the values verified later match those sent here.
                    if (response.code() == 200) {
                        isSubmitCalled = true;
                        otp.setVisibility(View.VISIBLE);
                        msg.setVisibility(View.VISIBLE);
                        userID.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.password_back_disabled));
                        orgCode.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.password_back_disabled));
                        userID.setEnabled(false);
                        orgCode.setEnabled(false);
                        userID.setTextColor(Color.BLACK);
                        orgCode.setTextColor(Color.BLACK);
                    } else {
                        ModelAlertDialog alertDialog = new ModelAlertDialog();
                        alertDialog.setSuccess(false);
                        alertDialog.setInfo(false);
                        alertDialog.setAlertTitle("");
                        alertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                        alertDialog.setPositiveEnabled(true);
                        alertDialog.setNegativeEnabled(false);
                        alertDialog.setNeutralEnabled(false);
                        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(ForgotPasswordActivity.this, alertDialog);
                        customAlertDialog2.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog2.setCancelable(true);
                        customAlertDialog2.setCanceledOnTouchOutside(true);
                        customAlertDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog2.dismiss();
                            }
                        });
                        customAlertDialog2.show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelForgotPassword> call, Throwable t) {
                pDialog.dismiss();
                try {
                    // A failure whose message contains "timeout" moves to the verify stage like a
                    // 200 does, except the locked text is set white instead of black.
                    // getLocalizedMessage may return null, and then contains throws and the outer
                    // catch shows the toast.
                    if (t.getLocalizedMessage().contains("timeout")) {
                        isSubmitCalled = true;
                        otp.setVisibility(View.VISIBLE);
                        msg.setVisibility(View.VISIBLE);
                        userID.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.password_back_disabled));
                        orgCode.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this, R.drawable.password_back_disabled));
                        userID.setEnabled(false);
                        orgCode.setEnabled(false);
                        userID.setTextColor(Color.WHITE);
                        orgCode.setTextColor(Color.WHITE);
                    } else {
                        // Other failures only toast; isSubmitCalled stays false, so the next
                        // submit repeats the request.
                        Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /* Used to show forgot password alert for TCL */
    private void showForgotAlertDialogFOrTCL() {
        // setSuccess and setInfo are both true here, unlike the error alerts; the title is a fixed
        // English string and OK closes the activity.
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("Warning");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.msg_forgot_pwd_msg));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                finish();
            }
        });
        customAlertDialog.show();
    }
}
