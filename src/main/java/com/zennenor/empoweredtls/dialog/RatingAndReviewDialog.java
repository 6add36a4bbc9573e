/*
 * Shows a full-screen dialog where the user rates a course with a star bar and optional review
 * text, then posts the rating to the server. onCreate inflates the layout, binds the views with
 * ButterKnife, prepares the Retrofit service and the auth header from the stored login, and wires
 * the listeners. Submitting checks connectivity and a nonzero rating, then sends a ModelPostRating
 * asynchronously. A 200 reply swaps the review form for the success layout, and anything else
 * shows a server error toast. The close button runs the caller's callback before dismissing, and
 * the no-network alert finishes the host activity.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostRating;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityRatingsAndReviews;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingAndReviewDialog extends Dialog {

    /**
     * courseid is sent with the rating, and courseName is only shown in the title text.
     * access_token holds the Authorization value built in onCreate.
     */
    private int courseid;
    private String courseName,access_token;
    @BindView(R.id.textCourseName) AppCompatTextView textCourseName;
    @BindView(R.id.ratingBar) RatingBar ratingBar;
    @BindView(R.id.edit_comment_review) AppCompatEditText editReviewComment;
    @BindView(R.id.btn_submit_review) AppCompatButton btnSubmitReview;
    @BindView(R.id.layout_review) LinearLayout layoutReview;
    @BindView(R.id.success_layout) LinearLayout layoutSuccess;
    @BindView(R.id.btnCloseReview) LinearLayout closeReview;
    @BindView(R.id.textRatingCount) AppCompatTextView textRatingCount;

    /**
     * The host activity is kept as its concrete type so the no-network alert can finish it.
     */
    private ActivityRatingsAndReviews context;
    private APIInterface userApiService;

    /**
     * The listener is stored as given and called without a null check when close is tapped, so
     * callers must pass a non-null one.
     */
    public RatingAndReviewDialog(ActivityRatingsAndReviews context, int courseid, String courseName, RatingAndReviewDialog.setOnSubmitRatingListener setOnSubmitRatingListener) {
        super(context);
        this.context = context;
        this.courseid = courseid;
        this.courseName = courseName;
        this.setOnSubmitRatingListener = setOnSubmitRatingListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating_n_review);
        // Sizing the window after setContentView stretches the dialog to fill the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView, because the view lookups search the inflated layout.
        ButterKnife.bind(this);

        // Setup failures, such as a null login response in SessionStore, are only logged, and the
        // dialog still opens.
        try {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            // The header joins the type and the token with one space, e.g. type "Bearer" and token
            // "abc" give "Bearer abc".
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        textCourseName.setText(courseName);

        setListener();

    }

    private void setListener() {
        btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, so an offline user sees the alert even without a
                // rating.
                if (Connectivity.isConnected(context)){
                    // A rating bar left at zero blocks the request; any nonzero rating passes on
                    // to postReviewAndRating.
                    if (ratingBar.getRating() == 0.0){
                        Toast.makeText(context, "Please give rating.", Toast.LENGTH_SHORT).show();
                    }else {
                        postReviewAndRating();
                    }

                }else {
                    showNoNetworkDialog();
                }

            }
        });

        closeReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, whether or not a rating was posted.
                setOnSubmitRatingListener.OnSubmitRatingListener();
                RatingAndReviewDialog.this.dismiss();
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
               // The float is concatenated as is, so a rating of 4 shows as "4.0  Star", with two
               // spaces.
               textRatingCount.setText(rating+"  Star");
            }
        });

    }

    private void postReviewAndRating() {

        // The cast drops any fraction, e.g. 3.5 stars becomes 3.
        int ratingVal = (int) ratingBar.getRating();
        int avgRating = ratingVal/5;

        ModelPostRating modelPostRating = new ModelPostRating();

        modelPostRating.setCourseId(courseid);
        modelPostRating.setReviewRating(ratingVal);

        // For a whole rating from 1 to 5, exactly one star flag is set to 1, e.g. 3 sets threeStar
        // to 1 and the rest to 0. Any other value leaves the flags unset.
        if (ratingVal == 1){
            modelPostRating.setOneStar(1);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        }else if (ratingVal == 2){
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(1);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        }else if (ratingVal == 3){
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(1);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        }else if (ratingVal == 4){
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(1);
            modelPostRating.setFiveStar(0);
        }else if (ratingVal == 5){
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(1);
        }

        modelPostRating.setRatingId(0);
        modelPostRating.setAverage(avgRating);
        // The review text is sent even when empty, so a rating alone is accepted.
        modelPostRating.setReviewText(editReviewComment.getText().toString());

        // Retrofit on Android delivers these callbacks on the main thread, so they can change the
        // views directly.
        userApiService.postRatingAndReview(access_token,modelPostRating).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    int status = response.code();
                    switch (status) {
                        // Only 200 counts as success. Any other status, e.g. 201 or 500, keeps the
                        // form visible and shows an error toast.
                        case 200:
                            layoutReview.setVisibility(View.GONE);
                            layoutSuccess.setVisibility(View.VISIBLE);
                            // Both branches hide the keyboard that the review field may have
                            // opened.
                            CommonFunctions.hideKeyboard(context);
                            break;
                        default:
                            layoutSuccess.setVisibility(View.GONE);
                            layoutReview.setVisibility(View.VISIBLE);
                            Toast.makeText(context,R.string.server_error,Toast.LENGTH_SHORT).show();
                            CommonFunctions.hideKeyboard(context);
                            break;
                    }
                } catch (Exception e) {
                    // Any exception while updating the views falls back to the same error toast.
                    Toast.makeText(context,R.string.server_error,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    // Network failures show the generic server error rather than the no-network
                    // alert.
                    Toast.makeText(context,R.string.server_error,Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a single-button alert with the no-connection texts. Tapping OK closes it and also
     * finishes the host activity, so the user leaves the whole screen, not just this dialog.
     */
    private void showNoNetworkDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(context.getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(context.getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent background removes the default window frame behind the alert's own
        // layout.
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                context.finish();
            }
        });
        customAlertDialog.show();
    }


    /**
     * This callback is run only from the close button, just before the dialog is dismissed.
     */
    public interface setOnSubmitRatingListener { void OnSubmitRatingListener();}
    RatingAndReviewDialog.setOnSubmitRatingListener setOnSubmitRatingListener;

}
