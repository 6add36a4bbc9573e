/*
 * Shows a grid of publications fetched from the server for the logged-in user and opens a tapped
 * one as a local file. onCreate builds the API client, the auth header and a shared progress
 * dialog, then either requests the full list or, when offline, shows a dialog that closes the
 * screen. A tap on the search field's right-hand icon sends the typed text to a search call, or
 * reloads the full list when the text is empty; both responses rebuild the adapter and route item
 * clicks to the same handler. A clicked item maps to a name and extension in the private
 * "Publication" folder: an existing file opens straight away, otherwise it is downloaded, written
 * there and then opened in PDFOpenerActivity.
 */
package com.zennenor.empoweredtls.view;

import android.annotation.SuppressLint;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterPublication;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.model.ModelSocialMediaContent;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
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

public class PublicationActivity extends ActivityBase {
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noPublication)
    AppCompatTextView mNoPublication;
    @BindView(R.id.recyclePublication)
    RecyclerView mRecyclePublication;
    @BindView(R.id.searchPublication)
    AppCompatEditText mEditSearchPublication;
    /**
     * Created once in onCreate and used by the list, search and download calls. If building the
     * client throws, it stays null.
     */
    private APIInterface gadgetBaseAPIService;
    /**
     * Auth header value sent with the list and search requests; downloads go out without it.
     */
    private String access_token;
    /**
     * Name without extension of the document last tapped, shared by checkForFileExist,
     * DownloadFile and writeResponseBodyToDisk. A later tap overwrites it, which DownloadFile
     * guards against.
     */
    private String fileName = "";
    /**
     * Extension with its leading dot, e.g. ".pdf", or null when the URL has no dot.
     */
    private String fileExtention = "";
    private ProgressDialog pDialog;
    /**
     * Replaced by each list or search response body; the adapter is built from this same list.
     */
    private List<ModelPublication> modelPublicationList;
    AdapterPublication adapterPublication;
    /**
     * Path written by the most recent writeResponseBodyToDisk call. DownloadFile deletes it when a
     * write fails, so checkForFileExist does not later find a partial file and open it.
     */
    String filePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publication);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //setting custom toolbar
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }

        // The header value is the token type, a space, then the token. A missing login session
        // throws here, and the catch leaves the token unset.
        try {
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
        }

        // One dialog is built here and reused for every download. It is shown in DownloadFile and
        // dismissed once the download completes or fails.
        pDialog = new ProgressDialog(PublicationActivity.this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("Getting your file...");

        // The search listener is attached before the first request, so the icon already works
        // while the initial list is loading.
        filterPublication();
        // Offline, no request is made at all; the dialog's OK button finishes the activity.
        if (Connectivity.isConnected(PublicationActivity.this)) {
            try {
                getPublicationList();
            } catch (Exception e) {
            }
        } else {
            showNoNetworkDialog();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void filterPublication() {
        mEditSearchPublication.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, as the array is
                // ordered left, top, right, bottom.
                final int DRAWABLE_RIGHT = 2;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as an icon tap when its x lies within one icon width of the
                    // field's right edge; e.g. a right edge at 1000 and a 60-px icon accept x from
                    // 940 upward.
                    if (motionEvent.getRawX() >= (mEditSearchPublication.getRight() -
                            mEditSearchPublication.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        //Close Keyboard
                        CommonFunctions.hideKeyboard(PublicationActivity.this);

                        // Empty text reloads the unfiltered list instead of sending an empty
                        // search term.
                        if (!mEditSearchPublication.getText().toString().equals("")) {
                            //Filter Search List
                            getSearchedPublicationList();
                        } else {
                            //Show full list
                            getPublicationList();
                        }
                        // Returning true consumes the icon tap so it is not also handled as a tap
                        // in the text.
                        return true;
                    }
                }
                // Any other touch returns false, so the field still handles focus, cursor
                // placement and typing normally.
                return false;
            }
        });
    }

    /**
     * Requests every publication. A non-empty body gets a fresh grid layout and adapter; a null or
     * empty body shows the "no publication" text and hides the grid. Exceptions thrown inside the
     * response handler are caught and ignored.
     */
    private void getPublicationList() {
        gadgetBaseAPIService.getPublicationList(access_token).enqueue(new Callback<List<ModelPublication>>() {
            @Override public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {
                // The spinner is hidden on every outcome: results, an empty body or a failure.
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response != null) {
                        modelPublicationList = response.body();
                        if (modelPublicationList != null && modelPublicationList.size() > 0) {
                            // The column count follows the current screen width; see
                            // calculateNoOfColumns.
                            GridLayoutManager layoutManager = new GridLayoutManager(PublicationActivity.this, calculateNoOfColumns(PublicationActivity.this), GridLayoutManager.VERTICAL, false);
                            adapterPublication = new AdapterPublication(PublicationActivity.this, modelPublicationList);
                            mRecyclePublication.setLayoutManager(layoutManager);
                            mRecyclePublication.setAdapter(adapterPublication);
                            mRecyclePublication.setVisibility(View.VISIBLE);
                            mNoPublication.setVisibility(View.GONE);
                        } else {
                            mNoPublication.setVisibility(View.VISIBLE);
                            mRecyclePublication.setVisibility(View.GONE);
                        }
                    } else {
                        mNoPublication.setVisibility(View.VISIBLE);
                        mRecyclePublication.setVisibility(View.GONE);
                    }

                    // Each tap hands its item to getPublicationFile, which opens a stored copy or
                    // downloads the file.
                    adapterPublication.setClickListener(new AdapterPublication.OnItemClickListener() {
                        @Override public void onItemClick(ModelPublication info, int position) {
                            getPublicationFile(info);
                        }
                    });
                } catch (Exception e) {
                }
            }

            // A network failure shows the empty message but does not hide the grid, so a list
            // loaded earlier can stay visible beneath it.
            @Override public void onFailure(Call<List<ModelPublication>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Follows the same flow as getPublicationList, but sends the field's current text as the
     * search term and attaches the click listener only when results came back.
     */
    private void getSearchedPublicationList() {
        gadgetBaseAPIService.getSearchedPublicationList(access_token, mEditSearchPublication.getText().toString()).enqueue(new Callback<List<ModelPublication>>() {
            @Override public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response != null) {
                        modelPublicationList = response.body();
                        if (modelPublicationList != null && modelPublicationList.size() > 0) {
                            GridLayoutManager layoutManager = new GridLayoutManager(PublicationActivity.this, calculateNoOfColumns(PublicationActivity.this), GridLayoutManager.VERTICAL, false);
                            adapterPublication = new AdapterPublication(PublicationActivity.this, modelPublicationList);
                            mRecyclePublication.setLayoutManager(layoutManager);
                            mRecyclePublication.setAdapter(adapterPublication);
                            mRecyclePublication.setVisibility(View.VISIBLE);
                            mNoPublication.setVisibility(View.GONE);

                            adapterPublication.setClickListener(new AdapterPublication.OnItemClickListener() {
                                @Override public void onItemClick(ModelPublication info, int position) {
                                    getPublicationFile(info);
                                }
                            });
                        } else {
                            mRecyclePublication.setVisibility(View.GONE);
                            mNoPublication.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRecyclePublication.setVisibility(View.GONE);
                        mNoPublication.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            @Override public void onFailure(Call<List<ModelPublication>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Converts the screen width from pixels to dp and allows one column per full 180 dp,
     * truncating the remainder. For example, 1080 px at density 3.0 is 360 dp and gives 2 columns,
     * and 500 dp also gives 2. A width below 180 dp gives 0.
     */
    public static int calculateNoOfColumns(Context context)// For RecyclerView item width change as per width
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int noOfColumns = (int)(dpWidth / 180);
        return noOfColumns;
    }

    /**
     * Derives the local file name from the item's file path, then opens a stored copy if one
     * exists and downloads the file otherwise. For "/files/guide.pdf", fileName becomes "guide"
     * and fileExtention ".pdf". A path with no dot makes getFileName throw, which lands in the
     * catch and shows the unsupported-file toast.
     */
    private void getPublicationFile(ModelPublication modelPublication) {
        try {
            String mediaUrl = modelPublication.getFile();
            fileExtention = getFileExtension(mediaUrl);
            fileName = getFileName(mediaUrl);

            ModelSocialMediaContent socialMediaContent = new ModelSocialMediaContent();
            socialMediaContent.setSocialUrl(mediaUrl);

            String existFilePath = checkForFileExist(fileName, fileExtention);

            // An empty string from checkForFileExist means there is no stored copy, so the server
            // base URL is prefixed to the item path and the file is fetched.
            if (existFilePath.equals("") && existFilePath.isEmpty()) {
                DownloadFile(ServiceClass.BASE_URL + mediaUrl);
            } else {
                Uri filePath = Uri.parse(existFilePath);

                launchSocialFile(filePath.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PublicationActivity.this, PublicationActivity.this.getResources().getString(R.string.unsupported_file), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * PDFOpenerActivity receives the local path string under the "SocialFile" extra.
     */
    private void launchSocialFile(String content) {
        Intent intent = new Intent(PublicationActivity.this, PDFOpenerActivity.class);
        intent.putExtra("SocialFile", content);
        startActivity(intent);
    }

    /**
     * Returns the "Publication" folder under the app's internal files directory, creating it on
     * first use. The lookup and the write both go through here, so they always resolve the same
     * folder.
     */
    private File makeDirectory() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getFilesDir();

        File mediaFileDirectory = new File(directory, "Publication");
        if (!mediaFileDirectory.exists()) {
            mediaFileDirectory.mkdirs();
        }
        return mediaFileDirectory;
    }

    // Show No Network Alert Dialog
    private void showNoNetworkDialog() {
        // Only the positive button is enabled, labelled with the ok string.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(PublicationActivity.this.getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(PublicationActivity.this.getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(PublicationActivity.this.getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(PublicationActivity.this, modelAlertDialog);

        // The window is sized to its content and given a transparent background, so only the
        // dialog's own content is drawn.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or an outside touch closes just the dialog; the activity then stays open without
        // any list request having been made.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        // OK closes both the dialog and this activity.
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override public void onClick() {
                customAlertDialog.dismiss();
                PublicationActivity.this.finish();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Builds "<folder>/<name><ext>" and returns that path when the file exists, else "". For
     * example, "guide" and ".pdf" check .../Publication/guide.pdf. With a null extension, string
     * concatenation makes the name end in "null".
     */
    private String checkForFileExist(String fileName, String fileExtension) {
        String filePath = "";
        File mediaFileDirectory = makeDirectory();
        File mediaFile = new File(mediaFileDirectory + "/" + fileName + fileExtension);
        if (mediaFile.exists()) {
            filePath = mediaFileDirectory + "/" + mediaFile.getName();
        }
        return filePath;
    }

    /**
     * Returns the tail from the last dot, dot included, so "a/b.v2/guide.pdf" gives ".pdf".
     * Returns null for a null URL or one with no dot.
     */
    private String getFileExtension(String url) {
        if (url != null && url.lastIndexOf('.') != -1)
            return url.substring(url.lastIndexOf('.'));
        else
            return null;
    }

    /**
     * Takes the text between the last slash and the last dot, so "a/b/guide.pdf" gives "guide". It
     * throws when there is no dot, because the end index is then -1.
     */
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf('.'));
    }

    // Download Social Content
    private void DownloadFile(String url) {
        // The shared dialog stays up until the write finishes or the request fails.
        pDialog.show();
        // The name and extension are captured now because another tap while this request is in
        // flight overwrites the fields. The response handler writes them back, so the file is
        // saved and looked up under this document's name.
        final String downloadName = fileName, downloadExt = fileExtention;
        Call<ResponseBody> call = gadgetBaseAPIService.downloadFileWithDynamicUrlSync(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful (2xx) response is written. Any other code just closes the
                // dialog, and nothing opens.
                if (response.isSuccessful()) {
                    LogPrint.i("TAG", "server contacted and has file");
                    fileName = downloadName;
                    fileExtention = downloadExt;
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body());
                    // After a failed write, the half-written file at filePath is removed so
                    // checkForFileExist cannot later treat it as a finished copy.
                    if (!writtenToDisk) {
                        new File(PublicationActivity.this.filePath).delete();
                        pDialog.dismiss();
                        return;
                    }
                    // The path is looked up again from the fields, set back above to the tapped
                    // document's name.
                    Uri filePath = Uri.parse(checkForFileExist(fileName, fileExtention));

                    launchSocialFile(filePath.toString());
                    Log.d("TAG", "file download was a success? " + writtenToDisk);
                } else {
                    Log.d("TAG", "server contact failed");
                    pDialog.dismiss();
                }
            }

            // A network error closes the dialog without any message to the user.
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("TAG", "error");
                pDialog.dismiss();
            }
        });
    }

    /**
     * Streams the body in 8 KB reads to "<folder>/<name><ext>" and records that path in filePath.
     * It returns true only after the whole stream is copied and flushed. On success the progress
     * dialog is dismissed here; on false the caller dismisses it. contentLength is -1 when the
     * server sends no length, which affects only the log line.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            filePath = makeDirectory() + "/" + fileName + fileExtention;
            File outputFile = new File(filePath);
            LogPrint.d("TAG", "FilePath--> " + outputFile);

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[8192];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                // read returns -1 at end of stream; each pass writes exactly the bytes read, which
                // can be fewer than 8192.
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
                pDialog.dismiss();
                return true;
            } catch (IOException e) {
                LogPrint.d("TAG", "Exception--> " + e.toString());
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
            LogPrint.d("TAG", "Exception--> " + e.toString());
            return false;
        }
    }
}
