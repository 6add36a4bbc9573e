/*
 * Gathers static helpers used across the app's screens: recursive file deletion, opening a
 * downloaded module file from the app-private Document folder in an in-app viewer or an outside
 * app, chaining server lookups to launch an authored module, and posting content completion.
 * Server responses go through checkStatusCode, which on status 401 sends the user back to
 * LoginActivity behind a dialog. The course and module progress checks, the organisation theme
 * lookup and the date reformatters depend only on their arguments, apart from the date helpers'
 * use of the default locale and time zone. Locale, language and download-network choices come from
 * the private "myPreference" SharedPreferences file, and the network helpers and isAdmin read
 * SessionStore, so login must have filled it before they run.
 */
package com.zennenor.empoweredtls.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.model.ModelORGTheme;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.view.AuthoringCoursePlayer;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.PDFOpenerActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type parameter only lets checkStatusCode accept a Response of any body type. Every other
 * member is static, so callers build a throwaway instance for each check, as OpenAuthoredModule
 * and sendCompletion do.
 */
public class CommonFunctions<T> {

    /**
     * @param Dir - Check and delete all files from directory
     * */
    public static boolean deleteDirectory(File Dir){
        // Deletes depth first, because File.delete fails on a non-empty directory. The result is
        // only that of the final delete of Dir, so a child that could not be removed shows up as
        // false, since Dir then stays non-empty. A Dir that does not exist skips the loop and
        // returns the false that delete gives for a missing path.
        if (Dir.exists()){
            File[] files = Dir.listFiles();
            // listFiles gives null when Dir is a plain file or cannot be read. This path returns
            // true at once and leaves Dir on disk.
            if (files == null){
                return true;
            }
            for (int i=0;i<files.length;i++){
                if (files[i].isDirectory()){
                    // Subdirectories recurse, and the boolean they return is not checked here; the
                    // later delete of Dir reports the outcome.
                    deleteDirectory(files[i]);
                }else {
                    files[i].delete();
                }
            }
        }
        return (Dir.delete());
    }

