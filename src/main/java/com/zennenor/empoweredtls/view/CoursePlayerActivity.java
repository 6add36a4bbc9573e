/*
 * Plays one course module in a WebView, either from a zip package stored under the app's files
 * directory or from the server, and passes SCORM-style variables between the page and the app.
 * onCreate reads the module from the intent extras and, when connected, posts rows from the local
 * course table, one request per module. onResume then either fetches the saved values from the
 * server, which starts playback when it answers, or goes straight to prepareCourse. For local
 * play, ExtractZipFile unpacks the zip, reads imsmanifest.xml for the launch href and the
 * organizations default, copies the player pages out of raw resources, and then calls
 * setupWebView. The page reads and writes values through the AndroidFunction bridge, which keeps
 * them in an in-memory list and the local table; that list is posted on pause, on stop and on a
 * confirmed exit.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.NavUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.PDFOpenerDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelBookmarkingData;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.models.CourseValues;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursePlayerActivity extends AppCompatActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.layout_header)
    RelativeLayout layoutCloseCoursePlayer;
    @BindView(R.id.img_close)
    AppCompatImageButton imgCloseCourse;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Set by prepareCourse just before ExtractZipFile runs; doInBackground extracts from this
     * object, so the two must run in that order.
     */
    private ZipFile zipFile;
    private String newmainhref;
    /**
     * Href of the first resource element in imsmanifest.xml that has one, relative to the
     * extracted package folder; getFileName builds the page path from it.
     */
    private String mainhref;
    /**
     * Latch that keeps only the first resource href; nothing in this class resets it.
     */
    private boolean isMainhrefAvail = false;
    int moduleID;
    /**
     * Value of the default attribute on the manifest's organizations element; getFileName compares
     * it case-insensitively with demo, tuto, test and prac.
     */
    private String activePresenterHref;
    private int courseID;
    /**
     * Both paths arrive encrypted in the intent and are decrypted in onCreate; modulePath names
     * the local zip and modulePathOnline is the server-relative location used for online play and
     * PDF links.
     */
    String modulePath, modulePathOnline;
    /**
     * Kept so setupWebView can restore the WebView from it instead of configuring and loading a
     * fresh page.
     */
    private Bundle savedinst;
    /**
     * Folder name for the extracted package, built as courseID_moduleID, for example 12_3.
     */
    private String crnFileName;
    /**
     * The Document folder under the app's internal files directory, which holds the zip files, the
     * extracted folders and the shared player pages.
     */
    private File directory;
    private PDFOpenerDialog pdfOpenerDialog;

    private APIInterface courseBaseAPIService;
    /**
     * Authorization header value made of the token type, a space and the access token; it stays
     * empty if the session read in onCreate throws.
     */
    private String access_token = "";

    /**
     * True only when the launching intent sets isOnLinePlay; it selects server playback over the
     * local zip throughout the class.
     */
    private boolean isOnLinePlay = false;

    /**
     * Server copy of the saved variables for this course and module, filled by getLatestSCORMData;
     * getData answers from it while the device is connected.
     */
    private HashMap<String, String> latestSCORMData = new HashMap<>();

    CRUDOperationsCourse crudOperationsCourse;

    /**
     * Variables written by the page during this session, one entry per name compared
     * case-insensitively; sendSCORMData posts the whole list.
     */
    List<ModelBookmarkingData> modelBookmarkingDataArrayList = new ArrayList<ModelBookmarkingData>();
    private int flag = 0;   // 1 exits the course once the data has been sent

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_player);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        crudOperationsCourse = new CRUDOperationsCourse(this);

        savedinst = savedInstanceState;
        // Keeps the display on while the course plays, since the user may watch without touching
        // the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        layoutCloseCoursePlayer.setVisibility(View.VISIBLE);

        // A missing or undecryptable extra is only logged, so the IDs stay at 0 and the paths can
        // stay null.
        try {
            moduleID = getIntent().getExtras().getInt("ModuleID");
            courseID = getIntent().getExtras().getInt("courseID");
            modulePath = DataSecurity.DecryptServerResponce(getIntent().getExtras().getString("ModulePath"));
            modulePathOnline = DataSecurity.DecryptServerResponce(getIntent().getExtras().getString("ModulePathOnline"));
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        if (getIntent().hasExtra("isOnLinePlay")) {
            isOnLinePlay = getIntent().getExtras().getBoolean("isOnLinePlay");
        }

        try {
            // For example a token type of Bearer and an access token of abc give the header value
            // Bearer abc.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // Flushes stored rows before playback, one post per distinct module of the current user
        // and organization; the loop variable shadows the moduleID field, so the field keeps the
        // launched module.
        if (Connectivity.isConnected(this)) {
            List<Integer> uniqueModulesList = crudOperationsCourse.getValuesDistinctModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME);
            for (final int moduleID : uniqueModulesList) {
                sendSCORMData1(crudOperationsCourse.getValuesToSendByModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME, moduleID));
            }
        }

        // The close button goes through onBackPressed, so it gets the same confirmation dialog and
        // save path as the back key and the page's QuitGame.
        imgCloseCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The course loads once; the page keeps its place while the screen is away.
        if (mWebView.getUrl() != null) {
            return;
        }

        // Online, the saved values are fetched first and their callback starts playback; offline,
        // playback starts at once and getData reads from the local table.
        if (Connectivity.isConnected(this)) {
            getLatestSCORMData();
        } else {
            prepareCourse();
        }

    }

    /**
     * Posts one module's stored rows in a single request; only a successful response marks each
     * row as sent and writes it back, while an error response or a failed call leaves the rows
     * untouched.
     */
    private void sendSCORMData1(final List<CourseValues> courseValuesList) {
        try {
            Call<Void> call = courseBaseAPIService.postBookmarkingDataSync(access_token, courseValuesList);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    try {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        for (CourseValues values : courseValuesList) {
                            values.setIsSent(1);
                            crudOperationsCourse.updateCourseVar(values);
                        }
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Builds the local zip name from the IDs and the extension of modulePath; for example courseID
     * 12, moduleID 3 and a path ending in pack.zip give 12_3.zip in the Document folder, with 12_3
     * as the extraction folder.
     */
    private void prepareCourse() {
        String modulePathS;
        modulePathS = modulePath;
        int lengthC = modulePathS.length();
        // Keeps only the last path segment, for example pack.zip.
        modulePathS = modulePathS.substring(modulePathS.lastIndexOf("/") + 1, lengthC);
        String[] arrOfStr = modulePathS.split("\\.");
        // Takes the extension with its dot, for example .zip.
        modulePathS = modulePathS.substring(modulePathS.lastIndexOf("."));
        String fname = courseID + "_" + moduleID + modulePathS;
        crnFileName = courseID + "_" + moduleID;

        ContextWrapper contextWrapper = new ContextWrapper(this);
        File directoryP = contextWrapper.getFilesDir();
        directory = new File(directoryP, "Document");
        File mypath = new File(directory + "/" + fname);

        // A missing zip shows a toast and closes the screen; an existing file that fails the zip
        // library's checks returns to the parent activity.
        if (mypath.exists()) {
            try {
                zipFile = new ZipFile(mypath); // Initiate zip file object
                if (zipFile.isValidZipFile()) { // Do assorted validity checks
                    ExtractZipFile ext = new ExtractZipFile();
                    ext.execute();
                } else {
                    Toast.makeText(CoursePlayerActivity.this, getResources().getString(R.string.not_valid), Toast.LENGTH_SHORT).show();
                    NavUtils.navigateUpFromSameTask(CoursePlayerActivity.this);  // if not zip and invalid
                }
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        } else {
            Toast.makeText(CoursePlayerActivity.this, getResources().getString(R.string.noFile), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    // Setup Web View
    private void setupWebView() {
        // Runs on the main thread after extraction, or straight from getLatestSCORMData for online
        // play. With a saved bundle the previous WebView state is restored and nothing below runs,
        // so the settings, the bridge and the client are set only on a fresh start.
        progressBar.setVisibility(View.GONE);
        mWebView.getSettings();
        if (savedinst != null) {
            mWebView.restoreState(savedinst);
        } else {

            // DOM storage and JavaScript are needed by the frame page and the package scripts, and
            // the bridge below only works with JavaScript on.
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The later setUseWideViewPort(false) call overrides this one, so the wide viewport
            // ends up off.
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setAllowFileAccess(true);
            // The player's frames (frame.html, api.htm, the package) are file:// pages that script
            // each other; none of them needs to read another origin.
            mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.getSettings().setUseWideViewPort(false);
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
            // LOAD_NO_CACHE makes each resource load from its source rather than from the WebView
            // cache.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.requestFocus(View.FOCUS_DOWN);     // For allowing focus
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setLoadsImagesAutomatically(true);

            // ------------------------------ Javascript Comes here ---------------------
            MyJavaScriptInterface jsInterface = new MyJavaScriptInterface(this);
            // Page scripts reach the bridge by this exact name, so renaming it breaks every call
            // from the frame and the package.
            mWebView.addJavascriptInterface(jsInterface, "AndroidFunction");

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });

            String pathAsset = "";

            // Online, only the scheme and authority (host and port) of BASE_URL are kept, and any
            // path it has is dropped before /assets/courses/frame.html is appended.
            if (isOnLinePlay) {

                try {
                    URL url = new URL(ServiceClass.BASE_URL);
                    String scheme = url.getProtocol();
                    String host = url.getAuthority();
                    pathAsset = scheme + "://" + host + "/assets/courses/frame.html";
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
                mWebView.loadUrl(pathAsset);
                LogPrint.i(" Online Content Path", "--> " + pathAsset);

            } else {
                // Offline, frame.html sits in the Document folder next to the package folders; the
                // frame asks getFileName which page inside the package to open.
                mWebView.loadUrl("file://" + directory + "/frame.html");
                LogPrint.i("Content Path", "--> file://" + directory + "/frame.html");
            }
        }
    }

    // Copy Files
    private void CopyRAWtoSDCard(File outFile, int fileResId) throws IOException {
        // Copies a raw resource to outFile in 1024-byte chunks, replacing any file already there;
        // both streams are closed in the finally block even if a read or write fails.
        InputStream myInput = this.getResources().openRawResource(fileResId);
        OutputStream myOutput = new FileOutputStream(outFile);

        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = myInput.read(buf)) > 0) {
                myOutput.write(buf, 0, len);
            }
        } finally {
            myInput.close();
            myOutput.close();
        }
    }

    // JS Interface Class
    public class MyJavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        MyJavaScriptInterface(Context c) {
            mContext = c;
        }


        @JavascriptInterface
        public void setData(final String varName, String varValue) {

            // A failed or fail value is only logged; it is stored like any other value.
            if (varValue.equalsIgnoreCase("failed") || varValue.equalsIgnoreCase("fail")) {
                LogPrint.e("TAG", "Data");
            }

            ModelBookmarkingData modelBookmarkingData = null;
            try {
                modelBookmarkingData = new ModelBookmarkingData<>(varName, varValue, courseID, moduleID);
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
            // Updates the entry in place when the name matches case-insensitively, otherwise
            // appends; for example setting location to 3 and then to 5 leaves one entry whose
            // value is 5.
            boolean isFound = false;
            if (modelBookmarkingDataArrayList.size() > 0) {
                for (int iSCORMData = 0; iSCORMData < modelBookmarkingDataArrayList.size(); iSCORMData++) {
                    ModelBookmarkingData modelBookmarkingDataTemp = modelBookmarkingDataArrayList.get(iSCORMData);
                    if (modelBookmarkingDataTemp.getVarName().equalsIgnoreCase(modelBookmarkingData.getVarName())) {
                        modelBookmarkingDataTemp.setVarValue(modelBookmarkingData.getVarValue());
                        modelBookmarkingDataTemp.setCourseId(courseID);
                        modelBookmarkingDataTemp.setModuleId(moduleID);
                        modelBookmarkingDataArrayList.remove(iSCORMData);
                        modelBookmarkingDataArrayList.add(iSCORMData, modelBookmarkingDataTemp);
                        isFound = true;
                    }
                }
                if (!isFound) {
                    modelBookmarkingDataArrayList.add(modelBookmarkingData);
                }
            } else {
                modelBookmarkingDataArrayList.add(modelBookmarkingData);
            }

            String date = CommonFunctions.getDateFromMilli(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");

            try {
                // Each write is stored with the sent flag at 0, updating the row when one already
                // exists for these keys and inserting it otherwise, so the value counts as unsent
                // until a post marks it.
                CourseValues courseValues = new CourseValues(SessionStore.USER_ID, SessionStore.ORG_NAME, courseID, moduleID, varName, varValue, 0, date);

                if (crudOperationsCourse.isCourseValueExist(courseValues)) {
                    crudOperationsCourse.updateCourseVar(courseValues);
                } else {
                    crudOperationsCourse.insertCourseVar(courseValues);
                }
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }

        @JavascriptInterface
        public String getData(String Param) {

            // Connected, an unknown name returns an empty string; offline, the answer comes from
            // the local table.
            if (Connectivity.isConnected(CoursePlayerActivity.this)) {
                if (latestSCORMData.containsKey(Param)) {
                    return latestSCORMData.get(Param);
                } else {
                    return "";
                }
            } else {
                return crudOperationsCourse.getValueByVarName(SessionStore.USER_ID, SessionStore.ORG_NAME, courseID, moduleID, Param);
            }
        }


        @JavascriptInterface
        public void QuitGame() {
            // A quit from the page shows the same exit confirmation as the back key.
            onBackPressed();
        }

        @JavascriptInterface
        public String getEmployeeDetails() {
            // Returns a fixed string whatever the user or course.
            return "NewAPI";
        }

        @JavascriptInterface
        public String getFileName() {
            // Online, returns the part after assets/courses/; for example a module path of
            // x/assets/courses/12/index.html gives 12/index.html, and a path without that marker
            // splits into one element and is returned whole.
            if (isOnLinePlay) {
                String[] arrOFileName = modulePathOnline.split("assets/courses/");
                if (arrOFileName.length > 1) {
                    return arrOFileName[1];
                } else {
                    return arrOFileName[arrOFileName.length - 1];
                }
            } else {
                // Offline, the player script path in mainhref is swapped for the page chosen by
                // the organizations default; for example mainhref HTML5/player/APIWrapper.js with
                // default test gives 12_3/HTML5/test.html. If mainhref lacks that script path,
                // replace leaves it unchanged.
                if (activePresenterHref.equalsIgnoreCase("demo")) {
                    newmainhref = mainhref.replace("HTML5/player/APIWrapper.js", "HTML5/demo.html");
                    return crnFileName + "/" + newmainhref;
                } else if (activePresenterHref.equalsIgnoreCase("tuto")) {
                    newmainhref = mainhref.replace("HTML5/player/APIWrapper.js", "HTML5/tutorial.html");
                    return crnFileName + "/" + newmainhref;
                } else if (activePresenterHref.equalsIgnoreCase("test")) {
                    newmainhref = mainhref.replace("HTML5/player/APIWrapper.js", "HTML5/test.html");
                    return crnFileName + "/" + newmainhref;
                } else if (activePresenterHref.equalsIgnoreCase("prac")) {
                    newmainhref = mainhref.replace("HTML5/player/APIWrapper.js", "HTML5/practice.html");
                    return crnFileName + "/" + newmainhref;
                } else {
                    // Any other default uses the manifest href as it stands under the package
                    // folder.
                    String file = crnFileName + "/" + mainhref;
                    return file;
                }
            }
        }

        @JavascriptInterface
        public void openLink(String LinkName) {
            openPDF(LinkName);
        }
    }

    // Open Link For Pdf Download
    private void openPDF(String lname) {
        // Online, the last segment of modulePathOnline is replaced by lname and BASE_URL is
        // prefixed; for example courses/12/index.html with guide.pdf gives BASE_URL followed by
        // courses/12/guide.pdf.
        if (isOnLinePlay) {
            String LinkName;
            String[] arrOFileName = modulePathOnline.split("/");
            LinkName = arrOFileName[arrOFileName.length - 1];
            String url = ServiceClass.BASE_URL + modulePathOnline.substring(0, modulePathOnline.length() - LinkName.length()) + lname;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tries one fixed browser package first; if starting it throws, for example because it
            // is not installed, the intent is sent again with no package so the system picks a
            // viewer.
            intent.setPackage("com.android.chrome");
            try {
                startActivity(intent);
            } catch (Exception ex) {
                intent.setPackage(null);
                startActivity(intent);
            }
        } else {
            // Offline, the folder name and Document directory are recomputed the same way
            // prepareCourse builds them, and the PDF is read from the extracted package folder.
            crnFileName = courseID + "_" + moduleID;

            ContextWrapper contextWrapper = new ContextWrapper(this);
            File directoryP = contextWrapper.getFilesDir();
            directory = new File(directoryP, "Document");

            File mypath = new File(directory + "/" + crnFileName + "/" + lname);
            try {
                pdfOpenerDialog = new PDFOpenerDialog(CoursePlayerActivity.this, mypath.toString());
                pdfOpenerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog cannot be dismissed by back or an outside touch, so it closes only
                // through its own controls.
                pdfOpenerDialog.setCancelable(false);
                pdfOpenerDialog.setCanceledOnTouchOutside(false);
                pdfOpenerDialog.show();
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }

    }

    // Extract Zip File
    private class ExtractZipFile extends AsyncTask<Void, Void, Integer> {

        /**
         * Hides the WebView on the main thread before extraction starts; onPostExecute shows it
         * again only on success.
         */
        @Override
        protected void onPreExecute() {
            mWebView.setVisibility(View.GONE);
        }

        @Override
        protected Integer doInBackground(Void... params) {

            // The result stays 0 unless extraction finishes, and onPostExecute treats 0 as a
            // failure and leaves the screen.
            int result = 0;
            try {
                String destinationPath = directory + "/" + crnFileName + "/";
                // Extracts the whole zip into Document/courseID_moduleID/, writing over files left
                // by an earlier run.
                zipFile.extractAll(destinationPath);

                //------------------------parse manifest file-------------

                try {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    SAXParser saxParser = factory.newSAXParser();

                    DefaultHandler handler = new DefaultHandler() {

                        @Override
                        public void startElement(String uri, String localName,
                                                 String qName, Attributes attributes) throws SAXException {
                            // Only the first resource element with an href sets mainhref; an
                            // organizations element sets activePresenterHref each time it appears,
                            // so the last one seen wins.
                            if (localName.equalsIgnoreCase("resource")) {
                                String desiredHref = attributes.getValue("href");
                                if (desiredHref != null) {
                                    if (!isMainhrefAvail) {
                                        mainhref = desiredHref;    //main href...
                                        isMainhrefAvail = true;
                                    }
                                }
                            } else if (localName.equalsIgnoreCase("organizations")) {
                                activePresenterHref = attributes.getValue("default");
                            }
                        }

                        @Override
                        public void endElement(String uri, String localName,
                                               String qName) throws SAXException {
                        }

                        @Override
                        public void characters(char ch[], int start, int length) throws SAXException {
                        }

                    };
                    final String InProject = "/imsmanifest.xml";
                    // The manifest must sit at the root of the extracted package folder.
                    File manifest = new File(directory + "/" + crnFileName + InProject);
                    saxParser.parse(new FileInputStream(manifest), handler);

                    // Copy the player files to local storage on first use.
                    File apiFile = new File((directory + "/api.htm"));
                    File api2004File = new File((directory + "/api_1484_11.htm"));
                    File frame = new File((directory + "/frame.html"));

                    try {
                        // The player pages live in the shared Document folder, so only the first
                        // extraction writes them; later runs keep the existing copies even if the
                        // raw resources change.
                        if (!frame.exists()) {
                            CopyRAWtoSDCard(frame, R.raw.frame);
                        }
                        if (!apiFile.exists()) {
                            CopyRAWtoSDCard(apiFile, R.raw.api);
                        }
                        if (!api2004File.exists()) {
                            CopyRAWtoSDCard(api2004File, R.raw.api_1484_11);
                        }
                    } catch (IOException e) {
                        LogPrint.errorStack(e);
                    }

                } catch (Exception e) {
                    // Parse and copy errors are caught here and do not change the result, so the
                    // player still loads.
                    e.printStackTrace();
                }
                result = 1;
            } catch (ZipException ex) {            // catch invalid zip and delete
                ex.printStackTrace();
                // An invalid or unreadable zip removes the partly extracted folder and leaves the
                // result at 0.
                File delpath = new File(directory + "/" + crnFileName); //del
                if (delpath.exists()) {
                    CommonFunctions.deleteDirectory(delpath);
                }
            } catch (OutOfMemoryError e) {
                // This runs on the task's worker thread; a toast needs the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_storage), Toast.LENGTH_LONG).show();
                    }
                });
                // Removes the partly written folder so a failed extraction leaves nothing behind.
                File delpath = new File(directory + "/" + crnFileName); // del
                if (delpath.exists()) {
                    CommonFunctions.deleteDirectory(delpath);
                }
            }
            return result; // 1 on success, 0 on failure
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the main thread, so views can be changed directly here.
            if (result == 1) {

                progressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);

                try {
                    setupWebView();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            } else {
                NavUtils.navigateUpFromSameTask(CoursePlayerActivity.this); // if does not able to extract
            }
        }
    }

    /**
     * Posts the whole in-memory list behind a non-cancelable progress dialog and marks the local
     * rows sent on HTTP 200, or unsent on any other code, a failed call or an error before the
     * call is queued; exitFromCourse runs afterwards only when isBackPressed is 1.
     */
    private void sendSCORMData(int isBackPressed) {
        try {
            // The header is rebuilt from the session on each call rather than reusing the value
            // from onCreate.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage(getResources().getString(R.string.please_wait));
            pDialog.setCancelable(false);
            pDialog.show();

            Call<Void> call = courseBaseAPIService.postBookmarkingData(access_token, modelBookmarkingDataArrayList);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(final Call<Void> call, Response<Void> response) {

                    try {
                        if (response.code() == 200) {
                            pDialog.dismiss();
                            for (ModelBookmarkingData values : modelBookmarkingDataArrayList) {
                                // Each row is rebuilt from the list entry and the current IDs with
                                // the sent flag at 1, then written over the stored row.
                                CourseValues courseValues = new CourseValues();
                                courseValues.setIsSent(1);
                                courseValues.setCourseID(courseID);
                                courseValues.setModuleID(moduleID);
                                courseValues.setOrgID(SessionStore.ORG_NAME);
                                courseValues.setUserID(SessionStore.USER_ID);
                                courseValues.setVarName(values.getVarName());
                                courseValues.setVarValue(values.getVarValue());

                                crudOperationsCourse.updateCourseVar(courseValues);
                            }
                            if (isBackPressed == 1) {
                                exitFromCourse();
                            } else {
                                pDialog.dismiss();
                                if (isBackPressed == 1) {
                                    exitFromCourse();
                                }
                            }
                        } else {
                            pDialog.dismiss();
                            for (ModelBookmarkingData values : modelBookmarkingDataArrayList) {
                                CourseValues courseValues = new CourseValues();
                                courseValues.setIsSent(0);
                                courseValues.setCourseID(courseID);
                                courseValues.setModuleID(moduleID);
                                courseValues.setOrgID(SessionStore.ORG_NAME);
                                courseValues.setUserID(SessionStore.USER_ID);
                                courseValues.setVarName(values.getVarName());
                                courseValues.setVarValue(values.getVarValue());

                                crudOperationsCourse.updateCourseVar(courseValues);
                            }
                            if (isBackPressed == 1) {
                                exitFromCourse();
                            }
                        }
                    } catch (Exception e) {
                        LogPrint.e("CoursePlayerAct", "Exception--> " + e.toString());
                    }

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                    try {
                        for (ModelBookmarkingData values : modelBookmarkingDataArrayList) {
                            CourseValues courseValues = new CourseValues();
                            courseValues.setIsSent(0);
                            courseValues.setCourseID(courseID);
                            courseValues.setModuleID(moduleID);
                            courseValues.setOrgID(SessionStore.ORG_NAME);
                            courseValues.setUserID(SessionStore.USER_ID);
                            courseValues.setVarName(values.getVarName());
                            courseValues.setVarValue(values.getVarValue());

                            crudOperationsCourse.updateCourseVar(courseValues);
                        }
                        pDialog.dismiss();
                        if (isBackPressed == 1) {
                            exitFromCourse();
                        }
                    } catch (Exception e) {
                        LogPrint.e("CoursePlayerAct", "Exception--> " + e.toString());
                    }
                }
            });

        } catch (Exception e) {
            // Reached when building or queueing the call throws, for example if the session is
            // empty; every value is marked unsent so it can be sent later.
            for (ModelBookmarkingData values : modelBookmarkingDataArrayList) {
                CourseValues courseValues = new CourseValues();
                courseValues.setIsSent(0);
                courseValues.setCourseID(courseID);
                courseValues.setModuleID(moduleID);
                courseValues.setOrgID(SessionStore.ORG_NAME);
                courseValues.setUserID(SessionStore.USER_ID);
                courseValues.setVarName(values.getVarName());
                courseValues.setVarValue(values.getVarValue());

                crudOperationsCourse.updateCourseVar(courseValues);
            }
            LogPrint.errorStack(e);
        }
    }

    /**
     * Replaces the default back action with a Yes/No dialog that can also be cancelled by touching
     * outside it. Yes while connected sets flag to 1 and leaves the exit to sendSCORMData's
     * callback; Yes while offline marks every value unsent and exits at once.
     */
    @Override
    public void onBackPressed() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.exitModule));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                if (Connectivity.isConnected(CoursePlayerActivity.this)) {
                    flag = 1;
                    sendSCORMData(flag);

                } else {
                    customAlertDialog.dismiss();
                    for (ModelBookmarkingData values : modelBookmarkingDataArrayList) {
                        CourseValues courseValues = new CourseValues();
                        courseValues.setIsSent(0);
                        courseValues.setCourseID(courseID);
                        courseValues.setModuleID(moduleID);
                        courseValues.setOrgID(SessionStore.ORG_NAME);
                        courseValues.setUserID(SessionStore.USER_ID);
                        courseValues.setVarName(values.getVarName());
                        courseValues.setVarValue(values.getVarValue());

                        crudOperationsCourse.updateCourseVar(courseValues);
                    }
                    exitFromCourse();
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

    @Override
    protected void onPause() {
        // flag is 0 until Yes is chosen while connected, so this save does not close the screen on
        // its own.
        super.onPause();
        sendSCORMData(flag);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            sendSCORMData(flag);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Fetches the saved values for this course and module, stores each one both in latestSCORMData
     * and in the local table with the sent flag at 0, then starts playback. An error response with
     * no body and a failed call both still start playback.
     */
    private void getLatestSCORMData() {
        try {
            Call<List<ModelBookmarkingData>> call = courseBaseAPIService.getBookmarkingData(access_token, courseID, moduleID);
            call.enqueue(new Callback<List<ModelBookmarkingData>>() {
                @Override
                public void onResponse(Call<List<ModelBookmarkingData>> call, Response<List<ModelBookmarkingData>> response) {
                    if (response.body() != null) {
                        for (ModelBookmarkingData data : response.body()) {
                            latestSCORMData.put(data.getVarName(), data.getVarValue());

                            String dateInFormat = CommonFunctions.getDateFromMilli(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
                            CourseValues courseValues = new CourseValues(SessionStore.USER_ID, SessionStore.ORG_NAME, courseID, moduleID,
                                    data.getVarName(), data.getVarValue(), 0, dateInFormat);

                            if (crudOperationsCourse.isCourseValueExist(courseValues)) {
                                crudOperationsCourse.updateCourseVar(courseValues);
                            } else {
                                crudOperationsCourse.insertCourseVar(courseValues);
                            }
                        }
                    }

                    // With saved values or without them, the course plays as it was launched.
                    if (isOnLinePlay) {
                        try {
                            setupWebView();
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    } else {
                        prepareCourse();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelBookmarkingData>> call, Throwable t) {
                    if (isOnLinePlay) {
                        setupWebView();
                    } else {
                        prepareCourse();
                    }
                }
            });

        } catch (Exception e) {
            // If the call cannot be built, only a toast is shown and no course is loaded.
            LogPrint.errorStack(e);
            Toast.makeText(CoursePlayerActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the history, the cache including disk files and the form data before destroy, because
     * a destroyed WebView must not be used again; finish then closes the screen.
     */
    private void exitFromCourse() {
        try {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.destroy();
            finish();
        } catch (Exception e) {
            LogPrint.e("CoursePlayerAct", "Exception--> " + e.toString());
        }
    }
}
