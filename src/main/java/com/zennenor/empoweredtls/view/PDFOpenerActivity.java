/*
 * Displays a PDF one page at a time as a zoomable bitmap and reports reading progress for a course
 * module to a server. onCreate reads the file source, saved position and module details from the
 * Intent. onStart opens a PdfRenderer on the file and onStop closes it, so a renderer exists only
 * between those calls. onResume binds the buttons and either shows the saved page or first asks
 * whether to resume. Every page change goes through showPage, and onPause or a confirmed online
 * exit posts the 1-based current page, with exitRequested deciding whether the reply finishes the
 * activity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the OnClickListener for the previous, next and close buttons, and onClick dispatches on
 * the view id.
 */
public class PDFOpenerActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Bundle key under which onSaveInstanceState stores the 0-based index of the open page.
     */
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";
    private FileDescriptor mFileDescriptor;

    private PdfRenderer mPdfRenderer;

    /**
     * Page currently open in mPdfRenderer. At most one is open at a time, so showPage closes it
     * before opening the next, and closeRenderer sets it to null.
     */
    private PdfRenderer.Page mCurrentPage;

    private TouchImageView mPDFImageView;

    private Button mButtonPrevious;
    private Button mButtonNext;
    private AppCompatImageView mButtonClose;
    private Bundle savedinst;
    /**
     * Path of a file opened directly. When non-empty it overrides localFileName in openRenderer,
     * changes the exit message, and makes a confirmed exit finish without posting progress.
     */
    private String socialFilePath = "";

    /**
     * Name of a file inside the app's files/Document directory, used only when socialFilePath is
     * empty.
     */
    private String localFileName;
    /**
     * Saved position from the Intent as a decimal string, where empty means page 0. It is parsed
     * with Integer.parseInt, so a non-numeric value throws.
     */
    private String pdfLastLocation = "";

    private ModelCourseModules modelCourseModules;
    private String modulePath;
    /**
     * Course id sent with each progress post; it stays 0 when the Intent has no courseID extra.
     */
    private int courseId = 0;

    APIInterface courseBaseAPIService;

    /**
     * Authorization header value built as the token type, a space, then the access token.
     */
    String access_token;

    /**
     * Set only after the user confirms an online exit. The completion callbacks finish the
     * activity only when it is true, so the posts made from onPause leave the activity open.
     */
    private boolean exitRequested = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfopener);
        if(StaticValues.IS_SCREENSHOT_DISABLED){
            // FLAG_SECURE keeps the window content out of screenshots and non-secure displays
            // while the StaticValues flag is set.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        savedinst = savedInstanceState;

        try {
            // Each extra is optional, and a missing one keeps the field's default.
            if (getIntent().hasExtra("FileName")) {
                localFileName = getIntent().getStringExtra("FileName");
            }
            if (getIntent().hasExtra("SocialFile")) {
                socialFilePath = getIntent().getStringExtra("SocialFile");
            }

            if (getIntent().hasExtra("pdfLastLocation")) {
                pdfLastLocation = getIntent().getStringExtra("pdfLastLocation");
            }

            if (getIntent().hasExtra("courseID")) {
                courseId = getIntent().getIntExtra("courseID",0);
            }

            modelCourseModules = getIntent().getParcelableExtra("modelModuleDetails");

            // If the login response is absent this throws. The catch below logs it, and the API
            // service is then never created.
            access_token = SessionStore.modelLoginResponse.getToken_type() +" "+ SessionStore.modelLoginResponse.getAccess_token();

            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        }
        catch (Exception e){
            LogPrint.errorStack(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        try {
            savedinst = outState;
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Views are looked up and listeners bound on every resume, after onStart has opened
            // the renderer that showPage needs.
            mPDFImageView = (TouchImageView) findViewById(R.id.pdfImage);
            mButtonPrevious = (Button) findViewById(R.id.previous);
            mButtonClose = (AppCompatImageView) findViewById(R.id.closePdf);
            mButtonNext = (Button) findViewById(R.id.next);

            // Bind events.
            mButtonPrevious.setOnClickListener(this);
            mButtonNext.setOnClickListener(this);
            mButtonClose.setOnClickListener(this);

            int index = 0;


            // Example: pdfLastLocation "7" gives index 7, and an empty string gives 0. A
            // non-numeric string throws, and the outer catch then skips showing a page.
            if (pdfLastLocation.equalsIgnoreCase("")) {
                index = 0;
            } else {
                index = Integer.parseInt(pdfLastLocation);
            }


            try {
                // Without module details the status defaults to "incompleted", so the page is
                // shown without asking.
                String status = "incompleted";
                if (modelCourseModules != null) {
                    status = modelCourseModules.getStatus();
                }

                // An in-progress module first asks whether to resume, and the dialog's buttons
                // then call showPage.
                if (status.equalsIgnoreCase("inprogress")) {
                    showPDFResumeAlertDialog();
                }else {
                    showPage(index);
                }
            } catch (Exception e) {
                LogPrint.e("VideoPlayerActivity", "Exception" + e.toString());
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Asks whether to continue from pdfLastLocation. Yes opens that page and no opens the first
     * page.
     */
    private void showPDFResumeAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.alert_msg_video_resume));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                int index = 0;
                // Uses the same parsing as onResume. Depending on the module's content status,
                // showPage may then shift this saved value down by one.
                if (pdfLastLocation.equalsIgnoreCase("")) {
                    index = 0;
                } else {
                    index = Integer.parseInt(pdfLastLocation);
                }

                // Both branches open the saved page; they differ only in whether the dialog is
                // dismissed before or after rendering.
                if (Connectivity.isConnected(PDFOpenerActivity.this)) {
                    showPage(index);
                    customAlertDialog.dismiss();
                } else {
                    customAlertDialog.dismiss();
                    showPage(index);
                }

            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                showPage(0);
            }
        });
        customAlertDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // A missing or unreadable file surfaces here as an IOException, so the user sees a
            // toast and the activity finishes.
            openRenderer(this);
        }
        catch (IOException e) {
            Toast.makeText(this,getResources().getString(R.string.unsupported_file), Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    protected void onStop() {

        try {
            // Runs after onPause, so the page index has already been read for the progress post
            // before the page is closed.
            closeRenderer();
        }
        catch (IOException e){
            LogPrint.errorStack(e);
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a page is open, and the stored index is 0-based.
        if (null != mCurrentPage) {
            outState.putInt(STATE_CURRENT_PAGE_INDEX, mCurrentPage.getIndex());
        }
    }

    /**
     * Sets up a {@link PdfRenderer} and related resources.
     */
    private void openRenderer(Context context) throws IOException {
        File file = null;
        // socialFilePath takes precedence when non-empty; otherwise the file comes from
        // files/Document/localFileName.
        if (socialFilePath.length() > 0) {
            file = new File(socialFilePath);
        } else {
            file = getFileName();
        }
        FileInputStream fileInputStream;
        // Opening a stream throws FileNotFoundException, an IOException, when the file is absent
        // or unreadable, and onStart turns that into a toast and finish. The stream is closed
        // right away because the renderer is given its own descriptor.
        fileInputStream = new FileInputStream(file);
        fileInputStream.close();

        // The renderer receives a read-only descriptor and releases it when the renderer is
        // closed.
        mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    /**
     * Closes the {@link PdfRenderer} and related resources.
     *
     * @throws IOException When the PDF file cannot be closed.
     */
    private void closeRenderer() throws IOException {
        // The page must be closed before the renderer. It is set to null so later code does not
        // reuse a closed page.
        if (null != mCurrentPage) {
            mCurrentPage.close();
            mCurrentPage = null;
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
        }

    }

    /**
     * Opens page index and displays it. When module details exist and the content status is
     * anything but "incompleted", a non-zero index is treated as 1-based and reduced by one:
     * showPage(5) opens 0-based page 4, while showPage(0) still opens page 0. An index at or past
     * the page count returns with nothing changed, and exceptions are logged rather than thrown.
     */
    private void showPage(int index) {

        try {
            if (modelCourseModules == null) {
                if (mPdfRenderer.getPageCount() <= index) {
                    return;
                }
            } else if (modelCourseModules.getContentStatus().equalsIgnoreCase("incompleted")) {
                if (mPdfRenderer.getPageCount() <= index) {
                    return;
                }
            } else if (index == 0) {
                if (mPdfRenderer.getPageCount() <= index) {
                    return;
                }
            } else {
                // Converts a 1-based value to 0-based. onClick compensates by passing the current
                // index plus 2 for next and the current index itself for previous.
                index--;
                if (mPdfRenderer.getPageCount() <= index) {
                    return;
                }
            }

            // Make sure to close the current page before opening another one.
            if (null != mCurrentPage) {
                mCurrentPage.close();
            }
            // Use `openPage` to open a specific page in PDF.
            mCurrentPage = mPdfRenderer.openPage(index);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
            // Here, we render the page onto the Bitmap.
            // To render a portion of the page, use the second and third parameter. Pass nulls to get the default result.
            // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // Display the page
            mPDFImageView.setImageBitmap(bitmap);
            // Button states depend on mCurrentPage, so they are refreshed only after the new page
            // is open.
            updateUi();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Updates the state of 2 control buttons in response to the current page index.
     */
    private void updateUi() {
        // Example: with 5 pages, index 0 disables previous and index 4 disables next, and a
        // one-page file disables both.
        int index = mCurrentPage.getIndex();
        int pageCount = mPdfRenderer.getPageCount();
        mButtonPrevious.setEnabled(0 != index);
        mButtonNext.setEnabled(index + 1 < pageCount);
    }

    /**
     * Gets the number of pages in the PDF.
     *
     * @return The number of pages.
     */
    public int getPageCount() {
        // Valid only between openRenderer and closeRenderer.
        return mPdfRenderer.getPageCount();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // In the shifted mode showPage subtracts one, so adding 2 moves forward by exactly one
            // page: from index 3, showPage(5) opens index 4.
            case R.id.next: {
                if (modelCourseModules == null) {
                    showPage(mCurrentPage.getIndex() + 1);
                } else if (modelCourseModules.getContentStatus().equalsIgnoreCase("incompleted")) {

                    showPage(mCurrentPage.getIndex() + (1));
                } else {
                    showPage(mCurrentPage.getIndex() + 2);
                }
                break;
            }
            case R.id.previous: {

                try {
                    // In the shifted mode, passing the current index makes showPage open the
                    // previous page, so index 3 opens 2. At index 0 this button is already
                    // disabled by updateUi.
                    if (modelCourseModules == null) {
                        showPage(mCurrentPage.getIndex() - 1);
                    } else if (modelCourseModules.getContentStatus().equalsIgnoreCase("incompleted")) {
                        showPage(mCurrentPage.getIndex() - 1);
                    } else {

                        showPage(mCurrentPage.getIndex());

                    }
                } catch (Exception e) {

                }
                break;
            }

            case R.id.closePdf: {

                // Close behaves like back. Both show the same confirmation, worded by whether a
                // direct file path is open.
                if (!socialFilePath.equalsIgnoreCase("")) {
                    showExitAlertDialog(getResources().getString(R.string.exit_from_course));
                } else {

                    showExitAlertDialog(getResources().getString(R.string.exitModule));
                }
                break;
            }

        }
    }


    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. It neither flushes nor closes
     * the streams, which stay with the caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    private void CopyReadAssets() {

        AssetManager assetManager = getAssets();

        InputStream in = null;
        OutputStream out = null;

        String tempFileName = "Mock-up Presentation.pdf";

        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + tempFileName);
        LogPrint.e("err", "" + (file.exists() ? 1 : 0));
        try {
            in = assetManager.open("Mock-up Presentation.pdf");

            out = openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);

            copyFile(in, out);
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;

        } catch (Exception e) {
            LogPrint.e("tag", e.getMessage());
        }

    }

    /**
     * Builds files/Document/localFileName under the app's internal files directory and creates the
     * Document directory if needed. The file itself is neither created nor checked here.
     */
    private File getFileName() {
        File mCopyFile;
        ContextWrapper cw = new ContextWrapper(PDFOpenerActivity.this);
        File directory = cw.getFilesDir();
        File file = new File(directory, "Document");
        if (!file.exists()) {
            file.mkdirs();
        }

        mCopyFile = new File(file + "/" + localFileName);

        return mCopyFile;
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Progress is 1-based: 0-based index 4 of 5 pages gives page 5, which equals the page
            // count and is reported as completed.
            int page = mCurrentPage.getIndex() + 1;

            int page_count = mPdfRenderer.getPageCount();
            if (page == page_count) {
                // The reply to this request ends the activity only after the user has confirmed
                // exit.
                sendPDFContentCompletion(modelCourseModules, courseId, "completed", String.valueOf(page));
            } else {
                sendPDFContentCompletion(modelCourseModules, courseId, "inprogress", String.valueOf(page));
            }

        } catch (Exception e) {
        }

    }


    @Override
    public void onBackPressed() {

        if (!socialFilePath.equalsIgnoreCase("")) {
            showExitAlertDialog(getResources().getString(R.string.exit_from_course));
        } else {
            showExitAlertDialog(getResources().getString(R.string.exitModule));
        }
    }

    /**
     * Posts the course id, the module id, an encrypted string of the course id followed by the
     * status, and the 1-based page as the last location. For example, courseId 12 with "completed"
     * encrypts "12completed". The call is asynchronous, and its callbacks decide whether the
     * activity finishes.
     */
    private void sendPDFContentCompletion(ModelCourseModules moduleDetails, int courseId, String resultStatus, String last_location) {

        ModelContentCompletion modelContentCompletion = null;

        try {
            modelContentCompletion = new ModelContentCompletion(courseId, moduleDetails.getModuleId(), DataSecurity.EncryptServerBody(courseId + resultStatus), last_location);
        } catch (Exception e) {
        }
        // The reply body is never read; only the status code and exitRequested affect what happens
        // next.
        courseBaseAPIService.postContentCompletion(access_token, modelContentCompletion).enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                try {
                    // A 401 means the session token is no longer accepted. A non-cancellable
                    // dialog sends the user to login and clears the task, so back cannot return
                    // here. Other codes finish the activity only after the user confirmed exit.
                    if (response.code() == 401) {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.expired));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.session_expired));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(PDFOpenerActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setCancelable(false);
                        customAlertDialog.setCanceledOnTouchOutside(false);
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                Intent activity = new Intent(PDFOpenerActivity.this, LoginActivity.class);
                                activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(activity);
                                customAlertDialog.dismiss();
                            }
                        });

                        customAlertDialog.show();
                    } else if (exitRequested) {

                        finish();
                    }

                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }

            }

            @Override
            public void onFailure(Call<ModelContentCompletion> call, Throwable t) {
                // A network failure still finishes a confirmed exit, so the user is not held on
                // this screen when the post cannot be delivered.
                LogPrint.e("PDFOpener", "--> " + t.toString());
                if (exitRequested) {
                    finish();
                }
            }
        });
    }


    /**
     * Confirmation shown by both back and close. No only dismisses the dialog and leaves the
     * current page open.
     */
    private void showExitAlertDialog(String message) {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(message);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // Directly opened files finish at once without posting progress.
                if (socialFilePath.length() > 0) {
                    customAlertDialog.dismiss();
                    finish();
                } else {

                    // Offline exits finish at once. Online exits post progress and finish once the
                    // request is answered or fails.
                    if (Connectivity.isConnected(PDFOpenerActivity.this)) {
                        try {
                            customAlertDialog.dismiss();
                            // Set before the post is enqueued so that its reply or failure
                            // finishes the activity.
                            exitRequested = true;
                            int page = mCurrentPage.getIndex() + 1;
                            // Uses the same last-page test as onPause: an index equal to the count
                            // minus one means the 1-based page equals the page count, so the
                            // status is "completed".
                            if (mCurrentPage.getIndex() == mPdfRenderer.getPageCount() - 1) {
                                sendPDFContentCompletion(modelCourseModules, courseId, "completed", String.valueOf(page));
                            } else {
                                sendPDFContentCompletion(modelCourseModules, courseId, "inprogress", String.valueOf(page));
                            }


                        } catch (Exception e) {
                            LogPrint.e("PDFBook", "Exception--> " + e.toString());
                        }
                    } else {
                        customAlertDialog.dismiss();
                        finish();
                    }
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
    }
}
