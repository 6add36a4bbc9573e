/*
 * Records attendance for one scheduled session, either by scanning a user's QR code with the
 * camera or by submitting a typed OTP. startScanner builds a QR-only barcode detector and a camera
 * source bound to the SurfaceView. Detections are posted through the hosting ILTScheduleList's
 * runOnUiThread, and the first one is parsed into a user ID, name and email shown for
 * confirmation. OK and the OTP submit paths each build a one-item attendance list, which
 * postAttendance sends; setResponseLayout or a toast then reports the result. Layout visibility
 * and the isBarcodeDetected flag are the state shared by the handlers, and each handler rewrites
 * them to move between scan, OTP, confirm and result screens.
 */
package com.zennenor.empoweredtls.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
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
import com.zennenor.empoweredtls.view.ILTScheduleList;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Dialog that owns its camera source and barcode detector: startScanner creates them, onStop
 * releases them, and onStart recreates them when they are absent.
 */
public class QRCodeScanDialog extends Dialog {

    /**
     * Authorization header value, built in onCreate as token type, a space and the access token;
     * it stays null if reading the session login response throws, since that exception is only
     * logged.
     */
    private String access_token;
    /**
     * Recreated on each startScanner call; a detection stops the sweep by detaching it from the
     * scan line.
     */
    private Animation mAnimation;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    /**
     * Kept so startScanner can unregister the previous callback before adding a new one, so
     * repeated restarts do not pile up callbacks on the same holder.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Set once a QR detection has been handled so that later detections are ignored; Scan Again
     * and emptying the OTP field clear it.
     */
    private boolean isBarcodeDetected = false;
    /**
     * User ID from the last parsed QR payload; it is empty until a scan succeeds, and the OK
     * button refuses to post while it is empty.
     */
    String scannedUserID = "";
    private Context mContext;
    /**
     * Supplied by the constructor: the schedule details give the course and module IDs, and the
     * schedule gives the schedule ID for every request.
     */
    private ILTScheduleList iltScheduleList;
    private ModelSchedule modelSchedule;
    private ModelScheduleDetails modelScheduleDetails;

