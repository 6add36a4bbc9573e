/*
 * Downloads one course module file from a URL on a background thread into filePath, shows a
 * horizontal progress dialog with a Cancel button, and on success records the course, optional
 * section, module and user assignment in the local offline database. The constructor marks the
 * module as downloading in the shared StaticValues.downloadingFiles map. onPostExecute or
 * onCancelled marks it false again and broadcasts "download_file_refresh". doInBackground reports
 * its outcome only through three flags, which onPostExecute reads to choose between saving and one
 * of several error toasts. An aborted transfer deletes the partial file and its extracted folder.
 */
package com.zennenor.empoweredtls.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.models.CourseInfo;
import com.zennenor.empoweredtls.offline.models.CourseUserAssignment;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.zennenor.empoweredtls.offline.models.SectionInfo;
import com.zennenor.empoweredtls.service.Connectivity;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Random;

/**
 * The String parameter is the URL, progress values are percentage strings, and the result is
 * always null.
 */
public class DownloadFileFromURL extends AsyncTask<String, String, String> {

    protected Context mContext;
    private ProgressDialog pDialog;
    private String filePath;
    private ModelCourseModules modelCourseModules;
    private ModelCourseDetails modelCourseDetails;
    private ModelSection modelSection;
    /**
     * These outcome flags are written by doInBackground and read in onPostExecute. Their starting
     * values mean success, so a transfer that ends without an exception or abort saves the module.
     */
    private boolean isFileFound = true;
    private boolean anotherError = false;
    private boolean isMemAvail = true;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    private String NOTIFICATION_CHANNEL_ID = "10001";
    // Notification id
    private int NOTIFICATION_ID;
    // content size of the file
    private int contentSize = 0;
    private String type;
    /**
     * Created per task with the constructor's context and used only in onPostExecute, for the
     * existence checks and writes of course, section, module and assignment rows.
     */
    CRUDOperationsCourse crudOperationsCourse;

