/*
 * Runs one course's discussion screen. Each time the screen resumes, it fetches every post for the
 * CourseID passed in the launching intent; the last parsed post fills the topic header and all
 * posts fill the comment list. The create button posts a new topic and the send button posts a
 * reply through the Retrofit API, and either can carry one file whose local path the pickers leave
 * in uploadFile until the next send uses it and clears it. Replies take their IDs from modelTopic,
 * which only a successful fetch sets, and a successful post of either kind triggers a refetch.
 * Tapping a post's attachment runs CheckFile, then DownloadFileFromURL, then launchFile, which
 * passes the saved copy to an external viewer.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelDiscussionNew;
import com.zennenor.empoweredtls.model.ModelTopicComments;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.FileUtils;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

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
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscussionActivity extends AppCompatActivity {

    LinearLayout gallery, camera, documents;
    /**
     * Activity-result request codes and permission request codes come back through separate
     * callbacks, so a value used in both groups, such as 5 or 6, is not confused. onActivityResult
     * only acts on SELECT_IMAGE, SELECT_DOCUMENTS and their two reply counterparts.
     */
    private static final int SELECT_CAMERA = 1;
    private static final int SELECT_IMAGE = 2;
    private static final int SELECT_DOCUMENTS = 3;
    private static final int STORAGE_PERMISSION_CODE = 4;
    private static final int STORAGE_WRITE_PERMISSION_CODE = 5;
    private static final int OPEN_FILE_PERMISSION_CODE = 6;
    /**
     * The reply-side result codes tell onActivityResult to show the picked file under the reply
     * box instead of under the new-topic box.
     */
    private static final int SELECT_CAMERA_REPLY = 5;
    private static final int SELECT_IMAGE_REPLY = 6;
    private static final int SELECT_DOCUMENTS_REPLY = 7;
    private static final int MAX_FILE_UPLOAD_SIZE = 15;

    @BindView(R.id.profileImage)
    CircleImageView mProfileImage;
    @BindView(R.id.fullName)
    AppCompatTextView mFullName;
    @BindView(R.id.topicEditText)
    AppCompatEditText mTopicEditText;
    @BindView(R.id.btnCreateThread)
    AppCompatButton mBtnCreateThread;

    /**
     * The topic-header views are filled by setView from the last post in the fetched list, not
     * from the first.
     */
    @BindView(R.id.imageProfileTopicAdmin)
    CircleImageView mImageProfileTopicAdmin;
    @BindView(R.id.fullNameTopicAdmin)
    AppCompatTextView mFullNameTopicAdmin;
    @BindView(R.id.discussionTopic)
    AppCompatTextView mDiscussionTopic;
    @BindView(R.id.dateTopicAdmin)
    AppCompatTextView mDateTopicAdmin;

    /**
     * topicLayout, listComments and sendLayout are always shown or hidden together by
     * showHideCommentSCR.
     */
    @BindView(R.id.topicLayout)
    RelativeLayout mTopicLayout;
    @BindView(R.id.sendLayout)
    RelativeLayout mSendLayout;
    @BindView(R.id.listComments)
    ListView mListComments;
    @BindView(R.id.commentBox)
    AppCompatEditText mCommentBox;
    @BindView(R.id.btnSend)
    AppCompatImageView mBtnSend;
    /**
     * Shows the name of the file attached to a new topic; validateAndAttachFile writes it and
     * btnClr empties it.
     */
    @BindView(R.id.fileName)
    AppCompatTextView mFileName;

    /**
     * Shows the name of the file attached to a reply. validateAndAttachFile compares the passed
     * view against this field by reference to decide which clear button to reveal.
     */
    @BindView(R.id.fileNameReply)
    AppCompatTextView mFileNameReply;
    @BindView(R.id.createNewThreadText)
    AppCompatTextView mCreateNewThreadText;
    @BindView(R.id.discussionForumWarning)
    AppCompatTextView mDiscussionForumWarning;
    /**
     * Visible from onCreate until the first fetch or create response hides it.
     */
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * The topic-creation panel, toggled only through showHideAdminSCR.
     */
    @BindView(R.id.threadCreateLayout)
    LinearLayout mThreadCreateLayout;
    /**
     * Shown instead of the thread when the fetch returns 204 or 400 for a user who is not an
     * admin, or 401 for any user.
     */
    @BindView(R.id.discussionForumWarningnew)
    AppCompatTextView mDiscussionForumWarningnew;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    BottomSheetDialog mBottomSheetDialog;
    private APIInterface courseBaseAPIService;
    /**
     * Replaced by a new list on each 200 fetch response. AdapterComments reads this field directly
     * on every call, so it always sees the latest list.
     */
    private List<ModelTopicComments> modelTopicCommentList;
    /**
     * After the parse loop this holds the last post in the response. mBtnSend and
     * createDiscussionForumForReply read its IDs, and the send layout only becomes visible after a
     * 200 response, which is the same response that sets this field.
     */
    private ModelTopicComments modelTopic;
    /**
     * The three download outcome flags are reset by the DownloadFileFromURL constructor, set in
     * doInBackground and read in onPostExecute. Because they live on the activity, only the most
     * recently constructed download's outcome is reflected.
     */
    private boolean isFileFound = true;
    private boolean anotherError = false;
    private boolean isMemAvail = true;
    /**
     * The horizontal progress dialog owned by the running download, created in onPreExecute.
     */
    private ProgressDialog pDialog;
    /**
     * Set by the download to the path of the saved file. It is read by launchFile directly and by
     * onRequestPermissionsResult after a read-permission grant.
     */
    String internalFilePath;

    /**
     * Taken from the intent extra "CourseID" and defaults to 0 when the extra is absent. It is
     * used in the fetch URL and in every create call.
     */
    private int CourseID;
    /**
     * Built in onCreate as the session's token type and access token joined by one space, and sent
     * as the Authorization header. It stays empty if the session lookup throws.
     */
    private String access_token = "";
    /**
     * An empty string means no attachment. One field serves both the topic and the reply flows:
     * whichever send button runs next uses the path and resets it to empty.
     */
    String uploadFile = "";
    /**
     * Shared by both create methods. Each call replaces it with a new non-cancelable dialog that
     * the response or failure callback dismisses.
     */
    private ProgressDialog progressDialog;
    ModelDiscussionNew modelDiscussionResponse;

    /**
     * The clear buttons appear when validateAndAttachFile accepts a file. They disappear on touch,
     * and the reply one also disappears when a reply is sent.
     */
    @BindView(R.id.clearfilename)
    AppCompatImageButton btnClr;
    @BindView(R.id.clearfilenamereply)
    AppCompatImageButton btnClrReply;
    @BindView(R.id.uploadDiscussionFile)
    AppCompatImageButton btnUploadDiscussionFile;
    @BindView(R.id.uploadDiscussionFileReply)
    AppCompatImageButton btnUploadDiscussionFileReply;
    @BindView(R.id.viewFileName)
    AppCompatTextView viewFileName;

    /**
     * Sets up the screen in a hidden, loading state and wires the buttons. The actual fetch
     * happens in onResume, which Android runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen recording of this window while the static
        // switch is on.
        if(StaticValues.IS_SCREENSHOT_DISABLED){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // getSupportActionBar can return null. The try block turns the resulting exception into a
        // log entry, so setup continues without the back arrow.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // Starts with the spinner showing and both the creation panel and the thread hidden. The
        // fetch response then decides what to reveal.
        mProgressBar.setVisibility(View.VISIBLE);
        showHideAdminSCR(true);
        showHideCommentSCR(true);

        mBottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        try {
            // Both the Retrofit service and the token come from static session state. If either is
            // missing, the exception is swallowed and later calls run with a null service or an
            // empty token.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {

        }
        CourseID = getIntent().getIntExtra("CourseID", 0);

        // Posts a new topic. Blank input after trimming shows a field error, no connection shows a
        // dismiss-only dialog, and otherwise the request is sent.
        mBtnCreateThread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = mTopicEditText.getText().toString().trim();
                if (comment.length() > 0) {
                    if (Connectivity.isConnected(DiscussionActivity.this)) {
                        // Only the subject text of this model is used by createDiscussionForum;
                        // the IDs it sends to the server are the literal zeros and CourseID passed
                        // in the call.
                        ModelDiscussionNew modelDiscussionNew = new ModelDiscussionNew();
                        modelDiscussionNew.setId(0);
                        modelDiscussionNew.setPostId(0);
                        modelDiscussionNew.setCourseId(CourseID);
                        modelDiscussionNew.setSubjectText(comment);

                        // uploadFile is cleared right after the call. The path has already been
                        // wrapped into the request inside createDiscussionForum by then, so the
                        // next attachment starts fresh.
                        createDiscussionForum(modelDiscussionNew,uploadFile);
                        uploadFile = "";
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

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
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
                } else {
                    mTopicEditText.setError(getResources().getString(R.string.topic_error));
                }
            }
        });

        // Posts a reply to the thread using the same blank and connectivity checks as the create
        // button.
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = mCommentBox.getText().toString().trim();
                if (comment.length() > 0) {
                    if (Connectivity.isConnected(DiscussionActivity.this)) {
                        // createDiscussionForumForReply reads only the subject text from this
                        // model; the IDs it sends come from modelTopic directly.
                        ModelDiscussionNew modelDiscussionNew = new ModelDiscussionNew();
                        modelDiscussionNew.setId(modelTopic.getPostThreadId());
                        modelDiscussionNew.setPostId(modelTopic.getPostThreadId());
                        modelDiscussionNew.setCourseId(CourseID);
                        modelDiscussionNew.setSubjectText(comment);

                        // The comment box and the reply file label are cleared before the request
                        // goes out, so they stay empty even if the server rejects the reply.
                        mCommentBox.setText("");
                        mFileNameReply.setText("");
                        btnClrReply.setVisibility(View.GONE);

                        createDiscussionForumForReply(modelDiscussionNew,uploadFile);
                        uploadFile = "";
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

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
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
                } else {
                    mCommentBox.setError(getResources().getString(R.string.comment_error));
                }
            }
        });

        // With read permission already granted, the picker opens directly. Otherwise permission is
        // requested under STORAGE_PERMISSION_CODE, which onRequestPermissionsResult does not act
        // on, so the user taps again after granting.
        btnUploadDiscussionFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermission())
                    galleryClicked();
                else
                    ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            }
        });

        btnUploadDiscussionFileReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermission())
                    galleryClickedReply();
                else
                    ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            }
        });


        // onTouch fires for each motion event, so the attachment is cleared as soon as the finger
        // goes down. Returning false lets normal click handling continue.
        btnClr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                uploadFile = "";
                mFileName.setText("");
                btnClr.setVisibility(View.GONE);
                return false;
            }
        });

        btnClrReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                uploadFile = "";
                mFileNameReply.setText("");
                btnClrReply.setVisibility(View.GONE);
                return false;
            }
        });


    }

    /**
     * Returns the text from the last dot to the end, dot included; for example,
     * "files/report.final.pdf" gives ".pdf". It returns null for a null input or one with no dot.
     * The search covers the whole string, so "v1.2/readme" gives ".2/readme".
     */
    private String getFileExtension(String file){
        String extension = null;

        if(file==null || file.lastIndexOf('.')==-1)
            return null;

        extension = file.substring(file.lastIndexOf('.'));
        return  extension;
    }



    /**
     * Sends a new topic, optionally with one file, and refetches the thread on success. A 412
     * response shows the upload-restriction toast, and any other failure shows a dialog that
     * closes the screen when dismissed.
     */
    private void createDiscussionForum(ModelDiscussionNew modelDiscussionnew, String FilePath) {

        try {

            // The dialog is not cancelable, so the user waits until a callback or the outer catch
            // dismisses it.
            progressDialog = new ProgressDialog(DiscussionActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            MultipartBody.Part body=null;

            String mimeType=null;
            // A null or empty path sends no file part and a null MIME type.
            if (FilePath != null && FilePath.length() > 0) {
                File file = new File(FilePath);

                // The MIME type is guessed from the file name's extension only; the file's
                // contents are not inspected.
                mimeType = URLConnection.guessContentTypeFromName(file.getName());
                RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                String fileName = file.getName();

                // The part is sent under the form field name "fileForUpload" with the bare file
                // name. The full local path and the MIME type are also passed as separate
                // arguments.
                body = MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestBody);

            }

            // Only double-quote characters are removed; for example, He said "hi" becomes He said
            // hi. Newlines are kept here, unlike in the reply path.
            String SubjectName = modelDiscussionnew.getSubjectText().replace("\"", "");

            // The two zeros before CourseID are the ID and post ID for a new topic, matching the
            // zeros set on the model in the create button.
            final Call<ModelDiscussionNew> call = courseBaseAPIService.createDiscussionTopic(access_token, 0,0,CourseID,SubjectName,FilePath,mimeType,body);
            call.enqueue(new Callback<ModelDiscussionNew>() {
                @Override
                public void onResponse(Call<ModelDiscussionNew> call, Response<ModelDiscussionNew> response) {
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        progressDialog.dismiss();
                        // Success requires both a 200 status and a parsed body; a 200 with an
                        // empty body falls into the server-error dialog.
                        if (response.body() != null && response.code() == 200) {
                            modelDiscussionResponse = response.body();
                            getDiscussionForum();

                        } else if (response.code() == 412){
                            Toast.makeText(DiscussionActivity.this, R.string.msg_file_upload_restriction, Toast.LENGTH_SHORT).show();
                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

                    } catch (Exception e) {
                        // Any exception while handling the response just closes the wait dialog
                        // without telling the user.
                        progressDialog.dismiss();
                    }

                }
                @Override
                public void onFailure(Call<ModelDiscussionNew> call, Throwable t) {
                    progressDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            });
        } catch (Exception e) {
            LogPrint.errorStack(e);
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    /**
     * Works like createDiscussionForum but attaches the reply to the current thread and also
     * handles status 413.
     */
    private void createDiscussionForumForReply(ModelDiscussionNew modelDiscussionnew, String FilePath_Reply) {
        try {
            progressDialog = new ProgressDialog(DiscussionActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            MultipartBody.Part body=null;

            String mimeType=null;
            // As in the topic path, an empty path means the request carries no file part.
            if (FilePath_Reply != null && FilePath_Reply.length() > 0) {
                File file = new File(FilePath_Reply);

                mimeType = URLConnection.guessContentTypeFromName(file.getName());
                RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
                String fileName = file.getName();

                body = MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestBody);

            }


            // Newlines become spaces, so "first\nsecond" is sent as "first second". Double quotes
            // are kept here, unlike in the topic path.
            String SubjectName = modelDiscussionnew.getSubjectText().replaceAll("\n", " ");

            // The ID and thread ID come from modelTopic, the last post of the most recent fetch,
            // not from the model passed in.
            final Call<ModelDiscussionNew> call = courseBaseAPIService.createDiscussionTopic(access_token, modelTopic.getId(),modelTopic.getPostThreadId(),CourseID,SubjectName,FilePath_Reply,mimeType,body);

            call.enqueue(new Callback<ModelDiscussionNew>() {
                @Override
                public void onResponse(Call<ModelDiscussionNew> call, Response<ModelDiscussionNew> response) {
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        progressDialog.dismiss();
                        // A successful reply triggers a full refetch, which rebuilds the list and
                        // scrolls to the end.
                        if (response.body() != null && response.code() == 200) {
                            getDiscussionForum();
                        } else if (response.code() == 412) {
                            Toast.makeText(DiscussionActivity.this, R.string.msg_file_upload_restriction, Toast.LENGTH_SHORT).show();
                        } else if (response.code() == 413) {
                            Toast.makeText(DiscussionActivity.this, R.string.notperittocommit, Toast.LENGTH_SHORT).show();
                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

                    } catch (Exception e) {
                        progressDialog.dismiss();
                    }

                }
                @Override
                public void onFailure(Call<ModelDiscussionNew> call, Throwable t) {
                    progressDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            });
        } catch (Exception e) {
            // This outer catch also covers a null modelTopic or service; it only dismisses the
            // dialog, without logging.
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    /**
     * The fetch runs on every resume, including returns from the file picker, from a permission
     * prompt and from the file viewer, so the thread reloads each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Connectivity.isConnected(this)) {
                getDiscussionForum();
        } else {
            // Unlike the offline dialogs on the buttons, this one finishes the activity when OK is
            // tapped.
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
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

    /**
     * Passing true hides the topic-creation panel and false shows it. Every call also refreshes
     * the create button's enabled state and the user's name and picture from SessionStore.
     */
    protected void showHideAdminSCR(boolean show) {
        if (show)
            mThreadCreateLayout.setVisibility(View.GONE);
        else
            mThreadCreateLayout.setVisibility(View.VISIBLE);

        try {
            // Users whose decrypted role is "EU", in any letter case, see the create button
            // disabled.
            if (DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole()).equalsIgnoreCase("EU"))
                mBtnCreateThread.setEnabled(false);
            else
                mBtnCreateThread.setEnabled(true);
            // Any exception here, such as missing session details, is swallowed, and the remaining
            // steps are skipped.
            mFullName.setText(SessionStore.modelUserDetails.getUserName());
            // The picture is loaded only for a non-empty URL, into the topic-header image view,
            // with a grey placeholder and the same grey image on error.
            if(SessionStore.modelUserDetails.getProfilePictureFullPath()!=null && SessionStore.modelUserDetails.getProfilePictureFullPath().length()>0) {
                RequestOptions options = new RequestOptions().error(R.mipmap.profile_gray).placeholder(R.mipmap.profile_gray);
                Glide.with(this)
                        .applyDefaultRequestOptions(options)
                        .load(SessionStore.modelUserDetails.getProfilePictureFullPath())
                        .into(mImageProfileTopicAdmin);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches every post for the course with loopj's AsyncHttpClient, unlike the posting methods,
     * which use Retrofit. The numeric path segments after CourseID are sent as they are.
     */
    private void getDiscussionForum() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Authorization", access_token);
        client.get(ServiceClass.BASE_URL + "api/v1/DiscussionForum/GetAllDiscussionCommentsByParentId/" + CourseID + "/1/1000/true", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    String str;
                    // loopj routes 2xx responses to onSuccess, so the status branches here split
                    // 200 from 204. 400 and 401 are handled again in onFailure.
                    if (statusCode == 400) {
                        if (CommonFunctions.isAdmin()) {
                            showHideAdminSCR(false);
                            showHideCommentSCR(true);
                        } else {
                            mDiscussionForumWarningnew.setVisibility(View.VISIBLE);
                        }
                    } else if (statusCode == 200) {
                        // The response body is decoded as UTF-8 and expected to be a JSON array of
                        // post objects.
                        str = new String(response, StandardCharsets.UTF_8);
                        // A new list is built on every 200 response, so posts from earlier fetches
                        // are not duplicated.
                        modelTopicCommentList = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(str);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                modelTopic = new ModelTopicComments();
                                // getInt and getString throw on a missing key. The JSONException
                                // catch then leaves the list partly filled and skips setView,
                                // while the thread panel is still shown below.
                                modelTopic.setId(jsonObject.getInt("id"));
                                modelTopic.setPostThreadId(jsonObject.getInt("postThreadId"));
                                modelTopic.setCourseId(jsonObject.getInt("courseId"));
                                modelTopic.setPostParentId(jsonObject.getInt("postParentId"));
                                modelTopic.setPostLevel(jsonObject.getInt("postLevel"));
                                modelTopic.setSortOrder(jsonObject.getInt("sortOrder"));
                                modelTopic.setSubjectText(jsonObject.getString("subjectText"));
                                modelTopic.setUserId(jsonObject.getInt("userId"));
                                modelTopic.setUseName(jsonObject.getString("useName"));
                                modelTopic.setDate(jsonObject.getString("date"));
                                // org.json's getString turns a JSON null into the text "null",
                                // which is why AdapterComments compares file paths to "NULL"
                                // ignoring case.
                                modelTopic.setFilePath(jsonObject.getString("filePath"));
                                modelTopic.setFileType(jsonObject.getString("fileType"));
                                modelTopicCommentList.add(modelTopic);
                            }
                            // Receives the last post built by the loop. For an array of three
                            // posts, the header shows the third post's author, text and date.
                            setView(modelTopic);
                        } catch (JSONException e) {
                        }
                        // A 200 hides the creation panel and shows the thread, whether or not the
                        // user is an admin.
                        showHideAdminSCR(true);
                        showHideCommentSCR(false);
                    } else if (statusCode == 204) {
                        if (CommonFunctions.isAdmin()) {
                            showHideAdminSCR(false);
                            showHideCommentSCR(true);
                        } else {
                            mDiscussionForumWarningnew.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // Any other 2xx status shows the server-error dialog, and tapping OK
                        // closes the screen.
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    LogPrint.e("response", new String(responseBody, StandardCharsets.UTF_8));
                    if (statusCode == 400) {
                        if (CommonFunctions.isAdmin()) {
                            showHideAdminSCR(false);
                            showHideCommentSCR(true);
                        } else {
                            mDiscussionForumWarningnew.setVisibility(View.VISIBLE);
                        }
                    }
                    if (statusCode == 401) {
                        mDiscussionForumWarningnew.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fills the topic header from the given post and attaches a new adapter over
     * modelTopicCommentList.
     */
    private void setView(ModelTopicComments modelTopic) {
        mFullNameTopicAdmin.setText(modelTopic.getUseName());
        mDiscussionTopic.setText(modelTopic.getSubjectText());
        // Converts the server's "yyyy-MM-dd HH:mm:ss" date text to day, short month name and year.
        mDateTopicAdmin.setText(CommonFunctions.getDateFromDiffFormat(modelTopic.getDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        AdapterComments mAdapterComments = new AdapterComments();
        mListComments.setAdapter(mAdapterComments);
        // Scrolls to the last row, index size minus 1, so the newest post in the list is visible
        // after each fetch.
        mListComments.smoothScrollToPosition(modelTopicCommentList.size() - 1);
    }

    /**
     * Adapter over modelTopicCommentList that reads the list on every call. It uses the Holder tag
     * on recycled rows to avoid repeated findViewById lookups.
     */
    private class AdapterComments extends BaseAdapter {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public AdapterComments() {
        }

        @Override
        public int getCount() {
            return modelTopicCommentList.size();
        }

        @Override
        public Object getItem(int i) {
            return modelTopicCommentList.get(i);
        }

        /**
         * The row position doubles as the item ID, so IDs are not stable across refetches.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new Holder is created on every call but is replaced by the tagged one whenever a
            // row is recycled.
            Holder holder = new Holder();
            if (view == null) {
                view = inflater.inflate(R.layout.item_comments, viewGroup, false);
                holder.imageProfileUser = view.findViewById(R.id.imageProfileUser);
                holder.dateUser = view.findViewById(R.id.dateUser);
                holder.userName = view.findViewById(R.id.userName);
                holder.userComment = view.findViewById(R.id.userComment);
                holder.viewFile = view.findViewById(R.id.viewFile);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            ModelTopicComments modelTopicComments = modelTopicCommentList.get(position);
            holder.dateUser.setText(CommonFunctions.getDateFromDiffFormat(modelTopicComments.getDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
            holder.userComment.setText(modelTopicComments.getSubjectText());
            holder.userName.setText(modelTopicComments.getUseName());

            // Captured as final so that the click listener set below opens this row's file even
            // after the row view is recycled for another post.
            final String filePath = modelTopicCommentList.get(position).getFilePath();

            // A stored value of NULL in any letter case means the post has no attachment, so the
            // view link is hidden.
            if(filePath.equalsIgnoreCase("NULL")) {
                holder.viewFile.setVisibility(View.GONE);
            } else {
                holder.viewFile.setVisibility(View.VISIBLE);
            }

            // The listener is reassigned on every bind, replacing the one from whatever post the
            // recycled row last showed.
            holder.viewFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Write permission is required before checking the file. If it is missing,
                    // permission is requested under STORAGE_WRITE_PERMISSION_CODE, which
                    // onRequestPermissionsResult does not act on, so the user taps again after
                    // granting.
                    if (isStorageWritrPermission()) {
                        new CheckFile(filePath).execute();
                    }
                    else{
                        ActivityCompat.requestPermissions(DiscussionActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                STORAGE_WRITE_PERMISSION_CODE);
                    }
                }
            });

            return view;
        }


        private class Holder {
            CircleImageView imageProfileUser;
            AppCompatTextView dateUser;
            AppCompatTextView userName;
            AppCompatTextView userComment;
            AppCompatTextView viewFile;
        }

    }

    /**
     * Passing true hides the topic header, the comment list and the send bar, and false shows all
     * three.
     */
    protected void showHideCommentSCR(boolean show) {
        if (show) {
            mTopicLayout.setVisibility(View.GONE);
            mListComments.setVisibility(View.GONE);
            mSendLayout.setVisibility(View.GONE);
        } else {
            mTopicLayout.setVisibility(View.VISIBLE);
            mListComments.setVisibility(View.VISIBLE);
            mSendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a picker for the new-topic attachment. The result arrives in onActivityResult under
     * SELECT_IMAGE.
     */
    private void galleryClicked() {
        if (isStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("*/*");
            startActivityForResult(intent, SELECT_IMAGE);
        } else {
            ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    private void galleryClickedReply() {
        if (isStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("*/*");
            startActivityForResult(intent, SELECT_IMAGE_REPLY);
        } else {
            ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * Opens a document picker limited to the listed Office, text and PDF types, returning under
     * SELECT_DOCUMENTS.
     */
    private void documentClicked() {
        if (isStoragePermission()) {
            String[] mimeTypes = {"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "text/plain",
                    "application/pdf"};
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            } else {
                // Older versions get the types joined with bars and the trailing bar removed; for
                // example, "a" and "b" become "a|b|" and then "a|b".
                String mimeTypesStr = "";
                for (String mimeType : mimeTypes) {
                    mimeTypesStr += mimeType + "|";
                }
                intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
            }

            startActivityForResult(intent, SELECT_DOCUMENTS);
        } else {
            ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }
    /**
     * Same picker as documentClicked, but its result is routed to the reply label through
     * SELECT_DOCUMENTS_REPLY.
     */
    private void documentClickedReply() {
        if (isStoragePermission()) {
            String[] mimeTypes = {"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "text/plain",
                    "application/pdf"};
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            } else {
                String mimeTypesStr = "";
                for (String mimeType : mimeTypes) {
                    mimeTypesStr += mimeType + "|";
                }
                intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
            }

            startActivityForResult(intent, SELECT_DOCUMENTS_REPLY);
        } else {
            ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }


    private boolean isStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isStorageWritrPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isCameraAccessEnabled() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only the open-file request is resumed after a grant, and only when a download has already
     * set internalFilePath. The other permission codes just return, so the user repeats the
     * action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, because each request in this class asks for a
        // single permission.
        if (requestCode == OPEN_FILE_PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && internalFilePath != null) {
            try {
                launchFile(internalFilePath);
            } catch (Exception ex) {
                LogPrint.errorStack(ex);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Topic-side codes put the file name under the topic box, and reply-side codes put it
            // under the reply box. A missing data intent leaves the attachment unchanged.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case SELECT_IMAGE://gallery
                        if (data != null) {
                            validateAndAttachFile(data, mFileName);

                        }
                        break;
                    case SELECT_DOCUMENTS: //document
                        if (data != null) {
                            validateAndAttachFile(data, mFileName);
                        }
                        break;
                    case SELECT_IMAGE_REPLY://gallery
                        if (data != null) {
                            validateAndAttachFile(data, mFileNameReply);
                        }
                        break;
                    case SELECT_DOCUMENTS_REPLY: //document
                        if (data != null) {
                            validateAndAttachFile(data, mFileNameReply);
                        }
                        break;
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Shown for any cancelled result, including a back press out of the picker.
                Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Resolves the picked content URI to a local path through FileUtils, stores it in uploadFile
     * and shows its name. A null path is reported as an unsupported type and resets the attachment
     * to empty.
     */
    private void validateAndAttachFile(Intent data, AppCompatTextView mFileNameTextReply) {

        Uri uri = data.getData();

        File file = new File(Uri.parse(uri.toString()).getPath());
        long length = file.length();
        long lenghtInMb = length / 1024; //in KB
        lenghtInMb = lenghtInMb / 1024;  //In mb

            // The stored value must be a real file path, because the create methods wrap it in
            // java.io.File for the upload.
            uploadFile = FileUtils.getPathFromUri(this, uri);
            if(uploadFile==null){
                Toast.makeText(this, R.string.err_msg_unsupported_file_type, Toast.LENGTH_SHORT).show();
                uploadFile = "";
                return;
            }
            LogPrint.d("path", uploadFile);
            mFileNameTextReply.setText(new File(uploadFile).getName());

            // Comparing by reference picks the clear button that belongs to the label just filled.
            if (mFileNameTextReply == mFileNameReply)
                btnClrReply.setVisibility(View.VISIBLE);
            else
                btnClr.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the DATA column for a content URI and returns the first row's value, or null when
     * the resolver gives no cursor.
     */
    public String getPath(final Uri uri) {
        String file = null;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no DATA
            // column.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            cursor.moveToFirst();

            Toast.makeText(this, "File Size" + "" + sizeIndex, Toast.LENGTH_SHORT).show();
            file = cursor.getString(columnIndex);
            return file;
        } else {
            return null;
        }
    }

    /**
     * Opens a saved file in another app through a FileProvider content URI. A missing file, no
     * matching app, or a failed launch each show the no-app alert.
     */
    private void launchFile(String internalFilePath) {
        File file = new File(internalFilePath);
        if (file.exists()) {
            // The authority string must match a FileProvider declared in the app manifest, and the
            // file must lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri newFile = FileProvider.getUriForFile(this, "com.zennenor.hdfcsec.fileprovider", file);
            PackageManager packageManager = this.getPackageManager();
            String fileName = file.getName();
            // The viewer is chosen by the MIME type guessed from the extension; a name with an
            // unknown extension gives a null type.
            String mimetype = URLConnection.guessContentTypeFromName(fileName);
            Intent t = new Intent(Intent.ACTION_VIEW);
            t.setDataAndType(newFile, mimetype);
            // The read grant lets the receiving app open the content URI without having storage
            // permission itself.
            t.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            t.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Marshmallow on, MATCH_ALL also counts activities that are not marked as
            // defaults, so more viewers qualify.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? packageManager.resolveActivity(t, PackageManager.MATCH_ALL)
                    : packageManager.resolveActivity(t, PackageManager.MATCH_DEFAULT_ONLY)) != null) {
                LogPrint.e("check", "yes there is");
                try {
                    startActivity(t);
                } catch (ActivityNotFoundException anfe) {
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
     * Failure dialog for files that cannot be opened. Unlike the network dialogs, OK only
     * dismisses it and keeps the screen open.
     */
    private void ShowAlert() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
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

    /**
     * Sends a HEAD request for the post's file under BASE_URL, then starts the download if the
     * file exists and the external volume has room.
     */
    public class CheckFile extends AsyncTask<String, Void, Integer> {

        String filepath=null;

        public CheckFile(String filepath) {
            this.filepath=filepath;
        }

        /**
         * Returns the reported content length. It returns -1 when the server sends no length or
         * the request throws, and null only when the URL itself cannot be built.
         */
        @Override
        protected Integer doInBackground(String... params) {
            try {
                URL url = new URL(ServiceClass.BASE_URL+filepath);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    // HEAD asks for headers only, so the size is known without transferring the
                    // file.
                    connection.setRequestMethod("HEAD");
                    InputStream is = connection.getInputStream();

                    return (connection.getContentLength());

                } catch (FileNotFoundException e) {
                    // HttpURLConnection throws FileNotFoundException for a 404 response, which
                    // ends up as the same -1 as other errors.
                    return -1;
                } catch (Exception e) {
                    return -1;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return null;
            }

        }

        @Override
        protected void onPostExecute(Integer size) {
            // A null result is treated as -1 and so also reported as file not found.
            if (size == null) size = -1;
            String str_size = String.valueOf(size);

            ContextWrapper contextWrapper = new ContextWrapper(DiscussionActivity.this);
            File directory = contextWrapper.getFilesDir();
            // Creates a CourseContent folder in app-private storage if it is missing; the download
            // itself writes to the public Downloads folder.
            File file = new File(directory, "CourseContent");
            if (!file.exists())
                file.mkdirs();

            String lastpath=ServiceClass.BASE_URL+filepath;
            int endIndex = lastpath.length();
            int startIndex =(ServiceClass.BASE_URL+ filepath).lastIndexOf("/")+1;
            String destinationPath = (ServiceClass.BASE_URL + filepath).substring(startIndex, endIndex);
            long fileLength = 0;
            File checkFile = new File(destinationPath);
            fileLength = checkFile.length();
            String str_check = String.valueOf(fileLength);
            // An unknown length also lands here, because getContentLength reports -1 when the
            // server omits it.
            if (size==-1) {
                Toast.makeText(DiscussionActivity.this, "File not found", Toast.LENGTH_SHORT).show();
            } else {
                    // The connection is rechecked here, since the HEAD request may have finished
                    // while the device was going offline.
                    if(Connectivity.isConnected(DiscussionActivity.this)){
                        String root = Environment.getExternalStorageDirectory().getPath();
                        StatFs stat = new StatFs(root);
                        // Block size times available block count is the volume's free space. For
                        // example, 4096 × 1,000,000 gives 4,096,000,000 bytes, or 3906 MB after
                        // dividing by 1,048,576 (2^20).
                        long bytesAvailable = (long)stat.getBlockSize() * (long)stat.getAvailableBlocks();
                        long megAvailable = bytesAvailable / 1048576;
                        // size and bytesAvailable are both in bytes, so a file of 2,048,000 bytes
                        // downloads whenever more than that many bytes are free.
                        if (size < bytesAvailable) {
                            new DownloadFileFromURL(filepath).execute(ServiceClass.BASE_URL +filepath);
                        } else {
                            Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        // Uses a plain AlertDialog rather than CustomAlertDialog, and only
                        // dismisses it.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DiscussionActivity.this);
                        alertDialog.setTitle(getResources().getString(R.string.warning
                        ));
                        alertDialog.setMessage(getResources().getString(R.string.noInternet));
                        alertDialog.setPositiveButton(
                                getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                    }
            }
        }
    }

    /**
     * Streams a file to Downloads/Assignment and records the outcome in the activity's three flags
     * for onPostExecute.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String filepath = null;

        /**
         * The three flags are reset here, before execution, so a new download does not inherit the
         * previous one's errors.
         */
        public DownloadFileFromURL(String path) {
            isFileFound = true;
            anotherError = false;
            isMemAvail = true;
            this.filepath = path;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog runs from 0 to 100 and cannot be dismissed with back; only the
            // Cancel button or onPostExecute closes it.
            pDialog = new ProgressDialog(DiscussionActivity.this);
            pDialog.setMessage(getResources().getString(R.string.fetchingfile));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);

            // cancel(true) interrupts the worker thread and makes isCancelled true for the read
            // loop. AsyncTask then calls onCancelled instead of onPostExecute, so nothing is
            // launched.
            pDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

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
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // The length comes from this first connection, while the bytes are read through a
                // second request opened by openStream below.
                int lenghtOfFile = connection.getContentLength();

                // Saves to a public Assignment folder inside Downloads, which needs write access
                // to external storage on older Android versions.
                File docs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Assignment");
                if (!docs.exists()) {
                    docs.mkdirs();
                }
                // Every download with the same extension overwrites one file; for example, two
                // different PDFs both become assignment.pdf. With no dot in the path, the null
                // return is concatenated as "assignmentnull".
                String fileName = "assignment" + getFileExtension(filepath);

                String path = docs + "/" + fileName;
                File file = new File(path);

                // Stored before writing begins, so the permission callback can find the file
                // later.
                internalFilePath = file.toString();
                output = new FileOutputStream(internalFilePath);

                byte data[] = new byte[1024];

                long total = 0;

                input = new BufferedInputStream(url.openStream(), 8192);
                while ((count = input.read(data)) != -1) {
                    // Checked on each 1024-byte chunk; a cancel stops the loop and keeps the bytes
                    // already written.
                    if (isCancelled())
                        break;
                    // Connectivity is checked on every chunk. Going offline marks a generic error
                    // and stops, leaving a partial file.
                    if (Connectivity.isConnected(DiscussionActivity.this)) {
                        total += count;
                        // Percent is computed in long arithmetic before narrowing; for example,
                        // 512,000 of 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    } else {
                        anotherError = true;
                        break;
                    }
                }
                output.flush();
                output.close();
                input.close();
            } catch (FileNotFoundException fe) {
                // This catch must come before the IOException one, because FileNotFoundException
                // is a subclass. It covers a 404 as well as an output file that cannot be created.
                isFileFound = false;
            } catch (IOException ie) {
                isFileFound = true;
                // Error text containing ENOSPC means the device ran out of space: that sets
                // isMemAvail to false and leaves anotherError false, so onPostExecute shows the
                // storage message.
                anotherError = !ie.toString().contains("ENOSPC");
                if (ie.toString().contains("ENOSPC"))
                    isMemAvail = false;
                else
                    isMemAvail = true;
                LogPrint.errorStack(ie);
            } catch (Exception e) {
                // Any other exception, such as a division by a zero file length, is reported as a
                // generic download error.
                isFileFound = true;
                anotherError = true;
                isMemAvail = true;
                LogPrint.errorStack(e);
            } finally {
                // Closes both streams again in case an exception skipped the closes inside the
                // try. Closing an already closed stream of these types has no effect.
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress arrives as strings from publishProgress and is parsed back to an int
            // between 0 and 100.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Skips all UI work if the activity is gone. isDestroyed only exists from Jelly Bean
            // MR1 on, so older versions check isFinishing instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isDestroyed())
                    return;

            } else {
                if (isFinishing())
                    return;
            }
            try {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                    pDialog.cancel();
                }

                // Success opens the file at once if read permission is held. Otherwise it asks
                // under OPEN_FILE_PERMISSION_CODE, and onRequestPermissionsResult opens it after
                // the grant.
                if (isFileFound && !anotherError && isMemAvail) {
                    if (isStoragePermission())
                        launchFile(internalFilePath);
                    else
                        ActivityCompat.requestPermissions(DiscussionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, OPEN_FILE_PERMISSION_CODE);

                } else if (!isFileFound) {
                    // The error checks run in order: not found, then generic error, then no space.
                    // An ENOSPC failure reaches the storage branch because it left anotherError
                    // false.
                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.error404), Toast.LENGTH_SHORT).show();
                } else if (anotherError) {
                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                } else if (!isMemAvail) {
                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                } else {
                    // With the three flags, one of the earlier branches always matches first, so
                    // this toast is never shown.
                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                }

            } catch (IllegalArgumentException ex) {
                //Do Nothing
            } catch (Exception ex) {
                LogPrint.e("ex", ex.getMessage());
            }
        }
    }

}
