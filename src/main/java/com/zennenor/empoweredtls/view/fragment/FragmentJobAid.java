/*
 * Lists job aid documents for the user's role and lets each one be downloaded into app-private
 * storage, opened in another app, or deleted. onCreateView builds the session header and the
 * Retrofit service, then requests the role list or, when offline, shows only the no-internet text.
 * The list callback switches between a success screen and a fail screen, and the success screen's
 * adapter routes download, launch and delete clicks back here. Downloads run in the inner
 * AsyncTask and write to filesDir/JobAid/ plus the last path segment of the item content. Launch
 * and delete look up that same path, and both download and delete refresh the row by its position.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterJobAidRole;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelJobAidRole;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentJobAid extends Fragment {
    // fields
    @BindView(R.id.noJobAid)
    AppCompatTextView mNoJobAid;
    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerJobAid)
    RecyclerView mRecyclerJobAid;

    View rootView;
    private APIInterface userBaseAPIService;
    private String access_token;
    AdapterJobAidRole adapterJobAidRole;

    public FragmentJobAid() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_job_aid, container, false);

        ButterKnife.bind(FragmentJobAid.this, rootView);

        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        // The header is the token type and the token separated by one space, e.g. "Bearer abc123".
        access_token = SessionStore.modelLoginResponse.getToken_type() +" "+ SessionStore.modelLoginResponse.getAccess_token();

        ((ActivityMyProfile)getActivity()).actionbar.setTitle(getResources().getString(R.string.jobGuide));

        // When offline, the four state views are set so that only the no-internet text shows; no
        // retry is scheduled.
        if (Connectivity.isConnected(getActivity())) {
            getJobAidRoles();
        } else {
            mRecyclerJobAid.setVisibility(View.GONE);
            mNoJobAid.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void getJobAidRoles() {

        // No spinner is switched on here; the progress bar keeps whatever visibility the layout
        // gives it until the success or fail screen hides it.
        Call<List<ModelJobAidRole>> call = userBaseAPIService.getJobAidRole(access_token);
        call.enqueue(new Callback<List<ModelJobAidRole>>() {
            @Override
            public void onResponse(Call<List<ModelJobAidRole>> call, Response<List<ModelJobAidRole>> response) {
                try {
                    // A null body, an empty list, an exception in this callback and a transport
                    // failure all end on the same no-job-aid screen.
                    if(response.body() != null){
                        if(response.body().size()>0)
                            successScreen(response.body());
                        else
                            failScreen();
                    }else
                        failScreen();
                } catch (Exception e) {
                    failScreen();
                }
            }
            @Override
            public void onFailure(Call<List<ModelJobAidRole>> call, Throwable throwable) {
                try {
                    failScreen();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });

    }

    /**
     * Each screen method sets all four state views, so exactly one of them ends up visible: here
     * the no-job-aid text, on success the list.
     */
    private void failScreen() {
        mRecyclerJobAid.setVisibility(View.GONE);
        mNoJobAid.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    private void successScreen(List<ModelJobAidRole> body) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerJobAid.setLayoutManager(mLinearLayoutManager);
        adapterJobAidRole = new AdapterJobAidRole(getActivity(),body);
        mRecyclerJobAid.setAdapter(adapterJobAidRole);

        // The adapter reports each row action here together with the item and its adapter
        // position, which the download and delete paths use to refresh that row.
        adapterJobAidRole.setDownloadListener(new AdapterJobAidRole.OnDownloadClickListener() {
            @Override
            public void onItemClick(ModelJobAidRole item, int position) {
                downloadModule(item,position);
            }
        });

        adapterJobAidRole.setLaunchListener(new AdapterJobAidRole.OnLaunchClickListener() {
            @Override
            public void onItemClick(ModelJobAidRole item, int position) {
                launchModule(item);
            }
        });

        adapterJobAidRole.setDeleteListener(new AdapterJobAidRole.OnDeleteClickListener() {
            @Override
            public void onItemClick(ModelJobAidRole item, int position) {
                // Deletion asks for confirmation first; No only dismisses the dialog, and Yes
                // removes the local file.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.delete_y_n_JobAid));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCourse(item,position);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        mRecyclerJobAid.setVisibility(View.VISIBLE);
        mNoJobAid.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    private void deleteCourse(ModelJobAidRole item, int position) {
        ContextWrapper cw = new ContextWrapper(getActivity());
        File directory = cw.getFilesDir();
        File folder = new File(directory,"JobAid");
        // The file name is the text after the last '/' of the item content, e.g.
        // "uploads/jobaid/guide.pdf" gives "guide.pdf". With no '/' the whole string is used,
        // because lastIndexOf returns -1 and the substring starts at 0.
        String fileName = item.getContent().substring(item.getContent().lastIndexOf("/") + 1);
        File file = new File(folder, fileName);
        // A missing file is left alone, so deleting an item that was never downloaded only
        // refreshes its row.
        if(file.exists())
            file.delete();
        adapterJobAidRole.notifyItemChanged(position);
    }

    /**
     * Downloads one URL to filePath while showing a horizontal progress dialog, then reports the
     * outcome through three flags read in onPostExecute. It keeps the item and its adapter
     * position so the row can be refreshed once the file is complete.
     */
    public class DownloadJobAidFile extends AsyncTask<String, String, String> {
        protected Context mContext;
        ProgressDialog pDialog;
        private String filePath;
        /**
         * The defaults describe success; each catch block sets all three flags to record which
         * kind of failure happened.
         */
        private boolean isFileFound = true;
        private boolean anotherError = false;
        private boolean isMemAvail = true;
        private ModelJobAidRole modelJobAidRole;
        private int position;

        public DownloadJobAidFile(Context context, String filePath, ModelJobAidRole modelJobAidRole, int position) {
            this.filePath = filePath;
            this.modelJobAidRole = modelJobAidRole;
            mContext = context;
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the main thread before doInBackground starts.
            // setCancelable(false) stops Back from dismissing it, so the Cancel button is the only
            // way to stop the download.
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage(mContext.getResources().getString(R.string.downloading));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);

            pDialog.setButton(DialogInterface.BUTTON_NEUTRAL, mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int id) {
                    // cancel(true) requests interruption; the copy loop also polls isCancelled
                    // before each chunk and stops there.
                    DownloadJobAidFile.this.cancel(true);
                }
            });

            pDialog.show();
        }

        @Override
        protected String doInBackground(String... Url) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only the first argument is used as the source URL.
                URL url = new URL(Url[0]);
                URLConnection connection = url.openConnection();
                // This first connection supplies only the content length; the data itself is read
                // through a separate openStream call on the same URL.
                connection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                // Opens the target file for writing, creating or truncating it. On an HTTP URL, a
                // 404 reply from the server also surfaces as FileNotFoundException, which leads to
                // the not-found toast.
                output = new FileOutputStream(filePath);

                // Copies in 1 KB chunks from an 8 KB buffered stream.
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Before each chunk is written, the loop checks cancellation and connectivity.
                    // Either one deletes the partial file and flags a general error; the partial
                    // file's path matches filePath as built in downloadModule.
                    if (isCancelled() || !Connectivity.isConnected(mContext)) {
                        modelJobAidRole.getContent();
                        String fileName = modelJobAidRole.getContent().substring(modelJobAidRole.getContent().lastIndexOf("/") + 1);
                        ContextWrapper cw = new ContextWrapper(mContext);
                        File directory = cw.getFilesDir();
                        File partialFile = new File(directory + "/JobAid/" + fileName);
                        partialFile.delete();
                        anotherError = true;
                        break;
                    } else {
                        // Progress is total bytes times 100 divided by the content length, e.g.
                        // 512000 of 1024000 bytes publishes "50". total is a long, so the
                        // multiplication does not overflow int on large files.
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                    }
                }
                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (FileNotFoundException error) {
                // Each catch deletes the partial file only if the output stream was opened. A
                // not-found error clears isFileFound and leaves the other two flags in their
                // success state.
                isFileFound = false;
                anotherError = false;
                isMemAvail = true;
                if (output != null) new File(filePath).delete();
                Log.d("Error", error.toString());
            } catch (IOException error) {
                isFileFound = true;
                // Only the ENOSPC text in the message marks this as a storage failure. Other I/O
                // errors are reported as a general download error.
                isMemAvail = !(error.toString().contains("ENOSPC")); //No space on device
                // Trace: an ENOSPC message gives isMemAvail false and anotherError false, which
                // reaches the no-storage toast. Any other I/O error sets both to true, which
                // reaches the general error toast.
                anotherError = isMemAvail;
                if (output != null) new File(filePath).delete();
                Log.d("Error", error.toString());
            } catch (Exception error) {
                isFileFound = true;
                anotherError = true;
                isMemAvail = true;
                if (output != null) new File(filePath).delete();
                Log.d("Error", error.toString());
            } finally {
                // Closes the streams on the exception paths as well; errors raised while closing
                // are ignored.
                try { if (output != null) output.close(); } catch (IOException ignored) { }
                try { if (input != null) input.close(); } catch (IOException ignored) { }
            }
            return null;
        }

        /**
         * Runs on the main thread with the percentage string published from doInBackground.
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String message) {
            pDialog.dismiss();
            // The checks run in order, so the first matching condition picks the outcome. Full
            // success refreshes the row at the saved position instead of showing a toast.
            if (isFileFound && !anotherError && isMemAvail) {
                adapterJobAidRole.notifyItemChanged(position);
            } else if (!isFileFound) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.error404_jobAid), Toast.LENGTH_SHORT).show();
            } else if (anotherError) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error_jobAid), Toast.LENGTH_SHORT).show();
            } else if (isMemAvail == false) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_storage_jobAid), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading_error_jobAid), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates filesDir/JobAid if it is missing and starts the download into it. When offline, it
     * shows a dialog whose OK button only dismisses it.
     */
    public void downloadModule(ModelJobAidRole item, int position) {
        if (Connectivity.isConnected(getActivity())) {
            ContextWrapper cw = new ContextWrapper(getActivity());
            File directory = cw.getFilesDir();
            File folder = new File(directory, "JobAid");
            if (!folder.exists())
                folder.mkdirs();
            String fileName = item.getContent().substring(item.getContent().lastIndexOf("/") + 1);
            File f = new File(folder, fileName);
            DownloadJobAidFile downloadJobAidFile = new DownloadJobAidFile(getActivity(), f.getAbsolutePath(), item, position);
            // The URL is the public base URL with the content path appended as-is, while the local
            // file name keeps only its last segment.
            downloadJobAidFile.execute(ServiceClass.getPublicUrlSecond()+item.getContent());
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

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);

            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This dialog cannot be cancelled by Back or by touching outside, and OK only
            // dismisses it, so the list stays open.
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
    }

    public void launchModule(ModelJobAidRole item) {
        try {
            ContextWrapper cw = new ContextWrapper(getActivity());
            File directory = cw.getFilesDir();
            File folder = new File(directory, "JobAid");
            String fileName = item.getContent().substring(item.getContent().lastIndexOf("/") + 1);
            File f = new File(folder, fileName);
            if (f.exists()) {
                // Exposes the private file as a content URI under the given FileProvider
                // authority. getUriForFile throws if no provider with that authority is declared,
                // and the outer catch then shows the alert.
                Uri fileUri = FileProvider.getUriForFile(getActivity(), "com.zennenor.hdfcsec.fileprovider", f);
                PackageManager packageManager = getActivity().getPackageManager();
                // The MIME type is guessed from the extension, e.g. "guide.pdf" gives
                // application/pdf; an unrecognised extension gives null.
                String mime = URLConnection.guessContentTypeFromName(f.getName());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, mime);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Grants read access on the URI to the receiving app, which could not otherwise
                // read app-private storage.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ResolveInfo resolveInfo;
                // From API 23, MATCH_ALL makes resolution consider every matching activity, not
                // only those in the default category.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_ALL);
                } else {
                    resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                }
                // Every path that cannot open the file, including a local file that does not
                // exist, ends in the same no-app alert.
                if (resolveInfo != null) {
                    LogPrint.e("check", "yes there is");
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                        LogPrint.e("check", "no there is no app to open");
                        ShowAlert(getActivity());
                    }
                } else {
                    LogPrint.e("check", "no there is no app to open");
                    ShowAlert(getActivity());
                }
            } else
                ShowAlert(getActivity());
        } catch (Exception e) {
            LogPrint.errorStack(e);
            ShowAlert(getActivity());
        }
    }

    /**
     * Static and given a context so any caller can pass the activity; the OK button only cancels
     * the dialog.
     */
    private static void ShowAlert(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.no_app_aval));
        builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
