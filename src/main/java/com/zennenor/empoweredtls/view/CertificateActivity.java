/*
 * Shows a course completion certificate in a WebView and saves a picture of it as a PDF. On
 * creation it builds an authorization string from the stored login, reads the course id from the
 * intent and sets up the WebView. If the device is online it then requests the certificate data;
 * otherwise it shows a dialog whose OK button closes the screen. A successful response becomes a
 * JSON object, and raw image, script and HTML files are copied into the app's files directory. The
 * local HTML page is then loaded and reads that JSON back through a JavaScript bridge. The save
 * button checks storage permission, draws the rendered WebView onto a one-page PDF in Downloads
 * and offers to open it.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CertificateResponseModel;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentCourseDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificateActivity extends ActivityBase {

    @BindView(R.id.certificateWebView)
    WebView mCertificateWebView;

    @BindView(R.id.certificateLayout)
    RelativeLayout mCertificateLayout;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.save)
    FloatingActionButton mSaveButton;

    /**
     * Retrofit service built from the course base URL; used here only for the certificate download
     * call.
     */
    APIInterface courseBaseAPIService;

    /**
     * Course whose certificate is requested; 0 when the intent carries no course id.
     */
    private int courseID;
    /**
     * JSON handed to the page through getUserData. It is built in onResponse before loadUrl is
     * called, so the page never loads before it exists.
     */
    private JSONObject userObject;

    /**
     * Stays null until a 200 response with a body arrives; createPdf returns early while it is
     * null.
     */
    CertificateResponseModel certificateResponseModel;
    /**
     * Token type and token joined by a space, e.g. type "Bearer" and token "abc" give "Bearer
     * abc"; sent with the certificate request.
     */
    String access_token;
    /**
     * Bundle given to onCreate, kept so onRestart can restore the WebView state from it.
     */
    private Bundle savedinst;


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);

        ButterKnife.bind(this);
        //prevent screenshot/recording
        if(StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The service must exist before getCertificateData runs further down in this method.
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // If the stored login response is unavailable, the exception is logged and access_token is
        // left null, so the request still goes out without a usable token.
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // getExtras is read directly, so the activity expects to be started with an extras bundle;
        // only the course id key is optional.
        if (getIntent().getExtras().containsKey(FragmentCourseDetails.COURSE_ID_KEY))
            courseID = getIntent().getExtras().getInt(FragmentCourseDetails.COURSE_ID_KEY);
        else
            courseID = 0;

        // Several settings below are set twice; the later call wins, so wide viewport ends up off
        // and JavaScript window opening stays on.
        mCertificateWebView.getSettings().setSupportZoom(false);
        // JavaScript and DOM storage are needed because the local certificate page fills itself in
        // by calling DataInterface.getUserData.
        mCertificateWebView.getSettings().setJavaScriptEnabled(true);
        mCertificateWebView.getSettings().setDomStorageEnabled(true);
        mCertificateWebView.getSettings().setBuiltInZoomControls(true);
        mCertificateWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mCertificateWebView.getSettings().setUseWideViewPort(true);
        mCertificateWebView.getSettings().setLoadWithOverviewMode(true);
        mCertificateWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // File access from file URLs lets certificate.html load jquery.js and the copied image
        // from the same private folder.
        mCertificateWebView.getSettings().setAllowFileAccess(true);
        mCertificateWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mCertificateWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mCertificateWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mCertificateWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mCertificateWebView.getSettings().setDisplayZoomControls(false);
        mCertificateWebView.getSettings().setUseWideViewPort(false);
        mCertificateWebView.setWebChromeClient(new WebChromeClient());
        mCertificateWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
        // No cache, so each visit reloads the freshly copied HTML and images instead of an older
        // copy.
        mCertificateWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mCertificateWebView.requestFocus(View.FOCUS_DOWN);
        MyJavaScriptInterface jsInterface = new MyJavaScriptInterface(this);
        // The page reaches the bridge under the name "DataInterface"; the name must match what the
        // raw HTML templates call.
        mCertificateWebView.addJavascriptInterface(jsInterface, "DataInterface");

        // The connection is checked once, at creation; later network failures reach onFailure,
        // which closes the screen.
        if (Connectivity.isConnected(this))
            getCertificateData();
        else {

            ModelAlertDialog aDialogDetails = new ModelAlertDialog();
            aDialogDetails.setSuccess(false);
            aDialogDetails.setInfo(false);
            aDialogDetails.setAlertTitle(getResources().getString(R.string.noConnection));
            aDialogDetails.setAlertMsg(getResources().getString(R.string.noInternet));
            // Only the positive button is enabled, so OK is the single way to close the screen
            // from this dialog.
            aDialogDetails.setPositiveEnabled(true);
            aDialogDetails.setNegativeEnabled(false);
            aDialogDetails.setNeutralEnabled(false);
            aDialogDetails.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, aDialogDetails);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelling with back or an outside touch only dismisses the dialog; the activity
            // stays open with an empty page.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    // OK dismisses the dialog and then finishes the activity, since there is
                    // nothing to show without a connection.
                    customAlertDialog.dismiss();
                    finish();
                }
            });
            customAlertDialog.show();
        }

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing to the public Downloads folder needs WRITE_EXTERNAL_STORAGE. Without it,
                // the permission is requested with code 1 and the PDF is made later in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(CertificateActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CertificateActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);

                } else {
                    createPdf();
                }
            }
        });
        savedinst = savedInstanceState;
    }

    /**
     * Fetches certificate data for courseID with the stored token, asynchronously. On success it
     * fills userObject and writes the files the page needs, then loads the page; on failure it
     * closes the activity.
     */
    private void getCertificateData() {
        Call<CertificateResponseModel> call = this.courseBaseAPIService.downloadCertificate(this.access_token, this.courseID);
        call.enqueue(new Callback<CertificateResponseModel>() {

            @Override
            public void onResponse(Call<CertificateResponseModel> call, Response<CertificateResponseModel> response) {
                try {
                    // Responses other than 200, or with no body, are ignored: no page is loaded
                    // and certificateResponseModel stays null, so saving does nothing.
                    if (response.code() == 200 && response.body() != null) {
                        certificateResponseModel = response.body();
                        userObject = new JSONObject();
                        final String certificateImageName = certificateResponseModel.getCertificateImageName();
                        try {
                            // When the server names no certificate image, the course title is sent
                            // to the page; when it names one, the title is sent blank.
                            if (certificateImageName == null) {
                                userObject.put("CourseTitle", certificateResponseModel.getCourseTitle());
                            } else {
                                userObject.put("CourseTitle", "");
                            }

                            int percentage = certificateResponseModel.getPercentage();
                            String designation = certificateResponseModel.getDesignation();

                            userObject.put("UserName", response.body().getUserName());

                            // Completion text, e.g. date "12 Mar" with 0 percent gives "On 12
                            // Mar", and with 85 percent gives "On 12 Mar Securing 85%".
                            if (percentage == 0) {
                                userObject.put("CompletionDate", "On " + certificateResponseModel.getCompletionDate());
                            } else {
                                userObject.put("CompletionDate", "On " + certificateResponseModel.getCompletionDate() + " Securing " + certificateResponseModel.getPercentage() + "%");
                            }

                            userObject.put("certImgName", certificateResponseModel.getCertificateImageName());
                            userObject.put("authorityName", certificateResponseModel.getAuthorityName());


                            // A designation such as "Manager" becomes "(Manager)"; an empty
                            // designation gives an empty department.
                            if (!designation.equals("")) {
                                userObject.put("department", "(" + designation + ")");
                            } else {
                                userObject.put("department", "");
                            }

                        } catch (JSONException e) {
                            LogPrint.errorStack(e);
                        }

                        mProgressBar.setVisibility(View.VISIBLE);
                        ContextWrapper cw = new ContextWrapper(CertificateActivity.this);
                        // Everything the page needs goes into a "certificate" folder under the
                        // app's private files directory, created if absent.
                        File mypath = new File(cw.getFilesDir(), "certificate");
                        if (!mypath.exists()) mypath.mkdirs();

                        String jqueryPath = mypath.getAbsolutePath() + "/jquery.js";
                        String certificatePath = mypath.getAbsolutePath() + "/certificate.html";

                        //IF CERTIFICATE IMAGE NAME IS NULL THEN SHOW NON-FORMAT CERTIFICATE.
                        //AND ALSO CHANGE HTML TEMPLATE CORRESPONDING TO EACH ORG
                        if (certificateImageName == null) {
                            try {
                                String certificateImagePath;
                                // Organisation codes are compared case-insensitively. Each known
                                // code copies its own raw background image and sets certImgName to
                                // that file's name; any other code gets the generic image.
                                if (SessionStore.ORG_NAME.equalsIgnoreCase("ahf")) {
                                    certificateImagePath = mypath.getAbsolutePath() + "/arts_certificate.jpg";

                                    CopyRAWtoSDCard(certificateImagePath, R.raw.arts_certificate);
                                    // For this organisation the completion text is blanked after
                                    // it was set above.
                                    userObject.put("CompletionDate", "");
                                    userObject.put("certImgName", "arts_certificate.jpg");

                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("oyo")) {
                                    certificateImagePath = mypath.getAbsolutePath() + "/oyo_certificate.jpg";

                                    CopyRAWtoSDCard(certificateImagePath, R.raw.oyo_certificate);
                                    userObject.put("certImgName", "oyo_certificate.jpg");
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("tcl")) {
                                    certificateImagePath = mypath.getAbsolutePath() + "/tcl_certificate.jpg";

                                    CopyRAWtoSDCard(certificateImagePath, R.raw.tcl_certificate);
                                    userObject.put("certImgName", "tcl_certificate.jpg");
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("canh")) {
                                    certificateImagePath = mypath.getAbsolutePath() + "/canh_certificate.jpg";

                                    CopyRAWtoSDCard(certificateImagePath, R.raw.canh_certificate);
                                    userObject.put("certImgName", "canh_certificate.jpg");
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("ltfs")) {
                                    certificateImagePath = mypath.getAbsolutePath() + "/ltfs_certificate.jpg";

                                    CopyRAWtoSDCard(certificateImagePath, R.raw.ltfs_cerificate);
                                    userObject.put("certImgName", "ltfs_certificate.jpg");
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("ssfb")) {
                                    certificateImagePath = mypath.getAbsolutePath() + "/ssfb_certificate.png";

                                    CopyRAWtoSDCard(certificateImagePath, R.raw.ssfb_certificate);
                                    userObject.put("certImgName", "ssfb_certificate.png");
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("hdfc")) {
                                    certificateImagePath = mypath.getAbsolutePath() + "/hdfc_certificate.jpg";

                                    CopyRAWtoSDCard(certificateImagePath, R.raw.hdfc_certificate);
                                    userObject.put("certImgName", "hdfc_certificate.jpg");
                                } else { //OTHER ORG
                                    certificateImagePath = mypath.getAbsolutePath() + "/ent_certificate.jpg";

                                    CopyRAWtoSDCard(certificateImagePath, R.raw.ent_certificate);
                                    userObject.put("certImgName", "ent_certificate.jpg");
                                }
                            } catch (IOException e) {
                                LogPrint.errorStack(e);
                            } catch (JSONException e) {
                                LogPrint.errorStack(e);
                            }

                        } else { //IF CERTIFICATE IMAGE NAME IS NOT NULL THEN SHOW DIFFERENT FORMAT CERTIFICATES
                            try {
                                String certificateImagePath;
                                // The server's image name picks one of three known raw images; any
                                // other name falls through to the generic image. certImgName keeps
                                // the server's value set earlier.
                                switch (certificateImageName) {
                                    case "YellowBelt_certificate.jpg":
                                        certificateImagePath = mypath.getAbsolutePath() + "/yellow_certificate.jpg";

                                        CopyRAWtoSDCard(certificateImagePath, R.raw.yellow_certificate);
                                        break;

                                    case "WhiteBelt_certificate.jpg":
                                        certificateImagePath = mypath.getAbsolutePath() + "/white_certificate.jpg";

                                        CopyRAWtoSDCard(certificateImagePath, R.raw.white_certificate);
                                        break;
                                    case "GreenBelt_certificate.jpg":
                                        certificateImagePath = mypath.getAbsolutePath() + "/green_certificate.jpg";

                                        CopyRAWtoSDCard(certificateImagePath, R.raw.green_certificate);
                                        break;
                                    default:
                                        certificateImagePath = mypath.getAbsolutePath() + "/ent_certificate.jpg";

                                        CopyRAWtoSDCard(certificateImagePath, R.raw.ent_certificate);
                                }

                                //copy jquery files
                                CopyRAWtoSDCard(jqueryPath, R.raw.jquery);
                                //copy certificate html files
                                CopyRAWtoSDCard(certificatePath, R.raw.index);

                            } catch (IOException e) {
                                LogPrint.errorStack(e);
                            }
                        }



                        // Runs after either branch. It rewrites jquery.js and replaces
                        // certificate.html with the organisation's template, because each copy
                        // truncates the target. So the HTML loaded depends only on the
                        // organisation code.
                        try {
                            CopyRAWtoSDCard(jqueryPath, R.raw.jquery);
                            if (SessionStore.ORG_NAME.equalsIgnoreCase("oyo")) {
                                CopyRAWtoSDCard(certificatePath, R.raw.oyo_cert);
                            } else if (SessionStore.ORG_NAME.equalsIgnoreCase("tcl")) {
                                CopyRAWtoSDCard(certificatePath, R.raw.tata_cert);
                            } else if (SessionStore.ORG_NAME.equalsIgnoreCase("canh")) {
                                CopyRAWtoSDCard(certificatePath, R.raw.canh_cert);
                            } else if (SessionStore.ORG_NAME.equalsIgnoreCase("ahf")) {
                                CopyRAWtoSDCard(certificatePath, R.raw.arts_cert);
                            } else if (SessionStore.ORG_NAME.equalsIgnoreCase("ltfs")) {
                                CopyRAWtoSDCard(certificatePath, R.raw.ltfs_cert);
                            } else if (SessionStore.ORG_NAME.equalsIgnoreCase("ssfb")) {
                                CopyRAWtoSDCard(certificatePath, R.raw.ssfb_cert);
                            } else if (SessionStore.ORG_NAME.equalsIgnoreCase("hdfc")) {
                                CopyRAWtoSDCard(certificatePath, R.raw.hdfc_cert);
                            } else {
                                CopyRAWtoSDCard(certificatePath, R.raw.index);
                            }

                            // The progress bar is hidden just before loading. The page is read
                            // from the private folder through a file URL.
                            mProgressBar.setVisibility(View.GONE);
                            mCertificateWebView.loadUrl("file:///" + certificatePath);

                        } catch (IOException e) {
                            LogPrint.errorStack(e);
                        }
                    }
                } catch (Exception pE) {
                    // Catches anything thrown while building the page, such as a missing field in
                    // the response; the error is logged and the screen stays as it is.
                    LogPrint.e("CertificateActivity", "Exception--> " + pE.toString());
                }
            }

            @Override
            public void onFailure(Call<CertificateResponseModel> call, Throwable t) {
                // A network failure hides the spinner and closes the screen without a message.
                mProgressBar.setVisibility(View.GONE);
                finish();
            }
        });
    }


    /**
     * Makes a single PDF page the size of the display in pixels, draws a snapshot of the WebView
     * onto it and writes it to Downloads/Certificates. It then shows a dialog offering to open the
     * file or leave the screen.
     */
    private void createPdf() {
        if (certificateResponseModel == null) return;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float heigth = displayMetrics.heightPixels;
        float width = displayMetrics.widthPixels;

        // The page size comes from the display, e.g. a 1080 by 2340 pixel screen gives a 1080 by
        // 2340 page, numbered 1.
        int convertHighet = (int) heigth, convertWidth = (int) width;

        // Initilize new Pdf Document
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // The page is first filled with a default Paint, then the WebView image is drawn over it
        // at the top-left corner.
        canvas.drawPaint(paint);

        Bitmap bitmap = loadBitmapFromView(mCertificateWebView, convertWidth, convertHighet);
        // The snapshot is sized from the WebView itself, so it is stretched to the page size here;
        // a view smaller than the screen gets scaled up.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);

        File mypath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Certificates");
        if (!mypath.exists()) mypath.mkdirs();
        // Any path separator is replaced so the name stays one file, e.g. user "Ann" and course
        // "Intro/Basics" give "Ann_Intro_Basics.pdf". A file with the same name is overwritten.
        String certificateName = (certificateResponseModel.getUserName() + "_" + certificateResponseModel.getCourseTitle() + ".pdf")
                .replace(File.separatorChar, '_');
        final File myCertificate = new File(mypath, certificateName);
        try (FileOutputStream out = new FileOutputStream(myCertificate)) {
            document.writeTo(out);

        } catch (IOException e) {
            // On a write error the user sees a toast, the document is closed to free its pages,
            // and no dialog is shown.
            LogPrint.errorStack(e);
            Toast.makeText(this, R.string.certificate_download_error, Toast.LENGTH_LONG).show();
            document.close();
            return;
        }
        document.close();
        AlertDialog.Builder savedDialog = new AlertDialog.Builder(this);
        savedDialog.setMessage(getString(R.string.certificate_download_location) + certificateName);
        // The dialog cannot be cancelled, so the user must either dismiss it, which leaves the
        // screen, or open the file.
        savedDialog.setCancelable(false);
        savedDialog.setNegativeButton(getResources().getString(R.string.dismiss), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        savedDialog.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenResourse(myCertificate);
            }
        });
        savedDialog.show();
    }


    /**
     * Opens a PDF in another app. It turns the file into a content URI through FileProvider with
     * the given authority and grants the viewer read access. It shows a toast when no app can
     * handle the intent.
     */
    public void OpenResourse(File Resourcefile) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority string must match a FileProvider declared for this app, or getUriForFile
        // throws.
        Uri uriForFile = FileProvider.getUriForFile(
                this,
                "com.zennenor.hdfcsec.fileprovider",
                Resourcefile);
        PackageManager packageManager = getPackageManager();
        viewIntent.setDataAndType(uriForFile, "application/pdf");
        // Checked before starting so a missing viewer gives a toast. The try still catches the
        // case where starting fails anyway.
        if (packageManager.resolveActivity(viewIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            LogPrint.e("check", "yes there is");
            try {
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                LogPrint.errorStack(e);
                LogPrint.e("check", "no there is no app to open");
                Toast.makeText(this, getResources().getString(R.string.no_app_aval), Toast.LENGTH_SHORT).show();
            }
        } else {
            LogPrint.e("check", "no there is no app to open");
            Toast.makeText(this, getResources().getString(R.string.no_app_aval), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap sized to its width and
     * measured height. The view must already be laid out, or the size is zero and createBitmap
     * throws.
     */
    public Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap image = Bitmap.createBitmap(v.getWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(image);
        v.draw(c);
        return image;
    }


    /**
     * Copies a raw resource byte for byte into the file at destinationPath, creating or truncating
     * it. It reads in 1024-byte chunks until read returns nothing more, and closes both streams in
     * finally even when a write fails.
     */
    public void CopyRAWtoSDCard(String destinationPath, int id) throws IOException {
        InputStream in = getResources().openRawResource(id);
        FileOutputStream out = new FileOutputStream(destinationPath);
        byte[] buff = new byte[1024];
        int read;
        try {
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    @Override
    protected void onRestart() {
        // Restores the WebView only when onCreate received a saved state; a first launch keeps the
        // page loaded by the response.
        if (savedinst != null) {
            mCertificateWebView.restoreState(savedinst);
        }
        super.onRestart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request in the save listener. On a grant the button is clicked again
        // so the permission check now passes and createPdf runs; on a denial nothing happens.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mSaveButton.performClick();
        }
    }


    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context applicationContext) {
            mContext = applicationContext;
        }

        @JavascriptInterface
        public String getUserData() {
            // Returns the certificate fields as a JSON string, e.g. keys UserName, CourseTitle,
            // CompletionDate, certImgName, authorityName and department.
            return userObject.toString();
        }
    }
}
