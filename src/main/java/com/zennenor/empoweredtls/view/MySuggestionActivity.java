/*
 * Lists the user's own suggestions, with a text search, a page-size picker and a button that opens
 * the new-suggestion form. onCreate binds the views, fills the spinner from
 * R.array.suggestion_array, and builds the auth header and API client. It then either loads the
 * list or shows an offline alert before wiring the click and selection listeners. Every reload
 * goes through getSuggestionList, which sends the current searchText and PAGE_SIZE for the first
 * page and rebuilds the adapter from the reply. The search button, the spinner and onRestart
 * change the shared searchText and PAGE_SIZE fields and then call it, so those fields must hold
 * the wanted values first.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterMySuggestion;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySuggestionActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleMySuggestion)
    RecyclerView mRecycleMySuggestion;
    @BindView(R.id.noSuggestion)
    AppCompatTextView mNoSuggestion;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.suggestionEditText)
    AppCompatEditText mSuggestionEditText;
    @BindView(R.id.searchImage)
    AppCompatImageView mSearchImage;
    @BindView(R.id.entrySpinner)
    AppCompatSpinner mEntrySpinner;
    @BindView(R.id.entryImage)
    AppCompatImageView mEntryImage;
    @BindView(R.id.entryCount)
    AppCompatTextView mEntryCount;
    @BindView(R.id.action_filter)
    AppCompatImageView mAddNewSuggestion;
    APIInterface gadgetBaseAPIService;
    AdapterMySuggestion mAdapterMySuggestion;
    String access_token;
    /**
     * Holds the last list body received; each response replaces it, and a fresh adapter wraps it.
     */
    private List<ModelMySuggestion> modelMySuggestionList;

    /**
     * getSuggestionList sets this to 1 before every call, so only the first page is ever
     * requested.
     */
    private int PAGE_INDEX = 1;
    /**
     * Rows per page, starting at 10; the spinner changes it and a search resets it to 10.
     */
    private int PAGE_SIZE = 10;

    /**
     * Starts empty; a search sets it to the trimmed input, and a page-size change clears it, so
     * picking a new size drops an active search.
     */
    private String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suggestion);
        ButterKnife.bind(MySuggestionActivity.this);
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the soft keyboard hidden when the window gets focus, even though the search field
        // is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();


        // The spinner entries come from a string array, and each one must parse as an int, because
        // the selection listener passes it to Integer.parseInt and a non-numeric entry throws
        // NumberFormatException.
        String[] choosedata = getResources().getStringArray(R.array.suggestion_array);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, choosedata);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mEntrySpinner.setAdapter(dataAdapter);


        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }

        // Get user Access Token
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        // Offline, onCreate makes no request, and OK, back or an outside touch closes the alert.
        // The listeners below are still attached, so a later search or page-size change sends a
        // request.
        if (Connectivity.isConnected(MySuggestionActivity.this)) {
            getSuggestionList();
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

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(MySuggestionActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

        // A search uses the trimmed text, and blank input only shows a toast. A search also resets
        // PAGE_SIZE to 10, so searching "apple" while 25 is selected fetches the first 10 matches.
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputPattern = mSuggestionEditText.getText().toString().trim();
                if (!inputPattern.isEmpty()) {
                    searchText = inputPattern;
                    PAGE_SIZE = 10;
                    getSuggestionList();
                } else {
                    Toast.makeText(MySuggestionActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEntryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the arrow image opens the spinner's drop-down as if the spinner itself
                // were tapped.
                mEntrySpinner.performClick();
            }
        });

        mEntrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    String entryCount = parent.getItemAtPosition(position).toString();
                    int int_entry = Integer.parseInt(entryCount);
                    // Reloads only when the chosen entry differs from the current PAGE_SIZE, which
                    // is 10 at start. A new size clears searchText, so picking 25 after searching
                    // "apple" loads the first 25 unfiltered suggestions and writes "25" into the
                    // count label.
                    if (PAGE_SIZE != int_entry) {
                        PAGE_SIZE = int_entry;
                        searchText = "";
                        mEntryCount.setText(entryCount);
                        getSuggestionList();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the form for a new suggestion. onRestart reloads the list on return.
        mAddNewSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySuggestionActivity.this, AddSuggestionActivity.class));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getSuggestionList();
    }

    /**
     * Shows the spinner, then requests page 1 with the current PAGE_SIZE and searchText; the
     * callback hides the spinner and swaps in a new adapter. Requests are not cancelled, so when
     * calls overlap each reply replaces what the previous one set.
     */
    private void getSuggestionList() {
        mProgressBar.setVisibility(View.VISIBLE);
        PAGE_INDEX = 1;
        gadgetBaseAPIService.getMySuggestion(access_token, PAGE_INDEX, PAGE_SIZE, searchText).enqueue(new Callback<List<ModelMySuggestion>>() {
            @Override
            public void onResponse(Call<List<ModelMySuggestion>> call, Response<List<ModelMySuggestion>> response) {
                mProgressBar.setVisibility(View.GONE);
                try {

                    // Any body, even an empty one, is shown through a new adapter. A non-empty
                    // list also hides the no-suggestion text and sets a tap listener that toasts
                    // the item's business area and status on two lines.
                    if (response.body() != null) {
                        modelMySuggestionList = response.body();
                        if (modelMySuggestionList.size() > 0) {
                            mNoSuggestion.setVisibility(View.GONE);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MySuggestionActivity.this, LinearLayoutManager.VERTICAL, false);
                            mRecycleMySuggestion.setLayoutManager(mLayoutManager);
                            mAdapterMySuggestion = new AdapterMySuggestion(modelMySuggestionList, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(mAdapterMySuggestion);
                            mAdapterMySuggestion.setMyClickListener(new AdapterMySuggestion.myClickListener() {
                                @Override
                                public void myItemClick(ModelMySuggestion modelMySuggestion, int position) {
                                    Toast.makeText(MySuggestionActivity.this, modelMySuggestion.getContextualAreaofBusiness() + "\n" + modelMySuggestion.getStatus(), Toast.LENGTH_SHORT).show();

                                }
                            });

                        } else if (modelMySuggestionList.size() == 0) {
                            // An empty list still gets a new adapter, so rows from an earlier
                            // reply are cleared before the message is shown.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MySuggestionActivity.this, LinearLayoutManager.VERTICAL, false);
                            mRecycleMySuggestion.setLayoutManager(mLayoutManager);
                            mAdapterMySuggestion = new AdapterMySuggestion(modelMySuggestionList, MySuggestionActivity.this);
                            mRecycleMySuggestion.setAdapter(mAdapterMySuggestion);
                            mNoSuggestion.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // With no body, status 204 means there is nothing to show; any other
                        // status toasts a server error and closes the activity with finish().
                        if (response.code() == 204) {
                            mNoSuggestion.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // A network failure hides the spinner made visible above and shows an error message.
            @Override
            public void onFailure(Call<List<ModelMySuggestion>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(MySuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }

        });
    }

}
