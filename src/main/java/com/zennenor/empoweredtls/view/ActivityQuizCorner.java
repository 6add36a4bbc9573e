/*
 * Shows a list of quizzes fetched from the server and, when one is tapped, checks with the server
 * whether its questions can be opened before starting the question screen. Each time the activity
 * resumes it either loads the list or, with no connection, shows a dialog whose OK button closes
 * the activity. The access token is built once in onCreate and reused by the list request and the
 * per-quiz check. Both requests run asynchronously and update the bound views from their
 * callbacks: the progress bar, the list, and the "no quizzes" text.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterQuizCorner;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.empoweredtls.model.ModelQuizMaster;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityQuizCorner extends ActivityBase {
    private static final String TAG = "ActivityQuizCorner";

    /**
     * Replaced with a new adapter on every non-empty list response, so it always wraps the most
     * recently fetched list.
     */
    private AdapterQuizCorner mAdapterQuizCorner;
    /**
     * Authorization header value in the form "<token type> <access token>"; it stays null if
     * reading the login session throws in onCreate.
     */
    private String access_token;
    /**
     * Retrofit service shared by getQuizList and checkForQuizExists; it is created in onCreate, so
     * those calls must come after onCreate.
     */
    private APIInterface gadgetBaseAPIService;

    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleQuizList)
    RecyclerView mRecycleQuizList;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noQuizList)
    AppCompatTextView mNoQuizList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_corner);
        // Must follow setContentView, because binding looks up the views in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        // FLAG_SECURE stops the window contents from appearing in screenshots or on non-secure
        // displays.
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
                // A failure while styling the action bar is only logged, so the screen still opens
                // without the back arrow.
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }

        gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClient().create(APIInterface.class);

        try {
            // For example, a token type "Bearer" and a token "abc" give "Bearer abc".
            access_token = SessionStore.modelLoginResponse.getToken_type() + " "
                    + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on the first display and again whenever the user comes back, for example
        // from the question screen, so the list is fetched again each time.
        if (Connectivity.isConnected(this)) {
            getQuizList();
        } else {
            showNoNetworkDialog();
        }
    }

    private void getQuizList() {
        // Retrofit delivers these callbacks on the main thread, which is why they can change views
        // directly.
        gadgetBaseAPIService.getAllQuizList(access_token).enqueue(new Callback<List<ModelQuizCorner>>() {
            @Override
            public void onResponse(Call<List<ModelQuizCorner>> call, Response<List<ModelQuizCorner>> response) {
                try {
                    if (response.body() != null) {
                        // A successful but empty list hides the spinner and the list and shows the
                        // "no quizzes" text instead.
                        if (response.body().size() == 0) {
                            mProgressBar.setVisibility(View.GONE);
                            mRecycleQuizList.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.VISIBLE);
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.GONE);
                            mRecycleQuizList.setVisibility(View.VISIBLE);
                            // The layout manager and adapter are rebuilt on each response, not
                            // reused from the previous load.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ActivityQuizCorner.this, RecyclerView.VERTICAL, false);
                            mRecycleQuizList.setLayoutManager(layoutManager);
                            mAdapterQuizCorner = new AdapterQuizCorner(ActivityQuizCorner.this, response.body());
                            mRecycleQuizList.setAdapter(mAdapterQuizCorner);
                            // Tapping a card does not open the quiz directly; it first asks the
                            // server through checkForQuizExists.
                            mAdapterQuizCorner.setMyCardClickListener(new AdapterQuizCorner.CardClickInterface() {
                                @Override
                                public void cardClick(ModelQuizCorner modelQuizCorner, int position) {
                                    checkForQuizExists(modelQuizCorner.getId());
                                }
                            });
                        }
                    } else {
                        // With no body, a 204 No Content is treated the same as an empty list; any
                        // other status shows a server error and closes the screen.
                        if (response.code() == 204) {
                            mProgressBar.setVisibility(View.GONE);
                            mRecycleQuizList.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is treated like a server error,
                    // and the activity is closed.
                    LogPrint.errorStack(e);
                    Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            // A network failure hides the spinner and shows the load-failed toast.
            @Override
            public void onFailure(Call<List<ModelQuizCorner>> call, Throwable t) {
                try {
                    LogPrint.e(TAG, "Failure Response");
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(ActivityQuizCorner.this, getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }

            }
        });
    }

    /**
     * Fetches the questions only to read the status code; the returned list itself is not used,
     * and only a 200 opens the quiz screen.
     */
    private void checkForQuizExists(final int quizId) {
        // The spinner stays visible while the check runs and is hidden again in both callbacks.
        mProgressBar.setVisibility(View.VISIBLE);
        gadgetBaseAPIService.getQuizQuestionsList(access_token, quizId).enqueue(new Callback<List<ModelQuizMaster>>() {
            @Override
            public void onResponse(Call<List<ModelQuizMaster>> call, Response<List<ModelQuizMaster>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // Statuses map as follows: 200 opens the quiz, 406 shows the quiz-exists
                    // message, and any other code, for example 500, shows the generic error title.
                    final int status = response.code();
                    if (status == 200) {
                        launchQuizQuestionsActivity(quizId);
                    } else if (status == 406) {
                        Toast.makeText(ActivityQuizCorner.this, R.string.err_check_quiz_exist, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityQuizCorner.this, R.string.errorTitle, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogPrint.e(TAG, "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelQuizMaster>> call, Throwable t) {
                // On a network failure the spinner is hidden and the error is logged, but no
                // message is shown and the user stays on the list.
                mProgressBar.setVisibility(View.GONE);
                LogPrint.e(TAG, "Failure--> " + t.toString());
            }
        });
    }

    private void launchQuizQuestionsActivity(int quizId) {
        Intent startSocialQuizQuestions = new Intent(ActivityQuizCorner.this,
                SocialQuizQuestionsActivity.class);
        // The receiving activity reads the quiz id under the key "QuizId", so this key must match
        // there.
        startSocialQuizQuestions.putExtra("QuizId", quizId);
        startActivity(startSocialQuizQuestions);
    }

    /**
     * Builds an OK-only "no connection" alert from a ModelAlertDialog description and shows it in
     * a wrap-content window with a transparent background.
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

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling with back or a tap outside only closes the dialog; the activity then stays
        // open with nothing loaded until the next resume.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Pressing OK closes the dialog and then leaves this screen.
                finish();
            }
        });

        customAlertDialog.show();
    }
}
