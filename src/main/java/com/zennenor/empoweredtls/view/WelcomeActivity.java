/*
 * Shows the launch screen, sets up shared state and decides which screen the user lands on.
 * onCreate fills the NativeData fields from the native library, applies saved preferences, runs
 * the signature, debugging and root checks, and builds the Retrofit API client. If the device is
 * not rooted and is online, it fetches version details and then chains asynchronous calls: an
 * on-premise flag, a login token, organization details, a token check, and the terms/password
 * flags. Each callback starts the next call, and most failure paths open LoginActivity with any
 * fetched version details attached. Separately, every onResume asks Play in-app updates whether an
 * immediate update should start.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.UpdateDialog;
import com.zennenor.empoweredtls.extra.RootUtil;
import com.zennenor.empoweredtls.extra.TamperCheck;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.NativeData;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.utils.Utils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.scottyab.rootbeer.RootBeer;

import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE;

/**
 * Registers itself as the success listener for Play update-info requests, so onSuccess below
 * receives each result requested in onResume.
 */
public class WelcomeActivity extends AppCompatActivity implements OnSuccessListener<AppUpdateInfo> {

    /**
     * Bound by ButterKnife.bind in onCreate; it is null until that call, so nothing may touch it
     * earlier.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    SharedPreferences mSharedPref;
    DatabaseHandler dbHandler;
    APIInterface apiInterface;

    /**
     * Set only from a successful version response; stays null if that call fails or is skipped
     * offline, and every navigation path checks for null before attaching it as an extra.
     */
    ModelVersionHistory modelVersionHistory;

    /**
     * Defaults used when the package lookup in onCreate fails; verCode is later compared against
     * the server's version code.
     */
    String version = "1.0.0";
    int verCode = 1;

    /**
     * Created once in onCreate and reused by onResume and startUpdate, so onResume relies on
     * onCreate having run first.
     */
    private AppUpdateManager appUpdateManager;
    private static final int MY_REQUEST_CODE = 99;
    /**
     * Set true only by the root check in onCreate; when true the network and login chain is
     * skipped and only the exit dialog is shown.
     */
    private boolean isRooted = false;