    @BindView(R.id.progressAttendance)
    ProgressBar progressBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.failLayout)
    LinearLayout failLayout;
    @BindView(R.id.cameraView)
    SurfaceView cameraView;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.wrongQRLayout)
    LinearLayout wrongQRLayout;
    @BindView(R.id.btnOK)
    AppCompatButton btnOK;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnScanAgain)
    AppCompatButton btnScanAgain;
    @BindView(R.id.userNameValue)
    AppCompatTextView userNameValue;
    @BindView(R.id.userEmailValue)
    AppCompatTextView userEmailValue;
    @BindView(R.id.line)
    View scanner;
    @BindView(R.id.layout_top)
    RelativeLayout relativeLayoutOTP;
    @BindView(R.id.submitOptImg)
    AppCompatImageView submitOptImg;
    @BindView(R.id.editEnterOTP)
    AppCompatEditText editEnterOTP;
    @BindView(R.id.textOr)
    AppCompatTextView textOr;

    /**
     * Retrofit service created in onCreate; postAttendance and resendOTPCall use it, so neither
     * may run before onCreate.
     */
    private APIInterface courseBaseAPIService;

    public QRCodeScanDialog(final Context mContext, ModelScheduleDetails modelScheduleDetails, ModelSchedule modelSchedule) {
        super(mContext);
        this.mContext = mContext;
        // The cast throws ClassCastException unless the Context passed in also implements
        // ILTScheduleList.
        iltScheduleList = (ILTScheduleList) mContext;
        this.modelSchedule = modelSchedule;
        this.modelScheduleDetails = modelScheduleDetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_scan_dialog);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and every view access below depends on them.
        ButterKnife.bind(this);

        // Starting state: the scanner area is shown, and the user details and wrong-code message
        // are hidden.
        scanLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.GONE);

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);

        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }


        editEnterOTP.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed character switches to OTP mode by hiding the scanner, the 'or' text,
                // the wrong-code message and Scan Again.
                if (s.length() > 0) {
                    textOr.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.GONE);
                    cameraView.setVisibility(View.GONE);
                    wrongQRLayout.setVisibility(View.GONE);
                    btnScanAgain.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    textOr.setVisibility(View.VISIBLE);
                    scanLayout.setVisibility(View.VISIBLE);
                    cameraView.setVisibility(View.VISIBLE);
                    isBarcodeDetected = false;
                    startScanner();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The scan line is made visible before startScanner attaches its sweep animation to it.
        scanner.setVisibility(View.VISIBLE);
        this.startScanner();

        //close button
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a scanned user ID there is nothing to post, so only a toast is shown.
                if (scannedUserID.length() == 0) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.noUserAtt), Toast.LENGTH_SHORT).show();
                } else {
                    // Builds one QR-based record with id 0, present set and an empty OTP. It is
                    // tied to the course and module from the schedule details and to the
                    // schedule's ID.
                    ModelPostAttendance postAttendance = new ModelPostAttendance();
                    postAttendance.setCourseId(modelScheduleDetails.getCourseID());
                    postAttendance.setId(0);
                    postAttendance.setModuleId(modelScheduleDetails.getModuleID());
                    postAttendance.setPresent(true);
                    postAttendance.setOtp("");
                    postAttendance.setWeb(false);
                    postAttendance.setScheduleId(modelSchedule.getScheduleID());
                    postAttendance.setUserId(scannedUserID);
                    // Both attendance paths send the same status string and web set to false; only
                    // the OTP and the user ID differ between them.
                    postAttendance.setAttendanceStatus("ATTD");

                    List<ModelPostAttendance> modelPostAttendanceList = new ArrayList<>();
                    modelPostAttendanceList.add(postAttendance);

                    // When offline this path shows a toast and closes the dialog; the OTP paths
                    // use showNoNetworkAlertDialog instead.
                    if (Connectivity.isConnected(mContext)) {
                        postAttendance(modelPostAttendanceList);
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnScanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every result layout and the detection flag, shows the scanner and the OTP
                // row again, and then rebuilds the scanner from scratch.
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);
                isBarcodeDetected = false;
                scanLayout.setVisibility(View.VISIBLE);
                scanner.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                relativeLayoutOTP.setVisibility(View.VISIBLE);
                startScanner();
            }
        });

        submitOptImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than 6 characters, for example '12345', shows the warning alert; 6 or more
                // moves on to the network check and is posted as typed.
                if (editEnterOTP.getText().length() == 0
                        || editEnterOTP.getText().length() < 6) {
                    showWarningAlertDialog();
                } else {
                    if (Connectivity.isConnected(mContext)) {
                        ModelPostAttendance postAttendance = new ModelPostAttendance();
                        postAttendance.setCourseId(modelScheduleDetails.getCourseID());
                        postAttendance.setId(0);
                        postAttendance.setModuleId(modelScheduleDetails.getModuleID());
                        postAttendance.setPresent(true);
                        // The OTP is sent untrimmed here, while the keyboard GO path trims it;
                        // scannedUserID is empty unless a QR scan came before the typing.
                        postAttendance.setOtp(editEnterOTP.getText().toString());
                        postAttendance.setWeb(false);
                        postAttendance.setScheduleId(modelSchedule.getScheduleID());
                        postAttendance.setUserId(scannedUserID);
                        postAttendance.setAttendanceStatus("ATTD");
                        List<ModelPostAttendance> modelPostAttendanceList = new ArrayList<>();
                        modelPostAttendanceList.add(postAttendance);
                        postAttendance(modelPostAttendanceList);
                    } else {
                        showNoNetworkAlertDialog();
                    }
                }
            }
        });

        editEnterOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's GO action is handled and consumed by returning true; any
                // other action returns false so default handling applies.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (editEnterOTP.getText().length() == 0
                            || editEnterOTP.getText().length() < 6) {
                        showWarningAlertDialog();
                    } else {
                        if (Connectivity.isConnected(mContext)) {
                            ModelPostAttendance postAttendance = new ModelPostAttendance();
                            postAttendance.setCourseId(modelScheduleDetails.getCourseID());
                            postAttendance.setId(0);
                            postAttendance.setModuleId(modelScheduleDetails.getModuleID());
                            postAttendance.setPresent(true);
                            // Trimming happens after the length check, so ' 12345' passes the
                            // check yet posts the five characters '12345'.
                            postAttendance.setOtp(editEnterOTP.getText().toString().trim());
                            postAttendance.setWeb(false);
                            postAttendance.setScheduleId(modelSchedule.getScheduleID());
                            postAttendance.setUserId(scannedUserID);
                            postAttendance.setAttendanceStatus("ATTD");
                            List<ModelPostAttendance> modelPostAttendanceList = new ArrayList<>();
                            modelPostAttendanceList.add(postAttendance);
                            postAttendance(modelPostAttendanceList);
                        } else {
                            showNoNetworkAlertDialog();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds only after onStop has released the camera source and the views are bound. On
        // the first start onCreate has already built one, so this is skipped.
        if (cameraSource == null && cameraView != null) {
            startScanner();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees the camera while the dialog is stopped; nulling the field is what lets onStart
        // tell that a rebuild is needed.
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startScanner() {
        // Tears down any existing camera source before building a new detector, camera source and
        // surface callback, so repeated calls do not stack pipelines.
        mAnimation = null;
        if (cameraSource != null) {
            cameraSource.release();
        }
        barcodeDetector = null;
        cameraSource = null;
        // Looks up the SurfaceView again and reassigns the bound field.
        cameraView = findViewById(R.id.cameraView);
        // The scan line moves vertically from the parent's top (0) to its full height (1f), with
        // no horizontal movement. At 3000 ms per pass with REVERSE and endless repeats, one
        // down-and-back cycle takes 6 s.
        mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f);

        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        // setAnimation only attaches the animation, which then starts when the view is next drawn.
        scanner.setAnimation(mAnimation);

        // Restricted to QR codes, so other barcode formats are never reported.
        barcodeDetector = new BarcodeDetector.Builder(mContext)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        // The preview size is a request; the camera source picks the closest size the device
        // supports.
        cameraSource = new CameraSource.Builder(mContext, barcodeDetector)
                .setRequestedPreviewSize(1280, 1280)
                .setAutoFocusEnabled(true)
                .build();

        if (surfaceCallback != null) {
            cameraView.getHolder().removeCallback(surfaceCallback);
        }
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The preview only starts when the camera permission is granted
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Runs when the SurfaceView's surface is created, and draws the preview into
                    // that holder.
                    cameraSource.start(cameraView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview when the surface goes away, for example when cameraView is set
                // to GONE; stop does not release the camera, so a later surfaceCreated can start
                // it again.
                cameraSource.stop();
            }
        };
        cameraView.getHolder().addCallback(surfaceCallback);

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> values = detections.getDetectedItems();

                // Detections arrive off the UI thread, so the view changes are posted to the
                // activity's UI thread.
                if (values.size() >= 1) {
                    iltScheduleList.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only the first queued detection is handled. Later runnables see
                                // the flag already set and do nothing until Scan Again or clearing
                                // the OTP field clears it.
                                if (!isBarcodeDetected) {
                                    // Only the first barcode in the frame is read; displayValue
                                    // holds its decoded text.
                                    String qrPayload = values.valueAt(0).displayValue;
                                    // The flag is set and the scanner views are hidden before
                                    // parsing. Because of that, a payload that fails to parse
                                    // still stops further detections, and only Scan Again or
                                    // clearing the OTP field restarts them.
                                    isBarcodeDetected = true;
                                    scanner.setAnimation(null);
                                    scanner.setVisibility(View.GONE);
                                    cameraView.setVisibility(View.GONE);
                                    scanLayout.setVisibility(View.GONE);

                                    // The payload must be a JSON object with an Id readable as an
                                    // int and string fields UserId, UserName and UserEmail. A
                                    // missing key or non-JSON text throws JSONException, which the
                                    // catch turns into the wrong-code screen.
                                    JSONObject jsonObject = new JSONObject(qrPayload);
                                    int Id = jsonObject.getInt("Id");
                                    String UserId = jsonObject.getString("UserId");
                                    String UserName = jsonObject.getString("UserName");
                                    // The email arrives encoded and is passed through
                                    // DataSecurity.DecryptServerResponce before display; if that
                                    // throws, the wrong-code screen is shown as well.
                                    String UserEmail = DataSecurity.DecryptServerResponce(jsonObject.getString("UserEmail"));

                                    // Stored for the OK button, which posts attendance for this
                                    // user.
                                    scannedUserID = UserId;

                                    userNameValue.setText(UserName);
                                    userEmailValue.setText(UserEmail);
                                    dataLayout.setVisibility(View.VISIBLE);
                                    // The OTP row is hidden so the confirmation shows only the
                                    // scanned user's details.
                                    relativeLayoutOTP.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setWrongQRCodeLayout();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Used by the detection catch: it hides every other result layout so that only the wrong-code
     * message and Scan Again remain.
     */
    private void setWrongQRCodeLayout() {
        scanLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the list asynchronously; on Android, Retrofit delivers these callbacks on the main
     * thread, so the view and toast calls inside run on the UI thread.
     */
    private void postAttendance(final List<ModelPostAttendance> modelPostAttendanceList) {
        Call<Boolean> modelBooleanCall = courseBaseAPIService.postILTAttendance(access_token, modelPostAttendanceList);
        modelBooleanCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    // Only 200 and 400 are handled; on 200 the dialog stays open on the success
                    // layout with Scan Again.
                    if (response.code() == 200) {
                        setResponseLayout(200);
                    } else if (response.code() == 400) {

                        // The 400 body is parsed as ModelAttendanceResponse, and its message is
                        // matched ignoring case. 'duplicate' gives an already-marked toast,
                        // 'InvalidData' gives an OTP or QR error, and any other message shows the
                        // fail layout plus a server-error toast.
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {

                            Gson gson = new Gson();
                            ModelAttendanceResponse modelAttendanceResponse = gson.fromJson(errorBody.charStream(), ModelAttendanceResponse.class);
                            if (modelAttendanceResponse.getMessage().equalsIgnoreCase("duplicate")) {
                                Toast.makeText(mContext, R.string.attendance_already_mark, Toast.LENGTH_SHORT).show();
                            } else if (modelAttendanceResponse.getMessage().equalsIgnoreCase("InvalidData")) {
                                // The posted OTP picks the message: QR posts carry an empty OTP,
                                // so a non-empty one means the typed-OTP path was used.
                                if(modelPostAttendanceList.get(0).getOtp().length() > 0){
                                    Toast.makeText(mContext, R.string.enter_valid_ilt_otp, Toast.LENGTH_SHORT).show();
                                }else
                                {
                                    Toast.makeText(mContext, R.string.invalied_qr_code, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                setResponseLayout(400);
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                            }
                        }
                        // Every 400 outcome ends by dismissing the dialog, including the case
                        // where the fail layout was just shown.
                        dismiss();
                    }
                } catch (Exception e) {
                    // A null message or a malformed error body throws above and ends here with a
                    // server-error toast and dismissal.
                    e.printStackTrace();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                try {
                    // Network or conversion failures show a server-error toast and close the
                    // dialog.
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }
        });
    }

    /**
     * The argument is compared only to 200; any other value, such as the 400 passed above, selects
     * the fail layout.
     */
    private void setResponseLayout(int error) {

        scanLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.GONE);

        if (error == 200) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
        } else {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }

        btnScanAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an info-style alert with a single OK button asking the user to enter the OTP, while
     * this dialog stays open behind it.
     */
    private void showWarningAlertDialog() {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(mContext.getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(mContext.getResources().getString(R.string.warning_enter_otp));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext, modelAlertDialog);
        // Wrap-content size and a transparent window background let the alert size itself to its
        // own layout without the default dialog background.
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        // Pressing OK closes the alert
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Set up like the warning alert, but with the no-connection title and with both success and
     * info false.
     */
    private void showNoNetworkAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(mContext.getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(mContext.getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        // Pressing OK closes the alert
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        // This dialog is dismissed before the alert appears, so after OK the user is back on the
        // underlying screen rather than at OTP entry.
        this.dismiss();
        customAlertDialog.show();
    }

    /**
     * This asks the server to resend the OTP for this schedule with an empty user ID. The outcome
     * is only logged, and the progress bar is hidden once a response arrives; a failed call also
     * shows the request-failed toast.
     */
    private void resendOTPCall() {
        // Shown while the request runs; each callback hides it again.
        progressBar.setVisibility(View.VISIBLE);
        ModelResendOTPData modelResendOTPData = new ModelResendOTPData();
        modelResendOTPData.setCourseTitle(modelScheduleDetails.getCourseTitle());
        modelResendOTPData.setCourseId(modelScheduleDetails.getCourseID());
        modelResendOTPData.setScheduleId(modelSchedule.getScheduleID());
        modelResendOTPData.setModuleId(modelScheduleDetails.getModuleID());
        modelResendOTPData.setPresent(true);
        modelResendOTPData.setIsWeb(false);
        modelResendOTPData.seteUserID("");
        Call<Boolean> resendOTP = courseBaseAPIService.postResendOTP(access_token, modelResendOTPData);
        resendOTP.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // A 200 with a null body matches neither branch, so nothing is logged for it.
                    if (response.body() != null && response.code() == 200) {
                        Boolean resent = response.body();
                        LogPrint.e("Success", "--> " + resent);
                    } else if (response.code() == 400) {

                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            LogPrint.e("Error", "--> " + errorBody.charStream());
                        }
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                LogPrint.e("TAG", "--> " + t.getMessage());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
