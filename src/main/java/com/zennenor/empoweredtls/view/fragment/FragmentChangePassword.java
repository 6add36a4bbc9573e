/*
 * Lets the user change their password and sends them back to the login screen on success.
 * onCreateView binds the three password fields, builds the API client and the authorization header
 * from the stored login session, and wires the save button to change(). change() checks the input
 * in a fixed order and clears all fields on the first problem. When the input passes, it encrypts
 * the three values and hands them to changePassword(), which shows a blocking progress dialog and
 * posts them. The response either confirms the change and moves to LoginActivity, or shows a
 * failure alert that clears the fields.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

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
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.LoginActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentChangePassword extends Fragment {
    @BindView(R.id.saveButton)
    AppCompatButton mSaveButton;
    @BindView(R.id.oldPassword)
    AppCompatEditText mOldPassword;
    @BindView(R.id.newPassword)
    AppCompatEditText mNewPassword;
    @BindView(R.id.retypePassword)
    AppCompatEditText mRetypePassword;
    /**
     * A new dialog is created for each request and dismissed by whichever callback runs for that
     * request.
     */
    private ProgressDialog pDialog;

    APIInterface userBaseService;
    /**
     * Token type and access token joined by a space; for example, a type of Bearer and a token abc
     * give "Bearer abc". It is built once in onCreateView.
     */
    String accessToken;
    View rootView;

    // defines the RegEx pattern to be matched in the enteredPassword
    // at least one number required
    // at least one lower case required
    // at least one upper case required
    // at least one special character required
    // length at least 8 characters
    private static final String PASS_PATTERN = "^(?=.*[a-z])" + "(?=.*[A-Z])" + "(?=.*\\d)"
            + "(?=.*[@$!%*?&])" + "[A-Za-z\\d@$!%*?&]{8,}$";

    public FragmentChangePassword() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_pass, container, false);
        ButterKnife.bind(this, rootView);

        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Reads the static session, so a login must have filled SessionStore.modelLoginResponse
        // before this screen is created.
        accessToken = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        //Set the title on actionbar
        ((ActivityMyProfile) getActivity()).actionbar.setTitle(getResources().getString(R.string.changePassword));

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                change();
            }
        });

        return rootView;
    }

    public void change() {
        // All three inputs are trimmed, so leading and trailing spaces are neither sent nor
        // counted toward the eight-character minimum.
        final String oldPass = mOldPassword.getText().toString().trim();
        final String newPass = mNewPassword.getText().toString().trim();
        final String retypePass = mRetypePassword.getText().toString().trim();

        // Checks run in this order and only the first failure gets an error message. Every failure
        // also wipes all three fields, including the ones that were filled in correctly.
        if (oldPass.isEmpty()) {
            mOldPassword.setError(getResources().getString(R.string.fillOld));
            clearFields();
        } else if (newPass.isEmpty()) {
            mNewPassword.setError(getResources().getString(R.string.fillNew));
            clearFields();
        } else if (retypePass.isEmpty()) {
            mRetypePassword.setError(getResources().getString(R.string.fillRetype));
            clearFields();
        } else if (!newPass.equals(retypePass)) {
            mRetypePassword.setError(getResources().getString(R.string.passwordDontMatch));
            clearFields();
        } else if(oldPass.equals(newPass)) {
            mNewPassword.setError(getResources().getString(R.string.oldPasswordSame));
            clearFields();
        } else if (!isValid(newPass)) {
            mNewPassword.setError(getResources().getString(R.string.passwordValidation));
            clearFields();
        } else if (Connectivity.isConnected(getActivity())) {
            try {
                //Create the object of data which we have to send to server
                ModelChangePassword changePassword = new ModelChangePassword();
                // All three values are encrypted before they are sent. If encryption throws, the
                // error is logged and no request is made, and the user sees no message.
                changePassword.setCurrentPassword(DataSecurity.EncryptServerBody((oldPass)).trim());
                changePassword.setNewPassword(DataSecurity.EncryptServerBody((newPass)).trim());
                changePassword.setRepeatPassword(DataSecurity.EncryptServerBody((retypePass)).trim());

                //Call changePassword API
                changePassword(changePassword);

            } catch (Exception e) {    LogPrint.errorStack(e);  }
        } else {
            // Offline case: a one-button alert that only dismisses itself. The fields keep their
            // text, so the user can tap save again once connected.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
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
     * Used only for validation failures. The network outcomes clear the fields in their dialogs'
     * dismiss listeners instead.
     */
    private void clearFields() {
        mOldPassword.setText("");
        mNewPassword.setText("");
        mRetypePassword.setText("");
    }

    private void changePassword(ModelChangePassword changePassword) {
        // The dialog cannot be cancelled, which blocks a second submit while the call is pending.
        // Every callback path dismisses it, unless the fragment has left its activity (e.g. on
        // rotation), whose windows went with it.
        pDialog = new ProgressDialog(getActivity(),R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();

        final Call<Boolean> call = userBaseService.changePassword(accessToken, changePassword);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // getResources() and the dialogs below need an attached activity, so a detached
                // fragment drops the result without touching the UI.
                if (getActivity() == null)
                    return;
                try {
                    pDialog.dismiss();
                    // Success needs a 200 with a true body; a false body (e.g. a wrong old
                    // password) fails, and a missing one throws into the catch below.
                    if (response.code() == 200 && response.body()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(getResources().getString(R.string.changePassSuccess));
                        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // Runs however the dialog is dismissed, so after a confirmed change the
                        // fields are cleared and the screen always leaves for LoginActivity.
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                mOldPassword.setText("");
                                mNewPassword.setText("");
                                mRetypePassword.setText("");

                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                // CLEAR_TOP removes activities above an existing LoginActivity in
                                // the task, and finish() closes the activity hosting this
                                // fragment.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                        builder.show();
                    }
                    else showFailAlert();
                }catch (Exception e) {
                    LogPrint.errorStack(e);
                    // Dismissing again is harmless if the dialog already closed above, and it
                    // covers a throw that happens before that first dismiss.
                    pDialog.dismiss();
                    showFailAlert();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // Network and conversion errors arrive here and get the same detached-fragment
                // guard and failure alert as a false response body.
                if (getActivity() == null)
                    return;
                pDialog.dismiss();
                showFailAlert();
            }
        });
    }

    private void showFailAlert(){
        // Needs an attached activity; both callers reach this only after their getActivity() null
        // check.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.changePassFailed));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mOldPassword.setText("");
                mNewPassword.setText("");
                mRetypePassword.setText("");
            }
        });
        builder.show();
    }

    /**
     * The pattern is compiled again on each call. For example, "Abcdef1!" passes, "abcdef1!" fails
     * for lack of an upper-case letter, and "Abcdef1#" fails because # is not in the allowed
     * character set.
     */
    private boolean isValid(final String enteredPass) {
        final Pattern pattern = Pattern.compile(PASS_PATTERN);
        final Matcher matcher = pattern.matcher(enteredPass);
        return matcher.matches();
    }
}