    static {
        // Runs once when the class is first loaded, before any of the native methods below can be
        // called from onCreate.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        // These static fields are filled before any other step, so code started later in onCreate
        // (database handler, services) can read them.
        NativeData.ALGORITHM = getAlgorithmMethod();
        NativeData.ENC_DEC_METHOD = getEncryptionDescritionMethod();
        NativeData.DECODE_KEY = decodeKey();
        NativeData.HEX = hexKey();
        NativeData.key = getKEY();
        NativeData.databaseName = dataBaseName();
        NativeData.tableNames = tableName();
        NativeData.APP_SIGNATURE = isAllowedToProceed();
        NativeData.SHA_APP_SIGNATURE = isAllowedToProceedSHA();

        // Must be assigned before getCustomizations on the next lines, which reads from it.
        mSharedPref = this.getSharedPreferences("myPreference", MODE_PRIVATE);

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Runs before the screenshot check below, so a stored preference can override the
        // IS_SCREENSHOT_DISABLED default.
        getCustomizations();

        //Tamper Checker
        if (StaticValues.IS_SIGN_ENABLE) {
            try {
                // Three independent checks; any failing one calls finish, and a
                // NameNotFoundException from the package lookup is only logged, leaving the
                // activity running.
                TamperCheck tamperCheck = new TamperCheck();
                boolean isGenuine = tamperCheck.validateAppSignature(WelcomeActivity.this);

                boolean isDebugging = tamperCheck.checkDebuggable(WelcomeActivity.this);
                int appSignature = tamperCheck.checkAppSignature(WelcomeActivity.this);

                // finish only asks the system to close the activity; onCreate still continues
                // through the remaining steps after any of these calls.
                if (!isGenuine) {
                    this.finish();
                }

                if (isDebugging) {
                    this.finish();
                }

                if (appSignature != 0) {
                    this.finish();
                }

                if (!StaticValues.readyToInit) {
                    this.finish();
                }

            } catch (PackageManager.NameNotFoundException e) {
                LogPrint.errorStack(e);
            }
        }

        // FLAG_SECURE stops the window content from appearing in screenshots and the recent-apps
        // preview.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }


        RootBeer rootBeer = new RootBeer(WelcomeActivity.this);
        // Any one of the three detectors is enough. On a match, local caches, folders, zip files,
        // preferences and the database are all wiped before the warning dialog is shown.
        if (RootUtil.isDeviceRooted() || rootBeer.isRootedWithoutBusyBoxCheck() || rootBeer.detectRootCloakingApps()) {
            Utils.deleteCache(WelcomeActivity.this);
            Utils.ClearAllFolders(WelcomeActivity.this);
            Utils.ClearAllZipFiles(WelcomeActivity.this);
            Utils.ClearAllRemainingFiles(WelcomeActivity.this);
            Utils.ClearPref(WelcomeActivity.this);
            Utils.ClearDatabase(WelcomeActivity.this);
            isRooted = true;

        }

        // Created after the possible database wipe above, and used by goToNextPage to count stored
        // employees.
        dbHandler = new DatabaseHandler(this);

        // Resolves the base URL after getCustomizations has set SERVER_ADDRESS, so the saved
        // server choice is in place before the Retrofit client is built.
        ServiceClass.BASE_URL = ServiceClass.getBaseUrl();
        apiInterface = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        // MULTIPLY tints the indeterminate spinner with the primary button color.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.btnPrimary), PorterDuff.Mode.MULTIPLY);
        try {
            // On any lookup failure the exception is swallowed and the field defaults of 1.0.0 and
            // 1 remain.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            verCode = pInfo.versionCode;
        } catch (Exception e) {
        }
        // Offline, version details are skipped and navigation starts from local data; online,
        // navigation waits for the version call to complete.
        if (!isRooted) {
            if (Connectivity.isConnected(WelcomeActivity.this)) {
                getLatestVersionDetails();
            } else {
                goToNextPage();
            }
        } else {
            // Error-style dialog with only a positive button; pressing it finishes the activity.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getString(R.string.warning));
            modelAlertDialog.setAlertMsg(getString(R.string.root_detect));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getString(R.string.exit));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(WelcomeActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelling by back or outside touch only dismisses the dialog, leaving this screen
            // open with no further action.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    WelcomeActivity.this.finish();
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, including returns from the update flow; the result is handled
        // in onSuccess.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this);
    }

    private void getLatestVersionDetails() {
        // Both success and failure end in goToNextPage, so version details never block navigation.
        // Only a non-null body is kept.
        apiInterface.getLatestVersionNew("hdfc").enqueue(new Callback<ModelVersionHistory>() {
            @Override
            public void onResponse(Call<ModelVersionHistory> call, Response<ModelVersionHistory> response) {
                try {
                    if (response.body() != null) {
                        modelVersionHistory = response.body();
                        goToNextPage();
                    } else {
                        goToNextPage();
                    }
                } catch (Exception e) {
                    goToNextPage();
                }
            }

            @Override
            public void onFailure(Call<ModelVersionHistory> call, Throwable t) {
                goToNextPage();
                LogPrint.e("TAG", "--> " + t.getMessage());
            }
        });
    }

    private void goToNextPage() {
        // Chooses by the number of stored employees. More than one clears them all and opens
        // LoginActivity. Exactly one tries an automatic login with that record. Zero opens
        // LoginActivity.
        int empCount = dbHandler.getEmpCount();
        if (empCount > 1) {
            dbHandler.deleteAllEmployee();
            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            if (modelVersionHistory != null)
                intent.putExtra("ModelVersionHistory", modelVersionHistory);
            startActivity(intent);
            finish();
        } else if (empCount == 1) {
            directLogin(dbHandler.getEmployeeData());
        } else {
            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            if (modelVersionHistory != null)
                intent.putExtra("ModelVersionHistory", modelVersionHistory);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Auto-login needs network. Offline, the stored record is ignored and LoginActivity opens.
     */
    private void directLogin(EmployeeLogin employeeData) {
        if (Connectivity.isConnected(WelcomeActivity.this)) {
            getOnPremiseFlag(employeeData);
        } else {
            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            if (modelVersionHistory != null)
                intent.putExtra("ModelVersionHistory", modelVersionHistory);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Prepares the password in the form the login call expects and then calls authenticateUser.
     * employeeData is changed in place through setPassword, so running this twice on one object
     * would transform the already-transformed value.
     */
    private void getOnPremiseFlag(EmployeeLogin employeeData) {

        apiInterface.getOnPremiseFlag(employeeData.getOrg_code()).enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                try {
                    // Any non-200 code or empty body is handled like the non-on-premise case:
                    // SHA-512, then EncryptServerBody.
                    if (response.code() == 200 && response.body() != null) {
                        ModelOnPremiseFlag responseOnPremise = response.body();
                        if (responseOnPremise.isOnPremise()) {
                            // On-premise form: the decrypted user id is prepended to the stored
                            // password, the result is encrypted, and surrounding whitespace is
                            // trimmed.
                            String decrtptKey = DataSecurity.DecryptServerResponce(employeeData.getUser_id());
                            employeeData.setPassword(DataSecurity.EncryptServerBody(decrtptKey + employeeData.getPassword()).trim());
                            authenticateUser(employeeData);
                        } else {
                            employeeData.setPassword(DataSecurity.EncryptServerBody(getSHA512(employeeData.getPassword())));
                            authenticateUser(employeeData);
                        }
                    } else {
                        employeeData.setPassword(DataSecurity.EncryptServerBody(getSHA512(employeeData.getPassword())));
                        authenticateUser(employeeData);
                    }
                } catch (Exception e) {
                    // If either branch throws, it falls back to the SHA-512 path once; a second
                    // failure is only logged and no login is attempted.
                    LogPrint.errorStack(e);
                    try {
                        employeeData.setPassword(DataSecurity.EncryptServerBody(getSHA512(employeeData.getPassword())));
                        authenticateUser(employeeData);
                    } catch (Exception e1) {
                        LogPrint.errorStack(e1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                employeeData.setPassword(getSHA512(employeeData.getPassword()));
                authenticateUser(employeeData);
            }
        });
    }

    /**
     * Returns the uppercase hex SHA-512 of the string's bytes in the platform default charset. The
     * result is always 128 characters long, or an empty string if hashing throws.
     */
    private String getSHA512(String password) {
        String m = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] messageDigest = md.digest((password).getBytes());
            StringBuilder hexString = new StringBuilder();

            for (int i = 0; i < messageDigest.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 to
                // keep a zero-padded pair. Example: byte 0x0A gives 10+256=266, which is "10a",
                // then "0a". Byte -1 gives 255+256=511, which is "1ff", then "ff".
                hexString.append(Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1));
            }
            m = hexString.toString().toUpperCase();
        } catch (Exception e) {

        }
        return m;
    }

    /**
     * Requests a login token with the prepared credentials. A 200 stores the session and continues
     * to getSubOrgName, 429 shows a notice and stays on this screen, and any other outcome opens
     * LoginActivity.
     */
    private void authenticateUser(EmployeeLogin employeeData) {
        apiInterface.getLoginToken(employeeData.getUser_id(), employeeData.getPassword(), employeeData.getOrg_code(), employeeData.getGrant_type(), employeeData.getImei_no(), employeeData.getIsLoggedin_web()).enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                try {
                    // Cleared first so no earlier response survives if this attempt fails.
                    SessionStore.modelLoginResponse = null;
                    if (response.raw().code() == 200) {
                        ModelLoginResponse modelLoginResponse = response.body();
                        // If a 200 arrives with no body, this line throws and the catch below
                        // opens LoginActivity.
                        modelLoginResponse.setStatusCode(response.raw().code());
                        SessionStore.modelLoginResponse = modelLoginResponse;
                        // Provisional value; getSubOrgName overwrites ORG_NAME with the customer
                        // code from the server.
                        SessionStore.ORG_NAME = employeeData.getOrg_code();
                        SessionStore.USER_ID = employeeData.getUser_id();
                        getSubOrgName(employeeData);
                    } else if (response.raw().code() == 429) {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.msg_login_count_exhausted));

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(WelcomeActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                try {
                                    customAlertDialog.dismiss();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        customAlertDialog.show();
                    } else {
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        if (modelVersionHistory != null)
                            intent.putExtra("ModelVersionHistory", modelVersionHistory);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null)
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                try {
                    // Hides the spinner before leaving for the manual login screen.
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null)
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null)
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }


    /**
     * Final step of auto-login. It needs SessionStore.modelLoginResponse set by authenticateUser,
     * because the token is built from it as token type, a space, then access token.
     */
    private void getTermsAndConditionFlag(EmployeeLogin employeeData) {

        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.getTermsConditionPasswordFlag(token).enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    progressBar.setVisibility(View.GONE);

                    // A mandatory update takes priority over the terms and password checks. A
                    // full-screen, non-cancelable dialog opens and no navigation follows.
                    if (modelVersionHistory != null) {
                        // Example: installed verCode 12, server version code "15" and priority
                        // level 1 means the dialog opens. Priority 2, or a server code of 12 or
                        // lower, falls through. A non-numeric server code throws and ends in the
                        // toast below.
                        if (verCode < Integer.parseInt(modelVersionHistory.getVersionCode()) && modelVersionHistory.getPriorityLevel() == 1) {
                            UpdateDialog updateDialog = new UpdateDialog(WelcomeActivity.this, modelVersionHistory);
                            updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            updateDialog.setCancelable(false);
                            updateDialog.show();
                            return;
                        }
                    }

                    // Order of checks: terms not accepted goes to the terms screen, which also
                    // gets the password flag; then an unchanged password goes to the
                    // change-password screen; otherwise the organization decides the home screen.
                    if (!response.body().isTermsConditionsAccepted()) {
                        Intent intent = new Intent(WelcomeActivity.this, TermsConditionActivity.class);
                        intent.putExtra("isPasswordModified", response.body().isPasswordModified());
                        startActivity(intent);
                        finish();
                    } else if (!response.body().isPasswordModified()) {
                        Intent intent = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Compared with ORG_NAME as rewritten by getSubOrgName from the customer
                        // code, ignoring case.
                        if(SessionStore.ORG_NAME.equalsIgnoreCase("nlgic")){
                            Intent intent = new Intent(WelcomeActivity.this, NlicSplashScreenActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            Intent intent = new Intent(WelcomeActivity.this, HDFCDashboardActivity.class);
                            // Reset before opening the dashboard so the message there is shown
                            // again for this session.
                            StaticValues.isCeoMesssageShown = false;
                            startActivity(intent);
                            finish();
                        }

                    }
                } catch (Exception e) {
                    // A null body, a failed parse or a dialog error lands here; only a toast is
                    // shown and the user stays on this screen.
                    Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Confirms the newly issued token with the server. Only a 200 continues to
     * getTermsAndConditionFlag; any other code, exception or failure opens LoginActivity.
     * employeeData is just passed through.
     */
    private void checkUserToken(EmployeeLogin employeeData) {

        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.checkUserToken(token).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    if (response.code() == 200) {
                        getTermsAndConditionFlag(employeeData);
                    } else {
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        if (modelVersionHistory != null)
                            intent.putExtra("ModelVersionHistory", modelVersionHistory);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null)
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    startActivity(intent);
                    finish();
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null)
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null) {
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Applies two settings saved in preferences: the screenshot block flag, which defaults to the
     * current static value, and the server selection index.
     */
    public void getCustomizations() {
        String[] urls = new String[]{"AZURE", "TESTING", "DEVELOPMENT"};

        boolean isScreenCaptureBlocked = mSharedPref.getBoolean("isScreenCaptureBlocked", StaticValues.IS_SCREENSHOT_DISABLED);
        // -1 means no choice was ever saved. Otherwise the value indexes urls, so only 0 to 2 are
        // valid, and any other number throws ArrayIndexOutOfBoundsException from onCreate.
        int selectedURL = mSharedPref.getInt("selectedURL", -1);

        // Example: a saved index of 1 sets SERVER_ADDRESS to "TESTING"; a missing entry gives the
        // first server name.
        if (selectedURL == -1) ServiceClass.SERVER_ADDRESS = "AZURE";
        else ServiceClass.SERVER_ADDRESS = urls[selectedURL];

        // Written after the read so later checks in onCreate see the stored choice.
        StaticValues.IS_SCREENSHOT_DISABLED = isScreenCaptureBlocked;
    }

    /**
     * Loads organization details with the token from authenticateUser and stores the
     * sub-organization, customer code and theme in SessionStore before the token check.
     */
    private void getSubOrgName(EmployeeLogin employeeData){
        String token = SessionStore.modelLoginResponse.getToken_type()+ " " +SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.getOrganizationDetail(token).enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {
                // Only a 200 moves the chain on to checkUserToken. Any other code neither
                // continues nor navigates, and the spinner stays visible.
                if(response.code()==200){
                    if(response.body()!=null){
                        // ORG_NAME is replaced with the server's customer code, which later
                        // decides the home screen in getTermsAndConditionFlag.
                        SessionStore.SUB_ORG_NAME = response.body().getSubOrgValue();
                        SessionStore.ORG_NAME = response.body().getCustomerCode();
                        try {
                            SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme(SessionStore.ORG_NAME, SessionStore.SUB_ORG_NAME);
                        } catch (Exception e) {
                            // If building the theme for the organization throws, it retries once
                            // with "ent" as the organization and the same sub-organization.
                            SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme("ent",SessionStore.SUB_ORG_NAME);
                        }
                    }
                    checkUserToken(employeeData);
                }
            }
            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                try {
                    Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }catch (Exception e){
                    LogPrint.errorStack((Exception) t);
                }
            }
        });
    }

    /**
     * This Method Used To Check the App Update Status
     */
    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // An immediate update that was already started is resumed first, so reopening the app
        // returns to the update screen.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdate(appUpdateInfo, IMMEDIATE);
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
        {
            // Nothing to request once the update is already downloaded
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
        {
            // A fresh update is requested only when Play allows the IMMEDIATE type; otherwise
            // nothing happens and the app continues.
            if (appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)) {
                // Request the update.
                startUpdate(appUpdateInfo, IMMEDIATE);
            }
        }
    }


    /**
     * updateType is the update type (IMMEDIATE). MY_REQUEST_CODE, 99, is the
     * code the result is delivered under. A failure to send the intent is ignored.
     */
    private void startUpdate(final AppUpdateInfo appUpdateInfo, final int updateType)
    {
        // Captured for the background thread, which passes this activity to Play so it can launch
        // the update screen and return the result.
        final WelcomeActivity activity = this;
        // The update flow is started from a new thread instead of the Play success callback.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateType,
                            activity,
                            MY_REQUEST_CODE
                    );
                } catch (IntentSender.SendIntentException e) {
                }
            } });
        thread.start();
    }


    /**
     * Implemented in the native library loaded by the static block; onCreate calls each of these
     * once and stores the returned strings in NativeData.
     */
    public native static String getAlgorithmMethod();

    public native static String getKEY();

    public native static String getEncryptionDescritionMethod();

    public native static String tableName();

    public native static String dataBaseName();

    public native static String isAllowedToProceed();

    public native static String isAllowedToProceedSHA();

    public native static String decodeKey();

    public native static String hexKey();

}
