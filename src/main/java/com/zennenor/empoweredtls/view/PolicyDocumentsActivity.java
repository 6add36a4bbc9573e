/*
 * Lists the policy documents returned by the server for the logged-in session and opens a tapped
 * one in PDFOpenerActivity, first downloading it into app-private storage when no local copy
 * exists. onCreate builds the auth header and API client, then requests the list if a connection
 * is reported. The list callback fills the RecyclerView or shows the empty-state text. A tap goes
 * to getPolicyDocFile, which derives a file name and extension from the document's content path
 * and opens a matching file under the PolicyDocs folder if there is one. Otherwise DownloadFile
 * fetches the file and writeResponseBodyToDisk streams it to disk; fileName, fileExtention and
 * filePath carry state between these steps and hold whatever the latest tap or download set.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterPolicyDocuments;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPolicyDocuments;
import com.zennenor.empoweredtls.model.ModelSocialMediaContent;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PolicyDocumentsActivity extends AppCompatActivity {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noPolicyDocuments)
    AppCompatTextView mNoPolicyDocuments;
    @BindView(R.id.recyclePolicyDocuments)
    RecyclerView mRecyclePolicyDocuments;

    /**
     * Built in onCreate; it stays null if reading the session or building the client throws there,
     * because that exception is only logged.
     */
    private APIInterface gadgetBaseAPIService;
    /**
     * Authorization value made of the session's token type, a space, then its access token; sent
     * with the list request.
     */
    private String access_token;
    private List<ModelPolicyDocuments> modelPolicyDocumentsList;
    /**
     * Name and extension of the document being opened; the extension keeps its leading dot, so
     * "policy" and ".pdf" join into "policy.pdf" on disk.
     */
    private String fileName = "", fileExtention = "";
    private ProgressDialog pDialog;

    private AppCompatButton btnLaunchDownloadDoc, btnDeleteDoc;

    boolean isDownloaded = false;

    /**
     * Full path of the file most recently written by writeResponseBodyToDisk.
     */
    String filePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_policy_documents);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps this window's content out of screenshots while the static switch is
        // on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            //block screenshot
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception ex) {
                LogPrint.errorStack(ex);
            }
        }

        try {
            // Requires SessionStore.modelLoginResponse to be set before this activity starts.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception ex) {
            LogPrint.errorStack(ex);
        }
        // One dialog is reused for every download. It is shown in DownloadFile and dismissed when
        // the request completes or fails.
        pDialog = new ProgressDialog(PolicyDocumentsActivity.this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("Getting your file...");

        // With no connection the list is never requested; the dialog's OK button closes the
        // activity instead.
        if (Connectivity.isConnected(PolicyDocumentsActivity.this)) {
            try {
                getPolicyDocumentsList();
            } catch (Exception ex) {
            }
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Runs only when the list is non-empty; it builds a new adapter over modelPolicyDocumentsList,
     * swaps the empty-state text for the list, and sends taps to getPolicyDocFile, swallowing any
     * exception a tap throws.
     */
    private void setPolicyDocAdapter() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        AdapterPolicyDocuments mAdapter = new AdapterPolicyDocuments(modelPolicyDocumentsList, PolicyDocumentsActivity.this);
        mRecyclePolicyDocuments.setLayoutManager(mLayoutManager);
        mRecyclePolicyDocuments.setItemAnimator(new DefaultItemAnimator());
        mRecyclePolicyDocuments.setAdapter(mAdapter);
        mRecyclePolicyDocuments.setVisibility(View.VISIBLE);
        mNoPolicyDocuments.setVisibility(View.GONE);
        mAdapter.setClickListener(new AdapterPolicyDocuments.OnItemClickListener() {
            @Override
            public void onItemClick(ModelPolicyDocuments modelPolicyDocuments) {
                try {
                    getPolicyDocFile(modelPolicyDocuments);
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Asynchronous; Retrofit on Android delivers these callbacks on the main thread, so views are
     * updated directly.
     */
    private void getPolicyDocumentsList() {
        gadgetBaseAPIService.getPolicyDocumentsList(access_token).enqueue(new Callback<List<ModelPolicyDocuments>>() {
            @Override
            public void onResponse(Call<List<ModelPolicyDocuments>> call, Response<List<ModelPolicyDocuments>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // Retrofit gives a null body for a non-2xx status, so that case and an
                        // empty list both end in the empty-state text.
                        modelPolicyDocumentsList = response.body();
                        if (modelPolicyDocumentsList != null && modelPolicyDocumentsList.size() > 0) {
                            setPolicyDocAdapter();
                        } else {
                            mNoPolicyDocuments.setVisibility(View.VISIBLE);
                            mRecyclePolicyDocuments.setVisibility(View.GONE);
                        }
                    } else {
                        mNoPolicyDocuments.setVisibility(View.VISIBLE);
                        mRecyclePolicyDocuments.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    LogPrint.e("Policy Doc:", "Err--> "+ex.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelPolicyDocuments>> call, Throwable t) {
                // On a network failure only the spinner is hidden; neither the list nor the
                // empty-state text is shown.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Converts the screen width to dp and divides by 180 dp per column, truncating: 1080 px at
     * density 3.0 is 360 dp, giving 2 columns; a screen under 180 dp wide gives 0.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int scalingFactor = 180; // You can vary the value held by the scalingFactor
        // variable. The smaller it is the more no. of columns you can display and
        // vice versa.
        int columnCount = (int) (dpWidth / scalingFactor);
        return columnCount;
    }


    /**
     * For a content path "docs/policy.pdf" this sets extension ".pdf" and name "policy", looks for
     * PolicyDocs/policy.pdf locally, and only downloads BASE_URL + "docs/policy.pdf" when that
     * file is absent.
     */
    private void getPolicyDocFile(ModelPolicyDocuments modelPolicyDocument) {
        String socialUrl = modelPolicyDocument.getContentPath();

        ModelSocialMediaContent modelSocialMediaContent = new ModelSocialMediaContent();

        // An empty content path ends the tap with no feedback to the user.
        if(!socialUrl.equals("")) {
            fileExtention = getFileExtension(socialUrl);
            fileName = getFileName(socialUrl);
            modelSocialMediaContent.setSocialUrl(socialUrl);
        } else {
            return;
        }

        // A local copy is matched by name and extension alone, so two server paths ending in the
        // same file name resolve to one local file.
        String existingFilePath = checkForFileExist(fileName, fileExtention);
        if(!existingFilePath.equals("")) {
            launchSocialFile(Uri.parse(existingFilePath).toString());
        } else {
            String fileUrl = ServiceClass.BASE_URL + socialUrl;

            DownloadFile(fileUrl);
        }
    }

    private void launchSocialFile(String uri) {
        Intent intent = new Intent(PolicyDocumentsActivity.this, PDFOpenerActivity.class);
        intent.putExtra("SocialFile", uri);
        startActivity(intent);
    }

    /**
     * Copies the current name and extension into finals before the asynchronous call, and the
     * callback restores them before saving, so the file is written under the name current when
     * this download began even if another tap changes the fields meanwhile.
     */
    private void DownloadFile(String socialFileUrl) {
        pDialog.show();
        final String downloadName = fileName, downloadExt = fileExtention;
        gadgetBaseAPIService.downloadFileWithDynamicUrlSync(socialFileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed on success and on failure; a non-successful HTTP status is only logged
                // and opens nothing.
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    LogPrint.i("TAG", "server contacted and has file");

                    fileName = downloadName;
                    fileExtention = downloadExt;
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body());
                    // The path is looked up again rather than taken from filePath; it is only used
                    // when the write reported success.
                    String path = checkForFileExist(fileName, fileExtention);
                    Uri uri = Uri.parse(path);
                    if (writtenToDisk) {
                        launchSocialFile(uri.toString());
                    }
                    Log.d("TAG", "file download was a success? " + writtenToDisk);
                } else {
                    Log.d("TAG", "server contact failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pDialog.dismiss();
                Log.e("TAG", "error");
            }
        });
    }

    /**
     * Copies the body to PolicyDocs/<fileName><fileExtention> in 8192-byte reads, replacing any
     * file already there; contentLength is only logged and is -1 when the server sends no length.
     * An IOException while reading or writing deletes the partial file and returns false; the
     * outer catch returns false when closing a stream in finally throws.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            filePath = makeDirectory() + "/" + fileName + fileExtention;

            File outputFile = new File(filePath);
            LogPrint.d("TAG", "FilePath--> "+outputFile);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[8192];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("TAG", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                // Repeats the dismissal DownloadFile's callback has already made before calling
                // this method.
                pDialog.dismiss();
                return true;
            } catch (IOException e) {
                LogPrint.d("TAG", "Exception--> "+e.toString());
                outputFile.delete();
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            LogPrint.d("TAG", "Exception--> "+e.toString());
            return false;
        }
    }

    /**
     * PolicyDocs folder inside the app's internal files directory, created on first use; the
     * mkdirs result is not checked.
     */
    private File makeDirectory() {
        ContextWrapper cw = new ContextWrapper(PolicyDocumentsActivity.this);
        File dir = cw.getFilesDir();
        File mypath = new File(dir, "PolicyDocs");
        if (!mypath.exists()) {
            mypath.mkdirs();
        }
        return mypath;
    }

    /**
     * Returns the folder path plus the file name when the file exists, else an empty string, which
     * callers read as "not stored yet".
     */
    private String checkForFileExist(String name, String ext) {
        File mypath = makeDirectory();
        File file = new File(mypath + "/" + name + ext);
        if(file.exists()) {
            return mypath + "/" + file.getName();
        } else {
            return "";
        }
    }

    /**
     * Takes everything from the last dot in the whole string, dot included, or returns null when
     * the string has no dot.
     */
    private String getFileExtension(String url) {
        String extension = null;
        if (url != null && url.lastIndexOf('.') != -1) {
            extension = url.substring(url.lastIndexOf('.'));
            return extension;
        }
        return extension;
    }

    /**
     * Returns the text between the last slash and the last dot, e.g. "docs/policy.v2.pdf" gives
     * "policy.v2"; a path without a dot makes substring throw StringIndexOutOfBoundsException.
     */
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/")+1, url.lastIndexOf('.'));
    }

    private void showNoNetworkDialog() {
        ModelAlertDialog mad = new ModelAlertDialog();
        mad.setSuccess(false);
        mad.setInfo(false);
        mad.setAlertTitle(getResources().getString(R.string.noConnection));
        mad.setAlertMsg(getResources().getString(R.string.noInternet));
        mad.setPositiveEnabled(true);
        mad.setNegativeEnabled(false);
        mad.setNeutralEnabled(false);
        mad.setTextPositiveBtn(getResources().getString(R.string.ok));

        // Single-button dialog; OK closes it and finishes the activity, while back or an outside
        // touch only dismisses it and leaves the activity open.
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, mad);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the dialog's own layout draw its visible frame.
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
