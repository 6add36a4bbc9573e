/*
 * Downloads one course module's file from the user API, writes it to a local path and, on success,
 * records the course, optional section, module and user assignment in the offline database.
 * downloadFile enqueues an authorized Retrofit call, and its success callback hands the response
 * body to DownloadZipFileTask. The task runs saveToDirectory on a background thread and receives
 * progress pairs from it through doProgress. saveToDirectory reports its outcome only through
 * three status flags, which onPostExecute reads afterwards. The shared
 * StaticValues.downloadingFiles map is set to true for the module on construction and back to
 * false on finish, failure or cancel, followed by a "download_file_refresh" broadcast.
 */
package com.zennenor.empoweredtls.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.models.CourseInfo;
import com.zennenor.empoweredtls.offline.models.CourseUserAssignment;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.zennenor.empoweredtls.offline.models.SectionInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadFileFromApi {
    String TAG = "DOWNLOAD_FILE";
    private APIInterface downloadAPIService;
    Context mContext;
    String filePath;
    private String type;
    private ModelSection modelSection;
    private ModelCourseDetails modelCourseDetails;
    private ProgressDialog pDialog;
    private String access_token;
    ModelCourseModules modelCourseModules;
    DownloadZipFileTask downloadZipFileTask;
    int courseID;
    private int NOTIFICATION_ID;
    CRUDOperationsCourse crudOperationsCourse;
    /**
     * Status of the last save, set together by each catch in saveToDirectory; the starting values
     * (found, no other error, memory available) are the exact combination onPostExecute treats as
     * success.
     */
    private boolean isFileFound = true, anotherError = false, isMemAvail = true;
    /**
     * contentSize is the number of bytes written; downloadFileSize is the last numerator passed to
     * the progress dialog, which ends at 100 only after a complete save and so serves as the
     * completion marker.
     */
    private int contentSize = 0, downloadFileSize = 0;

    /**
     * Only stores the request inputs and fetches nothing until downloadFile is called;
     * modelCourseModules must be non-null because its id is read immediately.
     */
    public DownloadFileFromApi(Context context, String filePathNew, ModelSection modelSection, ModelCourseModules modelCourseModules, ModelCourseDetails modelCourseDetails, int courseId, String type) {
        this.mContext = context;
        this.filePath = filePathNew;
        this.modelSection = modelSection;
        this.modelCourseModules = modelCourseModules;
        this.modelCourseDetails = modelCourseDetails;
        this.courseID = courseId;
        this.type = type;
        crudOperationsCourse = new CRUDOperationsCourse(context);
        Random random = new Random();
        NOTIFICATION_ID = random.nextInt() + 999;

        // The shared map is created on first use and keyed by module id, so a second download of
        // the same module overwrites its entry rather than adding one.
        if (StaticValues.downloadingFiles == null)
        {
         StaticValues.downloadingFiles=new HashMap<>();
            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(),true);

        }
        else
            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(),true);

    }

    /**
     * Shows a non-cancelable wait dialog, then requests the module file for courseID
     * asynchronously; Retrofit delivers onResponse or onFailure on the Android main thread, where
     * the dialog and toasts may be touched.
     */
    public void downloadFile() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(mContext.getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();
         downloadAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // The header value is the token type and token joined by one space, for example "Bearer
        // abc123"; SessionStore.modelLoginResponse must already be set, or this line throws a
        // NullPointerException.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", access_token);
        Call<ResponseBody> call = downloadAPIService.downloadFileByUrl(headerMap, courseID, modelCourseModules.getModuleId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The wait dialog must be dismissed before the task starts, because the task's
                // onPreExecute replaces the pDialog reference and this dialog could no longer be
                // reached.
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    LogPrint.d(TAG, "Got the body for the file");
                    downloadZipFileTask = new DownloadZipFileTask();
                    // execute runs onPreExecute right here on the calling thread, then
                    // saveToDirectory on a background thread with this body.
                    downloadZipFileTask.execute(response.body());
                } else {
                    pDialog.dismiss();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();
                    // No task is started for an error response, so the map entry must be reset
                    // here rather than in onPostExecute.
                    if (StaticValues.downloadingFiles == null)
                    {
                        StaticValues.downloadingFiles=new HashMap<>();
                        StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(),false);

                    }
                    else
                        StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(),false);

                    LogPrint.d(TAG, "Connection failed " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when the request could not be made or completed; as with an error
                // response no task runs, so the dialog and map entry are reset here.
                t.printStackTrace();
                LogPrint.e(TAG, t.getMessage());
                LogPrint.errorStack((Exception) t);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
                if (StaticValues.downloadingFiles == null)
                {
                 StaticValues.downloadingFiles=new HashMap<>();
                    StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(),false);

                }
                else
                    StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(),false);

            }
        });
    }

    /**
     * Copies the body to filePath in chunks of up to 4096 bytes, sending a (bytes so far, total
     * length) pair to the task after each chunk. It does not rethrow exceptions; failures become
     * the three status flags, and each catch sets all of them so values from an earlier run cannot
     * linger.
     */
    private void saveToDirectory(ResponseBody responseBody) {
        InputStream is = null;
        OutputStream os = null;
        try {
            try {
                is = responseBody.byteStream();
                os = new FileOutputStream(filePath);

                byte data[] = new byte[4096];
                int count;
                int progress = 0;
                // contentLength is -1 when the length is unknown; onProgressUpdate then ignores
                // these pairs because their total is not positive.
                long file_length = responseBody.contentLength();
                Pair pair;
                LogPrint.d(TAG, "File Size=" + file_length);
                while ((count = is.read(data)) != -1) {
                    progress += count;
                    os.write(data, 0, count);
                    // Example: a first read of 4096 bytes from an 8192-byte body sends (4096,
                    // 8192), which the dialog shows as 50 percent.
                    pair = new Pair(progress, file_length);
                    downloadZipFileTask.doProgress(pair);
                    LogPrint.d(TAG, "Progress: " + progress + "/" + file_length + " >>>> " + (float) progress / file_length);
                }

                os.flush();
                contentSize = progress;
                // The closing (100, 100) pair sets the dialog to 100 percent and downloadFileSize
                // to 100, which onPostExecute takes as proof that the copy finished.
                pair = new Pair(100, (long) 100);
                downloadZipFileTask.doProgress(pair);
            } catch (IOException e) {
                e.printStackTrace();
                // onProgressUpdate ignores the (-1, -1) pair because its total is not positive, so
                // downloadFileSize keeps its last byte count and the cleanup in onPostExecute
                // runs.
                Pair pair = new Pair(-1, (long) -1);
                downloadZipFileTask.doProgress(pair);
                LogPrint.d(TAG, "Failed to save the file!");
                // Rethrowing lets the outer catches classify the error; a FileNotFoundException
                // passes through here first because it is an IOException, and an IOException from
                // close() in the finally block also reaches the outer catches.
                throw e;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (FileNotFoundException e) {
            // The FileOutputStream constructor throws this when filePath cannot be opened; this
            // catch must stay above the IOException catch, which would otherwise take it.
            isFileFound = false;
            anotherError = false;
            isMemAvail = true;
            LogPrint.d("Error", e.toString());
        } catch (IOException e) {
            isFileFound = true;
            anotherError = false;
            // ENOSPC, the POSIX error name for a full device, is matched in the exception text;
            // any other I/O error leaves isMemAvail true and gets the generic message.
            if (e.toString().contains("ENOSPC")) {
                isMemAvail = false;
            } else {
                isMemAvail = true;
            }
            LogPrint.d("Error", e.toString());
        } catch (Exception e) {
            // Runtime errors such as a null body land here; they bypass the inner IOException
            // catch, so no (-1, -1) pair is sent.
            isFileFound = true;
            anotherError = true;
            isMemAvail = true;
            LogPrint.d("Error", e.toString());
        }
    }

    /**
     * The String result is always null, because the outcome reaches onPostExecute through the
     * outer class's flags.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // This reassigns the outer pDialog field, so later dismiss calls reach this progress
            // dialog rather than the wait dialog.
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage(mContext.getResources().getString(R.string.downloadMsg));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setButton(DialogInterface.BUTTON_NEUTRAL, mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) interrupts the background thread and makes AsyncTask call
                    // onCancelled instead of onPostExecute.
                    cancel(true);
                }
            });
            pDialog.show();
        }

        @Override
        protected String doInBackground(ResponseBody... params) {
            // saveToDirectory catches its own exceptions, so onPostExecute runs afterwards unless
            // the task was cancelled.
            saveToDirectory(params[0]);
            return null;
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {
            int percent = 0;
            // Requiring a positive total avoids division by zero and skips both the (-1, -1) error
            // pair and pairs from bodies of unknown length.
            if (progress[0].second > 0) {
                // Example: (3000, 12000) gives 3000 * 100.0 / 12000 = 25, and the closing (100,
                // 100) gives 100.
                percent = (int) ((progress[0].first * 100.0) / (progress[0].second));
                pDialog.setProgress(percent);
                // This holds the raw byte count during the copy, not the percent; only the closing
                // pair leaves it at exactly 100.
                downloadFileSize = progress[0].first;

            }
        }

        /**
         * Gives saveToDirectory, which belongs to the outer class, access to the protected
         * publishProgress; call it from the background thread while the task runs.
         */
        public void doProgress(Pair<Integer, Long> progressDetails) {

            publishProgress(progressDetails);
        }

        @Override
        protected void onPostExecute(String result) {
            try {

                // Wrapped so that a failure to dismiss cannot stop the database writes below.
                pDialog.dismiss();
            } catch (Exception e) {
                LogPrint.e("ex", e.getMessage());
            }
            // The offline records are written only when all three flags still hold their starting
            // values.
            if (isFileFound && !anotherError && isMemAvail) {
                CourseInfo courseInfo = new CourseInfo();
                courseInfo.setCourseID(modelCourseDetails.getCourseId());
                courseInfo.setCourseCode(modelCourseDetails.getCourseCode());
                courseInfo.setCourseTitle(modelCourseDetails.getCourseTitle());
                courseInfo.setLanguage(modelCourseDetails.getLanguage());
                courseInfo.setCourseType(modelCourseDetails.getCourseType());
                courseInfo.setCourseDescription(modelCourseDetails.getDescription());
                courseInfo.setCourseImage(modelCourseDetails.getThumbnailPath());
                // Each record is written as an upsert: update when the id exists, insert
                // otherwise, so downloading the same module again refreshes rows rather than
                // duplicating them.
                if (crudOperationsCourse.isCourseExist(courseInfo.getCourseID()))
                    crudOperationsCourse.updateCourse(courseInfo);
                else
                    crudOperationsCourse.insertCourse(courseInfo);
                // Stays 0 when no section was given, and the module row is then stored with
                // section 0.
                int sectionID = 0;
                if (modelSection != null) {
                    SectionInfo sectionInfo = new SectionInfo();
                    sectionInfo.setSectionID(modelSection.getSectionId());
                    sectionInfo.setCourseID(modelCourseDetails.getCourseId());
                    sectionInfo.setSectionName(modelSection.getSectionTitle());
                    sectionID = sectionInfo.getSectionID();
                    if (crudOperationsCourse.isSectionExist(sectionInfo.getSectionID()))
                        crudOperationsCourse.updateSection(sectionInfo);

                    else crudOperationsCourse.insertSection(sectionInfo);
                }
                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.setModuleID(modelCourseModules.getModuleId());
                moduleInfo.setCourseID(modelCourseDetails.getCourseId());
                moduleInfo.setSectionID(sectionID);
                moduleInfo.setModuleTitle(modelCourseModules.getModuleName());
                moduleInfo.setModuleDescription(modelCourseModules.getDescription());
                moduleInfo.setContentType(modelCourseModules.getModuleType());
                // Uses the zip path when it is non-empty and the plain path otherwise, the same
                // choice deleteCourse makes when removing files.
                if (modelCourseModules.getZipPath().length() > 0)
                    moduleInfo.setContentPath(modelCourseModules.getZipPath());

                else
                    moduleInfo.setContentPath(modelCourseModules.getPath());

                moduleInfo.setContentSize(contentSize);
                moduleInfo.setContentLocalPath(filePath);
                if (crudOperationsCourse.isModuleExist(moduleInfo.getModuleID()))
                    crudOperationsCourse.updateModule(moduleInfo);
                else
                    crudOperationsCourse.insertModule(moduleInfo);
                CourseUserAssignment courseUserAssignment = new CourseUserAssignment();
                courseUserAssignment.setCourseID(modelCourseDetails.getCourseId());
                courseUserAssignment.setUserID(SessionStore.USER_ID);
                courseUserAssignment.setOrgID(SessionStore.ORG_NAME);
                // The assignment for the session's user id and org name is inserted only if it is
                // not already there; an existing one is never updated.
                if (!crudOperationsCourse.isCourseAssignmentExist(courseUserAssignment))
                    crudOperationsCourse.insertCourseAssignment(courseUserAssignment);
            } else {
                // Messages are chosen in priority order: missing file, then unexpected error, then
                // full storage, then the generic error.
                if (!isFileFound) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.error404), Toast.LENGTH_SHORT).show();
                } else if (anotherError) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();
                } else if (!isMemAvail) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();
                }
            }
            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);

            Intent refreshIntent = new Intent("download_file_refresh");

            mContext.sendBroadcast(refreshIntent);

            try {
                // A finished download ends with a progress update of 100; anything else is removed again
                String deleteResult = "";
                // Example: a copy that failed after 4096 bytes leaves downloadFileSize at 4096, so
                // deleteCourse removes the partial file and the module's rows; a completed copy
                // leaves 100 and keeps them.
                if (downloadFileSize != 100) {
                    deleteResult = deleteCourse(modelCourseModules);
                }


                // deleteCourse returns "deleted" only when it ran to the end without an exception,
                // so the retry toast is not shown if the cleanup itself failed.
                if (deleteResult.equalsIgnoreCase("deleted")) {
                    Toast.makeText(mContext, "Downloading fail please try again", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                LogPrint.errorStack(e);
            }


        }

        /**
         * Runs on the main thread in place of onPostExecute after a cancel, so the partial files
         * and module rows are removed without checking downloadFileSize; the map reset and
         * broadcast mirror onPostExecute.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                deleteCourse(modelCourseModules);


            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);

            Intent refreshIntent = new Intent("download_file_refresh");

            mContext.sendBroadcast(refreshIntent);


            if (StaticValues.downloadingFiles == null) {
                StaticValues.downloadingFiles = new HashMap<>();
                StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);

            } else
                StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);

        }
    }

    /**
     * Removes a module's local files from the "Document" folder under the app's files directory,
     * then deletes its database data; it returns "deleted" on success and an empty string when any
     * step throws.
     */
    private String deleteCourse(ModelCourseModules modelCourseModules) {
        String fileType = "";
        String filename = "";
        String baseName = "";
        String parentId = "";
        try {
            // The zip branch also deletes a folder named after the ids, while the other branch
            // removes a single file.
            if (modelCourseModules.getZipPath().length() > 0) {
                String url = DataSecurity.DecryptServerResponce(modelCourseModules.getZipPath());
                int urlLength = url.length();
                // The file name is the text after the last "/", so ".../media/lesson.zip" gives
                // "lesson.zip"; only its extension is used below.
                filename = url.substring(url.lastIndexOf("/") + 1, urlLength);
                String[] fileName = filename.split("\\.");
                baseName = fileName[0];
                ContextWrapper cw = new ContextWrapper(mContext);
                File documentDirectory = cw.getFilesDir();

                File parentDir = new File(documentDirectory, "Document");
                File f = null;


                // Takes the text from the last dot, so "a.b.zip" gives ".zip"; a name with no dot
                // makes substring(-1) throw, which skips all deletion and returns "".
                fileType = filename.substring(filename.lastIndexOf("."));
                // Local files are named by ids, not by the server file name: course 12 and module
                // 7 give Document/12_7.zip and the folder Document/12_7.
                parentId = modelCourseDetails.getCourseId() + "_" + modelCourseModules.getModuleId();

                // remove the downloaded archive and its extracted folder
                f = new File(parentDir + "/" + parentId + fileType);
                f.delete();
                f = new File(parentDir + "/" + parentId);
                CommonFunctions.deleteDirectory(f);
                // The return value of delete is ignored, so a file that is already missing does
                // not stop the database rows from being removed.
                crudOperationsCourse.deleteModuleAndData(modelCourseDetails.getCourseId(), modelCourseModules.getModuleId(), 0);

            } else {

                String url = DataSecurity.DecryptServerResponce(modelCourseModules.getPath());
                int urlLength = url.length();
                filename = url.substring(url.lastIndexOf("/") + 1, urlLength);
                String[] fileName = filename.split("\\.");
                baseName = fileName[0];
                ContextWrapper cw = new ContextWrapper(mContext);
                File documentDirectory = cw.getFilesDir();


                File parentDir = new File(documentDirectory, "Document");

                File f = null;


                fileType = filename.substring(filename.lastIndexOf("."));
                // Here the extension is part of parentId, so course 12, module 7 and ".pdf" give
                // Document/12_7.pdf.
                parentId = modelCourseDetails.getCourseId() + "_" + modelCourseModules.getModuleId() + fileType;

                f = new File(parentDir + "/" + parentId);
                f.delete();

                crudOperationsCourse.deleteModuleAndData(modelCourseDetails.getCourseId(), modelCourseModules.getModuleId(), 0);

            }


            return "deleted";
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        return "";
    }
}
