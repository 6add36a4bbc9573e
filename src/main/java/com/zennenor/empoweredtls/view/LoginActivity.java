/*
 * Sign-in runs as a chain of asynchronous Retrofit calls, and each callback starts the next. The
 * chain is: on-premise flag, then token, then organisation details plus the offline user record,
 * then token check, then user role, then the terms and password flags. It ends by opening the next
 * screen and finishing this one. The calls share the session held in SessionStore. The token built
 * from modelLoginResponse must be stored before every later step. One progress dialog covers the
 * whole chain, and loadFailed or showAlert dismisses it on any failure.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.AdminDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.UpdateDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsUser;
import com.zennenor.empoweredtls.offline.models.UserInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen. The typed account goes through the steps of WelcomeActivity's automatic
 * sign-in (on-premise check, token, organisation details, token check, terms flag) and ends on
 * the same screens. "Remember me" stores the EmployeeLogin row that WelcomeActivity signs in with
 * on the next start. Without a connection, an account that signed in here before opens the
 * offline course list. A long press on the logo opens AdminDialog.
 */
public class LoginActivity extends ActivityBase {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. The password and org fields have
     * layout wrappers bound separately below.
     */
    @BindView(R.id.inputUserID)
    AppCompatEditText mUserID;
    @BindView(R.id.inputPassword)
    TextInputEditText mPassword;
    @BindView(R.id.inputOrg)
    AppCompatEditText mOrgID;
    @BindView(R.id.btnLogin)
    AppCompatButton mBtnLogin;
    @BindView(R.id.versionCode)
    AppCompatTextView mVersionCode;
    @BindView(R.id.versionName)
    AppCompatTextView mVersionName;
    @BindView(R.id.logo_empowered)
    AppCompatImageView logo_empowered;
    @BindView(R.id.rememberMe)
    AppCompatCheckBox mRememberMe;
    @BindView(R.id.inputLayoutPassword)
    TextInputLayout passwordLayout;
    @BindView(R.id.inputOrgLayout)
    LinearLayout orgCodeLayout;
    @BindView(R.id.viewOrgID)
    View viewOrgID;
    @BindView(R.id.forgotPassword)
    AppCompatTextView forgotPassword;

