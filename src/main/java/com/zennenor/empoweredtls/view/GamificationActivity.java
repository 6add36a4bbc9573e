/*
 * Shows a downloadable HTML game in a WebView, keeping the unpacked bundle in a "Gamification"
 * folder under the app's files directory. On start it asks the server for the version list and
 * compares the first entry with the version saved in preferences. It then either loads the
 * existing bundle, or downloads the zip, unpacks it on a second background task and loads
 * index.html. Until the page appears, an endlessly cycling colour background and a progress bar
 * fill the screen. The page talks back through a JavaScript bridge that gives it the session token
 * and user details and lets it close the screen or jump to the to-do list or a course; each exit
 * blanks the WebView before the activity finishes.
 */
package com.zennenor.empoweredtls.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NavUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelGamificationVersions;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GamificationActivity extends AppCompatActivity {


    /**
     * Authorization value built in onCreate as token type, a space, then access token, e.g.
     * "Bearer" and "x1" give "Bearer x1"; it is sent with the version request and handed to the
     * page by getUserToken.
     */
    String access_token;
    APIInterface mastersBaseService;
    /**
     * Bundle given to onCreate; setGameView restores the WebView from it when it is not null, and
     * directExit, the back dialog and onDestroy clear it so a later load starts from index.html.
     */
    private Bundle savedinst;
    /**
     * First element of the server's version list; isUpdated reads its version and the download
     * uses its file URL.
     */
    ModelGamificationVersions modelGamificationVersions;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.layoutView)
    RelativeLayout layoutView;
    @BindView(R.id.waitText)
    AppCompatTextView waitText;
    @BindView(R.id.gamificationView)
    WebView gamificationView;
    @BindView(R.id.progressDownload)
    ProgressBar progressDownload;
    @BindView(R.id.progressPercent)
    AppCompatTextView progressPercent;
    /**
     * Set once the user presses back; from then on a page-triggered exit shows the confirmation
     * dialog again instead of leaving directly.
     */
    private boolean isBackPressed = false;
    private ObjectAnimator objectAnimator;
    /**
     * Kept so onDestroy can cancel a download that is still running.
     */
    private DownloadGamificationFile downloadTask;


    @Override
    protected void onCreate(Bundle savedinst) {
        super.onCreate(savedinst);
        setContentView(R.layout.activity_gamification);
        ButterKnife.bind(this);

        // FLAG_SECURE stops screenshots and screen recording of this window while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Stores the current orientation in the shared session holder for other screens to read.
        SessionStore.layoutOrientation = getResources().getConfiguration().orientation;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mastersBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // SessionStore.modelLoginResponse must already hold the login result; if it is null this
        // line throws before any request is made.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        mPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        mEditor = mPref.edit();

        // Nine colours; the animator runs through them in 15000 ms, ArgbEvaluator blends
        // neighbouring pairs so the colour shifts smoothly, and REVERSE with INFINITE plays it
        // back and forth until onDestroy cancels it.
        int[] colors = {Color.parseColor("#8BC34A"), Color.parseColor("#00BCD4"), Color.parseColor("#009688"), Color.parseColor("#2196F3"), Color.parseColor("#9C27B0"), Color.parseColor("#FF9800"), Color.parseColor("#FFC107"), Color.parseColor("#795548"), Color.parseColor("#FF5722")};
        objectAnimator = ObjectAnimator.ofInt(view, "backgroundColor", colors);
        objectAnimator.setDuration(15000);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();

        // Offline, nothing is requested: a one-button dialog explains, and its OK both dismisses
        // it and closes the activity.
        if (Connectivity.isConnected(this)) {
            getGamificationVersions();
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
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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

        // Retrofit delivers the version answer on the main thread after onCreate has returned, so
        // setGameView finds this value in place when it runs.
        this.savedinst = savedinst;
    }

    /**
     * Only the first list element is used; a null or empty body does nothing, leaving the wait
     * screen up. Any exception while handling the answer, or a network failure, is logged and the
     * activity finishes.
     */
    public void getGamificationVersions() {
        mastersBaseService.getGamificationVersionList(access_token).enqueue(new Callback<List<ModelGamificationVersions>>() {
            @Override
            public void onResponse(Call<List<ModelGamificationVersions>> call, Response<List<ModelGamificationVersions>> response) {
                try {
                    if (response.body() != null && response.body().size() > 0) {
                        modelGamificationVersions = response.body().get(0);
                        // False means the folder is missing or the server version is newer, so the
                        // bundle is fetched again.
                        if (!isUpdated()) {
                            downloadAndSetView();
                        } else
                            setGameView();
                    }

                } catch (Exception e) {
                    LogPrint.d("Error", e.toString());
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelGamificationVersions>> call, Throwable t) {
                LogPrint.d("Error", t.toString());
                finish();
            }
        });
    }

    /**
     * Deletes the whole Gamification folder first so files of an older bundle cannot linger beside
     * the new one; the zip is written inside the fresh folder and later unpacked into it.
     */
    private void downloadAndSetView() {
        ContextWrapper contextWrapper = new ContextWrapper(this);
        File directory = contextWrapper.getFilesDir();
        File gameDir = new File(directory, "Gamification");
        CommonFunctions.deleteDirectory(gameDir);
        gameDir.mkdirs();
        String path = gameDir + "/" + "Gamification.zip";
        downloadTask = new DownloadGamificationFile(this, path, modelGamificationVersions);
        // The task reads this file URL as f_url[0].
        downloadTask.execute(modelGamificationVersions.getFile());
    }

    /**
     * Turns on JavaScript, DOM storage and file access so index.html and its scripts load from the
     * files directory, and disables caching so each load reads the files on disk.
     */
    private void setGameView() {
        WebSettings webSettings = gamificationView.getSettings();
        {
            gamificationView.getSettings().setDomStorageEnabled(true);
            gamificationView.getSettings().setBuiltInZoomControls(true);
            gamificationView.getSettings().setJavaScriptEnabled(true);
            gamificationView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            gamificationView.getSettings().setUseWideViewPort(true);
            gamificationView.getSettings().setLoadWithOverviewMode(true);
            gamificationView.getSettings().setPluginState(WebSettings.PluginState.ON);
            gamificationView.getSettings().setAllowFileAccess(true);
            gamificationView.getSettings().setAllowFileAccessFromFileURLs(true);
            gamificationView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            gamificationView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            gamificationView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            gamificationView.getSettings().setDisplayZoomControls(false);
            gamificationView.getSettings().setUseWideViewPort(false);
            gamificationView.setWebChromeClient(new WebChromeClient());
            webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            gamificationView.requestFocus(View.FOCUS_DOWN);
            // Exposed to the page as the global GamificationOBJ; its annotated methods are called
            // on the WebView's own bridge thread.
            GamificationOBJ myJavaScriptInterface = new GamificationOBJ(this);
            gamificationView.addJavascriptInterface(myJavaScriptInterface, "GamificationOBJ");
            gamificationView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (isGameUrl(url))
                        return false;
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        LogPrint.d("Error", e.toString());
                    }
                    return true;
                }
            });
            ContextWrapper contextWrapper = new ContextWrapper(this);
            File directory = contextWrapper.getFilesDir();
            File gameDir = new File(directory, "Gamification");
            if (savedinst == null || gamificationView.restoreState(savedinst) == null)
                gamificationView.loadUrl("file://" + gameDir + "/index.html");
            // Hides the animated background and wait layout so only the game is visible.
            view.setVisibility(View.GONE);
            layoutView.setVisibility(View.GONE);
            gamificationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only for file URLs whose canonical path lies inside the Gamification folder.
     * Canonicalising resolves "..", so ".../Gamification/../other" lands outside and fails, and
     * the appended separator keeps a sibling such as "Gamification2" from matching the prefix.
     * Another scheme, a missing path or an IOException gives false.
     */
    private boolean isGameUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null)
            return false;
        try {
            String base = new File(getFilesDir(), "Gamification").getCanonicalPath() + File.separator;
            return new File(uri.getPath()).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only when the folder exists and the server version is not greater than the stored one.
     * Both are parsed as floats: stored "1.2" and server "1.5" give 1.5 > 1.2, so false and a
     * download; with no saved preference the default "0.0" is used. An unparsable version throws,
     * is caught, and leaves false, which also triggers a download.
     */
    private boolean isUpdated() {
        boolean updated = false;
        try {
            Float oldVersion = Float.parseFloat(mPref.getString("Gamification_Version", "0.0"));
            Float newVersion = Float.parseFloat(modelGamificationVersions.getVersion());
            boolean isVersionSame = !(newVersion > oldVersion);
            ContextWrapper contextWrapper = new ContextWrapper(this);
            File directory = contextWrapper.getFilesDir();
            File gameDirectory = new File(directory, "Gamification");
            if (gameDirectory.exists() && isVersionSame) updated = true;
        } catch (Exception e) {

        }
        return updated;
    }

    private void gotoToDoListActivity() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.navigateToDoList));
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
                customAlertDialog.dismiss();

                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                        Intent intent = new Intent(GamificationActivity.this, TODOListActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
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

    /**
     * Failure path of the download: blanks the page, drops its history and closes the activity.
     */
    private void setGameViewFailed() {
        gamificationView.loadUrl("#");
        gamificationView.clearHistory();
        finish();
    }

    /**
     * Downloads the zip to filePath on a background thread while reporting percent. Three flags
     * record the outcome, and onPostExecute treats it as success only when they still hold their
     * starting values: file found, no other error, memory available.
     */
    public class DownloadGamificationFile extends AsyncTask<String, String, String> {

        private String filePath;
        private boolean isFileFound = true;
        private boolean anotherError = false;
        private boolean isMemAvail = true;
        private ModelGamificationVersions modelGamificationVersions;
        protected Context mContext;


        public DownloadGamificationFile(Context context, String filePath, ModelGamificationVersions modelGamificationVersions) {
            this.filePath = filePath;
            this.modelGamificationVersions = modelGamificationVersions;
            this.mContext = context;
        }

        protected void onPreExecute() {

            super.onPreExecute();
            progressDownload.setVisibility(View.VISIBLE);
        }

        /**
         * The first connection is used only to read Content-Length; url.openStream() opens a
         * second connection for the body, which is copied in 1024-byte chunks.
         */
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(filePath);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    // Download aborted: remove the partial archive and any extracted folder
                    if (isCancelled() || !Connectivity.isConnected(mContext)) {
                        // Derives the unpacked folder name from the URL, e.g.
                        // ".../games/Game_v2.zip" gives "Game_v2.zip" and then "Game_v2".
                        String fileUrl = modelGamificationVersions.getFile();
                        int urlSize = fileUrl.length();
                        int lastSlashIndex = fileUrl.lastIndexOf("/");
                        String fileName = fileUrl.substring(lastSlashIndex + 1, urlSize);
                        String extractedFolderName = fileName.split("\\.")[0];
                        ContextWrapper cw = new ContextWrapper(mContext);
                        String fileBasePath = cw.getFilesDir() + "/Gamification";
                        File file = new File(filePath);
                        file.delete();
                        file = new File(fileBasePath + "/" + extractedFolderName + "/");
                        CommonFunctions.deleteDirectory(file);
                        // This flag sends onPostExecute to the failure path when connectivity
                        // dropped; after cancel(true) AsyncTask calls onCancelled instead of
                        // onPostExecute, so a cancelled task reaches neither branch there.
                        anotherError = true;
                        break;
                    }
                    total += count;
                    // Percent is computed in long arithmetic, e.g. 512000 of 2048000 bytes gives
                    // 51200000 / 2048000 = 25; an unknown length of -1 or a 0 skips reporting and
                    // so avoids dividing by zero.
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (FileNotFoundException e) {
                isFileFound = false;
                anotherError = false;
                isMemAvail = true;
                LogPrint.d("Error", e.toString());
            } catch (IOException e) {
                isFileFound = true;
                anotherError = false;
                // ENOSPC in the message means the device ran out of space, which onPostExecute
                // reads as isMemAvail false.
                isMemAvail = !(e.toString().contains("ENOSPC"));
                LogPrint.d("Error", e.toString());
            } catch (Exception e) {
                isFileFound = true;
                anotherError = true;
                isMemAvail = true;
                LogPrint.d("Error", e.toString());
            } finally {
                // Closes the streams on the exception paths where the closes inside the try were
                // skipped.
                try {
                    if (output != null)
                        output.close();
                } catch (IOException e) {
                    LogPrint.d("Error", e.toString());
                }
                try {
                    if (input != null)
                        input.close();
                } catch (IOException e) {
                    LogPrint.d("Error", e.toString());
                }
            }
            return null;
        }

        /**
         * Progress comes through as a string and is parsed back to an int for both the bar and the
         * label.
         */
        protected void onProgressUpdate(String... progress) {
            progressDownload.setProgress(Integer.parseInt(progress[0]));
            progressPercent.setText(Integer.parseInt(progress[0]) + "%");
        }

        @Override
        protected void onPostExecute(String file_url) {

            if (isFileFound && !anotherError && isMemAvail) {
                mEditor.putString("Gamification_Version", modelGamificationVersions.getVersion());
                mEditor.commit();
                ContextWrapper contextWrapper = new ContextWrapper(GamificationActivity.this);
                File directory = contextWrapper.getFilesDir();
                File gameDir = new File(directory, "Gamification");
                if (!gameDir.exists())
                    gameDir.mkdirs();
                String path = gameDir + "/" + "Gamification.zip";
                new ExtractZipFile(path, gameDir.getAbsolutePath()).execute();
            } else {

                if (!isFileFound) {
                    setGameViewFailed();
                } else if (anotherError) {
                    setGameViewFailed();
                } else if (!isMemAvail) {
                    setGameViewFailed();
                } else {
                    setGameViewFailed();
                }
            }
        }
    }

    /**
     * Unpacks the downloaded zip into the Gamification folder with zip4j, returning 1 on success
     * and 0 on failure; the archive is deleted either way, and on failure the whole extraction
     * folder as well.
     */
    private class ExtractZipFile extends AsyncTask<Void, Void, Integer> {

        String filePath, extractionPath;

        public ExtractZipFile(String path, String outputPath) {
            this.filePath = path;
            this.extractionPath = outputPath;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                ZipFile zipFile = new ZipFile(filePath);
                zipFile.extractAll(extractionPath);
                File archive = new File(filePath);
                if (archive.exists())
                    archive.delete();
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                File archive = new File(filePath);
                File extractionDir = new File(extractionPath);
                if (archive.exists())
                    archive.delete();
                if (extractionDir.exists())
                    CommonFunctions.deleteDirectory(extractionDir);
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer status) {
            // onDestroy nulls gamificationView, so a task that finishes after the activity is gone
            // stops here without touching any view.
            if (gamificationView == null)
                return;
            progressDownload.setVisibility(View.GONE);
            if (status == 1) {
                setGameView();
            } else {
                // On failure goes up to the parent activity declared for this screen instead of
                // showing the game.
                NavUtils.navigateUpFromSameTask(GamificationActivity.this);
            }
        }

    }


    public class GamificationOBJ {
        Context mContext;

        GamificationOBJ(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public boolean isAndroid() {
            return true;
        }

        @JavascriptInterface
        public String getUserToken() {
            JSONObject jsonObjdata = new JSONObject();
            try {

                jsonObjdata.put("access_token", access_token);
                jsonObjdata.put("userID", SessionStore.USER_ID);
                jsonObjdata.put("userName", SessionStore.modelUserDetails.getUserName());
                // The role is held encrypted and decrypted here before the page receives it.
                jsonObjdata.put("userRole", DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole()));
                jsonObjdata.put("pointingLink", "https://portal.example");
                jsonObjdata.put("port", ":10000/");
            } catch (Exception ex) {

                LogPrint.i("TAG", "Exception--> " + ex.toString());
            }
            return jsonObjdata.toString();
        }

        // The page calls these on the WebView's JavaBridge thread; the dialogs and screens they
        // open belong on the UI thread.
        @JavascriptInterface
        public void exitGamificationAndroid() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isBackPressed)
                        onBackPressed();
                    else
                        directExit();
                }
            });
        }

        @JavascriptInterface
        public void goToAndroidDailyMissionCourse() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gotoToDoListActivity();
                }
            });
        }

        @JavascriptInterface
        public void goToAndroidCourse(final int courseID) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goToCourse(courseID);
                }
            });
        }


    }

    /**
     * Exits without asking: the WebView is blanked by a posted task, and finish is called right
     * away without waiting for that task.
     */
    private void directExit() {

        gamificationView.post(new Runnable() {
            @Override
            public void run() {
                if (savedinst != null)
                    savedinst = null;
                gamificationView.clearHistory();
                gamificationView.loadUrl("#");
                gamificationView.clearHistory();
            }
        });
        finish();
    }

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.exitTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.gamificationExit));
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
                customAlertDialog.dismiss();
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (savedinst != null)
                            savedinst = null;
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                        finish();
                    }
                });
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
    protected void onDestroy() {
        if (downloadTask != null)
            downloadTask.cancel(true);
        if (objectAnimator != null)
            objectAnimator.cancel();
        if (savedinst != null)
            savedinst = null;
        gamificationView.clearHistory();
        gamificationView.loadUrl("#");
        gamificationView.clearHistory();
        gamificationView.destroy();
        gamificationView = null;
        super.onDestroy();
    }

    /**
     * Asks before opening a course; Yes blanks the WebView, then opens CourseDetailsNewActivity
     * and finishes, and No only dismisses.
     */
    private void goToCourse(int courseID) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.gamificationExitCourse));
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
                customAlertDialog.dismiss();

                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                    }
                });

                Intent intent = new Intent(GamificationActivity.this, CourseDetailsNewActivity.class);
                intent.putExtra("isNotification", true);
                // The id travels as a string extra, e.g. 42 becomes "42", alongside isNotification
                // set to true.
                intent.putExtra("CourseID", String.valueOf(courseID));
                startActivity(intent);
                finish();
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
