/*
 * Shows the terms and conditions after login. It fetches the agreement text from the masters
 * service, renders it as HTML, and enables the accept controls only once that text has arrived.
 * Accepting posts a flag to the user service; on confirmation the user is routed by the
 * isPasswordModified intent extra and SessionStore.ORG_NAME, while a network failure, empty body
 * or exception sends them back to LoginActivity. Both requests reuse one authorization value built
 * in onCreate from SessionStore.modelLoginResponse, which must already be set when this activity
 * starts.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelTerms;
import com.zennenor.empoweredtls.model.ModelTermsAndConditionsResponse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionActivity extends AppCompatActivity {

    @BindView(R.id.termsText)
    AppCompatTextView mTermsText;
    @BindView(R.id.radioAccept)
    AppCompatRadioButton mRadioAccept;
    @BindView(R.id.acceptButton)
    AppCompatButton mAcceptButton;
    @BindView(R.id.declineButton)
    AppCompatButton mDeclineButton;
    @BindView(R.id.progressTerms)
    ProgressBar mProgressTerms;

    /**
     * The terms text is read through the masters base URL client and acceptance is posted through
     * the user base URL client.
     */
    APIInterface mastersBaseService;
    APIInterface userBaseService;

    /**
     * Token type and access token joined by one space, e.g. "Bearer abc123", sent as the
     * credential on both requests.
     */
    String access_token;
    /**
     * Read from the launching intent and defaults to false when the extra is absent, which sends
     * an accepting user to ChangePasswordActivity.
     */
    private boolean isPasswordModified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTermsStatusBar));
        setContentView(R.layout.activity_terms_condition);
        // Must run after setContentView so the ids exist; until then the @BindView fields are
        // null.
        ButterKnife.bind(this);

        // FLAG_SECURE stops screenshots and screen capture of this window while the static switch
        // is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }


        mastersBaseService = ServiceClass.mastersBaseUrlRetrofitClient().create(APIInterface.class);
        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // Controls stay disabled, with the spinner showing, until the terms text loads, so nothing
        // can be accepted before it is displayed.
        mRadioAccept.setEnabled(false);
        mAcceptButton.setEnabled(false);
        mDeclineButton.setEnabled(false);
        mProgressTerms.setVisibility(View.VISIBLE);
        isPasswordModified = getIntent().getBooleanExtra("isPasswordModified", false);

        // When offline no request is made; only the positive button closes the activity, while
        // back or an outside touch just dismisses the dialog and leaves the disabled screen.
        if (Connectivity.isConnected(TermsConditionActivity.this)) {
            getTermsAndCondition();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(TermsConditionActivity.this, modelAlertDialog);

            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clears the window background so only the dialog's own layout is drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

            alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, which is why the views can
     * be updated directly inside them.
     */
    private void getTermsAndCondition() {
        mastersBaseService.getTermsCondition(access_token).enqueue(new Callback<ModelTerms>() {
            @Override
            public void onResponse(Call<ModelTerms> call, Response<ModelTerms> response) {
                try {
                    // Retrofit leaves the body null for non-2xx responses, so server errors also
                    // take the fallback to LoginActivity.
                    if (response.body() != null) {
                        mProgressTerms.setVisibility(View.GONE);
                        mRadioAccept.setEnabled(true);
                        mAcceptButton.setEnabled(true);
                        mDeclineButton.setEnabled(true);
                        // A null description or rendering error throws here and is handled by the
                        // catch below, which also returns to login.
                        mTermsText.setText(Html.fromHtml(response.body().getLicenseAgreementDescription()));
                        // Lets the TextView scroll long agreement text within its own bounds.
                        mTermsText.setMovementMethod(new ScrollingMovementMethod());
                    } else {
                        Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        TermsConditionActivity.this.startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    TermsConditionActivity.this.startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelTerms> call, Throwable t) {
                Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                TermsConditionActivity.this.startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Sends nothing unless the radio button is checked; otherwise it only shows a reminder toast.
     */
    public void acceptButton(View view) {
        if (mRadioAccept.isChecked()) {
            acceptTermsAndCondition();
        } else {
            Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.pleaseAccept), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routing after a successful reply: isPasswordModified false goes to ChangePasswordActivity;
     * true with ORG_NAME "NLGIC" (case ignored) goes to NlicSplashScreenActivity; true with any
     * other name goes to HomePageActivity. Every branch finishes this activity so back does not
     * return to it.
     */
    private void acceptTermsAndCondition() {
        userBaseService.postTermsConditionFlag(access_token).enqueue(new Callback<ModelTermsAndConditionsResponse>() {
            @Override
            public void onResponse(Call<ModelTermsAndConditionsResponse> call, Response<ModelTermsAndConditionsResponse> response) {
                try {
                    if (response.body() != null) {
                        // The server may answer but report the terms as not accepted; that shows
                        // termsFailed and returns to login.
                        if (response.body().isTermsConditionsAccepted()) {
                            if (isPasswordModified) {
                                // A null ORG_NAME throws here and lands in the catch, which
                                // returns to login like other failures.
                                if (SessionStore.ORG_NAME.equalsIgnoreCase("nlgic")) {
                                    Intent intent = new Intent(TermsConditionActivity.this, NlicSplashScreenActivity.class);
                                    TermsConditionActivity.this.startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(TermsConditionActivity.this, HomePageActivity.class);
                                    TermsConditionActivity.this.startActivity(intent);
                                    finish();
                                }
                            } else {
                                Intent intent = new Intent(TermsConditionActivity.this, ChangePasswordActivity.class);
                                TermsConditionActivity.this.startActivity(intent);
                                finish();
                            }
                        } else {
                            Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.termsFailed), Toast.LENGTH_SHORT).show();
                            TermsConditionActivity.this.startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                            finish();
                        }
                    } else {
                        Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        TermsConditionActivity.this.startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    TermsConditionActivity.this.startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelTermsAndConditionsResponse> call, Throwable t) {
                Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                TermsConditionActivity.this.startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Closes the screen without telling the server, so acceptance stays unrecorded.
     */
    public void declineButton(View view) {
        finish();
    }
}