    public static void URLEncoder(String url){
        try {
            URL url1 = new URL(url);
            url1.getHost();
            String referrer = url1.getHost();
            String referrerProtocol = url1.getProtocol();

            String path = url1.getPath();
            // For a URL with no path, getPath is empty, so substring(1) throws and the outer catch
            // takes over.
            path = path.substring(1); //get rid of the opening backslash

            String[] pathElements = path.split("/");
            StringBuilder encodedPathBuld = new StringBuilder();
            for (int i = 0; i < pathElements.length; i++) {
                String pathElement = pathElements[i];
                try {
                    // java.net.URLEncoder does form encoding and turns a space into '+'; the
                    // replace makes that '%20', as a path needs. A literal '+' in the input is
                    // already encoded to %2B first, so only spaces are affected. Example: the
                    // segment "unit 1.pdf" becomes "unit%201.pdf".
                    encodedPathBuld.append(java.net.URLEncoder.encode(pathElement, "UTF-8").replaceAll("\\+", "%20"));
                    // Slashes go only between segments. split drops trailing empty strings, so
                    // "a/b/" yields segments a and b and the rebuilt path loses its trailing
                    // slash, while "a//b" keeps an empty middle segment and so keeps the double
                    // slash.
                    if (i != pathElements.length - 1) {
                        encodedPathBuld.append("/");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String originalUrl = new StringBuilder(referrerProtocol).append("://").append(referrer).append("/").append(encodedPathBuld.toString()).toString();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On HTTP 401 shows a session expired dialog that sends the user back to login
     */
    public void checkStatusCode(Response<T> response, Context mContext){
        // Only status 401 is acted on; any other code, error or not, returns with no effect, so
        // callers handle their own failures. raw() is the underlying OkHttp response, whose code
        // is the HTTP status.
        if (response.raw().code() == 401){
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(mContext.getResources().getString(R.string.expired));
            modelAlertDialog.setAlertMsg(mContext.getResources().getString(R.string.session_expired));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext,modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back and outside touches cannot close this dialog, so the positive button, which
            // forces the return to login, is the only way out.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // CLEAR_TASK with NEW_TASK empties the current task before LoginActivity
                    // starts, so Back from the login screen cannot return to screens opened under
                    // the expired session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }
    }

    /**
     * Decipher and open according to media content.
     * courseModules and modelCourse are also used for the content completion call
     */
    public static void OpenDocument(AppCompatActivity mContext, ModelCourseModules courseModules, ModuleInfo offlineModule,
                                    int CourseId, ModelCourseDetails modelCourse){
        // Opens only a file that is already on disk; nothing here downloads it. The stored content
        // path is decrypted to learn the extension, the file <CourseId>_<moduleId><ext> is looked
        // up in filesDir/Document, and the MIME type guessed from that name picks the screen. PDF,
        // image, video and audio go to in-app activities with the decrypted path and file name;
        // any other type goes to an outside viewer through a content URI, followed by a
        // content-completion post.
        String ModuleName,FileName;
        String DecriptedFileSource = null;
        // getFilesDir is app-private internal storage, which is why the outside-viewer path needs
        // the FileProvider URI and read grant below.
        ContextWrapper contextWrapper = new ContextWrapper(mContext);
        File file = contextWrapper.getFilesDir();
        File directory = new File(file,"Document");
        // The folder is created on demand; when it is empty the lookup below simply finds no file
        // and shows the alert.
        if (!directory.exists()){
            directory.mkdirs();
        }
        // When both sources are passed, the offline module wins; courseModules is then used only
        // for the extras and the completion call.
        if (offlineModule != null){
            ModuleName = offlineModule.getModuleTitle();

            //Decrypt Module file path
            try {
                // A decryption failure shows the same generic alert as a missing file and stops
                // before any file lookup.
                DecriptedFileSource = DataSecurity.DecryptServerResponce(offlineModule.getContentPath());
            } catch (Exception e) {
                e.printStackTrace();
                ShowAlert(mContext);
                return;
            }

            // The extension is everything from the last dot of the decrypted path, dot included,
            // so the path must contain a dot. Example: a path ending in "notes/unit.pdf" gives
            // ".pdf"; if the only dot sits in a folder name, everything after it is taken.
            String fileExtensionWithPeriod = DecriptedFileSource.substring(DecriptedFileSource.lastIndexOf("."));
            // Example: CourseId 12, module id 7 and extension ".pdf" give "12_7.pdf". A file saved
            // under any other name is not found and the missing-file alert is shown.
            FileName = CourseId+"_"+offlineModule.getModuleID()+fileExtensionWithPeriod;
            file = new File(directory + "/" + FileName);
        } else if (courseModules != null){
            ModuleName = courseModules.getModuleName();

            //Decrypt Module file path
            try {
                DecriptedFileSource = DataSecurity.DecryptServerResponce(courseModules.getPath());
            } catch (Exception e) {
                e.printStackTrace();
                ShowAlert(mContext);
                return;
            }

            String fileExtensionWithPeriod = DecriptedFileSource.substring(DecriptedFileSource.lastIndexOf("."));
            FileName = CourseId+"_"+courseModules.getModuleId()+fileExtensionWithPeriod;
            file = new File(directory + "/" + FileName);
        } else {
            return;
        }
        // The file must already exist; otherwise the final else shows the alert and nothing is
        // launched.
        if(file.exists()) {
            Uri fileUri = FileProvider.getUriForFile(mContext,
                    "com.zennenor.hdfcsec.fileprovider", file);

            PackageManager packageManager = mContext.getPackageManager();

            // guessContentTypeFromName maps the extension to a MIME type and returns null for
            // unknown ones. Every branch below tests for null, so an unknown type falls through to
            // the outside-viewer branch.
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(fileUri, mime);
            // FLAG_GRANT_READ_URI_PERMISSION gives the receiving app read access to this one URI;
            // without it an outside viewer could not open the private file.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Validate that the device can open your File!
            ResolveInfo resolveInfo;

            // From API 23, MATCH_ALL counts every matching activity, not only those in the default
            // category. This check runs on the outside-viewer intent for every type, so when no
            // app matches, the in-app PDF, image, video and audio screens are not reached either.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resolveInfo = packageManager.resolveActivity(target, PackageManager.MATCH_ALL);
            }else {
                resolveInfo = packageManager.resolveActivity(target, PackageManager.MATCH_DEFAULT_ONLY);
            }
            Intent intent = null;
            if (resolveInfo != null) {
                LogPrint.e("check", "yes there is");
                try {
                    // The PDF branch forwards the course id, the module object and the last
                    // reading position. An offline open has no module object, so the position sent
                    // is an empty string.
                    if (mime != null && mime.toLowerCase().contains("pdf")) {
                        intent = new Intent(mContext, PDFOpenerActivity.class);
                        intent.putExtra("ModulePath", DecriptedFileSource);
                        intent.putExtra("ModuleName", ModuleName);
                        intent.putExtra("FileName", FileName);
                        intent.putExtra("courseID", CourseId);

                        // courseModules is null for offline opens, so the receiver gets a null
                        // extra under this key.
                        intent.putExtra("modelModuleDetails", courseModules);
                        if (courseModules==null){
                            intent.putExtra("pdfLastLocation","");
                        }else {
                            intent.putExtra("pdfLastLocation",courseModules.getLastLocation());
                        }
                        mContext.startActivity(intent);
                    } else if (mime != null && MediaFile.isImageFileType(MediaFile.getFileTypeForMimeType(mime))) {
                        intent = new Intent(mContext, OpenMediaActivity.class);
                        intent.putExtra("ModulePath", DecriptedFileSource);
                        intent.putExtra("ModuleName", ModuleName);
                        intent.putExtra("Type", "image");
                        intent.putExtra("FileName", FileName);
                        mContext.startActivity(intent);
                    } else if (mime != null && MediaFile.isVideoFileType(MediaFile.getFileTypeForMimeType(mime))) {
                        intent = new Intent(mContext, VideoOpenerActivity.class);
                        // If a VideoOpenerActivity is already in the task, CLEAR_TOP closes the
                        // activities above it instead of stacking a second player on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ModulePath", DecriptedFileSource);
                        intent.putExtra("ModuleName", ModuleName);
                        intent.putExtra("Type", "video");
                        intent.putExtra("FileName", FileName);

                        intent.putExtra("Module", courseModules);
                        intent.putExtra("courseID", CourseId);

                        // Offline opens start playback from "0.0"; online opens resume from the
                        // module's stored last location.
                        if (courseModules==null){
                            intent.putExtra("videoSeekedLocation","0.0");
                        }else {
                            intent.putExtra("videoSeekedLocation",courseModules.getLastLocation());
                        }
                        mContext.startActivity(intent);
                    }else if (mime != null && MediaFile.isAudioFileType(MediaFile.getFileTypeForMimeType(mime))) {
                        intent = new Intent(mContext, OpenMediaActivity.class);
                        intent.putExtra("ModulePath", DecriptedFileSource);
                        intent.putExtra("ModuleName", ModuleName);
                        intent.putExtra("Type", "audio");
                        intent.putExtra("FileName", FileName);
                        mContext.startActivity(intent);
                    }else {
                        // Only this branch calls sendCompletion, and only after startActivity
                        // returns without throwing. For an offline open courseModules is null, and
                        // sendCompletion returns without posting.
                        mContext.startActivity(target);
                        sendCompletion(mContext,courseModules,modelCourse);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    LogPrint.e("check", "no there is no app to open");
                    ShowAlert(mContext);
                }
            } else {
                LogPrint.e("check", "no there is no app to open");
                ShowAlert(mContext);
            }
        }else {
            ShowAlert(mContext);
        }
    }

    /**
     * Opens an authored (Microlearning) module in AuthoringCoursePlayer, which takes its authoring
     * id and page count, both asked of the server, as Integer extras.
     */
    public static void OpenAuthoredModule(AppCompatActivity mContext, ModelCourseModules courseModules) {
        // The Authorization value is the token type and access token joined by one space, read
        // from SessionStore; with no stored login response this throws NullPointerException.
        String Token = SessionStore.modelLoginResponse.getToken_type() + " " +
                SessionStore.modelLoginResponse.getAccess_token();
        APIInterface apiInterface = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Step one of two exchanges the module id for an authoring id. enqueue runs the request
        // off the main thread, and on Android Retrofit delivers onResponse on the main thread, so
        // the activity can be started straight from the callback.
        apiInterface.getAuthoringMasterId(Token, courseModules.getModuleId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                final Integer authoringId = response.body();
                // A null body covers both error statuses and an empty success. checkStatusCode
                // acts only on 401, so for any other failure the method just stops here.
                if (authoringId == null) {
                    new CommonFunctions<Integer>().checkStatusCode(response, mContext);
                    return;
                }
                // Step two needs the authoring id from step one, hence the nested call;
                // authoringId is final so the inner callback can capture it.
                apiInterface.getPageNo(Token, authoringId).enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        if (response.body() == null) {
                            new CommonFunctions<Integer>().checkStatusCode(response, mContext);
                            return;
                        }
                        // The player starts only when both calls return a body; the page count is
                        // the body of the second response.
                        Intent intent = new Intent(mContext, AuthoringCoursePlayer.class);
                        intent.putExtra("authoringId", authoringId);
                        intent.putExtra("pageCount", response.body());
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                    }
                });
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
            }
        });
    }

    /**
     * Posts a completion record for a module opened in an outside app, with the token built as in
     * OpenAuthoredModule. A null courseModules or modelCourse, or an encryption failure, throws
     * inside the try, leaves the model null and makes the method return without sending a request.
     */
    private static void sendCompletion(AppCompatActivity context, ModelCourseModules courseModules, ModelCourseDetails modelCourse) {
        ModelContentCompletion modelContentCompletion = null;

        String Token = SessionStore.modelLoginResponse.getToken_type()+" "+
                SessionStore.modelLoginResponse.getAccess_token();

        APIInterface apiInterface = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        try {
            // The third field is the course id with the word "completed" appended and then
            // encrypted; for course 12 the plain text is "12completed". The fourth field is an
            // empty string.
            modelContentCompletion = new ModelContentCompletion(modelCourse.getCourseId(),
                    courseModules.getModuleId(),
                    DataSecurity.EncryptServerBody(modelCourse.getCourseId() + "completed"), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (modelContentCompletion == null) {
            return;
        }
        Call<ModelContentCompletion> call = apiInterface.postContentCompletion(Token,modelContentCompletion);
        call.enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                try {
                    // A raw CommonFunctions is enough for the 401 check. Any exception while
                    // handling the response is caught and logged, so it does not escape the
                    // callback.
                    new CommonFunctions().checkStatusCode(response, context);
                }catch (Exception e){
                    LogPrint.errorStack(e);
                }
            }
            @Override
            public void onFailure(Call<ModelContentCompletion> call, Throwable t) {
            }
        });
    }