    DatabaseHandler dbHandler;
    /**
     * Rebuilt on each online attempt in login and shared by every later step of that attempt.
     */
    APIInterface apiInterface;
    /**
     * Forwarded by WelcomeActivity when its version lookup succeeded; null otherwise.
     */
    ModelVersionHistory modelVersionHistory;
    /**
     * Stays 1 if the package lookup fails. It is the value compared against the server's version
     * code when deciding on a mandatory update.
     */
    int verCode = 1;
    /**
     * Exists only after an online attempt has started, which is why every dismiss checks it for
     * null.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        dbHandler = new DatabaseHandler(this);
        // Absent when this screen is reached other than from WelcomeActivity. The update check is
        // then skipped.
        modelVersionHistory = getIntent().getParcelableExtra("ModelVersionHistory");

        String version = "1.0.0";
        // If the package lookup throws, the screen shows the defaults "1.0.0" and 1.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            verCode = pInfo.versionCode;
        } catch (Exception e) {
        }
        mVersionCode.setText(String.valueOf(verCode));
        mVersionName.setText(version);

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });
        // The admin settings (server target, screen capture) are reached only by this long press.
        logo_empowered.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AdminDialog(LoginActivity.this).show();
                return true;
            }
        });
    }

    /**
     * The first empty field gets the error and nothing is sent. The user id and org code are
     * trimmed; the password is taken as typed.
     */
    private void login() {
        // The user id is encrypted immediately after these checks. The empty-field checks use the
        // plain text.
        String sUserID = mUserID.getText().toString().trim();
        String sPassword = mPassword.getText().toString();
        String sOrgCode = mOrgID.getText().toString().trim();
        if (sUserID.length() < 1) {
            mUserID.setError(getResources().getString(R.string.enter_userID));
        } else if (sPassword.length() < 1) {
            mPassword.setError(getResources().getString(R.string.enter_password));
        } else if (sOrgCode.length() < 1) {
            mOrgID.setError(getResources().getString(R.string.enter_orgCode));
        } else {
            // The user id is sent and stored encrypted, as WelcomeActivity expects of the stored
            // row.
            EmployeeLogin employeeData = new EmployeeLogin();
            try {
                // If encryption throws, the error is only logged and the attempt goes on with
                // whatever user id the object holds.
                employeeData.setUser_id(DataSecurity.EncryptServerBody(sUserID).trim());
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
            employeeData.setPassword(sPassword);
            employeeData.setOrg_code(sOrgCode);
            // The Android ID of this device is sent in the imei_no field.
            employeeData.setImei_no(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            employeeData.setGrant_type("password");
            employeeData.setIsLoggedin_web(0);

            // The offline branch below is tried only when there is no connection. An unreachable
            // server while connected is handled by the online callbacks instead.
            if (Connectivity.isConnected(this)) {
                pDialog = new ProgressDialog(LoginActivity.this, R.style.AppTheme_Dark_Dialog);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setCancelable(false);
                pDialog.setMessage(getResources().getString(R.string.please_wait));
                pDialog.show();
                // Built per attempt, so a server target saved in AdminDialog applies at once.
                apiInterface = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
                getOnPremiseFlag(employeeData);
            } else if (new CRUDOperationsUser(this).isUserValid(employeeData.getUser_id(), sOrgCode, getSHA512(sPassword))) {
                // Sets the same session fields an online sign-in would, so the offline course list
                // can find this user's rows.
                SessionStore.isOfflineLogin = true;
                SessionStore.isOnlineLogin = false;
                SessionStore.USER_ID = employeeData.getUser_id();
                SessionStore.ORG_NAME = sOrgCode;
                editor.putBoolean("isOnlineLogin", false);
                editor.commit();
                startActivity(new Intent(LoginActivity.this, ActivityOffline.class));
                // Finishing removes the sign-in screen from the back stack.
                finish();
            } else {
                showAlert(getResources().getString(R.string.noConnection), getResources().getString(R.string.noInternet));
            }
        }
    }

    /**
     * Password encoding as in WelcomeActivity: on-premise sends the encrypted user id followed by
     * the password, otherwise the encrypted SHA-512 hex; if the flag cannot be fetched, the plain
     * SHA-512 hex. employeeData keeps the typed password for "remember me".
     */
    private void getOnPremiseFlag(EmployeeLogin employeeData) {
        apiInterface.getOnPremiseFlag(employeeData.getOrg_code()).enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                // Stays empty if encryption throws below, and the token request is then sent with
                // an empty password.
                String password = "";
                try {
                    if (response.code() == 200 && response.body() != null && response.body().isOnPremise()) {
                        // The stored user id is encrypted, so it is decrypted before joining. For
                        // example, id u1 and password pw gives the encryption of "u1pw".
                        String decrtptKey = DataSecurity.DecryptServerResponce(employeeData.getUser_id());
                        password = DataSecurity.EncryptServerBody(decrtptKey + employeeData.getPassword()).trim();
                    } else {
                        // This branch also covers a non-200 reply and a null body. Only a definite
                        // on-premise answer uses the other encoding.
                        password = DataSecurity.EncryptServerBody(getSHA512(employeeData.getPassword()));
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
                authenticateUser(employeeData, password);
            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                authenticateUser(employeeData, getSHA512(employeeData.getPassword()));
            }
        });
    }

    /**
     * 128 uppercase hex characters, or an empty string if hashing throws (as WelcomeActivity).
     */
    private String getSHA512(String password) {
        String m = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            // getBytes uses the platform default charset. The same call in saveOfflineUser and in
            // the offline check makes the stored and compared hashes agree.
            byte[] messageDigest = md.digest((password).getBytes());
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // Adding 0x100 and dropping the first character gives two hex digits for every
                // byte. For example, byte 0x0A gives 266, which is "10a" in hex, leaving "0a".
                // Byte -1 masks to 255, giving 511, "1ff", leaving "ff".
                hexString.append(Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1));
            }
            m = hexString.toString().toUpperCase();
        } catch (Exception e) {

        }
        return m;
    }

    /**
     * A 200 stores the session and, with "remember me", the account row, then continues to the
     * organisation lookup. A 429 shows the login-limit message; any other reply the
     * incorrect-credentials message. The screen stays in both cases.
     */
    private void authenticateUser(EmployeeLogin employeeData, String password) {
        apiInterface.getLoginToken(employeeData.getUser_id(), password, employeeData.getOrg_code(), employeeData.getGrant_type(), employeeData.getImei_no(), employeeData.getIsLoggedin_web()).enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                try {
                    // Cleared first so a failed attempt leaves no token from an earlier one.
                    SessionStore.modelLoginResponse = null;
                    if (response.raw().code() == 200) {
                        ModelLoginResponse modelLoginResponse = response.body();
                        // A 200 with an empty body throws here. The catch then shows the
                        // load-failed toast.
                        modelLoginResponse.setStatusCode(response.raw().code());
                        SessionStore.modelLoginResponse = modelLoginResponse;
                        // Provisional: getSubOrgName replaces ORG_NAME with the customer code.
                        SessionStore.ORG_NAME = employeeData.getOrg_code();
                        SessionStore.USER_ID = employeeData.getUser_id();
                        SessionStore.isOnlineLogin = true;
                        SessionStore.isOfflineLogin = false;
                        editor.putBoolean("isOnlineLogin", true);
                        editor.commit();
                        // WelcomeActivity signs in automatically only with exactly one row.
                        dbHandler.deleteAllEmployee();
                        if (mRememberMe.isChecked()) {
                            dbHandler.insertEmployeeLogin(employeeData);
                        }
                        getSubOrgName(employeeData);
                    } else if (response.raw().code() == 429) {
                        showAlert(getResources().getString(R.string.errorTitle), getResources().getString(R.string.msg_login_count_exhausted));
                    } else {
                        showAlert(getResources().getString(R.string.errorTitle), getResources().getString(R.string.incorrect_credential));
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                    loadFailed();
                }
            }

            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                // A network failure shows the server-error message with OK. The screen stays for
                // another try.
                showAlert(getResources().getString(R.string.errorTitle), getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * Same handling as WelcomeActivity, except that a reply other than 200 ends with the
     * load-failed message instead of leaving the spinner up.
     */
    private void getSubOrgName(EmployeeLogin employeeData) {
        // The header value is the token type, a space, then the access token. For example, type
        // "bearer" and token "abc" give "bearer abc".
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.getOrganizationDetail(token).enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {
                if (response.code() == 200) {
                    // A 200 with no body keeps the org code set in authenticateUser as ORG_NAME.
                    if (response.body() != null) {
                        SessionStore.SUB_ORG_NAME = response.body().getSubOrgValue();
                        SessionStore.ORG_NAME = response.body().getCustomerCode();
                        try {
                            SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme(SessionStore.ORG_NAME, SessionStore.SUB_ORG_NAME);
                        } catch (Exception e) {
                            // If the theme lookup throws for the customer code, it is tried again
                            // with a fixed code and the same sub-organisation.
                            SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme("ent", SessionStore.SUB_ORG_NAME);
                        }
                    }
                    // Runs after ORG_NAME has been replaced, so the offline record and later
                    // course rows use the same organisation value.
                    saveOfflineUser(employeeData);
                    checkUserToken();
                } else {
                    loadFailed();
                }
            }

            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                loadFailed();
            }
        });
    }

    /**
     * Keeps the account for signing in without a connection: the encrypted user id, the customer
     * code that offline course rows are stored under, and the password as its SHA-512 hex.
     */
    private void saveOfflineUser(EmployeeLogin employeeData) {
        CRUDOperationsUser crudOperationsUser = new CRUDOperationsUser(this);
        UserInfo userInfo = new UserInfo(SessionStore.USER_ID, "", "", getSHA512(employeeData.getPassword()), SessionStore.ORG_NAME);
        // Looked up by user id and organisation, so a new password replaces the stored hash
        // instead of adding a second record.
        if (crudOperationsUser.isUserExist(userInfo.getUserID(), userInfo.getOrgID())) {
            crudOperationsUser.updateUserPassword(userInfo);
        } else {
            crudOperationsUser.insertUser(userInfo);
        }
    }

    private void checkUserToken() {
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.checkUserToken(token).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // Any reply other than 200 stops the chain here with the load-failed toast.
                if (response.code() == 200) {
                    saveUserRole();
                } else {
                    loadFailed();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                loadFailed();
            }
        });
    }

    /**
     * Stores the decrypted role in the "userrole" file, which the dashboard's CEO message reads
     * (also after later automatic sign-ins) and logout clears. Routing goes on whatever the reply.
     */
    private void saveUserRole() {
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // This one call goes to the configuration base URL, not through the shared apiInterface.
        ServiceClass.configurationBaseUrlRetrofitClient().create(APIInterface.class).getUserConfiguration(token).enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onResponse(Call<ModelUserDetails> call, Response<ModelUserDetails> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        getSharedPreferences("userrole", Context.MODE_PRIVATE).edit()
                                .putString("userrole", DataSecurity.DecryptServerResponce(response.body().getUserRole())).commit();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
                // The role is optional for sign-in, so both a failed reply and a failed call still
                // go on to the terms check.
                getTermsAndConditionFlag();
            }

            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                getTermsAndConditionFlag();
            }
        });
    }

    /**
     * Update dialog and routing as in WelcomeActivity: a mandatory newer version stops here; then
     * terms not accepted, password not modified, then the organisation's start screen.
     */
    private void getTermsAndConditionFlag() {
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.getTermsConditionPasswordFlag(token).enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    // The spinner goes away before any routing, including when the update dialog
                    // is shown.
                    pDialog.dismiss();
                    if (modelVersionHistory != null) {
                        // For example, with verCode 5, a server version "6" and priority 1, the
                        // update dialog blocks and nothing else opens. Other priorities, or an
                        // equal or older version, continue. A version string that is not a number
                        // throws and ends in the load-failed toast.
                        if (verCode < Integer.parseInt(modelVersionHistory.getVersionCode()) && modelVersionHistory.getPriorityLevel() == 1) {
                            UpdateDialog updateDialog = new UpdateDialog(LoginActivity.this, modelVersionHistory);
                            updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            updateDialog.setCancelable(false);
                            updateDialog.show();
                            return;
                        }
                    }

                    Intent intent;
                    // A null body throws here and is reported as a failed load.
                    if (!response.body().isTermsConditionsAccepted()) {
                        intent = new Intent(LoginActivity.this, TermsConditionActivity.class);
                        // Forwarded so the terms screen can still send the user to the password
                        // change after acceptance.
                        intent.putExtra("isPasswordModified", response.body().isPasswordModified());
                    } else if (!response.body().isPasswordModified()) {
                        intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                    } else if (SessionStore.ORG_NAME.equalsIgnoreCase("nlgic")) {
                        intent = new Intent(LoginActivity.this, NlicSplashScreenActivity.class);
                    } else {
                        intent = new Intent(LoginActivity.this, HDFCDashboardActivity.class);
                        // Reset so the dashboard shows the message again after this sign-in.
                        StaticValues.isCeoMesssageShown = false;
                    }
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    loadFailed();
                }
            }

            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                loadFailed();
            }
        });
    }

    /**
     * Leaves the user on this screen with the fields still filled in, so tapping the button
     * retries the whole chain.
     */
    private void loadFailed() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
        Toast.makeText(LoginActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses the spinner and shows a message with one OK button; the screen stays.
     */
    private void showAlert(String title, String message) {
        // pDialog is null when the first attempt was made without a connection.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(title);
        modelAlertDialog.setAlertMsg(message);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside the dialog closes it just as OK does. Neither choice does anything else.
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