    public DownloadFileFromURL(Context context, String filePath, ModelSection modelSection, ModelCourseModules modelCourseModules, ModelCourseDetails modelCourseDetails, String type) {
        this.filePath = filePath;
        this.modelCourseModules = modelCourseModules;
        this.modelCourseDetails = modelCourseDetails;
        this.modelSection = modelSection;
        this.mContext = context;
        this.type = type;
        this.crudOperationsCourse = new CRUDOperationsCourse(context);
        Random rand = new Random();
        // Randomized per task instance and used as the id passed to notify in createNotification.
        NOTIFICATION_ID = rand.nextInt() + 999;
        // Creates the shared map on first use. Either way the module id is mapped to true,
        // overwriting any earlier entry for that module, so modelCourseModules must be non-null
        // here.
        if (StaticValues.downloadingFiles == null) {
            StaticValues.downloadingFiles = new HashMap<>();
            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), true);
        } else {
            StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), true);
        }
        pDialog = new ProgressDialog(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Builds a fresh dialog on the UI thread. The 0-100 range matches the percentages from
        // doInBackground, and because the dialog is not cancelable, back or outside touches don't
        // close it.
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(mContext.getResources().getString(R.string.downloadMsg));
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(false);
        pDialog.setButton(ProgressDialog.BUTTON_NEUTRAL, mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel(true) requests interruption, and the read loop also polls isCancelled()
                // per chunk. After cancellation AsyncTask calls onCancelled instead of
                // onPostExecute, so no database rows are written.
                DownloadFileFromURL.this.cancel(true);
            }
        });
        pDialog.show();
    }

    @Override
    protected String doInBackground(String... f_url) {
        int count = 0;
        InputStream input = null;
        OutputStream output = null;
        try {
            // f_url[0] must be present. A malformed URL throws MalformedURLException, an
            // IOException without "ENOSPC" in its text, so it is reported as a general download
            // error.
            URL url = new URL(f_url[0]);
            // The length comes from this connection, while url.openStream() below opens a second
            // one for the data. getContentLength returns -1 when no length is sent, which disables
            // progress updates.
            URLConnection conection = url.openConnection();
            conection.connect();
            // getting file length
            int lenghtOfFile = conection.getContentLength();

            // input stream to read file - with 8k buffer
            input = new BufferedInputStream(url.openStream(), 8192);

            // Output stream to write file
            output = new FileOutputStream(filePath);

            // Reads in 1 KB chunks; count is the number of bytes actually read, and only that many
            // are written.
            byte data[] = new byte[1024];

            long total = 0;

            while ((count = input.read(data)) != -1) {
                // Checked before each chunk is written, so losing connectivity is handled exactly
                // like a user cancel.
                if (isCancelled() || !Connectivity.isConnected(mContext)) {
                    // download aborted: remove the partial file and its extracted folder
                    anotherError = true;
                    String downloadedPath;
                    // The cleanup target comes from the module's decrypted path, preferring the
                    // zip path when non-empty, not from filePath. For a path ending
                    // "/lesson1.zip", Document/lesson1.zip and the folder Document/lesson1/ under
                    // the app files directory are deleted. The split keeps the text before the
                    // first dot, so "a.b.zip" gives folder "a".
                    if (modelCourseModules.getZipPath().length() > 0) {
                        downloadedPath = DataSecurity.DecryptServerResponce(modelCourseModules.getZipPath());
                    } else {
                        downloadedPath = DataSecurity.DecryptServerResponce(modelCourseModules.getPath());
                    }
                    int pathLength = downloadedPath.length();
                    int lastSlash = downloadedPath.lastIndexOf("/");
                    String fileName = downloadedPath.substring(lastSlash + 1, pathLength);
                    String actualFileName = fileName.split("\\.")[0];
                    String installedAppPath = new ContextWrapper(mContext).getFilesDir().toString();
                    File downloadedFile = new File(installedAppPath + "/Document/" + fileName);
                    File extractedFolder = new File(installedAppPath + "/Document/" + actualFileName + "/");
                    downloadedFile.delete();
                    CommonFunctions.deleteDirectory(extractedFolder);
                    break;
                }
                total += count;
                // publishing the progress....
                // after this onProgressUpdate will be called
                if (lenghtOfFile > 0) {
                    // total is a long, so total*100 can't overflow for large files. For example,
                    // 512000 of 2048000 bytes gives 25, which is sent as a string and parsed back
                    // in onProgressUpdate.
                    int progress = (int) ((total * 100) / lenghtOfFile);
                    publishProgress("" + progress);
                }

                // writing data to file
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

        } catch (FileNotFoundException e) {
            // Raised when the remote resource or the local output path can't be opened.
            // onPostExecute checks this flag first, so this case shows the 404 message.
            isFileFound = false;
            anotherError = false;
            isMemAvail = true;
            LogPrint.d("Error", e.toString());
        } catch (IOException e) {
            isFileFound = true;
            // Out-of-space is recognized only by "ENOSPC" in the exception text. That case clears
            // anotherError and sets isMemAvail false so the no-storage toast shows; any other
            // IOException counts as a general error.
            anotherError = !e.toString().contains("ENOSPC");
            if (e.toString().contains("ENOSPC"))
                isMemAvail = false;
            else
                isMemAvail = true;

            LogPrint.d("Error", e.toString());
        } catch (Exception e) {
            isFileFound = true;
            anotherError = true;
            isMemAvail = true;
            LogPrint.d("Error", e.toString());
        } finally {
            // The normal path may already have closed these streams, and a second close has no
            // effect. On an exception this is the only close.
            closeQuietly(output);
            closeQuietly(input);
        }

        return null;
    }

    /**
     * Updating progress bar
     */
    @Override
    protected void onProgressUpdate(String... progress) {
        // setting progress percentage
        pDialog.setProgress(Integer.parseInt(progress[0]));
    }

    /**
     * After completing background task
     * **/
    @Override
    protected void onPostExecute(String file_url) {
        // dismiss the dialog after the file was downloaded
        try {
            // Any exception from dismissing is logged so the rest of the post-processing still
            // runs.
            pDialog.dismiss();
        } catch (Exception ex) {
            LogPrint.e("ex", ex.getMessage());
        }

        // Success needs all three flags in their initial state. Otherwise the chain below picks
        // one message: missing file first, then a general error, then no storage.
        if (anotherError == false && isFileFound == true && isMemAvail == true) {

            CourseInfo courseInfo = new CourseInfo();

            courseInfo.setCourseID(modelCourseDetails.getCourseId());
            courseInfo.setCourseCode(modelCourseDetails.getCourseCode());
            courseInfo.setCourseTitle(modelCourseDetails.getCourseTitle());
            courseInfo.setLanguage(modelCourseDetails.getLanguage());
            courseInfo.setCourseType(modelCourseDetails.getCourseType());
            courseInfo.setCourseDescription(modelCourseDetails.getDescription());
            courseInfo.setCourseImage(modelCourseDetails.getThumbnailPath());

            // Each record is upserted, updating an existing row or inserting a new one, so
            // downloading the same module again does not duplicate course, section or module rows.
            boolean bCourse = crudOperationsCourse.isCourseExist(courseInfo.getCourseID());

            if (bCourse) {
                crudOperationsCourse.updateCourse(courseInfo);
            } else {
                crudOperationsCourse.insertCourse(courseInfo);
            }

            // Stays 0 when there is no section, and that 0 is stored as the module's section id.
            int sectionID = 0;

            if (modelSection != null) {
                SectionInfo sectionInfo = new SectionInfo();
                sectionInfo.setSectionID(modelSection.getSectionId());
                sectionInfo.setCourseID(modelCourseDetails.getCourseId());
                sectionInfo.setSectionName(modelSection.getSectionTitle());

                sectionID = sectionInfo.getSectionID();

                boolean bSection = crudOperationsCourse.isSectionExist(sectionInfo.getSectionID());
                if (bSection) {
                    crudOperationsCourse.updateSection(sectionInfo);
                } else {
                    crudOperationsCourse.insertSection(sectionInfo);
                }
            }

            ModuleInfo moduleInfo = new ModuleInfo();
            moduleInfo.setModuleID(modelCourseModules.getModuleId());
            moduleInfo.setCourseID(modelCourseDetails.getCourseId());
            moduleInfo.setSectionID(sectionID);
            moduleInfo.setModuleTitle(modelCourseModules.getModuleName());
            moduleInfo.setModuleDescription(modelCourseModules.getDescription());
            moduleInfo.setContentType(modelCourseModules.getModuleType());

            // Uses the same preference as the cleanup path: the zip path if non-empty, else the
            // plain path. It is stored as received, without decrypting.
            if (modelCourseModules.getZipPath().length() > 0) {
                moduleInfo.setContentPath(modelCourseModules.getZipPath());
            } else {
                moduleInfo.setContentPath(modelCourseModules.getPath());
            }

            moduleInfo.setContentSize(contentSize);
            // Records filePath, where doInBackground wrote the bytes, as the module's local path.
            moduleInfo.setContentLocalPath(filePath);

            boolean bModule = crudOperationsCourse.isModuleExist(moduleInfo.getModuleID());
            if (bModule) {
                crudOperationsCourse.updateModule(moduleInfo);
            } else {
                crudOperationsCourse.insertModule(moduleInfo);
            }

            // Links the course to the session's user id and organization name. The row is only
            // inserted when absent and is never updated.
            CourseUserAssignment courseUserAssignment = new CourseUserAssignment();
            courseUserAssignment.setCourseID(modelCourseDetails.getCourseId());
            courseUserAssignment.setUserID(SessionStore.USER_ID);
            courseUserAssignment.setOrgID(SessionStore.ORG_NAME);

            boolean bCourseUserAssignment = crudOperationsCourse.isCourseAssignmentExist(courseUserAssignment);

            if (!bCourseUserAssignment) {
                crudOperationsCourse.insertCourseAssignment(courseUserAssignment);
            }
        } else if (isFileFound == false)
            Toast.makeText(mContext, mContext.getResources().getString(R.string.error404), Toast.LENGTH_SHORT).show();
        else if (anotherError == true)
            Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();
        else if (isMemAvail == false) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error), Toast.LENGTH_SHORT).show();
        }
        // Runs after success and after every failure, so the module is no longer marked as
        // downloading. The broadcast notifies receivers of "download_file_refresh".
        StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);

        Intent i = new Intent("download_file_refresh");
        mContext.sendBroadcast(i);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // On cancellation the same map reset and broadcast happen, but no toast is shown and
        // nothing is written to the database.
        StaticValues.downloadingFiles.put(modelCourseModules.getModuleId(), false);

        Intent i = new Intent("download_file_refresh");
        mContext.sendBroadcast(i);
    }

    /**
     * Closes without throwing; an IOException is only logged, so closing the output can't stop the
     * input from being closed in the finally block.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            LogPrint.d("Error", e.toString());
        }
    }

    /**
     * Posts an auto-cancelling notification with the default sound. On Android O and later the
     * channel is created and set on the builder before notify is called.
     */
    private void createNotification(String title, String msg) {

        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            CharSequence name = "DownloadNotification";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);

            // Configure the notification channel.
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mChannel.enableVibration(false);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

}
