/*
 * Shows one course assignment and lets the learner answer it with reply text, an attached file, or
 * both. On creation it loads the assignment through Retrofit and then asks the server whether a
 * submission already exists. Only on a yes does it fetch the submission details, whose status
 * (approved, pending or rejected) decides which reply, answer, file and remark sections are
 * visible. Picking a file goes through a bottom sheet, a storage permission check and a system
 * picker; onActivityResult stores the resulting path in uploadFile, and the submit button sends
 * that path with the reply text as one multipart upload. Viewing a submitted file runs two
 * AsyncTasks in turn, a HEAD request for the size and then a download into public storage, before
 * the file opens through a FileProvider. modelAssignmentDetail, uploadFile, internalFilePath and
 * the three download flags are activity fields shared by these steps, so the details call must
 * have finished before the file-viewing path runs.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssignmentDetail;
import com.zennenor.empoweredtls.model.ModelAssignmentResponse;
import com.zennenor.empoweredtls.model.ModelCheckAssignmentRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.FileUtils;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class AssignmentActivity extends ActivityBase {
    private static final String TAG = "Assignment_Tag";
    @BindView(R.id.description)
    WebView mDescription;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.nameText)
    AppCompatTextView mNameText;
    @BindView(R.id.uploadFile)
    AppCompatImageButton mUploadFile;
    @BindView(R.id.submit)
    AppCompatButton mSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.replyLayout)
    RelativeLayout mReplyLayout;
    @BindView(R.id.status)
    AppCompatTextView mStatus;
    @BindView(R.id.textAnswer)
    AppCompatTextView mTextAnswer;
    /**
     * Reassigned to the freshly inflated bottom sheet each time the upload button is tapped.
     */
    LinearLayout documents;
    LinearLayout gallery;
    /**
     * Absolute path of the last downloaded file, written by DownloadFileFromURL.doInBackground and
     * read by its onPostExecute and by the OPEN_FILE_PERMISSION_CODE branch of
     * onRequestPermissionsResult.
     */
    String internalFilePath;
    /**
     * Created once in onCreate and reused; each upload tap replaces its content view.
     */
    BottomSheetDialog mBottomSheetDialog;
    @BindView(R.id.statusLayout)
    LinearLayout mStatusLayout;
    @BindView(R.id.remark)
    AppCompatTextView mRemark;
    @BindView(R.id.remarkLeyout)
    RelativeLayout mRemarkLeyout;
    @BindView(R.id.replyText)
    AppCompatEditText mReplyText;
    @BindView(R.id.answeredLayout)
    RelativeLayout mAnsweredLayout;
    @BindView(R.id.answeredFileLayout)
    RelativeLayout mAnsweredFileLayout;
    @BindView(R.id.viewFile)
    AppCompatButton mViewFile;
    @BindView(R.id.fileName)
    AppCompatTextView mFileName;
    LinearLayout camera;
    private ModelAssignmentResponse modelAssignmentResponse;
    /**
     * Progress dialog of the current download, reassigned in DownloadFileFromURL.onPreExecute;
     * uploadAssignment uses its own local dialog of the same name instead of this field.
     */
    private ProgressDialog pDialog;
    /**
     * Submission details stored by getAssignmentDetails; CheckFile and DownloadFileFromURL read
     * its file path, so viewing a file depends on that call having succeeded first.
     */
    private ModelAssignmentDetail modelAssignmentDetail;
    private APIInterface courseBaseAPIService;
    /**
     * Authorization header value built as token type, a space, then the access token, so type
     * "Bearer" and token "abc" give "Bearer abc".
     */
    private String access_token;
    /**
     * Taken from the ASSIGNMENT_ID extra, or 0 when the extra is absent, and sent with every
     * request below.
     */
    private int assignmentId;
    private int courseId;
    /**
     * Outcome flags of a download: the DownloadFileFromURL constructor resets them, doInBackground
     * sets them, and onPostExecute reads them to choose between opening the file and an error
     * message.
     */
    private boolean isFileFound = true, anotherError = false, isMemAvail = true;
    /**
     * Codes 1 to 3 tag picker results in onActivityResult and codes 4 to 6 tag permission requests
     * in onRequestPermissionsResult; the camera permission request uses 101 instead.
     */
    private static final int SELECT_CAMERA = 1;
    private static final int SELECT_IMAGE = 2;
    private static final int SELECT_DOCUMENTS = 3;
    private static final int STORAGE_PERMISSION_CODE = 4;
    private static final int STORAGE_WRITE_PERMISSION_CODE = 5;
    private static final int OPEN_FILE_PERMISSION_CODE = 6;
    /**
     * Set true once checkAssignmentSubmit reports an existing submission; getAssignmentDetails
     * styles the status only while it is true.
     */
    private boolean isAnswered = false;
    /**
     * Path of the file picked for upload; the empty string means no file is attached, and both the
     * submit check and uploadAssignment test it by length.
     */
    String uploadFile = "";


    //Rejects emoji (surrogate) characters
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Every character in the inserted range from start to end is checked, and a single
            // surrogate rejects the whole insertion, so pasting "hi" followed by an emoji inserts
            // nothing at all.
            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE) {
                    // An empty result replaces the incoming text with nothing.
                    return "";
                }
            }

            // Null tells the framework to accept the input unchanged.
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps view while the
        // StaticValues switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null; this try block logs that case instead of letting
        // the screen crash.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // A missing extra falls back to 0, and that 0 is still sent to the server as the id.
        if (getIntent().hasExtra("ASSIGNMENT_ID"))
            assignmentId = getIntent().getExtras().getInt("ASSIGNMENT_ID");
        else
            assignmentId = 0;
        if (getIntent().hasExtra("COURSE_CODE"))
            courseId = getIntent().getExtras().getInt("COURSE_CODE");
        else
            courseId = 0;
        // Configured before any request starts, because the getAssignment callback loads HTML into
        // this web view.
        setUpWebView();
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Built from the static SessionStore login response; if that response is null, this line
        // throws before any request is made.
        access_token = SessionStore.modelLoginResponse.getToken_type() +
                " " + SessionStore.modelLoginResponse.getAccess_token();
        // Only the reply field gets the surrogate filter, and the array set here replaces any
        // filters declared on the view.
        mReplyText.setFilters(new InputFilter[]{EMOJI_FILTER});
        //hit API to get data
        if (Connectivity.isConnected(this)) {
            // The spinner stays visible through getAssignment and checkAssignmentSubmit and is
            // hidden by whichever callback ends the chain.
            mProgressBar.setVisibility(View.VISIBLE);
            getAssignment();

        } else {
            // When offline, the activity only shows a dialog and stays open with nothing loaded;
            // no retry is scheduled.
            noInternetMessage();
        }
        mViewFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download is written to public external storage, so write permission is
                // checked first; a grant returns through onRequestPermissionsResult, which clicks
                // this button again.
                if (isStorageWritrPermission())
                    new CheckFile().execute();
                else {
                    ActivityCompat.requestPermissions(AssignmentActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_WRITE_PERMISSION_CODE);
                }
            }
        });
        // Submitting asks for confirmation first, and the request is sent from the positive-button
        // handler.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.warning));
                    modelAlertDialog.setAlertMsg(getString(R.string.submit_y_n));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssignmentActivity.this, modelAlertDialog);
                    // The custom dialog's window is sized to its content and given a transparent
                    // background, so the dialog's own layout sets the visible shape.
                    customAlertDialog.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Back press or an outside touch closes the confirmation without sending
                    // anything.
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            try {
                                customAlertDialog.dismiss();
                                // At least one of the trimmed reply text or a picked file is
                                // required; a reply of only spaces trims to empty, so with no file
                                // it shows the toast.
                                String chatMsg = mReplyText.getText().toString().trim();
                                if ((chatMsg != null && chatMsg.length() > 0) || uploadFile.length() > 0) {
                                    // uploadFile may still be empty here, in which case
                                    // uploadAssignment sends the text alone.
                                    uploadAssignment(uploadFile);
                                } else {
                                    Toast.makeText(AssignmentActivity.this, "Please submit assignment with at least one submission type.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                LogPrint.errorStack(e);
                            }
                        }
                    });
                    customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
        mUploadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without read permission the sheet is not shown, and the grant result resumes in
                // onRequestPermissionsResult, which opens the document picker directly.
                if (isStoragePermission()) {
                    // A new sheet view is inflated on every tap, and the listeners below capture
                    // that view, so no state carries over between taps.
                    View sheetView = getLayoutInflater().inflate(R.layout.assignment_buttom_sheet_dialogue_layout, null);
                    Animation slideUpAnimation = AnimationUtils.loadAnimation(AssignmentActivity.this,
                            R.anim.buttomsheet_up_anim);
                    sheetView.startAnimation(slideUpAnimation);
                    mBottomSheetDialog.setContentView(sheetView);
                    // With cancel turned off, back press and outside touches don't close the
                    // sheet; only the close icon or one of the options does.
                    mBottomSheetDialog.setCancelable(false);
                    AppCompatImageView closeDialog = (AppCompatImageView) sheetView.findViewById(R.id.closeDialog);
                    documents = (LinearLayout) sheetView.findViewById(R.id.documents);
                    gallery = (LinearLayout) sheetView.findViewById(R.id.galery);
                    documents.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicking the close icon first plays the slide-down animation and
                            // dismisses the sheet, and only then is the picker launched.
                            closeDialog.performClick();
                            documentClicked();
                        }
                    });

                    gallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            closeDialog.performClick();
                            galleryClicked();
                        }
                    });
                    mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    closeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Animation slideDownAnimation = AnimationUtils.loadAnimation(AssignmentActivity.this,
                                    R.anim.buttomsheet_animation_down);
                            sheetView.startAnimation(slideDownAnimation);
                            mBottomSheetDialog.dismiss();
                        }
                    });
                    mBottomSheetDialog.show();
                } else {
                    ActivityCompat.requestPermissions(AssignmentActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                }
            }
        });

    }

    private void getAssignment() {
        // Step one of the load chain fetches the name and HTML description, then on any HTTP
        // response hands over to checkAssignmentSubmit unless filling the views throws.
        courseBaseAPIService.getAssignment(access_token, assignmentId)
                .enqueue(new Callback<ModelAssignmentResponse>() {
                    @Override
                    public void onResponse(Call<ModelAssignmentResponse> call, Response<ModelAssignmentResponse> response) {
                        try {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    modelAssignmentResponse = response.body();
                                    mNameText.setText(modelAssignmentResponse.getName());
                                    // A null encoding means the string is not decoded as base64
                                    // but loaded as the HTML itself.
                                    mDescription.loadData(modelAssignmentResponse.getDescription(), "text/html", null);
                                } else {
                                    mNameText.setText("");
                                    mDescription.setVisibility(View.GONE);
                                }
                            } else if (response.code() == 204) {
                                mNameText.setText("");
                                mDescription.setVisibility(View.GONE);
                            }

                            // Every answer section is hidden here, and the submission check
                            // decides afterwards which ones to show.
                            mReplyLayout.setVisibility(View.GONE);
                            mAnsweredFileLayout.setVisibility(View.GONE);
                            mAnsweredLayout.setVisibility(View.GONE);
                            mStatusLayout.setVisibility(View.GONE);
                            //checking whether the assignment has already been submitted
                            checkAssignmentSubmit();
                        } catch (Exception e) {
                            // Any exception while filling the views closes the screen with the
                            // server-error toast.
                            mProgressBar.setVisibility(View.GONE);
                            LogPrint.errorStack(e);
                            Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }


                    }

                    @Override
                    public void onFailure(Call<ModelAssignmentResponse> call, Throwable t) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    }
                });
    }


    private void checkAssignmentSubmit() {
        // Step two sends page 1, page size 10 and null status and user; the Boolean body says
        // whether a submission already exists.
        ModelCheckAssignmentRequest modelCheckAssignmentRequest = new ModelCheckAssignmentRequest();
        modelCheckAssignmentRequest.setAssignmentId(assignmentId);
        modelCheckAssignmentRequest.setCourseId(courseId);
        modelCheckAssignmentRequest.setPage(1);
        modelCheckAssignmentRequest.setPageSize(10);
        modelCheckAssignmentRequest.setStatus(null);
        modelCheckAssignmentRequest.setUserId(null);
        courseBaseAPIService.checkAssignmentSubmit(access_token, modelCheckAssignmentRequest)
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // True keeps the spinner visible and moves on to
                                    // getAssignmentDetails; false opens only the reply section for
                                    // a first submission.
                                    if (response.body()) {
                                        isAnswered = true;
                                        mProgressBar.setVisibility(View.VISIBLE);

                                        //get ASSIGNMENT details
                                        getAssignmentDetails();
                                    } else {
                                        isAnswered = false;
                                        mAnsweredFileLayout.setVisibility(View.GONE);
                                        mAnsweredLayout.setVisibility(View.GONE);
                                        mStatusLayout.setVisibility(View.GONE);
                                        mReplyLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A 200 with no body only stops the spinner, so the sections
                                    // stay hidden as getAssignment left them.
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            } else {
                                // Any non-200 code closes the screen.
                                mProgressBar.setVisibility(View.GONE);
                                Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            LogPrint.errorStack(e);
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            // finish runs before the toast, and the toast still appears after the
                            // activity closes.
                            finish();
                            Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    }
                });
    }

    private void getAssignmentDetails() {
        // Step three runs only when a submission exists; it repeats the check's request but with
        // empty strings instead of nulls for status and user, and returns the stored answer.
        ModelCheckAssignmentRequest modelCheckAssignmentRequest = new ModelCheckAssignmentRequest();
        modelCheckAssignmentRequest.setAssignmentId(assignmentId);
        modelCheckAssignmentRequest.setCourseId(courseId);
        modelCheckAssignmentRequest.setPage(1);
        modelCheckAssignmentRequest.setPageSize(10);
        modelCheckAssignmentRequest.setStatus("");
        modelCheckAssignmentRequest.setUserId("");
        courseBaseAPIService.getAssignmentById(access_token, modelCheckAssignmentRequest)
                .enqueue(new Callback<ModelAssignmentDetail>() {
                    @Override
                    public void onResponse(Call<ModelAssignmentDetail> call, Response<ModelAssignmentDetail> response) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            // A null body makes the next line throw; the catch only logs, leaving
                            // the spinner off and the sections hidden.
                            modelAssignmentDetail = response.body();
                            String textAnswer = modelAssignmentDetail.getTextAnswer();
                            if (textAnswer != null) {
                                // The text answer can arrive wrapped in double quotes, which are
                                // stripped once, so "\"My answer\"" becomes "My answer"; a value
                                // quoted on only one side is kept as it is.
                                if (textAnswer.startsWith("\"") && textAnswer.endsWith("\"")) {
                                    String substring = textAnswer.substring(1, textAnswer.length() - 1);
                                    modelAssignmentDetail.setTextAnswer(substring);

                                }
                            }
                            if (isAnswered) {
                                // Status is compared ignoring case; any value other than approved,
                                // pending or rejected changes nothing, so the sections stay hidden
                                // as getAssignment left them.
                                if (modelAssignmentDetail.getStatus().equalsIgnoreCase("approved")) {
                                    mStatusLayout.setVisibility(View.VISIBLE);
                                    mStatus.setText(modelAssignmentDetail.getStatus());
                                    mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this,
                                            R.drawable.assignment_status_approve_bg));
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_check);
                                    // setCompoundDrawables uses the drawable's bounds as given, so
                                    // the bounds must be set first; 60 by 60 is in pixels, not dp.
                                    drawable.setBounds(0, 0, 60, 60);
                                    mStatus.setCompoundDrawables(drawable, null, null, null);
                                    if (modelAssignmentDetail.getTextAnswer().length() > 0) {
                                        mAnsweredLayout.setVisibility(View.VISIBLE);
                                        mTextAnswer.setText(modelAssignmentDetail.getTextAnswer());
                                    } else {
                                        mAnsweredLayout.setVisibility(View.GONE);
                                    }
                                    if (modelAssignmentDetail.getFilePath() != null && modelAssignmentDetail.getFilePath().length() > 0) {
                                        mAnsweredFileLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        mAnsweredFileLayout.setVisibility(View.GONE);
                                    }
                                    // Approved shows the answer read-only, hides the reply section
                                    // and shows the reviewer's remark.
                                    mReplyLayout.setVisibility(View.GONE);
                                    mRemarkLeyout.setVisibility(View.VISIBLE);
                                    mRemark.setText(modelAssignmentDetail.getRemark());
                                } else if (modelAssignmentDetail.getStatus().equalsIgnoreCase("pending")) {
                                    mStatusLayout.setVisibility(View.VISIBLE);
                                    // Only the pending state sets the text color here; the other
                                    // states keep whatever color the view already has.
                                    mStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                                    mStatus.setText(modelAssignmentDetail.getStatus());
                                    mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this,
                                            R.drawable.assignment_status_pending_back));
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_pending_state);
                                    drawable.setBounds(0, 0, 60, 60);
                                    mStatus.setCompoundDrawables(drawable, null, null, null);
                                    if (modelAssignmentDetail.getFilePath() != null && modelAssignmentDetail.getFilePath().length() > 0) {
                                        mAnsweredFileLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        mAnsweredFileLayout.setVisibility(View.GONE);
                                    }
                                    if (modelAssignmentDetail.getTextAnswer().length() > 0) {
                                        mAnsweredLayout.setVisibility(View.VISIBLE);
                                        mTextAnswer.setText(modelAssignmentDetail.getTextAnswer());
                                    } else {
                                        mAnsweredLayout.setVisibility(View.GONE);
                                    }

                                    // Pending shows what was sent but allows no new reply and
                                    // shows no remark.
                                    mReplyLayout.setVisibility(View.GONE);
                                    mRemarkLeyout.setVisibility(View.GONE);
                                } else if (modelAssignmentDetail.getStatus().equalsIgnoreCase("Rejected")) {
                                    mStatusLayout.setVisibility(View.VISIBLE);
                                    mStatus.setText(modelAssignmentDetail.getStatus());
                                    mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this,
                                            R.drawable.assignment_status_reject_bg));
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_error_white);
                                    drawable.setBounds(0, 0, 60, 60);
                                    mStatus.setCompoundDrawables(drawable, null, null, null);
                                    // Rejected is the one status that reopens the reply section,
                                    // so the learner can resubmit while still seeing the earlier
                                    // answer and the remark.
                                    mReplyLayout.setVisibility(View.VISIBLE);
                                    if (modelAssignmentDetail.getFilePath() != null && modelAssignmentDetail.getFilePath().length() > 0) {
                                        mAnsweredFileLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        mAnsweredFileLayout.setVisibility(View.GONE);
                                    }
                                    if (modelAssignmentDetail.getTextAnswer().length() > 0) {
                                        mAnsweredLayout.setVisibility(View.VISIBLE);
                                        mTextAnswer.setText(modelAssignmentDetail.getTextAnswer());
                                    } else {
                                        mAnsweredLayout.setVisibility(View.GONE);
                                    }
                                    mRemarkLeyout.setVisibility(View.VISIBLE);
                                    mRemark.setText(modelAssignmentDetail.getRemark());
                                }
                            } else {
                                // When isAnswered is false, only the reply section is visible.
                                mReplyLayout.setVisibility(View.VISIBLE);
                                mAnsweredFileLayout.setVisibility(View.GONE);
                                mAnsweredLayout.setVisibility(View.GONE);
                                mStatusLayout.setVisibility(View.GONE);
                                mRemarkLeyout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }

                    }

                    @Override
                    public void onFailure(Call<ModelAssignmentDetail> call, Throwable t) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    }
                });
    }


    /**
     * Upload assignment files for review and approval.
     */

    private void uploadAssignment(String mUploadfilePath) {
        // part stays null when no file was picked, so the request carries no file part.
        MultipartBody.Part part = null;
        final ProgressDialog pDialog;

        // A local, non-cancelable dialog blocks the screen until either callback dismisses it; it
        // is separate from the pDialog field used by downloads.
        pDialog = new ProgressDialog(AssignmentActivity.this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();
        if (mUploadfilePath != null && mUploadfilePath.length() > 0) {
            File mFile = new File(mUploadfilePath);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse(URLConnection.guessContentTypeFromName(mFile.getName())), mFile);
            String fileName = mFile.getName();
            // The file is sent under the form field fileForUpload, using its own name as the
            // filename.
            part = MultipartBody.Part.createFormData("fileForUpload",
                    mFile.getName(), requestBody);
        }
        String message = mReplyText.getText().toString().trim();
        // An empty reply becomes null, so a text answer is passed to the API only when it is
        // non-empty.
        if (message != null && message.length() == 0) {
            message = null;
        }
        // Argument order follows APIInterface.uploadAssignment: token, two nulls, the reply text,
        // assignment id, course id, then the file part.
        courseBaseAPIService.uploadAssignment(access_token,
                null, null, message,
                assignmentId, courseId, part)
                .enqueue(new Callback<ModelAssignmentDetail>() {
                    @Override
                    public void onResponse(Call<ModelAssignmentDetail> call,
                                           Response<ModelAssignmentDetail> response) {
                        Log.v("Upload", "success");
                        pDialog.dismiss();
                        // Only a 200 closes the screen with the success toast; any other code just
                        // dismisses the dialog and leaves the form as it was.
                        if (response.code() == 200) {
                            try {
                                Toast.makeText(AssignmentActivity.this, "Assignment submit successfully.", Toast.LENGTH_SHORT).show();
                                finish();
                            } catch (Exception e) {
                                LogPrint.errorStack(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelAssignmentDetail> call, Throwable t) {
                        pDialog.dismiss();
                        Toast.makeText(AssignmentActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        Log.e("Upload error:", t.getMessage());
                    }
                });
    }


    /**
     * Shows a single OK button that only dismisses the dialog; back press and outside touches
     * can't close it.
     */
    private void noInternetMessage() {
        final CustomAlertDialog customAlertDialog;
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        customAlertDialog = new CustomAlertDialog(AssignmentActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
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

    //Configures the web view that shows the assignment description
    private void setUpWebView() {

        try {
            WebSettings webSettings = mDescription.getSettings();

            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            // With JavaScript and DOM storage on, scripts in the description HTML can run, while
            // the three file-access switches below keep the page from reading local files.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setDisplayZoomControls(false);
            // This later call overrides the setUseWideViewPort(true) above, so the wide viewport
            // ends up off.
            webSettings.setUseWideViewPort(false);

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }


    /**
     * Checks camera permission and then storage permission; if either is missing it requests that
     * permission and does not start the capture.
     */
    private void cameraClicked() {

        if (isCameraAccessEnabled()) {
            if (isStoragePermission()) {
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(captureIntent, SELECT_CAMERA);
            } else {
                ActivityCompat.requestPermissions(AssignmentActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(AssignmentActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    101);
        }
    }

    /**
     * Opens an image chooser whose result comes back to onActivityResult tagged SELECT_IMAGE.
     */
    private void galleryClicked() {
        if (isStoragePermission()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);

        } else {
            ActivityCompat.requestPermissions(AssignmentActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    private void documentClicked() {
        if (isStoragePermission()) {
            // Allowed types are Word, PowerPoint and Excel in both old and new formats, plus plain
            // text and PDF.
            final String[] mimeTypes = {
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//.doc & .docx
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",//.ppt & .pptx
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//.xls & .xlsx
                    "text/plain",
                    "application/pdf"
            };
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            // From KitKat on, the list goes in EXTRA_MIME_TYPES with a wildcard base type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            } else {
                // Older releases get one type string joined with "|", so
                // "text/plain|application/pdf|" is cut to "text/plain|application/pdf" by dropping
                // the last bar.
                String mimeTypesStr = "";
                for (String mimeType : mimeTypes) {
                    mimeTypesStr += mimeType + "|";
                }
                intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
            }

            // The picked document returns to onActivityResult tagged SELECT_DOCUMENTS.
            startActivityForResult(intent, SELECT_DOCUMENTS);

        } else {
            ActivityCompat.requestPermissions(AssignmentActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Only image and document picks are handled. A path that can't be resolved shows the
            // unsupported-type message and clears uploadFile, as in DiscussionActivity.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {

                    case SELECT_IMAGE:
                        try {
                            uploadFile = FileUtils.getPathFromUri(this, data.getData());
                            if (uploadFile == null) {
                                Toast.makeText(this, R.string.err_msg_unsupported_file_type, Toast.LENGTH_SHORT).show();
                                uploadFile = "";
                                // This break leaves the switch at once, so the file-name label
                                // keeps its previous text.
                                break;
                            }
                            Log.wtf("_FILE_NAME", uploadFile);
                            Log.i("_FILE_NAME", uploadFile);
                            Log.wtf("IS_FILE_", String.valueOf(new File(uploadFile).isFile()));
                            Log.i("IS_FILE_", String.valueOf(new File(uploadFile).isFile()));
                            // Only the last part of the path is shown, so
                            // "/storage/emulated/0/DCIM/photo.jpg" shows as "photo.jpg".
                            mFileName.setText(new File(uploadFile).getName());
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                        break;
                    case SELECT_DOCUMENTS:
                        try {
                            uploadFile = FileUtils.getPathFromUri(this, data.getData());
                            if (uploadFile == null) {
                                Toast.makeText(this, R.string.err_msg_unsupported_file_type, Toast.LENGTH_SHORT).show();
                                uploadFile = "";
                                break;
                            }
                            mFileName.setText(new File(uploadFile).getName());
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                        break;

                }
            } else {
                // A cancelled picker shows a toast; other non-OK results are ignored.
                if (resultCode == RESULT_CANCELED)
                    Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // When the activity returns from being stopped, the Retrofit service and token are rebuilt
        // from SessionStore, so later calls use the session values current at that time.
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() +
                " " + SessionStore.modelLoginResponse.getAccess_token();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Gate for every picker and for opening a downloaded file.
     */
    private boolean isStoragePermission() {
        return (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Gate for the view-file button, since downloads are written to public storage.
     */
    private boolean isStorageWritrPermission() {
        return (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean isCameraAccessEnabled() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void submitAssignment(String mFile) {

        AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
        RequestParams mRequestParams = new RequestParams();

        try {
            mRequestParams.put("Authorization", access_token);
            mRequestParams.put("filePath", "");
            mRequestParams.put("fileType", "");
            mRequestParams.put("textAnswer", "");
            mRequestParams.put("assignmentId", assignmentId);
            mRequestParams.put("CourseId", courseId);
            mRequestParams.put("fileForUpload", new File(mFile));
        } catch (FileNotFoundException e) {
            LogPrint.errorStack(e);
        }
        mAsyncHttpClient.post(ServiceClass.BASE_URL + "api/v1/Courses/AddAssignmentDetails",
                mRequestParams, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Toast.makeText(AssignmentActivity.this, "success", Toast.LENGTH_SHORT).show();
                        try {
                            String result = new String(responseBody, StandardCharsets.UTF_8);
                            JSONObject jsonObject = new JSONObject(result);
                            jsonObject.getString("Result").equalsIgnoreCase("SUCCESS");
                        } catch (JSONException e) {
                            LogPrint.errorStack(e);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Toast.makeText(AssignmentActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Matches a bare extension without the dot, ignoring case, so "PDF" and "pdf" pass while
     * ".pdf" does not.
     */
    private boolean isValidFile(final String docFileExt) {
        boolean isValid;
        //if extension of file is one of these then its valid else invalid
        switch (docFileExt.toLowerCase()) {
            case "doc":
            case "docx":
            case "ppt":
            case "pptx":
            case "xls":
            case "xlsx":
            case "pdf":
            case "jpg":
            case "png":
            case "jpeg":
            case "bmp":
            case "mp3":
            case "wma":
            case "dat":
            case "avi":
            case "mp4":
            case "wmv":
                isValid = true;
                break;
            default:
                isValid = false;
                break;
        }

        return isValid;
    }

    /**
     * Reads the DATA column of the first row the resolver returns for the URI; a null cursor or
     * any exception gives null.
     */
    public String getPath(Uri uri) {
        String path = null;
        try {
            String[] projection = {MediaStore.Files.FileColumns.DATA};
            String selection = null;
            String[] selectionArgs = null;
            // querying the content resolver for the file path column
            Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) {
                path = null;
            } else {
                int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                cursor.close();
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A storage grant always resumes with the document picker, whichever control asked for the
        // permission, and a denial shows a toast.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                documentClicked();
            } else {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == STORAGE_WRITE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Clicking the button again reruns its handler, which now passes the permission
                // check and starts CheckFile.
                mViewFile.performClick();
            } else {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == OPEN_FILE_PERMISSION_CODE) {
            launchFile(internalFilePath);
        }
    }


    /**
     * Returns the extension with its dot, so "files/report.pdf" gives ".pdf"; a null input or a
     * name without a dot gives null.
     */
    private String getFileExtension(String file) {
        if (file != null) {
            String extension = "";

            if (file.lastIndexOf('.') != -1) {
                extension = file.substring(file.lastIndexOf('.'));

            } else {
                extension = null;
            }
            return extension;
        } else {
            return null;
        }
    }

    /**
     * Returns the text between the last slash and the last dot, so "docs/report.pdf" gives
     * "report".
     */
    private String getFileName(String file) {
        String fname = null;
        if (file.contains("/")) {
            fname = file.substring(file.lastIndexOf("/") + 1, file.lastIndexOf('.'));
        } else {
            fname = file.substring(file.lastIndexOf("\\\\") + 1, file.lastIndexOf('.'));
        }
        return fname;
    }

    private void launchFile(String mediaPath) {
        // A missing file skips straight to the no-app alert.
        File modeFile = new File(mediaPath);
        if (modeFile.exists()) {
            // FileProvider turns the file into a content URI, and FLAG_GRANT_READ_URI_PERMISSION
            // lets the viewer app read it without storage access of its own.
            Uri uri = FileProvider.getUriForFile(AssignmentActivity.this,
                    "com.zennenor.hdfcsec.fileprovider", modeFile);
            //getting the file url in the requires format
            PackageManager packageManager = getPackageManager();
            //used to find an app that can open the file
            String mimeType = URLConnection.guessContentTypeFromName(modeFile.getName());
            //guessing the file type from its name
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //taking the intent to convert into view
            intent.setDataAndType(uri, mimeType);
            //setting the file url and its type in the intent
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            //opening the viewer as a separate document
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ResolveInfo resolveInfo;
            // From Marshmallow on, MATCH_ALL also counts activities without the default category;
            // older releases count only default ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_ALL);
            } else {
                resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

            }
            // startActivity can still throw even after resolution succeeds, so both failure paths
            // end in the same alert.
            if (resolveInfo != null) {
                LogPrint.e("check", "yes there is");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogPrint.errorStack(e);
                    LogPrint.e("check", "no there is no app to open");
                    ShowAlert();
                }
            } else {
                LogPrint.e("check", "no there is no app to open");
                ShowAlert();
            }
        } else {
            ShowAlert();
        }
    }

    /**
     * Shows the no-app message with an OK button that dismisses it; launchFile also uses it when
     * the file does not exist.
     */
    private void ShowAlert() {
        final CustomAlertDialog customAlertDialog;
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        customAlertDialog = new CustomAlertDialog(AssignmentActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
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

    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Resets the shared outcome flags, so a new download does not inherit the previous one's
         * result.
         */
        public DownloadFileFromURL() {
            isFileFound = true;
            anotherError = false;
            isMemAvail = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the activity-level pDialog, which onProgressUpdate and onPostExecute then
            // use.
            pDialog = new ProgressDialog(AssignmentActivity.this);
            pDialog.setMessage("Fetching file...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);

            // Cancel calls cancel(true), which interrupts the worker and makes isCancelled stop
            // the copy loop; AsyncTask then calls onCancelled instead of onPostExecute, so nothing
            // is opened.
            pDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DownloadFileFromURL.this.cancel(true);
                }
            });

            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            OutputStream output = null;
            InputStream input = null;
            try {
                // f_url[0] is the full URL, BASE_URL plus the submission's file path, as passed by
                // CheckFile.
                URL url = new URL(f_url[0]);

                URLConnection conection = url.openConnection();
                conection.connect();

                // getContentLength is -1 when the server sends no length; it is used only for the
                // percentage below.
                int lenghtOfFile = conection.getContentLength();
                File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                // The file is saved under Downloads/Assignment as "assignment" plus the server
                // file's extension, so a new download of the same type overwrites the previous
                // one.
                File assignmentDir = new File(downloadsDir, "Assignment");
                if (!assignmentDir.exists()) {
                    assignmentDir.mkdirs();
                }

                String fileName = "assignment" + getFileExtension(modelAssignmentDetail.getFilePath());
                String filePath = assignmentDir + "/" + fileName;


                File downloadedFile = new File(filePath);
                // Stored in the field before writing, so launchFile and the permission callback
                // can find the file later.
                internalFilePath = downloadedFile.toString();

                output = new FileOutputStream(internalFilePath);

                // The bytes come from a second stream on the same URL, buffered at 8192 bytes and
                // copied in 1024-byte chunks.
                input = new BufferedInputStream(url.openStream(), 8192);
                byte data[] = new byte[1024];


                long total = 0;
                while ((count = input.read(data)) != -1) {

                    // stop when cancelled or the connection is lost
                    if (isCancelled() || !Connectivity.isConnected(AssignmentActivity.this))
                        break;

                    // For a 1,024,000-byte file, after 512,000 bytes total*100/length gives 50.
                    // total is a long, so total*100 does not overflow for large files.
                    total += count;
                    //publishing the progress...
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    //writing this to our file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (FileNotFoundException e) {
                // A FileNotFoundException from the connection or the output file clears
                // isFileFound, which onPostExecute reports with the 404 message.
                isFileFound = false;
                LogPrint.errorStack(e);
                return null;
            } catch (IOException e) {
                isFileFound = true;
                anotherError = false;
                // ENOSPC in the message means the disk is full, so isMemAvail becomes false and
                // anotherError false, which gives the no-storage message; any other IOException
                // leaves isMemAvail true and sets anotherError, which gives the download-error
                // message.
                isMemAvail = !e.toString().contains("ENOSPC");
                anotherError = isMemAvail;
                Log.d("Error", e.toString());
            } catch (Exception e) {
                // Any other exception, such as an ArithmeticException from a zero content length
                // in the percentage, is reported as a general download error.
                isFileFound = true;
                anotherError = true;
                isMemAvail = true;
                Log.d("Error", e.toString());
            } finally {
                // The streams are closed again here so a failure mid-copy does not leave the file
                // or the connection open, and closing an already closed stream has no effect.
                try {
                    if (output != null) output.close();
                } catch (IOException e) {
                    LogPrint.errorStack(e);
                }
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                    LogPrint.errorStack(e);
                }
            }
            return null;
        }

        /**
         * Runs on the main thread with the percentage string sent by publishProgress.
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPostExecute(String file_url) {
            // All UI work is skipped if the activity is gone, since dialogs can't be shown or
            // dismissed on a destroyed activity; isDestroyed exists only from API 17, so older
            // releases check isFinishing instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isDestroyed()) {
                    // do nothing
                    return;
                }
            } else {
                if (isFinishing()) {
                    // do nothing
                    return;
                }
            }
            try {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                    pDialog.cancel();
                }

                // Success needs all three flags at their reset values; the file is then opened,
                // asking for read permission first if needed, and a grant resumes in
                // onRequestPermissionsResult under OPEN_FILE_PERMISSION_CODE.
                if (isFileFound && !anotherError && isMemAvail) {
                    if (isStoragePermission())
                        launchFile(internalFilePath);
                    else {
                        ActivityCompat.requestPermissions(AssignmentActivity.this,
                                new String[]{READ_EXTERNAL_STORAGE}, OPEN_FILE_PERMISSION_CODE);
                    }
                } else if (!isFileFound) {
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.error404), Toast.LENGTH_SHORT).show();
                } else if (anotherError) {
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                } else if (!isMemAvail) {
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                } else {   //Basic Error Handling
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                }

            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
                LogPrint.e("ex", e.getMessage());
            }
        }
    }

    /**
     * Sends a HEAD request to learn the remote file's size before downloading; the result is the
     * content length, -1 when the request fails, or null when building the request itself fails.
     */
    public class CheckFile extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            try {
                URL u = new URL(ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath());
                HttpURLConnection huc = null;
                try {
                    huc = (HttpURLConnection) u.openConnection();
                    // HEAD asks only for headers, so no body is transferred; getInputStream sends
                    // the request and throws FileNotFoundException on a 404.
                    huc.setRequestMethod("HEAD");
                    huc.getInputStream();
                    return huc.getContentLength();
                } catch (java.io.FileNotFoundException e) {
                    return -1;
                } catch (Exception e) {
                    return -1;
                } finally {
                    huc.disconnect();
                }
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer fileLength) {
            // A null result is treated the same as -1, file not found.
            if (fileLength == null) {
                fileLength = -1;
            }
            String fSize = String.valueOf(fileLength);

            ContextWrapper ContextWapper = new ContextWrapper(AssignmentActivity.this);
            File folder = new File(ContextWapper.getFilesDir(), "CourseContent");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            int urlLength = (ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath()).length();
            int i = (ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath())
                    .lastIndexOf("/") + 1;
            String fName = (ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath()).substring(i,
                    urlLength);

            String localFileLength = String.valueOf(new File(fName).length());

            // -1 covers both a missing file and an unreachable server, and both show "File not
            // found".
            if (fileLength == -1)   // file not found
            {
                Toast.makeText(AssignmentActivity.this, "File not found", Toast.LENGTH_SHORT).show();
            } else if (Connectivity.isConnected(AssignmentActivity.this)) {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // Free space is block size times available blocks, computed as longs so the
                // product can't overflow; 4096 times 250,000 gives 1,024,000,000 bytes, and the
                // download starts only if the reported length is below that.
                long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
                long megAvailable = bytesAvailable / 1048576;

                if (fileLength < bytesAvailable)    // memory is available
                {
                    // Starts the second task with the same URL the HEAD request used.
                    new DownloadFileFromURL().execute(ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath());
                } else
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.no_storage),
                            Toast.LENGTH_SHORT).show();

            } // no internet exists
            else {
                // When offline, shows a plain AlertDialog whose OK button only closes it.
                AlertDialog.Builder dialog = new AlertDialog.Builder(AssignmentActivity.this);
                dialog.setTitle(getResources().getString(R.string.warning));
                dialog.setMessage(getResources().getString(R.string.noInternet));
                dialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        }
    }

}
