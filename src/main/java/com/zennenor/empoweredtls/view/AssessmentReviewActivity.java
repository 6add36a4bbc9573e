/*
 * Loads the answer review for one assessment from the course API and shows it one question at a
 * time, coloring each option to mark the correct answer and a wrongly chosen one. onCreate reads
 * the course, module and configuration IDs and three flags from the launching intent, builds the
 * authorization header from the session, then either requests the review or, when offline, shows a
 * dialog that navigates up. The response callback groups the returned rows into
 * modelReviewOptionMap and questionIDList and calls setupView. setupView renders the question at
 * currentQuestionIndex and sets the prev/next flags that the button listeners check before they
 * move the index. AdapterOptionsReview reads the options of the shown question from the same map.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentReview;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentReviewActivity extends ActivityBase {
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.buttonCloseReview)
    AppCompatButton mButtonCloseReview;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    private APIInterface courseBaseAPIService;
    private String access_token;
    String CourseId,ModuleId,AssessmentSheetConfigId;
    /**
     * Both start disabled so that taps arriving before the review loads do nothing; setupView sets
     * them again each time it renders a question.
     */
    private boolean isPrevDisabled =true,isNextDisabled = true;
    boolean IsPreAssessment,IsContentAssessment,IsAdaptiveLearning;
    /**
     * Zero-based position into questionIDList; the user sees this value plus one.
     */
    private int currentQuestionIndex = 0;
    // question ID -> all option rows returned for that question
    HashMap<Integer, ArrayList<ModelAssessmentReview>> modelReviewOptionMap = new HashMap<>();
    // display position -> question ID
    HashMap<Integer,Integer> questionIDList = new HashMap<>();
    /**
     * Raw rows from the successful response, one per option of each question.
     */
    List<ModelAssessmentReview> modelAssessmentReviews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_review);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        if(StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Header value is the token type and the access token joined by one space; it is sent with
        // the review request.
        access_token = SessionStore.modelLoginResponse.getToken_type()+" "+SessionStore.modelLoginResponse.getAccess_token();
        // The extras bundle is read without a null check, so the activity must be started with
        // one; any key that is absent gets a default, "0" for the three IDs and false for the
        // three flags.
        if (getIntent().getExtras().containsKey("courseID")){
            CourseId= getIntent().getExtras().getString("courseID");
        } else {
            CourseId = "0";
        }
        if (getIntent().getExtras().containsKey("ModuleID")){
            ModuleId=getIntent().getExtras().getString("ModuleID");
        } else {
            ModuleId = "0";
        }
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")){
            AssessmentSheetConfigId=getIntent().getExtras().getString("assessmentConfigurationID");
        } else {
            AssessmentSheetConfigId = "0";
        }
        if (getIntent().getExtras().containsKey("IsPreAssessment")){
            IsPreAssessment=getIntent().getExtras().getBoolean("IsPreAssessment");
        } else {
            IsPreAssessment = false;
        }
        if (getIntent().getExtras().containsKey("IsContentAssessment")){
            IsContentAssessment=getIntent().getExtras().getBoolean("IsContentAssessment");
        } else {
            IsContentAssessment = false;
        }
        if (getIntent().getExtras().containsKey("isAdaptive")){
            IsAdaptiveLearning=getIntent().getExtras().getBoolean("isAdaptive");
        } else {
            IsAdaptiveLearning = false;
        }

        // Without a connection no request is made; the dialog's only enabled button closes it and
        // navigates up to the parent activity.
        if(Connectivity.isConnected(this)) {
            getReviewQuestion();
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
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentReviewActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    NavUtils.navigateUpFromSameTask(AssessmentReviewActivity.this);
                }
            });
            customAlertDialog.show();
        }

        // The prev and next listeners act only when setupView has cleared the matching flag, which
        // keeps currentQuestionIndex between 0 and the last question; each move re-renders through
        // setupView.
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isPrevDisabled){
                    currentQuestionIndex--;
                    setupView();
                }
            }
        });

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isNextDisabled){
                    currentQuestionIndex++;
                    setupView();
                }

            }
        });

        // Close is made visible only on the last or only question, and it just finishes this
        // activity.
        mButtonCloseReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void getReviewQuestion() {
        // Sends the header, the three IDs and the three flags read in onCreate; the reply is a
        // flat list with one row per option.
        Call<List<ModelAssessmentReview>> reviewCall = courseBaseAPIService.getReviewQuestion(access_token,CourseId,ModuleId,AssessmentSheetConfigId,IsPreAssessment,IsContentAssessment,IsAdaptiveLearning);
        reviewCall.enqueue(new Callback<List<ModelAssessmentReview>>() {
            @Override
            public void onResponse(Call<List<ModelAssessmentReview>> call, Response<List<ModelAssessmentReview>> response) {
                // The progress bar is hidden on every response; a code other than 200 with a body
                // or 204 leaves the screen unfilled without a message.
                mProgressBar.setVisibility(View.GONE);
                if(response.code() == 200 && response.body()!= null) {
                    modelAssessmentReviews = response.body();
                    ArrayList<ModelAssessmentReview> reviewOptionList = null;
                    // count gives each newly seen question the next display position, starting at
                    // 0.
                    int count = 0;
                    // group option rows by question, remembering the order questions first appear in
                    for (int index=0; index< modelAssessmentReviews.size();index++){
                        int questionID = modelAssessmentReviews.get(index).getQuestionId();
                        // A repeated ID appends to reviewOptionList, the list created for the most
                        // recent new ID, so this grouping relies on each question's rows arriving
                        // together. Example: rows with question IDs 7, 7, 9 give questionIDList
                        // {0→7, 1→9} and map 7→[row0, row1], 9→[row2].
                        if(!modelReviewOptionMap.containsKey(questionID)){
                            questionIDList.put(count++,questionID);
                            reviewOptionList = new ArrayList<>();
                            reviewOptionList.add(modelAssessmentReviews.get(index));
                        } else {
                            reviewOptionList.add(modelAssessmentReviews.get(index));
                        }
                        modelReviewOptionMap.put(questionID,reviewOptionList);
                    }
                    // Renders the first question, since the disabled flags have kept
                    // currentQuestionIndex at 0 until now.
                    setupView();
                } else if(response.code() == 204){
                    // A 204 reply shows a notice and leaves the screen through onBackPressed,
                    // which also finishes the activity.
                    Toast.makeText(AssessmentReviewActivity.this, getResources().getString(R.string.no_ass_ques_attempted), Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<List<ModelAssessmentReview>> call, Throwable t) {
                // A network failure only hides the progress bar; no message is shown and the
                // question area stays unfilled.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setupView() {

        try {
            // Looks up position, then question ID, then option rows, and takes the first row for
            // the question text, so every row of a question is expected to carry that text. If any
            // step fails, for example with no questions loaded, the exception is logged and the
            // screen is left as it was.
            ModelAssessmentReview modelAssessmentReview =modelReviewOptionMap.get( questionIDList.get(currentQuestionIndex)).get(0);
            int current = currentQuestionIndex + 1;
            // The total is the number of distinct questions: with 3 questions at index 1 the label
            // reads "2/3".
            int max = modelReviewOptionMap.size();
            mQuestionNumber.setText(current + "/" + max);
            mQuestionText.setText(modelAssessmentReview.getQuestionText());
            mProgressBar.setVisibility(View.GONE);
            // A new adapter is built on every render, bound to the options of the shown question.
            AdapterOptionsReview adapterOptionsReview = new AdapterOptionsReview(modelAssessmentReview.getQuestionId());
            mListOptions.setAdapter(adapterOptionsReview);
            // A single question disables both arrows; index 0 enables only next; the last index
            // enables only prev; any other index enables both. The close button is made visible on
            // the single or last question and is never hidden here, so it stays shown after moving
            // back; with 3 questions it first appears at index 2.
            if(modelReviewOptionMap.size()==1){
                isPrevDisabled = true;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonCloseReview.setVisibility(View.VISIBLE);
            } else if(currentQuestionIndex == 0){
                isPrevDisabled = true;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            } else if(currentQuestionIndex == modelReviewOptionMap.size()-1){
                isPrevDisabled = false;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonCloseReview.setVisibility(View.VISIBLE);
            } else {
                isPrevDisabled = false;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Also reached from the 204 branch; finish runs after the default back handling.
        super.onBackPressed();
        finish();
    }

    /**
     * Adapter over the option rows of one question, taken from modelReviewOptionMap when
     * constructed; it keeps that list reference rather than copying it.
     */
    private class AdapterOptionsReview extends BaseAdapter {
        ArrayList<ModelAssessmentReview> modelAssessmentReviewArrayList;
        private LayoutInflater inflater;

        public AdapterOptionsReview(int questionID) {
            modelAssessmentReviewArrayList = modelReviewOptionMap.get(questionID);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return modelAssessmentReviewArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelAssessmentReviewArrayList.get(position);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A fresh Holder is allocated on every call but replaced by the tagged one when a
            // recycled row is reused.
            Holder holder = new Holder();
            if (view == null) {
                view = inflater.inflate(R.layout.item_option_review_adapter, viewGroup, false);

                holder.mOption = (AppCompatTextView) view.findViewById(R.id.option);
                holder.mCheckImage = (AppCompatImageView) view.findViewById(R.id.checkImage);
                holder.cardContainer = (CardView) view.findViewById(R.id.cardContainer);
                // The card's own background is saved from the freshly inflated row, before any
                // coloring, so a recycled row can be reset to it below.
                holder.defaultCardColor = holder.cardContainer.getCardBackgroundColor();

                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            ModelAssessmentReview modelAssessmentReview = modelAssessmentReviewArrayList.get(position);
            holder.mOption.setText(modelAssessmentReview.getOptionText());
            // Correct options are green with a success icon whether or not they were chosen; a
            // chosen option that is not correct is red with a failure icon, the selection being
            // matched case-insensitively against "Yes"; all others revert to the saved default
            // color.
            if (modelAssessmentReview.isCorrectAnswer()) {
                holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_green));
                holder.mCheckImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_success));
                holder.mCheckImage.setVisibility(View.VISIBLE);
            } else if (modelAssessmentReview.getSelectedAnswer().equalsIgnoreCase("Yes")) {
                holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_red));
                holder.mCheckImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_failure));
                holder.mCheckImage.setVisibility(View.VISIBLE);
            } else {
                holder.cardContainer.setCardBackgroundColor(holder.defaultCardColor);
                // INVISIBLE rather than GONE keeps the icon's space in the row.
                holder.mCheckImage.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        @Override
        public long getItemId(int position) {
            // Item IDs are just positions within the shown question's options.
            return position;
        }

        /**
         * Caches the row's views and its original card color on the row's tag.
         */
        private class Holder {
            private AppCompatTextView mOption;
            private AppCompatImageView mCheckImage;
            private CardView cardContainer;
            private ColorStateList defaultCardColor;
        }
    }

}
