/*
 * Marks attendance for one schedule, either by scanning an attendee's QR code with the camera or
 * by submitting an OTP typed into a field, and can also ask the server to send a new OTP to a
 * mobile number. onCreate reads the schedule details, schedule and date from intent extras, builds
 * the API client and auth header, starts the scanner and wires every button. Which layouts are
 * visible acts as the screen state: scanning, scanned-user confirmation, wrong QR, success, fail,
 * and the resend-OTP panel. Detections arrive off the UI thread and are posted to it, where
 * isBarcodeDetected accepts the first code until a handler resets the flag. Both submit paths post
 * a one-element ModelPostAttendance list to postILTAttendance; one fills UserId and the other
 * fills Otp.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.ModelAttendanceResponse;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostAttendance;
import com.zennenor.empoweredtls.model.ModelResendOTPData;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class QRCodeScanActivity extends AppCompatActivity {
    /**
     * Every BindView field is filled by ButterKnife.bind in onCreate and is null before that call,
     * so no view may be touched earlier.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.cameraView)
    SurfaceView cameraView;
    @BindView(R.id.line)
    View scanner;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.wrongQRLayout)
    LinearLayout wrongQRLayout;
    @BindView(R.id.failLayout)
    LinearLayout failLayout;
    @BindView(R.id.userNameValue)
    AppCompatTextView userNameValue;
    @BindView(R.id.userEmailValue)
    AppCompatTextView userEmailValue;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnOK)
    AppCompatButton btnOK;
    @BindView(R.id.btnScanAgain)
    AppCompatButton btnScanAgain;
    @BindView(R.id.orLayout)
    RelativeLayout orLayout;
    /**
     * Its text drives the layout: any text hides the scanning UI, and empty text restores it and
     * restarts the scanner.
     */
    @BindView(R.id.editEnterOTP)
    AppCompatEditText editEnterOTP;
    @BindView(R.id.progressAttendance)
    ProgressBar progressBar;
    @BindView(R.id.submitOptImg)
    AppCompatImageView submitOptImg;
    @BindView(R.id.layout_top)
    RelativeLayout relativeLayoutOTP;
    @BindView(R.id.button_send_otp)
    AppCompatButton buttonResendOTP;
    @BindView(R.id.button_cancel_resend_otp)
    AppCompatButton buttonCancelResendOTP;
    @BindView(R.id.button_resend_otp_mobilenum)
    AppCompatButton buttonSendMobNumToGetOTP;
    @BindView(R.id.layout_resend_otp)
    LinearLayout linearLayoutResendOtp;
    @BindView(R.id.textOr)
    AppCompatTextView textOr;
    @BindView(R.id.edit_mobile_number)
    AppCompatEditText editEnterMobileNum;
    /**
     * The detector, camera source and surface callback are built together by startScanner and torn
     * down by releaseScanner. They are replaced as a set so that the callback on the holder always
     * starts the camera source built alongside it.
     */
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private SurfaceHolder.Callback surfaceCallback;
    private Animation mAnimation;
    /**
     * Set to true on the UI thread by the first accepted detection. Frames keep arriving while the
     * camera runs, and this flag turns them into no-ops. Only the Scan Again handler and the
     * resend-cancel handler set it back to false.
     */
    private boolean isBarcodeDetected = false;
    /**
     * Filled from intent extras and read by every attendance and resend request; it stays null
     * when the extra is absent.
     */
    private ModelScheduleDetails modelScheduleDetails;
    private ModelSchedule modelSchedule;
    private APIInterface courseBaseAPIService;
    /**
     * Built as token type, a space, then access token, so a type x and a token y give "x y". It
     * stays null if the session response is missing, because that exception is only logged.
     */
    private String access_token;
    /**
     * Must contain a space, because convertStringToDate keeps only the text before the first
     * space.
     */
    private String markAttendanceDate = "";
    /**
     * Empty until a QR code parses; btnOK treats an empty value as no scanned user.
     */
    String scannedUserID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_qrcode_scan);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings when the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; any failure here is only logged and the screen
        // carries on without the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // Starts in the scanning state. startScanner only registers a surface callback; the camera
        // itself starts once the surface is created.
        scanLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.GONE);
        scanner.setVisibility(View.VISIBLE);
        startScanner();
        // getExtras() is assumed non-null; each extra is read only when its key is present, so a
        // missing key leaves the field at its default.
        if (getIntent().getExtras().containsKey("modelScheduleDetails")) {
            modelScheduleDetails = (ModelScheduleDetails) getIntent().getExtras().getSerializable("modelScheduleDetails");
        }
        if (getIntent().getExtras().containsKey("modelSchedule")) {
            modelSchedule = (ModelSchedule) getIntent().getExtras().getSerializable("modelSchedule");
        }
        if (getIntent().getExtras().containsKey("presentDate")) {
            markAttendanceDate = getIntent().getStringExtra("presentDate");
        }
        try {
            // If this throws, courseBaseAPIService and access_token stay null; the error is logged
            // and the later requests have no client.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " "
                    + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // Typing an OTP hides the camera, the scanning UI and the resend button, so only the OTP
        // path remains on screen.
        editEnterOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // get the length of the modified text
                if (s.length() > 0) {
                    orLayout.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.GONE);
                    cameraView.setVisibility(View.GONE);
                    wrongQRLayout.setVisibility(View.GONE);
                    buttonResendOTP.setVisibility(View.INVISIBLE);
                    btnScanAgain.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    orLayout.setVisibility(View.VISIBLE);
                    scanLayout.setVisibility(View.VISIBLE);
                    buttonResendOTP.setVisibility(View.VISIBLE);
                    cameraView.setVisibility(View.VISIBLE);
                    startScanner();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // Posts attendance for the user from the last accepted QR code.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (scannedUserID.length() == 0) {
                        Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.noUserAtt), Toast.LENGTH_SHORT).show();
                    } else {
                        // Id is 0, Otp is empty, MobileNumber is "0" and status is "ATTD". This
                        // matches validateOTP except that UserId is filled here instead of Otp.
                        ModelPostAttendance modelPostAttendance = new ModelPostAttendance();
                        modelPostAttendance.setCourseId(modelScheduleDetails.getCourseID());
                        modelPostAttendance.setId(0);
                        modelPostAttendance.setModuleId(modelScheduleDetails.getModuleID());
                        modelPostAttendance.setPresent(true);
                        modelPostAttendance.setScheduleId(modelSchedule.getScheduleID());
                        modelPostAttendance.setUserId(scannedUserID);
                        modelPostAttendance.setOtp("");
                        modelPostAttendance.setWeb(false);
                        modelPostAttendance.setMobileNumber("0");
                        modelPostAttendance.setAttendanceStatus("ATTD");
                        // convertStringToDate returns null when the date text does not parse, and
                        // that null is sent as the attendance date.
                        modelPostAttendance.setAttendanceDate(convertStringToDate());
                        List<ModelPostAttendance> listAttendance = new ArrayList<>();
                        listAttendance.add(modelPostAttendance);
                        // The connectivity check runs only after the request body is built; when
                        // offline, a toast is shown and nothing is sent.
                        if (Connectivity.isConnected(QRCodeScanActivity.this)) {
                            postAttendance(listAttendance);
                        } else {
                            Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    // Any exception while building the request, such as a null schedule, is only
                    // logged.
                    LogPrint.errorStack(e);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Returns to the scanning state. The 400 branches of both attendance callbacks also run
        // this handler through performClick.
        btnScanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);
                // The flag is cleared before startScanner so that the new detector's first code is
                // accepted.
                isBarcodeDetected = false;
                scanLayout.setVisibility(View.VISIBLE);
                scanner.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                relativeLayoutOTP.setVisibility(View.VISIBLE);
                // If the field held text, clearing it runs the watcher's empty branch, which calls
                // startScanner too. The next line's call then releases that scanner and builds a
                // fresh one.
                editEnterOTP.setText("");
                startScanner();
            }
        });


        //send otp to server
        submitOptImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least six characters, so "12345" shows the warning and "123456" is
                // sent. No upper limit is applied, and the length is checked before connectivity.
                if (editEnterOTP.getText().length() != 0 && editEnterOTP.getText().length() >= 6) {
                    if (Connectivity.isConnected(QRCodeScanActivity.this)) {
                        validateOTP();
                    } else {
                        showNoNetworkAlertDialog();
                    }

                } else {
                    showWarningAlertDialog();
                }
            }
        });

        //resend otp to  valid mobile number
        buttonResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every other panel and shows the mobile-number entry. Hiding cameraView
                // lets its surface be destroyed, which stops the camera source through
                // surfaceDestroyed.
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                cameraView.setVisibility(View.GONE);
                relativeLayoutOTP.setVisibility(View.GONE);
                linearLayoutResendOtp.setVisibility(View.VISIBLE);
                editEnterMobileNum.setText("");
                editEnterMobileNum.requestFocus();
            }
        });

        //send mobile number to get a new otp
        buttonSendMobNumToGetOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the length here, the reverse of the OTP submit.
                // The number must have at least ten characters; for example, nine digits show the
                // mobile warning dialog.
                if (Connectivity.isConnected(QRCodeScanActivity.this)) {
                    if (editEnterMobileNum.getText().length() != 0 && editEnterMobileNum.getText().length() >= 10) {
                        resendOTPCall();
                    } else {
                        showMobileWarningAlertDialog();
                    }
                } else {
                    showNoNetworkAlertDialog();
                }
            }
        });

        buttonCancelResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backs out of the resend panel to scanning, with the detection flag cleared and a
                // fresh scanner started.
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);
                isBarcodeDetected = false;
                scanLayout.setVisibility(View.VISIBLE);
                linearLayoutResendOtp.setVisibility(View.GONE);
                scanner.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                relativeLayoutOTP.setVisibility(View.VISIBLE);

                startScanner();
            }
        });

        editEnterOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action repeats the submit-image logic. It returns true only
                // for Go, so every other editor action keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (editEnterOTP.getText().length() != 0 && editEnterOTP.getText().length() >= 6) {
                        if (Connectivity.isConnected(QRCodeScanActivity.this)) {
                            validateOTP();
                        } else {
                            showNoNetworkAlertDialog();
                        }

                    } else {
                        showWarningAlertDialog();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The camera and detector are released before the activity is torn down.
        releaseScanner();
        super.onDestroy();
    }

    /**
     * Each member is null-checked, so this can run before the first startScanner or twice in a
     * row. Removing the callback stops a later surface event from reaching a released camera
     * source. Only surfaceCallback is nulled here; startScanner nulls the other two itself.
     */
    private void releaseScanner() {
        if (cameraSource != null) {
            cameraSource.release();
        }
        if (barcodeDetector != null) {
            barcodeDetector.release();
        }
        if (surfaceCallback != null) {
            cameraView.getHolder().removeCallback(surfaceCallback);
            surfaceCallback = null;
        }
    }

    private void startScanner() {
        // Releasing first makes startScanner repeatable: the watcher, Scan Again and resend-cancel
        // all call it while a scanner may already exist.
        releaseScanner();
        mAnimation = null;
        barcodeDetector = null;
        cameraSource = null;
        // The view is looked up again before its holder is used.
        cameraView = findViewById(R.id.cameraView);
        // X stays at 0; Y moves from 0 to 1 times the parent's height, so the line travels the
        // full height of its parent.
        mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,

                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f
        );
        mAnimation.setDuration(3000);
        // With REVERSE, the line sweeps down in 3000 ms, back up in 3000 ms, and repeats.
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());

        // The animation is attached to the scan line; detection later detaches it by passing null.
        scanner.setAnimation(mAnimation);
        // Only the QR_CODE format is requested, so other barcode types are not reported to the
        // processor.
        barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.QR_CODE)
                        .build();

        // 1280x1280 is a requested preview size; the camera source picks from the sizes the device
        // supports. Autofocus helps with close-up codes.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1280, 1280)
                .setAutoFocusEnabled(true)
                .build();

        // The camera starts only once the surface exists, because it needs a ready holder to draw
        // the preview.
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without the CAMERA permission this returns and the preview stays blank; no
                    // permission request is made here.
                    if (ActivityCompat.checkSelfPermission(QRCodeScanActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    cameraSource.start(cameraView.getHolder());
                } catch (IOException ie) {

                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the camera whenever the surface goes away, for example when cameraView is
                // hidden. A later surfaceCreated on the same callback starts it again.
                cameraSource.stop();
            }
        };
        cameraView.getHolder().addCallback(surfaceCallback);


        // receiveDetections runs on the detector's thread, so all view work is posted to the UI
        // thread.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> values = detections.getDetectedItems();
                // Frames with no QR code are ignored.
                if (values.size() >= 1) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The flag is checked and set inside the UI runnable, so both
                                // happen on one thread and only one of several queued detections
                                // gets through.
                                if (!isBarcodeDetected) {
                                    // When several codes are in the frame, the first item in the
                                    // array is used.
                                    final String qrCodeDetails = values.valueAt(0).displayValue;
                                    isBarcodeDetected = true;
                                    // The scanning UI is hidden before parsing, so a code that
                                    // fails to parse still ends on the wrong-QR layout rather than
                                    // back on the camera.
                                    scanner.setAnimation(null);
                                    scanner.setVisibility(View.GONE);
                                    cameraView.setVisibility(View.GONE);
                                    scanLayout.setVisibility(View.GONE);

                                    // The code must hold a JSON object. Non-JSON text throws
                                    // JSONException, which the catch turns into the wrong-QR
                                    // layout.
                                    JSONObject jsonData = new JSONObject(qrCodeDetails);
                                    // The integer value is discarded; the call only requires an
                                    // integer "Id" key, since a missing or non-integer Id throws.
                                    jsonData.getInt("Id");
                                    String userId = jsonData.getString("UserId");
                                    String userName = jsonData.getString("UserName");
                                    // The email text goes through
                                    // DataSecurity.DecryptServerResponce before display; an
                                    // exception there also leads to the wrong-QR layout.
                                    String userEmail = DataSecurity.DecryptServerResponce(jsonData.getString("UserEmail"));
                                    // Stored before display; btnOK sends this value as the
                                    // attendee's UserId.
                                    scannedUserID = userId;
                                    userNameValue.setText(userName);
                                    userEmailValue.setText(userEmail);
                                    dataLayout.setVisibility(View.VISIBLE);
                                    // The OTP entry is hidden so the only way forward is OK or
                                    // Scan Again.
                                    relativeLayoutOTP.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // isBarcodeDetected stays true, so detection remains paused until
                                // Scan Again clears it.
                                setWrongQRCodeLayout();
                            }

                        }
                    });

                }
            }
        });
    }

    /**
     * Shows only the wrong-QR message and the Scan Again button.
     */
    private void setWrongQRCodeLayout() {
        scanLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.VISIBLE);
        relativeLayoutOTP.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.VISIBLE);
    }

    private void postAttendance(List<ModelPostAttendance> listAttendance) {
        // No progress bar is shown for this request, and the screen keeps the scanned-user data
        // until the reply arrives.
        courseBaseAPIService.postILTAttendance(access_token, listAttendance).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, retrofit2.Response<Boolean> response) {
                try {
                    // Only a body of true counts as success. A body of false falls through to the
                    // fail layout.
                    if (Boolean.TRUE.equals(response.body())) {
                        // 200 is a layout key meaning success, not the HTTP code. Any 2xx status
                        // whose body is true reaches this branch.
                        setResponseLayout(200);
                    } else if (response.code() == 400) {
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            String error = responseBody.string();
                            // A body containing "Duplicate" means the attendance is already
                            // marked; only a toast is shown.
                            if (error.contains("Duplicate")) {
                                Toast.makeText(QRCodeScanActivity.this, R.string.attendance_already_mark, Toast.LENGTH_SHORT).show();
                            } else if (error.contains("InvalidData")) {
                                Toast.makeText(QRCodeScanActivity.this, R.string.invalied_qr_code, Toast.LENGTH_SHORT).show();
                            } else {
                                // The fail layout is shown, but the performClick below runs Scan
                                // Again, which hides it again, so on this path the toast is what
                                // stays visible.
                                setResponseLayout(400);
                                Toast.makeText(QRCodeScanActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Every 400 with a body or without one ends back in the scanning state.
                        btnScanAgain.performClick();
                        dataLayout.setVisibility(View.GONE);
                    } else {
                        // Any other status, including a 2xx with a false or null body, shows the
                        // fail layout.
                        setResponseLayout(500);
                    }
                } catch (Exception ex) {
                    // An IOException from reading the error body, or any other error in this
                    // handler, becomes a server-error toast.
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                try {
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only 200 shows the success layout; any other value, such as 400 or 500, shows the fail
     * layout.
     */
    private void setResponseLayout(int responseCode) {
        try {
            scanLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            wrongQRLayout.setVisibility(View.GONE);
            relativeLayoutOTP.setVisibility(View.GONE);
            // The keyboard is hidden here because the OTP path leaves it open over the result
            // layouts.
            hideKeyboard(this);
            if (responseCode == 200) {
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
            } else {
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
            }
            btnScanAgain.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    private void validateOTP() {
        // The progress bar is hidden again in every callback branch, including the failure and
        // catch paths.
        progressBar.setVisibility(View.VISIBLE);
        ModelPostAttendance modelPostAttendance = new ModelPostAttendance();
        modelPostAttendance.setCourseId(modelScheduleDetails.getCourseID());
        modelPostAttendance.setId(0);
        modelPostAttendance.setModuleId(modelScheduleDetails.getModuleID());
        modelPostAttendance.setPresent(true);
        modelPostAttendance.setScheduleId(modelSchedule.getScheduleID());
        // UserId is left empty, and the OTP as typed, spaces included, identifies the attendee.
        modelPostAttendance.setUserId("");
        modelPostAttendance.setOtp(editEnterOTP.getText().toString());
        modelPostAttendance.setWeb(false);
        modelPostAttendance.setMobileNumber("0");
        modelPostAttendance.setAttendanceStatus("ATTD");
        modelPostAttendance.setAttendanceDate(convertStringToDate());
        List<ModelPostAttendance> listAttendance = new ArrayList<>();
        listAttendance.add(modelPostAttendance);
        courseBaseAPIService.postILTAttendance(access_token, listAttendance).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, retrofit2.Response<Boolean> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Success needs a body of true and exactly 200. Anything else falls through to
                    // the 500 fail layout.
                    if (Boolean.TRUE.equals(response.body()) && response.code() == 200) {
                        setResponseLayout(200);
                    } else if (response.code() == 400) {
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            // charStream consumes the error body, so it cannot be read again in
                            // this callback.
                            ModelAttendanceResponse modelAttendanceResponse = gson.fromJson(responseBody.charStream(), ModelAttendanceResponse.class);
                            // A null message throws here, and the catch turns that into a
                            // server-error toast.
                            if (modelAttendanceResponse.getMessage().equalsIgnoreCase("duplicate")) {
                                Toast.makeText(QRCodeScanActivity.this, R.string.attendance_already_mark, Toast.LENGTH_LONG).show();
                            } else if (modelAttendanceResponse.getMessage().equalsIgnoreCase("InvalidData")) {
                                Toast.makeText(QRCodeScanActivity.this, R.string.enter_valid_ilt_otp, Toast.LENGTH_LONG).show();
                            } else if (modelAttendanceResponse.getMessage().equalsIgnoreCase("")) {
                                Toast.makeText(QRCodeScanActivity.this, R.string.enter_valid_ilt_otp, Toast.LENGTH_LONG).show();
                            } else {
                                // Any other message shows the fail layout, which the Scan Again
                                // click below hides again.
                                setResponseLayout(400);
                            }

                        }
                        // The Scan Again handler clears the OTP field, which runs the watcher and
                        // brings back the camera and the resend button.
                        btnScanAgain.performClick();
                    } else if (response.code() == 420) {
                        Toast.makeText(QRCodeScanActivity.this, R.string.attendance_already_mark_here, Toast.LENGTH_SHORT).show();
                    } else {
                        setResponseLayout(500);
                    }
                } catch (Exception ex) {
                    // Hides the progress bar and shows a server-error toast; the OTP entry is left
                    // as it was.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void resendOTPCall() {
        // The progress bar stays visible until one of the callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The request carries the same converted date as the attendance posts, so it is null if
        // the date text did not parse.
        String attendanceDate = convertStringToDate();
        ModelResendOTPData modelResendOTPData = new ModelResendOTPData();
        modelResendOTPData.setCourseTitle(modelScheduleDetails.getCourseTitle());
        modelResendOTPData.setCourseId(modelScheduleDetails.getCourseID());
        modelResendOTPData.setScheduleId(modelSchedule.getScheduleID());
        modelResendOTPData.setModuleId(modelScheduleDetails.getModuleID());
        // The mobile number is sent exactly as typed; only its length was checked before.
        modelResendOTPData.setMobileNumber(editEnterMobileNum.getText().toString());
        modelResendOTPData.setPresent(true);
        modelResendOTPData.setIsWeb(false);
        modelResendOTPData.seteUserID("");
        modelResendOTPData.setAttendanceDate(attendanceDate);
        courseBaseAPIService.postResendOTP(access_token, modelResendOTPData).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, retrofit2.Response<Boolean> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // A 200 needs a non-null body. true confirms the OTP was sent; false is
                    // treated as an unknown number and shows the mobile warning.
                    if (response.body() != null && response.code() == 200) {
                        if (response.body().booleanValue()) {
                            showResendOTpSuccessDialog();
                        } else {
                            showMobileWarningAlertDialog();
                        }
                        LogPrint.e("Success", "--> " + response.body());
                    } else if (response.code() == 400) {
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            showMobileWarningAlertDialog();
                            LogPrint.e("Error", "--> " + responseBody.charStream());
                        }
                    }
                } catch (Exception e) {
                    // Errors here are only logged, and the progress bar has already been hidden.
                    LogPrint.errorStack(e);
                }
            }

            // Network failure hides the progress bar and shows the server-error toast.
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(QRCodeScanActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                LogPrint.e("TAG", "--> " + t.getMessage());
            }
        });
    }

    /**
     * A one-button warning that asks for a valid OTP. The window wraps its content and has a
     * transparent background so the dialog's own layout shapes it; tapping outside or OK dismisses
     * it.
     */
    private void showWarningAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.warning_enter_otp));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(QRCodeScanActivity.this, modelAlertDialog);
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

    /**
     * Returns to scanning plus OTP entry after a new OTP is sent. Making cameraView visible again
     * lets the still-registered surface callback restart the existing camera source;
     * isBarcodeDetected is left as it was.
     */
    private void setRegenerateOTPViews() {
        wrongQRLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        linearLayoutResendOtp.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.GONE);
        scanLayout.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.VISIBLE);
        relativeLayoutOTP.setVisibility(View.VISIBLE);
    }

    /**
     * Shown for a number under ten characters, for a false reply from the server, and for a 400
     * reply.
     */
    private void showMobileWarningAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.warning_valid_mobile_number));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(QRCodeScanActivity.this, modelAlertDialog);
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

    /**
     * Shown by both the OTP submit and the resend request when there is no connection. The success
     * and info flags are false here, unlike the warning dialogs.
     */
    private void showNoNetworkAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(QRCodeScanActivity.this, modelAlertDialog);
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

    /**
     * Keeps the text before the first space, parses it as dd/MM/yyyy and formats it as
     * yyyy-MM-dd'T'HH:mm:ss at midnight in the device's default time zone. A first token of
     * 07/01/YYYY becomes YYYY-01-07T00:00:00.
     */
    private String convertStringToDate() {
        String dateFormat = "dd/MM/yyyy";
        String presentDate = this.markAttendanceDate;
        // The text must contain a space. With none, indexOf returns -1 and substring throws, which
        // includes the empty default value.
        String date = presentDate.substring(0, presentDate.indexOf(" "));
        // SimpleDateFormat is lenient by default, so a day of 32 in month 01 rolls over to the
        // first day of month 02 instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String parsed = null;
        try {
            parsed = sdf2.format(sdf.parse(date));
            System.out.println(parsed);
        } catch (ParseException e) {
        }
        // Null when parsing fails; callers pass it on unchanged.
        return parsed;
    }

    //show resend otp alert with success message
    private void showResendOTpSuccessDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(false);
        // The typed mobile number is appended after a space, so the user can see where the OTP was
        // sent.
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.success_msg_valid_mob_mum)+" "+editEnterMobileNum.getText().toString());
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(QRCodeScanActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // The dialog is dismissed first, then the screen switches back to scanning and OTP
                // entry so the new OTP can be typed.
                setRegenerateOTPViews();
            }
        });
        customAlertDialog.show();
    }
    /**
     * Takes any activity; setResponseLayout passes this one. The flag value 0 sets no extra hide
     * options.
     */
    public void hideKeyboard(AppCompatActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // A new View has no window token, so this call only takes effect when some view actually
        // had focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
