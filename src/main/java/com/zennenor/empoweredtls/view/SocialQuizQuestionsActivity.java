/*
 * Runs one quiz screen in two modes: answering questions, then reviewing graded answers. onCreate
 * reads the quiz id and builds the auth header, then the question list is fetched and shown one
 * question at a time, with currentQuestionIndex choosing the item in both modes and the Prev/Next
 * flags keeping it in range. Option taps record answers in two maps, which submitYourQuiz turns
 * into one request once every question is answered and the user confirms. A 200 reply shows the
 * success panel; from there the review fetch groups answer rows by question, and the same widgets
 * page through them, with isQuetionFromQuizReview deciding which renderer the arrows call.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelQuizAnswersDetails;
import com.zennenor.empoweredtls.model.ModelQuizAnswersMaster;
import com.zennenor.empoweredtls.model.ModelQuizMaster;
import com.zennenor.empoweredtls.model.ModelQuizOptionsMaster;
import com.zennenor.empoweredtls.model.ModelReviewQuizAnswers;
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

public class SocialQuizQuestionsActivity extends ActivityBase {
    private static final String TAG = "SocialQuizQuestionsActivity";
    /**
     * Widgets bound by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.layout_quiz_question)
    RelativeLayout layoutQuizQuestions;
    @BindView(R.id.layout_quiz_options)
    RelativeLayout layoutQuizOptions;
    @BindView(R.id.layout_quiz_success)
    RelativeLayout layoutQuizSuccess;
    @BindView(R.id.layout_bottom_buttons)
    LinearLayout layoutBottomButtons;
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.button_review_quiz)
    AppCompatButton mButtonReviewQuiz;
    @BindView(R.id.button_goto_quiz)
    AppCompatButton mButtonBackToQuiz;
    @BindView(R.id.buttonCloseQuizReview)
    AppCompatButton mButtonCloseReview;

    /**
     * Read from the "QuizId" intent extra; it stays 0 if the extras are missing, because onCreate
     * swallows the exception.
     */
    private int quizID;
    /**
     * Authorization header value built as token type, a space, then the access token, and sent
     * with every API call.
     */
    private String access_token;
    private APIInterface gadgetBaseAPIService;
    /**
     * Questions from the server in display order; null until the first fetch returns a non-empty
     * list.
     */
    private List<ModelQuizMaster> quizQuestionsList;
    private List<ModelReviewQuizAnswers> reviewQuizAnswersList;
    /**
     * Zero-based position in quizQuestionsList while answering, or in questionIDList while
     * reviewing; the Next and Prev listeners change it by one only when the matching flag below is
     * false.
     */
    private int currentQuestionIndex = 0;
    /**
     * The two disabled flags are set by setButtons or setReviewButtons for the current position;
     * isQuetionFromQuizReview turns true once review rendering starts and sends later arrow taps
     * to the review renderer.
     */
    private boolean isPrevDisabled = false, isNextDisabled = false, isQuetionFromQuizReview = false;
    /**
     * Question id mapped to the id of the chosen option; read in submitYourQuiz to fill each
     * answer row.
     */
    private HashMap<Integer, Integer> questionWiseAnswer = new HashMap<>();
    /**
     * Question id mapped to true once any option of that question is tapped; entries are never
     * removed, so its size counts the distinct questions answered.
     */
    private HashMap<Integer, Boolean> noOfAnsweredQues = new HashMap<>();
    /**
     * Review mode: modelReviewOptionMap maps question id to its answer rows, and questionIDList
     * maps display position (0, 1, ...) to question id, in first-seen order.
     */
    HashMap<Integer, List<ModelReviewQuizAnswers>> modelReviewOptionMap = new HashMap<>();
    HashMap<Integer, Integer> questionIDList = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_quiz_questions);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the global
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClient().create(APIInterface.class);

        // A missing extras bundle or an unset login session throws here; the exception is ignored,
        // so quizID or access_token may keep their defaults.
        try {
            Bundle intentFetch = getIntent().getExtras();
            quizID = intentFetch.getInt("QuizId");
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception ignored) {
        }

        // Without a connection nothing is fetched, and the dialog's OK closes the screen.
        if (Connectivity.isConnected(this))
            getQuizQuestionsList(quizID);
        else
            showNoInternetDialog();

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is false only when a next item exists, so the index cannot pass the
                // last question; the same check on Prev keeps it at or above zero.
                if (!isNextDisabled) {
                    currentQuestionIndex = currentQuestionIndex + 1;
                    if (!isQuetionFromQuizReview)
                        setupQuizView();
                    else
                        setQuizQueReviewView();
                }
            }
        });

        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPrevDisabled) {
                    currentQuestionIndex = currentQuestionIndex - 1;
                    if (!isQuetionFromQuizReview)
                        setupQuizView();
                    else
                        setQuizQueReviewView();
                }
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitYourQuiz();
            }
        });

        mButtonReviewQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Review starts from the first question no matter where the answering pass ended.
                currentQuestionIndex = 0;
                makeReviewToQuizQuestions(quizID);
            }
        });

        mButtonBackToQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mButtonCloseReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getQuizQuestionsList(int QuizId) {
        // Only a non-empty body fills quizQuestionsList and draws question one; an empty list
        // opens a dialog, and a null body or a failure just hides the spinner and logs.
        gadgetBaseAPIService.getQuizQuestionsList(access_token, QuizId).enqueue(new Callback<List<ModelQuizMaster>>() {
            @Override
            public void onResponse(Call<List<ModelQuizMaster>> call, Response<List<ModelQuizMaster>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.body().size() == 0) {
                            showNoQuestionsAvailableDialog();
                        } else {
                            quizQuestionsList = response.body();
                            setupQuizView();
                        }
                    }
                } catch (Exception exception) {
                    LogPrint.e(TAG, "Exception--> " + exception.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelQuizMaster>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                LogPrint.e(TAG, "Failure--> " + t.toString());
            }
        });
    }

    private void setupQuizView() {
        // A new AdapterOptions is built for every question, so its getView can rely on
        // currentQuestionIndex matching the question it shows.
        ModelQuizMaster quizQuestionsMaster = quizQuestionsList.get(currentQuestionIndex);
        List<ModelQuizOptionsMaster> optionsList = quizQuestionsMaster.getQuizOptionsMasterList();

        // Label is one-based over the total, e.g. index 2 of 5 questions shows "3/5".
        mQuestionNumber.setText(String.valueOf(1 + currentQuestionIndex));
        mQuestionNumber.append("/");
        mQuestionNumber.append(String.valueOf(quizQuestionsList.size()));
        mQuestionText.setText(quizQuestionsMaster.getQuestion());
        AdapterOptions optionsAdapter;
        optionsAdapter = new AdapterOptions(quizQuestionsMaster.getId(), optionsList);
        mListOptions.setAdapter(optionsAdapter);
        mListOptions.setVisibility(View.VISIBLE);

        setButtons();
    }

    private void setQuizQueReviewView() {
        // Maps the display position to a question id, then takes that question's first row, which
        // carries the question text and id shared by all its rows.
        ModelReviewQuizAnswers obj = modelReviewOptionMap.get(questionIDList.get(currentQuestionIndex)).get(0);
        int questionNumber = 1 + currentQuestionIndex;
        // The map has one entry per distinct question, so its size is the number of review pages.
        int questionCount = modelReviewOptionMap.size();
        mQuestionNumber.setText(questionNumber + "/" + questionCount);
        mQuestionText.setText(obj.getQuizQuestionText());
        AdapterQuizReview review = new AdapterQuizReview(obj.getQuizQuestionID());
        mListOptions.setAdapter(review);

        // Switches the panels back from the success view before the buttons are set for review.
        setQuizReviewView();
        setReviewButtons();
    }

    private void setButtons() {
        // The single-question case must be tested first: index 0 would also match the next branch,
        // which hides Submit. Submit shows only on the last (or only) question; INVISIBLE rather
        // than GONE keeps its space in the layout.
        if (quizQuestionsList.size() == 1) {
            isPrevDisabled = true;
            isNextDisabled = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);
            mButtonCloseReview.setVisibility(View.GONE);
        } else if (currentQuestionIndex == 0) {
            isPrevDisabled = true;
            isNextDisabled = false;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonSubmit.setVisibility(View.INVISIBLE);
            mButtonCloseReview.setVisibility(View.GONE);
        } else if (currentQuestionIndex == quizQuestionsList.size() - 1) {
            isPrevDisabled = false;
            isNextDisabled = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);
            mButtonCloseReview.setVisibility(View.GONE);
        } else {
            isPrevDisabled = false;
            isNextDisabled = false;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonSubmit.setVisibility(View.INVISIBLE);
            mButtonCloseReview.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setButtons for review mode: Close shows only on the last or only page and Submit is
     * always GONE. Each branch also sets isQuetionFromQuizReview, so arrow taps redraw with
     * setQuizQueReviewView.
     */
    private void setReviewButtons() {
        if (modelReviewOptionMap.size() == 1) {
            isPrevDisabled = true;
            isNextDisabled = true;
            isQuetionFromQuizReview = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonCloseReview.setVisibility(View.VISIBLE);
            mButtonSubmit.setVisibility(View.GONE);
        } else if (currentQuestionIndex == 0) {
            isPrevDisabled = true;
            isNextDisabled = false;
            isQuetionFromQuizReview = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonCloseReview.setVisibility(View.INVISIBLE);
            mButtonSubmit.setVisibility(View.GONE);
        } else if (currentQuestionIndex == modelReviewOptionMap.size() - 1) {
            isPrevDisabled = false;
            isNextDisabled = true;
            isQuetionFromQuizReview = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonCloseReview.setVisibility(View.VISIBLE);
            mButtonSubmit.setVisibility(View.GONE);
        } else {
            isPrevDisabled = false;
            isNextDisabled = false;
            isQuetionFromQuizReview = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonCloseReview.setVisibility(View.INVISIBLE);
            mButtonSubmit.setVisibility(View.GONE);
        }
    }

    private void submitYourQuiz() {
        mProgressBar.setVisibility(View.VISIBLE);
        ModelQuizAnswersMaster modelQuizSubmitData = new ModelQuizAnswersMaster();
        List<ModelQuizAnswersDetails> allAnswersData = new ArrayList<>();

        // Builds one answer row per question in list order. The header fields are rewritten on
        // every pass with the same values, so the quiz id comes from the questions, and the same
        // details list is reattached each time.
        for (int i = 0; i < quizQuestionsList.size(); i++) {
            ModelQuizMaster question = quizQuestionsList.get(i);
            ModelQuizAnswersDetails answerData = new ModelQuizAnswersDetails();
            modelQuizSubmitData.setId(0);
            modelQuizSubmitData.setUserId(0);
            modelQuizSubmitData.setQuizId(question.getQuizId());
            answerData.setQuizQuestionId(question.getId());
            // Null for a question never answered; such a request is never sent, because the count
            // check below blocks it.
            answerData.setQuizOptionId(questionWiseAnswer.get(question.getId()));
            allAnswersData.add(answerData);
            modelQuizSubmitData.setQuizAnswersDetailsList(allAnswersData);
        }

        // Compares distinct answered question ids with the question count, e.g. 4 answered of 5
        // opens the mandatory dialog and 5 of 5 opens the confirmation.
        if (noOfAnsweredQues != null && noOfAnsweredQues.size() >= quizQuestionsList.size()) {
            showQuizSubmitConfirmDialog(modelQuizSubmitData);
        } else {
            mProgressBar.setVisibility(View.GONE);
            showAllQuestionsMandatoryDialog();
        }
    }

    private void postQuizSubmit(ModelQuizAnswersMaster quizAnswers) {
        gadgetBaseAPIService.submitQuizAnswers(access_token, quizAnswers).enqueue(new Callback<ModelQuizAnswersMaster>() {
            @Override
            public void onResponse(Call<ModelQuizAnswersMaster> call, Response<ModelQuizAnswersMaster> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    // Only HTTP 200 counts as success; any other code closes the screen and shows
                    // the error text. A transport failure only logs, leaving the user on the last
                    // question.
                    if (response.code() == 200)
                        setQuizSubmitSuccessView();
                    else {
                        finish();
                        Toast.makeText(SocialQuizQuestionsActivity.this, R.string.errorTitle, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exception) {
                    LogPrint.e(TAG, "Exception--> " + exception.toString());
                }
            }

            @Override
            public void onFailure(Call<ModelQuizAnswersMaster> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                LogPrint.e(TAG, "Failure--> " + t.toString());
            }
        });
    }

    private void setQuizSubmitSuccessView() {
        // Hides the question, options and arrow areas and shows the success panel with its Review
        // button; setQuizReviewView reverses exactly these five changes.
        layoutQuizQuestions.setVisibility(View.GONE);
        layoutQuizOptions.setVisibility(View.GONE);
        layoutBottomButtons.setVisibility(View.GONE);
        layoutQuizSuccess.setVisibility(View.VISIBLE);
        mButtonReviewQuiz.setVisibility(View.VISIBLE);
    }

    private void makeReviewToQuizQuestions(int QuizId) {
        mProgressBar.setVisibility(View.VISIBLE);
        // A null body does nothing beyond hiding the spinner; an empty list shows a toast and
        // stays on the success panel.
        gadgetBaseAPIService.getQuizReviewAnswers(access_token, QuizId).enqueue(new Callback<List<ModelReviewQuizAnswers>>() {
            @Override
            public void onResponse(Call<List<ModelReviewQuizAnswers>> call, Response<List<ModelReviewQuizAnswers>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.body().size() > 0) {
                            reviewQuizAnswersList = response.body();
                            List<ModelReviewQuizAnswers> modelReviewQuizeAnswers = null;
                            int count = 0;
                            // Group the answers by question, remembering the order in which questions appear
                            for (int i = 0; i < reviewQuizAnswersList.size(); i++) {
                                int queID = reviewQuizAnswersList.get(i).getQuizQuestionID();
                                // A new id gets the next display position and a fresh list; a
                                // known id appends to its existing list, so rows keep server order
                                // within each question.
                                if (!modelReviewOptionMap.containsKey(queID)) {
                                    questionIDList.put(count, queID);
                                    modelReviewQuizeAnswers = new ArrayList<>();
                                    modelReviewQuizeAnswers.add(reviewQuizAnswersList.get(i));
                                    count = count + 1;
                                } else {
                                    modelReviewQuizeAnswers = modelReviewOptionMap.get(queID);
                                    modelReviewQuizeAnswers.add(reviewQuizAnswersList.get(i));
                                }
                                modelReviewOptionMap.put(queID, modelReviewQuizeAnswers);
                            }
                            // Draws the page at currentQuestionIndex, which the Review button
                            // reset to 0.
                            setQuizQueReviewView();
                        } else {
                            Toast.makeText(SocialQuizQuestionsActivity.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception exception) {
                    mProgressBar.setVisibility(View.GONE);
                    LogPrint.e(TAG, "Exception--> " + exception.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelReviewQuizAnswers>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                LogPrint.e(TAG, "Failure--> " + t.toString());
            }
        });
    }

    private void setQuizReviewView() {
        layoutQuizQuestions.setVisibility(View.VISIBLE);
        layoutQuizOptions.setVisibility(View.VISIBLE);
        layoutBottomButtons.setVisibility(View.VISIBLE);
        layoutQuizSuccess.setVisibility(View.GONE);
        mButtonReviewQuiz.setVisibility(View.GONE);
    }

    private void showNoInternetDialog() {
        // Blocking dialog that cannot be cancelled; OK is the only way out and it closes the
        // screen, as there is nothing to show offline.
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    private void showNoQuestionsAvailableDialog() {
        // Cancelable dialog: OK closes the screen, while Cancel or an outside tap only dismisses
        // it and leaves the empty quiz screen open.
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noQuestionsSurvey));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void showAllQuestionsMandatoryDialog() {
        // Shown by submitYourQuiz when some question has no answer; OK only dismisses, so the user
        // can go back and finish answering.
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.answer_aii_question));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void showQuizSubmitConfirmDialog(ModelQuizAnswersMaster modelQuizSubmitData) {
        // Hides the spinner that submitYourQuiz showed. The dialog cannot be cancelled: Yes sends
        // the prepared answers, No returns to the last question with everything kept.
        mProgressBar.setVisibility(View.GONE);
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.submit));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.quizSubmitConfirmation));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                postQuizSubmit(modelQuizSubmitData);
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Option list for a single question in answering mode; the selected state lives on each option
     * object through setSelected and isSelected, so a choice reappears when the user comes back to
     * the question.
     */
    private class AdapterOptions extends BaseAdapter {
        private List<ModelQuizOptionsMaster> quizAnswersDetailsList;
        private int queId;
        private LayoutInflater inflater;

        public AdapterOptions(int questionID, List<ModelQuizOptionsMaster> detailsList) {
            quizAnswersDetailsList = detailsList;
            queId = questionID;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return quizAnswersDetailsList.size();
        }

        @Override
        public Object getItem(int i) {
            return quizAnswersDetailsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A recycled row reuses the Holder saved in its tag, so findViewById runs only for
            // newly inflated rows.
            Holder holder = new Holder();
            if (view == null) {
                view = inflater.inflate(R.layout.item_options, viewGroup, false);
                holder.radioOption = view.findViewById(R.id.radioOption);
                holder.cardContainer = view.findViewById(R.id.cardContainer);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // Takes the question from the activity's current index rather than from the adapter;
            // this holds because setupQuizView sets a new adapter on every index change.
            final ModelQuizMaster modelQuizMaster = quizQuestionsList.get(currentQuestionIndex);
            ModelQuizOptionsMaster option = quizAnswersDetailsList.get(position);
            holder.radioOption.setVisibility(View.VISIBLE);
            holder.radioOption.setText(option.getAnswerText());

            // The check state is set on every bind, because recycled rows would otherwise keep the
            // previous row's state.
            if (option.isSelected())
                holder.radioOption.setChecked(true);
            else
                holder.radioOption.setChecked(false);

            // The listener is set again on each bind so that it captures this row's position, not
            // the position a recycled view had before.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelQuizOptionsMaster option = quizAnswersDetailsList.get(position);
                    // Single-choice rule: only the tapped option is marked selected and all others
                    // are cleared. Removing and reinserting at the same index keeps the list
                    // order. Example: options A, B, C and a tap on B leave only B selected.
                    for (int i = 0; i < quizAnswersDetailsList.size(); i++) {
                        ModelQuizOptionsMaster rowOption = quizAnswersDetailsList.get(i);
                        if (i == position) {
                            rowOption.setSelected(true);
                            noOfAnsweredQues.put(modelQuizMaster.getId(), true);
                        } else {
                            // Any earlier answer for this question is dropped here, and the put
                            // after the loop stores the new option id.
                            questionWiseAnswer.remove(modelQuizMaster.getId());
                            rowOption.setSelected(false);
                        }
                        quizAnswersDetailsList.remove(i);
                        quizAnswersDetailsList.add(i, rowOption);
                    }
                    questionWiseAnswer.put(modelQuizMaster.getId(), option.getId());
                    // Redraws every row so the radios match the new flags and the previously
                    // checked option is unchecked.
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        private class Holder {
            private AppCompatRadioButton radioOption;
            private CardView cardContainer;
        }
    }

    /**
     * Read-only option rows for a single reviewed question, taken from the grouped map by question
     * id.
     */
    private class AdapterQuizReview extends BaseAdapter {
        private List<ModelReviewQuizAnswers> quizReviewAnswersList;
        private LayoutInflater inflater;

        public AdapterQuizReview(int queId) {
            this.quizReviewAnswersList = modelReviewOptionMap.get(queId);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return quizReviewAnswersList.size();
        }

        @Override
        public Object getItem(int i) {
            return quizReviewAnswersList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            Holder holder = new Holder();
            if (view == null) {
                view = inflater.inflate(R.layout.item_option_review_adapter, viewGroup, false);
                holder.mOption = view.findViewById(R.id.option);
                holder.mCheckImage = view.findViewById(R.id.checkImage);
                holder.cardContainer = view.findViewById(R.id.cardContainer);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final ModelReviewQuizAnswers option = quizReviewAnswersList.get(position);
            holder.mOption.setText(option.getQuizOptionText());

            // A correct option is checked first, so an option that is both correct and chosen
            // shows green with the success icon; only a wrong option whose selected flag equals
            // "Yes", in any case, shows red.
            if (option.getCorrectAnswer()) {
                holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_green));
                holder.mCheckImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_success));
                holder.mCheckImage.setVisibility(View.VISIBLE);
            } else if (option.getSelectedAnswer().equalsIgnoreCase("Yes")) {
                holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_red));
                holder.mCheckImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_failure));
                holder.mCheckImage.setVisibility(View.VISIBLE);
            } else {
                // Neither correct nor chosen: the icon is hidden so a recycled row does not keep
                // the mark from another option.
                holder.mCheckImage.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        private class Holder {
            private AppCompatTextView mOption;
            private AppCompatImageView mCheckImage;
            private CardView cardContainer;
        }
    }
}
