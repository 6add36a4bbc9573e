/*
 * Shows the surveys the server returns for the session's token and opens one for answering.
 * onCreate binds the views, sets up the toolbar, and builds the auth header and API client from
 * the stored login session; if that session cannot be read, the screen closes. Each onResume
 * reloads the list through getSurveyList when a connection is present, or shows a dialog that
 * closes the screen when it is not. A tap on a survey first asks the server through
 * getSurveyExistStatus whether it may be taken, and only an HTTP 200 reply opens
 * SurveyQuestionActivity with that survey.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterSurveyList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyActivity extends ActivityBase {
    private static final String TAG = "SurveyActivity";

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private AdapterSurveyList adapterSurveyList;
    @BindView(R.id.noSurvey)
    AppCompatTextView mNoSurvey;

    @BindView(R.id.recyclerSurveyList)
    RecyclerView mRecyclerSurveyList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Retrofit service for the gadget base URL. It is built in onCreate and used by both network
     * calls.
     */
    private APIInterface gadgetBaseAPIService;
    /**
     * Authorization value made of the token type, a space, then the token; type Bearer and token
     * abc give "Bearer abc". It is sent with every request here.
     */
    private String access_token;
    /**
     * Divider currently attached to the list, kept so a reload can remove it before adding a fresh
     * one.
     */
    private DividerItemDecoration itemDecorator;

    /**
     * Last survey list the server returned, replaced on each non-null response.
     */
    private List<ModelSurvey> surveyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);
        // When the app-wide flag is set, FLAG_SECURE blocks screenshots and hides the screen
        // content in the recent apps view.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // A failure while setting the up arrow is only logged, and the rest of onCreate still
        // runs.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // If the session holds no login response, reading it throws and the activity finishes.
        // Android then skips onResume, so no request runs with an unset client or token.
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            LogPrint.errorStack(e);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list is fetched again each time the user comes back
        // to this screen.
        if (Connectivity.isConnected(this))
            getSurveyList();
        else
            showNoNetworkDialog();
    }

    private void getSurveyList() {
        // Only the spinner shows while the request runs; the callback then decides whether the
        // list or the empty label appears.
        mProgressBar.setVisibility(View.VISIBLE);
        mNoSurvey.setVisibility(View.GONE);
        mRecyclerSurveyList.setVisibility(View.GONE);
        gadgetBaseAPIService.getSurveyList(access_token)
                .enqueue(new Callback<List<ModelSurvey>>() {
                    @Override
                    public void onResponse(Call<List<ModelSurvey>> call, Response<List<ModelSurvey>> response) {
                        mProgressBar.setVisibility(View.GONE);
                        try {
                            // Retrofit gives a null body for unsuccessful responses, so a server
                            // error lands in the else branch and looks the same as an empty list.
                            if (response.body() != null) {
                                surveyList = response.body();
                                if (surveyList.isEmpty()) {
                                    mNoSurvey.setVisibility(View.VISIBLE);
                                    mRecyclerSurveyList.setVisibility(View.GONE);
                                } else {
                                    // Without removing the old divider first, each reload on
                                    // resume would add one more decoration, and the dividers
                                    // between rows would pile up.
                                    if (itemDecorator != null)
                                        mRecyclerSurveyList.removeItemDecoration(itemDecorator);
                                    itemDecorator = new DividerItemDecoration(SurveyActivity.this, DividerItemDecoration.VERTICAL);
                                    itemDecorator.setDrawable(ContextCompat.getDrawable(SurveyActivity.this, R.drawable.divider));
                                    mRecyclerSurveyList.addItemDecoration(itemDecorator);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SurveyActivity.this, LinearLayoutManager.VERTICAL, false);
                                    // A new adapter and layout manager are built on each
                                    // successful load, so the click listener must be set again on
                                    // every new adapter.
                                    adapterSurveyList = new AdapterSurveyList(SurveyActivity.this, response.body());
                                    mRecyclerSurveyList.setLayoutManager(linearLayoutManager);
                                    mRecyclerSurveyList.setAdapter(adapterSurveyList);
                                    if (adapterSurveyList != null) {
                                        adapterSurveyList.setClickListener(new AdapterSurveyList.OnItemClickListener() {
                                            // The tapped survey's id is checked on the server
                                            // before anything opens; the survey object is carried
                                            // along so it can be passed on.
                                            @Override
                                            public void onItemClick(ModelSurvey item, int position) {
                                                // Check Survey Exist Or Not
                                                getSurveyExistStatus(item.getId(), item);
                                            }
                                        });
                                    }
                                    mRecyclerSurveyList.setVisibility(View.VISIBLE);
                                    mNoSurvey.setVisibility(View.GONE);
                                }
                            } else {
                                mNoSurvey.setVisibility(View.VISIBLE);
                                mRecyclerSurveyList.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // An exception while showing the result is only logged, and the views
                            // stay as they were at that point.
                            LogPrint.e(TAG, "Exception--> " + e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelSurvey>> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        // On a network failure the empty label shows, and the list stays hidden
                        // from the start of the request.
                        mNoSurvey.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Checks whether survey id may be taken before opening it. The reply body is never read; only
     * the status code matters. 200 opens the survey screen, 406 shows a toast, and any other code
     * or a failure just hides the spinner.
     */
    private void getSurveyExistStatus(int id, ModelSurvey item) {
        mProgressBar.setVisibility(View.VISIBLE);
        gadgetBaseAPIService.checkSurveyExist(access_token, id)
                .enqueue(new Callback<List<ModelSurvey>>() {
                    @Override
                    public void onResponse(Call<List<ModelSurvey>> call, Response<List<ModelSurvey>> response) {
                        mProgressBar.setVisibility(View.GONE);
                        try {
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                Intent intent = new Intent(SurveyActivity.this, SurveyQuestionActivity.class);
                                // The whole survey object travels in the intent under the key
                                // ModelSurvey.
                                intent.putExtra("ModelSurvey", item);
                                startActivity(intent);
                            } else if (response.code() == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                                Toast.makeText(SurveyActivity.this, R.string.err_check_survey_exist, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            LogPrint.e(TAG, "Exception--> " + e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelSurvey>> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        LogPrint.e(TAG, "Failure--> " + t.toString());
                    }
                });
    }

    /**
     * Reports a lost connection with a single OK button. The dialog can't be dismissed by Back or
     * by an outside touch, so OK is the only way out, and it closes this screen as well.
     */
    private void showNoNetworkDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(SurveyActivity.this, modelAlertDialog);
        // A wrap-content size and a transparent window background let the dialog's own layout set
        // its shape instead of the default frame.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                SurveyActivity.this.finish();
            }
        });
        customAlertDialog.show();
    }
}
