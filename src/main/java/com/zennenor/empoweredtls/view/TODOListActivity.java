/*
 * Shows a to-do list of courses and surveys fetched from the course service with the session's
 * token. onCreate binds the views, sets up the toolbar, and builds the service and the token
 * header. It then fetches the list, or, when offline, shows an alert whose OK button closes the
 * screen. onResume repeats the same check and fetch, so the list is requested again each time the
 * screen comes back to the front. getToDoList sends the request asynchronously and, in its
 * callback, shows the empty-state text, fills the RecyclerView with a new adapter, or shows a
 * server error toast and finishes. Tapping an item opens the course or survey screen, or only
 * shows an alert if the item is already completed.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterToDoList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelTODOObject;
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

/**
 * Holds no list state across loads: every successful response builds a fresh adapter from the
 * response body.
 */
public class TODOListActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleToDoList)
    RecyclerView mRecycleToDoList;
    @BindView(R.id.noToDoList)
    AppCompatTextView mNoToDoList;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    List<ModelTODOObject> todoObjectList;
    AdapterToDoList adapterToDoList;
    /**
     * Retrofit service for the course base URL, created once in onCreate and reused by every
     * getToDoList call.
     */
    APIInterface courseBaseAPIService;
    /**
     * Authorization value sent with every list request, built once in onCreate from the stored
     * login response.
     */
    String access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the content view.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_todolist);

        // Binding View...........................................
        ButterKnife.bind(this);

        // Checking For Screenshot Disabled......................................
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Initializing Toolbar.................................................
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        // The navigation icon is set on the toolbar before it becomes the support action bar.
        setSupportActionBar(toolbar);

        // Showing Back button..............................................
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null. Any exception here is logged so the screen still
        // opens, only without the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            LogPrint.errorStack(ex);
        }

        // Initializing Services.....................................
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Token type and token are joined with one space, e.g. type "Bearer" and token "abc" give
        // "Bearer abc". SessionStore.modelLoginResponse must already be set when this screen
        // starts, since it is dereferenced without a check.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // onResume runs right after onCreate too, so on first display this fetch and the one in
        // onResume are both sent.
        if (Connectivity.isConnected(TODOListActivity.this)) {
            getToDoList();
        } else {

            // Setting Alert Values....................
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            // Configures a one-button alert: the failure style, the no-connection title and
            // message, and only the positive button enabled with the "ok" label.
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            // Defining Alert..................................................
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TODOListActivity.this, modelAlertDialog);
            // The dialog window wraps its content and gets a transparent background, so only the
            // dialog's own layout is drawn, without the default window frame.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);

            // Handling OK button click event...............................................
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    // Closing the screen after dismissing leaves the user on the previous screen,
                    // since there is nothing to show without a connection.
                    customAlertDialog.dismiss();
                    finish();
                }
            });

            // Showing Alert to user...................
            customAlertDialog.show();
        }
    }

    private void getToDoList() {

        // The token goes with the call, and enqueue runs the request off the main thread. The
        // callbacks below are delivered on the main thread, which is why they can touch views
        // directly.
        Call<List<ModelTODOObject>> toDoListCall = courseBaseAPIService.getTODOList(access_token);
        toDoListCall.enqueue(new Callback<List<ModelTODOObject>>() {
            @Override
            public void onResponse(Call<List<ModelTODOObject>> call, Response<List<ModelTODOObject>> response) {
                try {
                    if (response.body() != null) {
                        // An empty list clears any adapter from an earlier load, hides the
                        // progress bar and shows the "no to-do" text instead of the list.
                        if (response.body().size() == 0) {
                            // Setting the adapter to null removes rows left from a previous fetch,
                            // since onResume reloads while old rows may still be shown.
                            mRecycleToDoList.setAdapter(null);
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.VISIBLE);
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.GONE);
                            // A new vertical layout manager and adapter are attached on each
                            // successful load, replacing whatever was bound before.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TODOListActivity.this, LinearLayoutManager.VERTICAL, false);
                            mRecycleToDoList.setLayoutManager(linearLayoutManager);
                            adapterToDoList = new AdapterToDoList(TODOListActivity.this, response.body());
                            mRecycleToDoList.setAdapter(adapterToDoList);

                            // The click listener is set after the adapter is attached, and taps
                            // are handled in the order below. A completed status wins over the
                            // type, so a completed course only shows an alert and does not open.
                            adapterToDoList.setClickListener(new AdapterToDoList.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelTODOObject modelTODOObject, int position) {

                                    // The status is compared ignoring case, so "Completed" and
                                    // "COMPLETED" both count. A null status skips this branch and
                                    // falls through to the type checks.
                                    if (modelTODOObject.getStatus() != null && modelTODOObject.getStatus().equalsIgnoreCase("completed")) {
                                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                        // Uses the success style with the "ok" button only. The
                                        // message set here stays only when the type is neither
                                        // Course nor Survey; otherwise one of the branches below
                                        // replaces it.
                                        modelAlertDialog.setSuccess(true);
                                        modelAlertDialog.setInfo(false);
                                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                                        modelAlertDialog.setPositiveEnabled(true);
                                        modelAlertDialog.setNegativeEnabled(false);
                                        modelAlertDialog.setNeutralEnabled(false);
                                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                                        if (modelTODOObject.getType().equalsIgnoreCase("Course")) {
                                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completedCourse));
                                        } else if (modelTODOObject.getType().equalsIgnoreCase("Survey")) {
                                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completedSurvey));
                                        }

                                        // Defining Alert..................................................
                                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TODOListActivity.this, modelAlertDialog);
                                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        customAlertDialog.setCancelable(true);
                                        customAlertDialog.setCanceledOnTouchOutside(true);

                                        // Handling OK button click event...............................................
                                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                            @Override
                                            public void onClick() {
                                                // Only dismisses the dialog: the to-do screen stays
                                                // open so the user can pick another item.
                                                customAlertDialog.dismiss();
                                            }
                                        });

                                        // Showing Alert to user...................
                                        customAlertDialog.show();

                                    } else if (modelTODOObject.getType().equalsIgnoreCase("Course")) {
                                        // Opens the course details screen, passing the id as a
                                        // string, e.g. id 42 becomes "42", together with the
                                        // isNotification flag set to true.
                                        Intent intent = new Intent(TODOListActivity.this, CourseDetailsNewActivity.class);
                                        intent.putExtra("CourseID", String.valueOf(modelTODOObject.getId()));
                                        intent.putExtra("isNotification", true);
                                        startActivity(intent);

                                    } else if (modelTODOObject.getType().equalsIgnoreCase("Survey")) {
                                        // Only the id is copied into a new ModelSurvey, which is
                                        // passed whole as the "ModelSurvey" extra. That means
                                        // ModelSurvey must be Serializable or Parcelable for
                                        // putExtra to accept it.
                                        ModelSurvey modelSurvey = new ModelSurvey();
                                        modelSurvey.setId(modelTODOObject.getId());
                                        Intent intent = new Intent(TODOListActivity.this, SurveyQuestionActivity.class);
                                        intent.putExtra("ModelSurvey", modelSurvey);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    } else {
                        // Retrofit gives a null body for a 204 No Content reply, so 204 is treated
                        // as an empty list. Any other code with no body, e.g. 401 or 500, shows
                        // the server error toast and closes the screen.
                        if (response.code() == 204) {
                            mRecycleToDoList.setAdapter(null);
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while handling the response, including one from setting up the
                    // adapter, ends the same way as a server error: a toast, then finish.
                    Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelTODOObject>> call, Throwable t) {
                // Called when no HTTP response was received or the body could not be converted to
                // a list; the screen shows a toast and closes.
                Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Connectivity.isConnected(this)) {
            // Shows the progress bar again before each reload, since a finished load hides it.
            mProgressBar.setVisibility(View.VISIBLE);
            getToDoList();
        } else {
            // Setting Alert Values....................
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            // Defining Alert..................................................
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TODOListActivity.this, modelAlertDialog);
            // Same offline alert as in onCreate; OK closes the screen even when it was opened
            // earlier with data.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);

            // Handling OK button click event...............................................
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    finish();
                }
            });

            // Showing Alert to user...................
            customAlertDialog.show();
        }
    }
}
