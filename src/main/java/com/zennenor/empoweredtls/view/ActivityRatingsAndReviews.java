/*
 * Shows the ratings and reviews for one course, which is identified by intent extras, and lets the
 * user write a review in a dialog. On every resume it first asks the server whether the user has
 * already rated the course. That answer, combined with whether the passed course status is
 * "completed", decides whether the write button is shown and whether the review list is loaded.
 * Submitting a rating in the dialog repeats this check, so the screen refreshes without leaving.
 * Server errors show a toast, and a missing connection shows a dialog that closes the activity.
 */
package com.zennenor.empoweredtls.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterRatingsAndReviews;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.RatingAndReviewDialog;
import com.zennenor.empoweredtls.model.MOdelErrorBody;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRatingsAndReviews extends AppCompatActivity {
    private static final String TAG = "ActivityRatingsAndReviews";
    private APIInterface courseBaseService;
    private String access_token;
    /**
     * Taken from the "courseId" extra; it stays 0 when the extra is absent, and it is sent with
     * both requests and passed to the review dialog.
     */
    private int courseId = 0;
    /**
     * Last answer from the server about whether this user has already rated the course,
     * overwritten on each check.
     */
    private boolean isRatingExist = false;
    private boolean isCourseCompleted = false;
    /**
     * courseStatus stays null unless the intent supplies it, while courseTitle defaults to an
     * empty string and is shown in the header and passed to the dialog.
     */
    private String courseStatus,courseTitle="";
    /**
     * Holds the most recently opened review dialog, so that its dismiss listener can refer to it.
     */
    private RatingAndReviewDialog ratingAndReviewDialog;
    private AdapterRatingsAndReviews adapterRatingsAndReviews;

    @BindView(R.id.toolbarReviews)
    Toolbar toolbar;
    @BindView(R.id.progressReview)
    ProgressBar reviewProgressbar;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.recyclerReviewsList)
    RecyclerView recyclerReviewsList;
    @BindView(R.id.textNoReviews)
    AppCompatTextView textNoReviews;
    @BindView(R.id.textCourseTitle)
    AppCompatTextView textCourseTitle;
    @BindView(R.id.button_total_rating)
    AppCompatButton buttonTotalRating;
    @BindView(R.id.btnWriteReview)
    AppCompatButton btnWriteReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings_and_reviews);
        // Must follow setContentView, so that the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The action bar setup, token, and service are in one try, so an exception in any step
        // leaves the later steps undone and only logs it.
        try {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

            // The header value is the token type, a space, and the token, for example "Bearer
            // abc".
            access_token = SessionStore.modelLoginResponse.getToken_type() + " "
                    + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseService = ServiceClass.gadgetBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // Each extra is read only when present, so a missing key keeps the field's default.
        if (getIntent().getExtras().containsKey("courseId")) {
            courseId = getIntent().getIntExtra("courseId", 0);
        }
        if(getIntent().getExtras().containsKey("courseStatus")) {
            courseStatus =  getIntent().getStringExtra("courseStatus");
        }
        if(getIntent().getExtras().containsKey("courseTitle")) {
            courseTitle =  getIntent().getStringExtra("courseTitle");
        }
        setListener();
    }

    /**
     * Each click creates a new review dialog for the current course; after a submit the rating
     * check runs again to refresh the button and the list.
     */
    private void setListener() {
        btnWriteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingAndReviewDialog = new RatingAndReviewDialog(ActivityRatingsAndReviews.this, courseId,courseTitle, new RatingAndReviewDialog.setOnSubmitRatingListener() {
                    @Override
                    public void OnSubmitRatingListener() {
                        getIsRatingExist();
                    }
                });
                // The dialog fills the screen over a transparent window background.
                ratingAndReviewDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                ratingAndReviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                ratingAndReviewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ratingAndReviewDialog.dismiss();
                    }
                });
                ratingAndReviewDialog.show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The rating check runs on every resume, so returning to this screen reloads everything.
        if (Connectivity.isConnected(this)) {
           getIsRatingExist();
        } else {
            showNoNetworkDialog();
        }
    }
    /**
     * Shows the spinner, asks whether the user has already rated this course, and then chooses the
     * button visibility and loads the reviews through getRatingsAndReviews.
     */
    private void getIsRatingExist() {
        reviewProgressbar.setVisibility(View.VISIBLE);
        courseBaseService.getIsRatingExist(access_token,courseId).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    reviewProgressbar.setVisibility(View.GONE);
                    // Only a 200 with a non-null body goes further; any other status only hides
                    // the spinner.
                    if(response.code() == 200){
                        if(response.body() != null) {
                            isRatingExist = response.body().booleanValue();
                            // The comparison ignores case, so "Completed" and "COMPLETED" both
                            // count as completed.
                            if (courseStatus.equalsIgnoreCase("completed")) {
                                isCourseCompleted = true;
                            } else {
                                isCourseCompleted = false;
                            }
                            // Already rated and completed: the list loads and the write button is
                            // hidden, because one review per user is expected.
                            if (isRatingExist && isCourseCompleted) {
                                btnWriteReview.setVisibility(View.GONE);
                                getRatingsAndReviews();
                            } else if (!isRatingExist && !isCourseCompleted) {
                                getRatingsAndReviews();
                                btnWriteReview.setVisibility(View.GONE);
                            } else if(!isRatingExist && isCourseCompleted) {
                                layoutHeader.setVisibility(View.GONE);
                                btnWriteReview.setVisibility(View.VISIBLE);
                                getRatingsAndReviews();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // On failure the progress bar shown at the start is hidden and an error is shown.
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                reviewProgressbar.setVisibility(View.GONE);
                Toast.makeText(ActivityRatingsAndReviews.this,R.string.server_error,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads the average and the reviews and shows them in the header and the list; it does not
     * show the spinner itself, because getIsRatingExist already handles it.
     */
    private void getRatingsAndReviews() {
        try{
            courseBaseService.getRatingAndReviews(access_token,courseId).enqueue(new Callback<ModelRatingNReviewMaster>() {
                @Override
                public void onResponse(Call<ModelRatingNReviewMaster> call, Response<ModelRatingNReviewMaster> response) {
                    try {
                        reviewProgressbar.setVisibility(View.GONE);
                        // On success the header, title, and list are shown, and the "no reviews"
                        // text is hidden.
                        if(response.code() == 200 && response.body() != null) {
                            textNoReviews.setVisibility(View.GONE);
                            layoutHeader.setVisibility(View.VISIBLE);
                            textCourseTitle.setText(courseTitle);
                            buttonTotalRating.setText("\u2605" + response.body().getAverage() + " " + getResources().getString(R.string.star_average));
                            recyclerReviewsList.setVisibility(View.VISIBLE);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ActivityRatingsAndReviews.this, RecyclerView.VERTICAL, false);
                            adapterRatingsAndReviews = new AdapterRatingsAndReviews(ActivityRatingsAndReviews.this, response.body());
                            recyclerReviewsList.setLayoutManager(layoutManager);
                            recyclerReviewsList.setAdapter(adapterRatingsAndReviews);
                        }else if(response.code() == 400) {
                            reviewProgressbar.setVisibility(View.GONE);
                            ResponseBody errorBody = response.errorBody();
                            Gson gson = new Gson();
                            MOdelErrorBody errorModel = gson.fromJson(errorBody.charStream(), MOdelErrorBody.class);
                            // The message "NotFound", in any letter case, means there are no
                            // reviews yet, so the empty text is shown instead of the header and
                            // list.
                            if(errorModel.getMessage().equalsIgnoreCase("NotFound")) {
                                recyclerReviewsList.setVisibility(View.GONE);
                                layoutHeader.setVisibility(View.GONE);
                                textNoReviews.setVisibility(View.VISIBLE);
                            } else if (errorModel.getMessage().equalsIgnoreCase("InvalidData")) {
                                reviewProgressbar.setVisibility(View.GONE);
                                Toast.makeText(ActivityRatingsAndReviews.this,R.string.server_error,Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ActivityRatingsAndReviews.this,R.string.server_error,Toast.LENGTH_SHORT).show();
                            }
                        } else if(response.code() == 404) {
                            recyclerReviewsList.setVisibility(View.GONE);
                            layoutHeader.setVisibility(View.GONE);
                            textNoReviews.setVisibility(View.VISIBLE);
                        }else {
                            layoutHeader.setVisibility(View.GONE);
                            reviewProgressbar.setVisibility(View.GONE);
                            recyclerReviewsList.setVisibility(View.GONE);
                            btnWriteReview.setVisibility(View.GONE);
                            textNoReviews.setVisibility(View.GONE);
                            Toast.makeText(ActivityRatingsAndReviews.this,R.string.server_error,Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e) {
                        LogPrint.errorStack(e);
                        Toast.makeText(ActivityRatingsAndReviews.this,R.string.server_error,Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ModelRatingNReviewMaster> call, Throwable t) {
                    // A network failure only shows a toast and leaves the views as they were.
                    Toast.makeText(ActivityRatingsAndReviews.this,R.string.server_error,Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            LogPrint.e(TAG,"Exception--> "+e.toString());
        }
    }
    /**
     * Builds an OK-only "no connection" alert in a wrap-content window with a transparent
     * background. Pressing OK closes the activity; cancelling only closes the dialog.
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
