/*
 * Shows library books fetched from the server, lets the user narrow the list by category or by
 * typed text, and opens a tapped book in PDFOpenerActivity once a copy exists on disk. On start it
 * requests the categories, and only a reply with a body starts loading the full book list, which
 * fills both the category spinner and the RecyclerView. The spinner and the search icon each
 * replace the list through their own request, and every list reply builds a new adapter. A tap
 * splits the book's file path into name and extension, opens a file already in the app's "Central
 * Library" folder, or downloads it, writes it there and then opens it. The fileName and
 * fileExtention fields carry the tapped book's name between these steps.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterCentralLibrary;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.model.ModelCentralLibraryCategory;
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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CentralLibraryActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noCentralLibrary)
    AppCompatTextView mNoCentralLibrary;
    @BindView(R.id.recycleCentralLibrary)
    RecyclerView mRecycleCentralLibrary;
    @BindView(R.id.spinnerSelectLibraryBook)
    AppCompatSpinner spinnerLibraryBookNames;
    @BindView(R.id.searchCentralBook)
    AppCompatEditText mEditSearchBook;
    /**
     * Authorization value built in onCreate from the token type, a space and the access token; for
     * example, type "Bearer" and token "xyz" give "Bearer xyz". It is sent with every list
     * request.
     */
    private String access_token;
    /**
     * Retrofit service that every list and download request in this screen goes through.
     */
    private APIInterface gadgetBaseAPIService;
    /**
     * Holds the category reply; only whether it is null decides if the book list is loaded.
     */
    private List<ModelCentralLibraryCategory> modelCentralLibraryCategories;
    /**
     * Latest book list reply, replaced by each full load, category filter or text search.
     */
    private List<ModelCentralLibrary> modelCentralLibraryList;
    private ProgressDialog pDialog;
    /**
     * Spinner entries: the prompt at index 0, followed by the distinct book categories.
     */
    private List<String> bookCategoriesList;
    /**
     * Name and extension of the tapped book's file, set in getCentralLibraryFile and read when
     * writing and looking up the local copy.
     */
    private String fileName = "", fileExtention = "";
    /**
     * Full path of the file most recently written by writeResponseBodyToDisk.
     */
    String filePath = "";

    /**
     * Counts how many 180 dp columns fit across the screen: pixel width divided by density gives
     * dp, then the cast truncates. For example, 1080 px at density 3.0 is 360 dp, giving 2; a
     * screen narrower than 180 dp gives 0.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 180);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central_library);
        // Binding must come before any bound view field is used below.
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps preview
        // whenever the static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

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

        try {
            // If the stored login response is null this throws; the catch logs it and leaves both
            // the token and the service unset.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // Created once and reused for every download. It is shown in DownloadFile and dismissed
        // when the reply arrives or the request fails.
        pDialog = new ProgressDialog(CentralLibraryActivity.this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("Getting your file...");


        // Without a connection no request is made, and the dialog shown instead closes the screen
        // when OK is pressed.
        if (Connectivity.isConnected(CentralLibraryActivity.this)) {
            try {
                getCentralLibraryCategory();
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        } else {
            showNoNetworkDialog();
        }

        spinnerLibraryBookNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt entry; returning here keeps every setSelection(0) call,
                // including the one after a search, from sending a request.
                if (i == 0) {
                    return;
                }
                CommonFunctions.hideKeyboard(CentralLibraryActivity.this);
                // Clears the search text so a typed query and a picked category never appear
                // active together.
                mEditSearchBook.setText("");
                String selBook_Category = spinnerLibraryBookNames.getSelectedItem().toString();
                getCategoryWiseSearchedBooks(selBook_Category);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mEditSearchBook.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // index 2 is the right-hand compound drawable (the search icon)
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release within the right-hand drawable's width from the field's right edge
                    // counts as a tap on the icon; for example, with the right edge at 1000 and an
                    // icon 64 wide, releases at 936 or more match.
                    if (event.getRawX() >= (mEditSearchBook.getRight() -
                            mEditSearchBook.getCompoundDrawables()[2].getBounds().width())) {
                        CommonFunctions.hideKeyboard(CentralLibraryActivity.this);
                        String query = mEditSearchBook.getText().toString();

                        // A non-empty query searches by text; an empty one reloads the category
                        // currently shown in the spinner instead.
                        if (!query.equals("")) {
                            getSearchedLibraryBooks(query);
                        } else {

                            String selBook_Category = spinnerLibraryBookNames.getSelectedItem().toString();
                            getCategoryWiseSearchedBooks(selBook_Category);
                        }

                        // Puts the spinner back on the prompt; the listener ignores position 0, so
                        // this does not start a second request.
                        spinnerLibraryBookNames.setSelection(0);

                        // Consuming the release keeps the field's own touch handling from running
                        // for an icon tap.
                        return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Builds a new layout manager and adapter for each list it receives, replacing whatever the
     * RecyclerView showed, then shows the list and hides the empty message. Row taps go to
     * getCentralLibraryFile.
     */
    private void setCentralLibraryAdapter(List<ModelCentralLibrary> libraryList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        final AdapterCentralLibrary libraryAdapter = new AdapterCentralLibrary(libraryList, CentralLibraryActivity.this);

        mRecycleCentralLibrary.setLayoutManager(mLayoutManager);
        mRecycleCentralLibrary.setItemAnimator(new DefaultItemAnimator());
        mRecycleCentralLibrary.setAdapter(libraryAdapter);

        mRecycleCentralLibrary.setVisibility(View.VISIBLE);
        mNoCentralLibrary.setVisibility(View.GONE);

        libraryAdapter.setClickListener(new AdapterCentralLibrary.OnItemClickListener() {
            @Override
            public void onItemClick(ModelCentralLibrary modelCentralLibrary, int position) {
                getCentralLibraryFile(modelCentralLibrary);
            }
        });
    }

    private void getCentralLibraryCategory() {
        // First request of the screen, made only from onCreate; its result decides whether the
        // book list is loaded at all.
        gadgetBaseAPIService.getCentralLibraryCategory(access_token).enqueue(new Callback<List<ModelCentralLibraryCategory>>() {

            @Override
            public void onResponse(Call<List<ModelCentralLibraryCategory>> call, Response<List<ModelCentralLibraryCategory>> response) {

                try {
                    if (response != null) {
                        modelCentralLibraryCategories = response.body();
                        // A body, even an empty list, is enough to start loading the books; a
                        // missing body shows a toast instead.
                        if (modelCentralLibraryCategories != null) {
                            getCentralLibraryList();
                        } else {
                            Toast.makeText(CentralLibraryActivity.this, getResources().getString(R.string.no_library_categories), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CentralLibraryActivity.this, getResources().getString(R.string.no_library_categories), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelCentralLibraryCategory>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads every book. A non-empty reply first fills the spinner from it and then shows it; an
     * empty, missing or failed reply shows the empty message. The progress bar is hidden in every
     * case.
     */
    private void getCentralLibraryList() {
        gadgetBaseAPIService.getCentralBookLibrary(access_token).enqueue(new Callback<List<ModelCentralLibrary>>() {
            @Override
            public void onResponse(@NonNull Call<List<ModelCentralLibrary>> call, @NonNull Response<List<ModelCentralLibrary>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        modelCentralLibraryList = response.body();
                        if (modelCentralLibraryList != null && !modelCentralLibraryList.isEmpty()) {
                            // The spinner is filled from the books themselves, so only categories
                            // that have at least one book appear.
                            populateLibraryBookCategories(modelCentralLibraryList);
                            setCentralLibraryAdapter(modelCentralLibraryList);
                        } else {
                            mNoCentralLibrary.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                    }
                } catch (Exception err) {
                    LogPrint.e("GetLibrary", "--> " + err.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ModelCentralLibrary>> call, @NonNull Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Gathers categories through a HashSet, so duplicates collapse and their order follows the set
     * rather than the list. For example, books in A, B and A give the prompt followed by A and B,
     * in whichever order the set yields them.
     */
    private void populateLibraryBookCategories(List<ModelCentralLibrary> modelCentralLibraryList) {
        bookCategoriesList = new ArrayList<>();
        Set<String> strings = new HashSet<>();

        for (ModelCentralLibrary modelCentralLibrary : modelCentralLibraryList){
            strings.add(modelCentralLibrary.getCategory());
        }

        // The prompt goes first so that index 0, which the listener skips and isEnabled rejects,
        // is always the prompt.
        bookCategoriesList.add(0, getResources().getString(R.string.select_library_search));

        for(String category : strings){
            bookCategoriesList.add(category);
        }

        ArrayAdapter<String> libraryArrayAdapter = new ArrayAdapter<String>(this, R.layout.library_category_spinner_item, bookCategoriesList) {
            @Override
            public boolean isEnabled(int position) {
                // Disabling position 0 stops the user from picking the prompt in the dropdown.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Grey marks the disabled prompt and black the selectable categories.
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        libraryArrayAdapter.setDropDownViewResource(R.layout.library_category_spinner_item);
        spinnerLibraryBookNames.setAdapter(libraryArrayAdapter);
        // Shows the prompt after each refill; the listener skips position 0, so no category
        // request follows.
        spinnerLibraryBookNames.setSelection(0);
    }

    /**
     * Requests the books of one category and replaces the list with them. An empty, missing or
     * failed reply hides the list and shows the empty message. Both the spinner and an empty
     * search land here, passing the spinner's current text.
     */
    private void getCategoryWiseSearchedBooks(String selBook_Category) {
        gadgetBaseAPIService.getSearchedCategorisedLibraryBook(access_token, selBook_Category).enqueue(new Callback<List<ModelCentralLibrary>>() {
            @Override
            public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        modelCentralLibraryList = response.body();
                        if (modelCentralLibraryList != null && modelCentralLibraryList.size() > 0) {
                            setCentralLibraryAdapter(modelCentralLibraryList);
                        } else {
                            mRecycleCentralLibrary.setVisibility(View.GONE);
                            mNoCentralLibrary.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                        mRecycleCentralLibrary.setVisibility(View.GONE);
                    }
                } catch (Exception err) {
                    LogPrint.e("GetCategory", "Err--> " + err.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mRecycleCentralLibrary.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Handles replies exactly as the category search does, but sends the typed text to the
     * text-search request.
     */
    private void getSearchedLibraryBooks(String query) {
        gadgetBaseAPIService.getSearchedLibraryBook(access_token, query).enqueue(new Callback<List<ModelCentralLibrary>>() {
            @Override
            public void onResponse(Call<List<ModelCentralLibrary>> call, Response<List<ModelCentralLibrary>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        modelCentralLibraryList = response.body();
                        if (modelCentralLibraryList != null && modelCentralLibraryList.size() > 0) {
                            setCentralLibraryAdapter(modelCentralLibraryList);
                        } else {
                            mRecycleCentralLibrary.setVisibility(View.GONE);
                            mNoCentralLibrary.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRecycleCentralLibrary.setVisibility(View.GONE);
                        mNoCentralLibrary.setVisibility(View.VISIBLE);
                    }
                } catch (Exception err) {
                    LogPrint.e("GetBooksList", "Err--> " + err.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelCentralLibrary>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mRecycleCentralLibrary.setVisibility(View.GONE);
                mNoCentralLibrary.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Turns a tapped book into an opened file. An empty file path does nothing. Otherwise the name
     * and extension are stored in the shared fields, and a copy already in the library folder
     * opens at once while a missing one is downloaded from BASE_URL plus the path. For example,
     * "Uploads/guide.pdf" gives "guide" and ".pdf" and is looked for as Central Library/guide.pdf.
     */
    private void getCentralLibraryFile(ModelCentralLibrary modelCentralLibrary) {
        String selBook_File = modelCentralLibrary.getBookFile();

        ModelSocialMediaContent socialMediaContent = new ModelSocialMediaContent();

        if (!selBook_File.equals("")) {
            fileExtention = getFileExtension(selBook_File);
            fileName = getFileName(selBook_File);
            socialMediaContent.setSocialUrl(selBook_File);
        } else {
            return;
        }

        // An empty string from the lookup means no local copy exists.
        String localFilePath = checkForFileExist(fileName, fileExtention);
        if (!localFilePath.equals("")) {
            Uri file_uri = Uri.parse(localFilePath);
            launchSocialFile(file_uri.toString());
        } else {
            String book_URL = ServiceClass.BASE_URL + selBook_File;
            DownloadFile(book_URL);
        }
    }

    /**
     * Starts the PDF viewer with the local file path in the "SocialFile" extra.
     */
    private void launchSocialFile(String social_file) {
        Intent file_intent = new Intent(CentralLibraryActivity.this, PDFOpenerActivity.class);
        file_intent.putExtra("SocialFile", social_file);
        startActivity(file_intent);
    }

    private void DownloadFile(String book_URL) {
        // The dialog is shown before the request and dismissed when the reply arrives or the
        // request fails. The tapped book's name is kept for its reply.
        pDialog.show();
        final String downloadName = fileName, downloadExt = fileExtention;

        // Unlike the list requests, this one sends no authorization value, only the full URL.
        gadgetBaseAPIService.downloadFileWithDynamicUrlSync(book_URL).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    LogPrint.i("TAG", "server contacted and has file");
                    // Putting back the name captured at request time means a tap on another book
                    // during this download cannot make this reply be saved under that book's name.
                    fileName = downloadName;
                    fileExtention = downloadExt;

                    boolean writtenToDisk = writeResponseBodyToDisk(response.body());
                    // Dismissing again after the write is harmless and also covers a write that
                    // failed before reaching end of stream.
                    pDialog.dismiss();

                    // Only a complete write opens the viewer, and the path is looked up again from
                    // the folder before opening.
                    if (writtenToDisk) {
                        String social_file_path = checkForFileExist(fileName, fileExtention);

                        Uri file_uri = Uri.parse(social_file_path);
                        launchSocialFile(file_uri.toString());
                    }

                    Log.d("TAG", "file download was a success? " + writtenToDisk);
                } else {
                    // A reply with a non-success status only closes the dialog; nothing is written
                    // or opened.
                    pDialog.dismiss();
                    Log.d("TAG", "server contact failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also just closes the dialog and logs.
                pDialog.dismiss();
                Log.e("TAG", "error");
            }
        });
    }

    /**
     * Streams the body to the library folder as fileName plus fileExtention in 8 KB chunks and
     * reports whether the whole stream was written. An IOException while copying deletes the
     * partial file and returns false; one raised while closing the streams is caught by the outer
     * try and also returns false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            filePath = makeDirectory() + "/" + fileName + fileExtention;
            File bookFile = new File(filePath);
            LogPrint.d("TAG", "FilePath--> " + bookFile);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[8192];
                // OkHttp reports -1 here when the length is unknown; the value only feeds the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(bookFile);

                while (true) {
                    int read = inputStream.read(fileReader);
                    // read returns -1 at end of stream, so the output is flushed before leaving
                    // the loop.
                    if (read == -1) {
                        outputStream.flush();
                        pDialog.dismiss();
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("TAG", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                return true;
            } catch (IOException e) {
                LogPrint.d("TAG", "Exception--> " + e.toString());
                bookFile.delete();
                return false;
            } finally {
                // The streams are closed whether the copy finished or failed; the null checks
                // cover a failure before either was opened.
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

    /**
     * Returns the file's path in the library folder if it exists, otherwise an empty string, which
     * callers take to mean absent. The folder is created first if missing.
     */
    private String checkForFileExist(String fileName, String fileExtension) {

        String filePath = "";

        File libraryDir = makeDirectory();
        File existing_file = new File(libraryDir + "/" + fileName + fileExtension);

        if (existing_file.exists()) {
            filePath = libraryDir + "/" + existing_file.getName();
        }
        return filePath;
    }

    /**
     * Returns everything from the last '.' onward, dot included: "a/b.c.pdf" gives ".pdf". A null
     * input or a string with no '.' gives null.
     */
    private String getFileExtension(String uri) {
        if (uri != null) {
            int lastDotIndex = uri.lastIndexOf('.');
            if (lastDotIndex != -1) {
                return uri.substring(lastDotIndex);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    // Method to extract filename from Uri
    private String getFileName(String uri) {

        // Takes the text between the last '/' and the last '.'. For example,
        // "Uploads/guide.v2.pdf" gives "guide.v2". A path with no '.' after its last '/' gives
        // everything after that '/'.
        return uri.lastIndexOf('.') > uri.lastIndexOf("/") ? uri.substring(uri.lastIndexOf("/") + 1, uri.lastIndexOf('.')) : uri.substring(uri.lastIndexOf("/") + 1);
    }

    /**
     * Returns the "Central Library" folder inside the app's private files directory, creating it
     * on first use. Both the lookup and the writer go through here, so they always agree on the
     * location.
     */
    private File makeDirectory() {
        String libraryFolder = "Central Library";
        ContextWrapper cw = new ContextWrapper(CentralLibraryActivity.this);
        File directory = cw.getFilesDir();
        File centralLibraryFolder = new File(directory, libraryFolder);

        if (!centralLibraryFolder.exists())
            centralLibraryFolder.mkdirs();

        return centralLibraryFolder;
    }

    /**
     * Builds an alert with only a positive button. OK dismisses it and finishes the activity;
     * cancelling with back or a touch outside leaves the screen open with nothing loaded.
     */
    private void showNoNetworkDialog() {
        ModelAlertDialog modelAlertDialogData = new ModelAlertDialog();
        modelAlertDialogData.setSuccess(false);
        modelAlertDialogData.setInfo(false);
        modelAlertDialogData.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialogData.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialogData.setPositiveEnabled(true);
        modelAlertDialogData.setNegativeEnabled(false);
        modelAlertDialogData.setNeutralEnabled(false);
        modelAlertDialogData.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CentralLibraryActivity.this, modelAlertDialogData);
        // A wrap-content size and a transparent window background let the custom layout's own
        // shape show without the default dialog frame.
        customAlertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                CentralLibraryActivity.this.finish();
            }
        });
        customAlertDialog.show();
    }


}