    /**
     * Shared failure dialog for OpenDocument: a decryption error, a missing file and a missing
     * handler all show the same no-app message.
     */
    private static void ShowAlert(Context mContext){
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(mContext.getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(mContext.getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext,modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the session-expired dialog, this one may be closed with Back or an outside touch,
        // since nothing else has to happen afterwards.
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
     * @return - course PreAssessment complete or incomplete decide fase or True
     * */
    public static boolean isCoursePreAssessmentCompleted(ModelCourseDetails modelCourse) {
        // A pre-assessment counts as done when the course has none, or when its status equals
        // "completed" ignoring case. With the flag set, a null status gives false. Example: flag
        // set and status "Completed" gives true; status "in progress" gives false.
        boolean isCompleted = false;
        if (!modelCourse.isPreAssessment()) {
            isCompleted = true;
        } else if (modelCourse.getPreAssessmentStatus() != null && modelCourse.getPreAssessmentStatus().equalsIgnoreCase("completed")) {
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     @return - course PostAssessment complete or incomplete decide fase or True
     * */
    public static boolean isCoursePostAssessmentCompleted(ModelCourseDetails modelCourse){
        // Same rule for the post-assessment: a course without one passes, otherwise the status
        // must read "completed" in any letter case.
        boolean isCompleted = false;
        if (!modelCourse.isAssessment()){
            isCompleted = true;
        } else if (modelCourse.getAssessmentStatus() != null && modelCourse.getAssessmentStatus().equalsIgnoreCase("completed")){
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     @return - course Feedback complete or incomplete decide fase or True
     * */
    public static boolean isCourseFeedbackCompleted(ModelCourseDetails modelCourse){
        // Same rule for feedback: a course without feedback passes, and with feedback a null or
        // other status gives false.
        boolean isCompleted = false;
        if (!modelCourse.isFeedback()){
            isCompleted = true;
        } else if (modelCourse.getFeedbackStatus() != null && modelCourse.getFeedbackStatus().equalsIgnoreCase("completed")){
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     @return - All course Module complete or incomplete decide False or True
     * */
    public static boolean isAllModuleCompleted(ModelCourseDetails modelCourse){
        // There is no flag to check here; content counts as done only when the status reads
        // "completed" in any letter case, and a null status gives false.
        boolean isCompleted = false;
        if (modelCourse.getContentStatus() != null && modelCourse.getContentStatus().equalsIgnoreCase("completed")){
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     * @return - module PreAssessment complete or incomplete decide fase or True
     * */
    public static boolean isModulePreAssessmentCompleted(ModelCourseModules modelModule){
        // Module-level counterpart of the course pre-assessment check, reading the module's own
        // flag and status.
        boolean isCompleted = false;
        if (!modelModule.isPreAssessment()){
            isCompleted = true;
        }else if (modelModule.getPreAssessmentStatus() != null &&
                modelModule.getPreAssessmentStatus().equalsIgnoreCase("completed")){
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     @return - module PostAssessment complete or incomplete decide fase or True
     * */
    public static boolean isModulePostAssessmentCompleted(ModelCourseModules modelModule){
        // Module post-assessment: true when the module has no assessment or its status is
        // "completed" ignoring case.
        boolean isCompleted = false;
        if (!modelModule.isAssessment()){
            isCompleted = true;
        }else if (modelModule.getAssessmentStatus() != null &&
                modelModule.getAssessmentStatus().equalsIgnoreCase("completed")){
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     @return - module Feedback complete or incomplete decide fase or True
     * */
    public static boolean isModuleFeedbackCompleted(ModelCourseModules modelModule){
        // Module feedback: true when there is no feedback or its status is "completed" ignoring
        // case; a null status with feedback enabled gives false.
        boolean isCompleted = false;
        if (!modelModule.isFeedback()){
            isCompleted = true;
        }else if (modelModule.getFeedbackStatus() != null &&
                modelModule.getFeedbackStatus().equalsIgnoreCase("completed")){
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     @return - Module content complete or incomplete decide False or True
     * */
    public static boolean isModuleCompleted(ModelCourseModules modelModule){
        // Reads getContentStatus, which is separate from the getStatus value that the sequence
        // check in isPreRequisiteCompleted compares.
        boolean isCompleted = false;
        if (modelModule.getContentStatus() != null &&
                modelModule.getContentStatus().equalsIgnoreCase("completed")){
            isCompleted = true;
        }
        return isCompleted;
    }

    /**
     @param courseData,Module
     @return - Module click able or not according to seq available
     * */
    public static Boolean isPreRequisiteCompleted(ModelCourseDetails courseData, ModelCourseModules Module) {
        // When the course has a learning approach set, modules unlock in sequence order: the first
        // module is open and each later one needs the previous module's getStatus to be
        // "completed". Without it every module is open. Example: with sequence A, B, C and Module
        // C the index is 2, so B's status decides. A module missing from the list gets the list
        // size, so the last module decides. Any exception, such as a null list or a null status,
        // gives false.
        try {
            if (courseData.getLearningApproach()) {
                List<ModelCourseModules> modelCourseModules = courseData.getModuleSequenceList();
                //When the module is not in the sequence the index is the list size
                int CurrentIndex = modelCourseModules.size(),index = 0;
                for (int i = 0; i < modelCourseModules.size(); i++){
                    // The search stops at the first matching id, so a duplicate id in the sequence
                    // resolves to its earliest position.
                    if (((ModelCourseModules) courseData.getModuleSequenceList().get(i)).getModuleId()==Module.getModuleId()){
                        CurrentIndex = i;
                        break;
                    }
                }
                if (CurrentIndex ==0){
                    return true;
                }else{
                    //Before Index
                    index  = (CurrentIndex-1);
                    //Get Course Modules At Previous to current index
                    return modelCourseModules.get(index).getStatus().equalsIgnoreCase("completed");
                }
            }else {
                return true;
            }
        }catch (Exception e){
            return false;
        }
    }

    /**
     @param courseData,Module
     @return - name of the module before the given one in the sequence
     * */
    public static String getPrerequisiteCourseName(ModelCourseDetails courseData, ModelCourseModules Module) {
            // Returns the name of the module just before Module in the sequence, the same module
            // whose status isPreRequisiteCompleted checks. Example: sequence A, B, C and Module C
            // gives B, and a module missing from the list gives C, the last one. Nothing is caught
            // here.
            List<ModelCourseModules> modelCourseModules = courseData.getModuleSequenceList();
            //When the module is not in the sequence the index is the list size
            int CurrentIndex = modelCourseModules.size(),index = 0;
            for (int i = 0; i < modelCourseModules.size(); i++){
                if (((ModelCourseModules) courseData.getModuleSequenceList().get(i)).getModuleId()==Module.getModuleId()){
                    CurrentIndex = i;
                    break;
                }
            }
            // For the first module in the sequence this is -1 and get throws
            // IndexOutOfBoundsException, so the method applies only to modules after the first.
            index  = (CurrentIndex-1);
            return modelCourseModules.get(index).getModuleName();
    }

    /**
     * @return - convert api provided date string to Month day year formatted Date
     * */
    public static String getDate(String Date){
        // Reformats a month-first, slash-separated timestamp into month, day and year separated by
        // spaces. Both formatters use the default locale, so the AM/PM marker is read in whatever
        // language setLocale last applied. A ParseException is printed and null returned; a null
        // input throws NullPointerException, which is not caught.
        String finalDate = null;
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM dd yyyy");
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing: month 13 becomes month 1 of the next year. parse(String) also ignores any
            // text after the pattern.
            finalDate = outputDateFormat.format(inputDateFormat.parse(Date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * @return - convert api provided date string to Month day year formatted Date
     * */
    public static String getRewardDate(String Date){
        // Day-first input with a 12-hour hour field and an AM/PM marker. The output is the short
        // month name, the day, a comma and the year, with the month name in the default locale's
        // language.
        String finalDate = null;
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        try {
            finalDate = outputDateFormat.format(inputDateFormat.parse(Date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * @return - convert api provided date string to Month day year formatted Date
     * */
    public static String getDateNew(String Date){
        // Parses a local timestamp with a literal T between date and time. Because parse ignores
        // trailing text, fractional seconds or a zone after the seconds are dropped rather than
        // causing a failure. The output is the short month name, day and year separated by spaces.
        String finalDate = null;
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MMM dd yyyy");
        try {
            finalDate = outputDateFormat.format(inputDateFormat.parse(Date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    //**Method to convert date from one string to another */
    public static String getDateFromDiffFormat(String Date, String FromFormat, String ToFormat){
        // Every capital T in the input is replaced with a space before parsing, so FromFormat must
        // use a space where the T separator was, and a T anywhere else in the text changes too. A
        // parse failure returns null.
        String s = Date;
        s = s.replace("T", " ");
        String finalDate = null;
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(FromFormat);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(ToFormat);
        try {
            finalDate = outputDateFormat.format(inputDateFormat.parse(s));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * @return - Date return from Milli Second And given format
     * */
    public static String getDateFromMilli(long timeInMilliseconds,String DateFormat) {
        // The formatter uses the default time zone, so the same millisecond value can print a
        // different day or hour on devices in different zones. The pattern comes from the caller
        // and must be valid, or the SimpleDateFormat constructor throws IllegalArgumentException.
        Locale mLocale = new Locale("en-US");
        SimpleDateFormat formatter = new SimpleDateFormat(DateFormat, mLocale);
        // Create a calendar object that will convert the date and time value in
        // milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * @return - Organization wise theme
     * */
    public static ModelORGTheme getORGWiseTheme(String Org_Code,String mOrgType){
        // Maps an organisation code to the six resource ids a screen needs: theme style, logo,
        // menu resource, menu icon, primary colour and back-arrow icon. Most cases set one of two
        // bundles, a blue one (AppThemeBlue, main_menu, ic_menu, colorPrimary, white back arrow)
        // or a white one (AppThemeWhite, main_menu_black, black icons, colorPrimaryWhite), with
        // only the logo differing. A few cases mix values, so read a case before reusing it.
        ModelORGTheme modelORGTheme = new ModelORGTheme();
        // The code is lower-cased before matching, so every case label must be lower-case, and a
        // null code throws NullPointerException here. One label contains a space, which the input
        // must carry exactly.
        switch (Org_Code.toLowerCase()){
            case "nbi": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "ent": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "titan": {
                // For this code the second argument picks a sub-organisation: null and empty both
                // get the parent's white bundle and logo, while any other value is lower-cased and
                // passed to the sub-organisation lookup below.
                if (mOrgType == null){
                    modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                    modelORGTheme.setLogo_id(R.mipmap.titan_logo);
                    modelORGTheme.setMenu_id(R.menu.main_menu_black);
                    modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                    modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                    modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                }else if (mOrgType.length()==0){
                    modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                    modelORGTheme.setLogo_id(R.mipmap.titan_logo);
                    modelORGTheme.setMenu_id(R.menu.main_menu_black);
                    modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                    modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                    modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                } else {
                    modelORGTheme = getTitanSubOrganizationTheme(modelORGTheme,mOrgType.toLowerCase());
                }
                break;
            }
            case "enth": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "hdbfs": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "hdfc": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.hdfc);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "hdfcsec": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.hdfc_security);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "oyo": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.oyo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "oyouat": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.oyo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "sbil": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.sbil_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "oma": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "ivp": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.ivp_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "kotak": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "ybl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "airtel": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "nlgic": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.nlic_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "canhuat": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.logo_canh);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "bbl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.bandhan_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            // Blue bundle, except for the purple primary colour.
            case "ssfb": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.ssfb_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryPurple);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "esl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            // Yellow theme and primary colour combined with the black menu and icons of the white
            // bundle; the case after this one sets the same values.
            case "ltfs": {
                modelORGTheme.setTheme_id(R.style.AppThemeYellow);
                modelORGTheme.setLogo_id(R.mipmap.ltfs_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryYellow);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "ltfsuat": {
                modelORGTheme.setTheme_id(R.style.AppThemeYellow);
                modelORGTheme.setLogo_id(R.mipmap.ltfs_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryYellow);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "canh": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.logo_canh);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "idfc": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.ssfb_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "amf": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.amf_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "ahf": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.art_hfc_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "bbluat": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.bandhan_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "amfuat": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.amf_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "dwtc": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.dwtc_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "ctzn": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "jockey": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.jockey);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "asianpaints": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.nimble_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            // Orange theme with its own primary colour. It pairs the black menu resource with the
            // white menu icon and white back arrow, unlike the white bundle.
            case "iocl": {
                modelORGTheme.setTheme_id(R.style.AppThemeOrange);
                modelORGTheme.setLogo_id(R.mipmap.ioc_dash);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.iol_color_primary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "aeon": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.aeon_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "tcl": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.tcl_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "tablez": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.igrow);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "sbig": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.sbig_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "tcns": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.logotcns);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            // White bundle apart from the white back arrow.
            case "nibl": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.nibl_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "sunb": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "nabb": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "nabl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "gibl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "pbl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "nbbl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "hbl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "cbl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "nsbl": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "d3": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "mega": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "bajaj": {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
            case "titan service": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.ic_titan_service_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "trent": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.ttrent_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            // Any code without its own case gets the blue bundle with the default logo.
            default: {
                modelORGTheme.setTheme_id(R.style.AppThemeBlue);
                modelORGTheme.setLogo_id(R.mipmap.enthrall_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimary);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_white);
                break;
            }
        }
        return modelORGTheme;
    }

    /**
     * Fills the passed theme object in place and returns that same object. The switch is
     * case-sensitive, so it relies on the caller lower-casing the code. Every case uses the white
     * bundle and differs only in the logo, and an unknown sub-code falls back to the parent logo.
     */
    private static ModelORGTheme getTitanSubOrganizationTheme(ModelORGTheme modelORGTheme, String Org_Code){
        switch (Org_Code){
            case "ft": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.fastrack_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "tan": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.tanishq_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "wot": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.titanworld_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "ep": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.titan_logoeyeplus);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "ws": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.titan_care);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "he": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.helios_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "zoya": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.zoya_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "taneira": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.taneira_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            case "mia": {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.mia_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
            default: {
                modelORGTheme.setTheme_id(R.style.AppThemeWhite);
                modelORGTheme.setLogo_id(R.mipmap.titan_logo);
                modelORGTheme.setMenu_id(R.menu.main_menu_black);
                modelORGTheme.setMenu_icon_id(R.drawable.ic_menu_black);
                modelORGTheme.setColorPrimary_id(R.color.colorPrimaryWhite);
                modelORGTheme.setNavigation_icon_id(R.drawable.ic_arrow_back_black);
                break;
            }
        }
        return modelORGTheme;
    }

    /**
     * Set's the Current Locale from application
     * */
    public static void setLocale(AppCompatActivity mContext){
        // Reads APP_LANGUAGE from myPreference, defaulting to en-US, and applies it both as the
        // JVM default locale and to the activity's resources. That way string lookups and the date
        // helpers in this class that rely on the default locale switch language together.
        SharedPreferences preferences = mContext.getSharedPreferences("myPreference",Context.MODE_PRIVATE);
        String Locale_string = preferences.getString("APP_LANGUAGE","en-US");
        if (Locale_string.equalsIgnoreCase("auto")){
            Locale auto_locale = new Locale("");
            Locale.setDefault(auto_locale);
            Configuration configuration = new Configuration();
            configuration.locale = auto_locale;
            // Null metrics keep the current display metrics. Only this Resources object is updated
            // and the activity is not recreated, so views already inflated keep their old text.
            mContext.getResources().updateConfiguration(configuration,null);
        }else {
            Locale locale = new Locale(Locale_string);
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            mContext.getResources().updateConfiguration(configuration, null);
        }
    }

    public static String getCurrentLanguage(Context context){
        // Returns the raw stored value under the same key that setLocale reads, or en-US when none
        // is set; the value "auto" is returned as is, not resolved to a locale.
        SharedPreferences preferences = context.getSharedPreferences("myPreference",Context.MODE_PRIVATE);
        String Locale_string = preferences.getString("APP_LANGUAGE","en-US");
        return Locale_string;
    }

    /**
     * Return's the current user download permit state to progress's to download module
     * */
    public static boolean isDownloadPreferablePermits(AppCompatActivity mContext){
        SharedPreferences preferences = mContext.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        // With no stored choice, downloads are allowed on any network. A stored "wifi" or "mobile"
        // allows them only while Connectivity reports that kind of connection.
        if (preferences.contains("DATA_SELECTION")){
            switch (preferences.getString("DATA_SELECTION","both")){
                // default sits above case "both" and falls through into it, so any unrecognised
                // stored value also allows downloads.
                default:
                case "both": {
                    return true;
                }
                case "wifi": {
                    return Connectivity.isConnectedWifi(mContext);
                }
                case "mobile": {
                    return Connectivity.isConnectedMobile(mContext);
                }
            }
        }else
            return true;
    }

    /**
     * return's the image string from bitmap
     * */
    public static String convertImageToString(@NonNull Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 is ignored and the output can be large for
        // photographs.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArrayImage = byteArrayOutputStream.toByteArray();
        // NO_WRAP keeps the Base64 text on one line with no newline characters, so it can travel
        // as a single string field.
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
        return encodedImage;
    }

    /**
     * return's the List of lanuage's used in application
     **/
    public static List<ModelLanguage> getLanguageList(String[] lang_list){
        List<ModelLanguage> modelLanguageList = new ArrayList<>();
        // The array must hold at least six entries, since index 5 is read; indices 3 and 4 are not
        // used. Each entry pairs a locale code and an English label with the array's display text
        // at that index.
        modelLanguageList.add(new ModelLanguage("en-US","English, US",lang_list[0]));
        modelLanguageList.add(new ModelLanguage("hi","Hindi, India",lang_list[1]));
        modelLanguageList.add(new ModelLanguage("mr","Marathi, India",lang_list[2]));
        modelLanguageList.add(new ModelLanguage("ar","Arabic, Arab",lang_list[5]));
        return modelLanguageList;
    }

    private static int getFileSize(URL url) {
        URLConnection conn = null;
        try {
            conn = url.openConnection();
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).setRequestMethod("HEAD");
            }
            conn.getInputStream();
            return conn.getContentLength();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    /** Hide's the keyboard and looses focus from view*/
    public static void hideKeyboard(Activity context) {
        // Needs an Activity, because the focused view and its window come from it; the flags value
        // 0 below adds no extra hide conditions.
        InputMethodManager imm=(InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = context.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getFormattedDate(String Date){
        String finalDate = null;
        // Day-first, slash-separated input with a 24-hour hour field and an AM/PM marker; the
        // output is the day, short month name, a comma and the year. As with the other converters,
        // a parse failure returns null and a null input throws.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss a");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM, yyyy");
        try {
            finalDate = outputDateFormat.format(inputDateFormat.parse(Date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    public static boolean isAdmin(){
        String USER_ROLE = null;
        try {
            // Decrypts the signed-in user's stored role from SessionStore. Any exception here,
            // including a missing user record, leaves the role null and so counts as not admin.
            USER_ROLE = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
            USER_ROLE = null;
        }
        if (USER_ROLE == null) {
            return false;
        }
        // Admin means the decrypted role equals one of the five codes CA, BA, GA, AA or LA,
        // compared ignoring case; any other role gives false.
        return USER_ROLE.equalsIgnoreCase("CA")||
                USER_ROLE.equalsIgnoreCase("BA")||
                USER_ROLE.equalsIgnoreCase("GA")||
                USER_ROLE.equalsIgnoreCase("AA")||
                USER_ROLE.equalsIgnoreCase("LA");
    }
    public static String getFormattedDatemonthwise(String Date){
        String finalDate = null;
        // Year-first, slash-separated input with a 24-hour hour field and an AM/PM marker,
        // reformatted to the short month name, day, a comma and the year.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss a");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        try {
            finalDate = outputDateFormat.format(inputDateFormat.parse(Date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    public static String getDateYear(String Date){
        // Input is day-first with a 12-hour clock, as in getRewardDate. Output is "yyyy-MM-dd"; a
        // parse failure yields null.
        String datetime = null;
        try {
            datetime = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa").parse(Date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datetime;
    }
    public static String getContactUsUrl() {
        // Plain string concatenation with ServiceClass.BASE_URL, so the link is well formed only
        // when BASE_URL ends with a slash.
        return ServiceClass.BASE_URL+"Help/contactushdfc.pdf";
    }
}
