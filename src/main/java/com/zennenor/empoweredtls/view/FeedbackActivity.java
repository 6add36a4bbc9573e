/*
 * Runs a feedback questionnaire. onCreate reads the feedback, course and module IDs from the
 * intent, then fetches a configuration ID and, if it is non-zero, the question list, both
 * asynchronously. setupView shows the question at currentQuestionIndex as one of three things: an
 * option list, a free-text box or a five-level emoji rating. The prev and next buttons move that
 * index. Answers live in shared maps keyed by question ID: questionWiseAns holds option IDs and
 * ratings, subjectiveAnswersList holds text, and noOfAnsweredQues is the set of answered
 * questions. submitFeedback builds one entry per question and posts them only when the answered
 * set is at least as large as the question list.
 */
package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelFeedbackOption;
import com.zennenor.empoweredtls.model.ModelFeedbackQuestion;
import com.zennenor.empoweredtls.model.ModelFeedbackSubmit;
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

/**
 * Feedback screen: shows objective, subjective and rating questions one at a time and submits the answers.
 */

public class FeedbackActivity extends ActivityBase implements View.OnClickListener {
  /**
   * ButterKnife.bind in onCreate fills these views, so they are null until setContentView and that
   * bind call have run.
   */
  @BindView(R.id.listOptions)
  ListView mListOptions;
  @BindView(R.id.buttonPrev)
  AppCompatImageView mButtonPrev;
  @BindView(R.id.emojiLevel1)
  AppCompatImageView mEmojiLevel1;
  @BindView(R.id.questionText)
  AppCompatTextView mQuestionText;
  @BindView(R.id.emojiLevel2)
  AppCompatImageView mEmojiLevel2;
  @BindView(R.id.emojiLevel3)
  AppCompatImageView mEmojiLevel3;
  @BindView(R.id.emojiLevel4)
  AppCompatImageView mEmojiLevel4;
  @BindView(R.id.emojiLevel5)
  AppCompatImageView mEmojiLevel5;
  @BindView(R.id.emojiLayout)
  LinearLayout mEmojiLayout;
  @BindView(R.id.buttonNext)
  AppCompatImageView mButtonNext;
  @BindView(R.id.questionNumber)
  AppCompatTextView mQuestionNumber;
  @BindView(R.id.progressFeedback)
  ProgressBar progressFeedback;
  @BindView(R.id.edit_subjective_answer)
  AppCompatEditText mEditSubjectiveAnswer;
  @BindView(R.id.selectedText)
  AppCompatTextView mSelectedText;
  @BindView(R.id.averageText)
  AppCompatTextView mAverageText;
  @BindView(R.id.goodText)
  AppCompatTextView mGoodText;
  @BindView(R.id.fairText)
  AppCompatTextView mFairText;
  @BindView(R.id.poorText)
  AppCompatTextView mPoorText;
  @BindView(R.id.excellentText)
  AppCompatTextView mExcellentText;
  @BindView(R.id.buttonSubmit)
  AppCompatButton mButtonSubmit;

  /**
   * Built once in onCreate from the course base Retrofit client; all three network calls here go
   * through it.
   */
  private APIInterface courseBaseAPIService;
  /**
   * Null until the questions call returns a non-null body; setupView, onClick, the adapter and
   * submitFeedback all index into it.
   */
  private List<ModelFeedbackQuestion> questionsList;
  /**
   * access_token is the token type and the token joined by one space, and it is the first argument
   * of every API call. The three IDs are strings from the intent that default to "0" and are
   * parsed to int when used.
   */
  private String access_token, courseID, moduleId, feedbackId;
  /**
   * Caches each objective question's option list on its first display, so later visits bind the
   * same list object and show the isSelected flags set earlier.
   */
  private HashMap<Integer, List<ModelFeedbackOption>> questionWiseOptions = new HashMap<>();
  /**
   * Objective answers and ratings share this map, and the question type decides how submitFeedback
   * reads the value. A rating that is toggled off is stored as 0, not removed.
   */
  private HashMap<Integer, Integer> questionWiseAns = new HashMap<>(); // QuestionId -> OptionId or rating
  /**
   * Zero-based index into questionsList. Only the prev and next handlers change it, and their
   * disabled flags keep it within 0..size-1.
   */
  private int currentQuestionIndex = 0;
  /**
   * ID of the subjective question shown most recently. The text watcher marks this ID as answered,
   * so setupView must set it before it loads text into the edit box.
   */
  private int subjectiveQuestionID = 0;

  /**
   * These flags mirror the enabled state drawn on the arrow buttons; setupView sets both, and the
   * click handlers check them before moving. Both start true, so taps before the questions load do
   * nothing.
   */
  private boolean isPrevDisabled = true;
  private boolean isNextDisabled = true;
  /**
   * Text answers keyed by question ID, stored as typed without trimming.
   */
  private HashMap<Integer, String> subjectiveAnswersList = new HashMap<>();
  /**
   * Used as a set of answered question IDs. Only its size is checked at submit, so each question
   * counts once however many times it is answered.
   */
  private HashMap<Integer, Boolean> noOfAnsweredQues = new HashMap<>();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    ButterKnife.bind(this);
    //For Screen Shot Disable
    if (StaticValues.IS_SCREENSHOT_DISABLED) {
      // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays while
      // the static switch is on.
      getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_SECURE,
          WindowManager.LayoutParams.FLAG_SECURE);
    }
    // Lets long question text scroll inside its own view instead of being cut off.
    mQuestionText.setMovementMethod(new ScrollingMovementMethod());

    // All three answer areas start hidden; setupView shows the one that matches the first
    // question's type.
    mEmojiLayout.setVisibility(View.GONE);
    mSelectedText.setVisibility(View.GONE);
    mListOptions.setVisibility(View.GONE);


    courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
    // Reads the login response held in the session store, so a login must have completed before
    // this screen opens.
    access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

    // Each missing extra falls back to "0". A feedback ID of "0" is still sent to the server, and
    // a courseID or moduleId of "0" becomes 0 in every submitted entry.
    if (this.getIntent().getExtras().containsKey("feedbackId")) {
      feedbackId = this.getIntent().getExtras().getString("feedbackId");
    } else {
      feedbackId = "0";
    }

    if (this.getIntent().getExtras().containsKey("courseID")) {
      courseID = this.getIntent().getExtras().getString("courseID");
    } else {
      courseID = "0";
    }

    if (this.getIntent().getExtras().containsKey("moduleId")) {
      moduleId = this.getIntent().getExtras().getString("moduleId");
    } else {
      moduleId = "0";
    }

    // With no connection nothing is fetched. Confirming the dialog navigates up to the parent
    // activity, while cancelling it leaves the empty screen open.
    if (Connectivity.isConnected(FeedbackActivity.this)) {
      getFeedbackConfigID(feedbackId);
    } else {
      final ModelAlertDialog alert = new ModelAlertDialog();
      alert.setSuccess(false);
      alert.setInfo(false);
      alert.setAlertTitle(getResources().getString(R.string.noConnection));
      alert.setAlertMsg(getResources().getString(R.string.noInternet));
      alert.setPositiveEnabled(true);
      alert.setNegativeEnabled(false);
      alert.setNeutralEnabled(false);
      alert.setTextPositiveBtn(getResources().getString(R.string.ok));
      final CustomAlertDialog customAlertDialog = new CustomAlertDialog(FeedbackActivity.this, alert);
      customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
          WindowManager.LayoutParams.WRAP_CONTENT);
      customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      customAlertDialog.setCancelable(true);
      customAlertDialog.setCanceledOnTouchOutside(true);
      customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
        @Override
        public void onClick() {
          customAlertDialog.dismiss();
          NavUtils.navigateUpFromSameTask(FeedbackActivity.this);
        }
      });
      customAlertDialog.show();
    }

    // Fires on typing and also when setupView calls setText, which is why subjectiveQuestionID is
    // assigned first on that path.
    mEditSubjectiveAnswer.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Blank or whitespace-only text removes the answered mark but leaves the last stored text
        // for this question in subjectiveAnswersList. Any other text is stored untrimmed: for
        // example, typing "  ok " stores "  ok " and marks the question answered.
        if (mEditSubjectiveAnswer.getText().toString().trim().length() > 0) {
          ModelFeedbackQuestion modelQuestions = questionsList.get(currentQuestionIndex);
          subjectiveAnswersList.put(modelQuestions.getId(), mEditSubjectiveAnswer.getText().toString());
          noOfAnsweredQues.put(subjectiveQuestionID, true);
        } else {
          noOfAnsweredQues.remove(subjectiveQuestionID);
        }
      }
    });

    // The index changes before setupView redraws, and the disabled flags stop it from leaving the
    // list bounds.
    mButtonPrev.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!isPrevDisabled) {
          currentQuestionIndex--;
          setupView();
        }
      }
    });
    mButtonNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!isNextDisabled) {
          currentQuestionIndex++;
          setupView();
        }
      }
    });


    // Asks for confirmation first; whether every question is answered is checked only after Yes,
    // inside submitFeedback.
    mButtonSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Connectivity.isConnected(FeedbackActivity.this)) {
          final ModelAlertDialog alert = new ModelAlertDialog();
          alert.setSuccess(true);
          alert.setInfo(true);
          alert.setAlertTitle("");
          alert.setAlertMsg(getResources().getString(R.string.submitFeedbackAlert));
          alert.setPositiveEnabled(true);
          alert.setNegativeEnabled(true);
          alert.setNeutralEnabled(false);
          alert.setTextPositiveBtn(getResources().getString(R.string.yes));
          alert.setTextNegativeBtn(getResources().getString(R.string.no));

          final CustomAlertDialog customDialog = new CustomAlertDialog(FeedbackActivity.this, alert);
          customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
          customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          customDialog.setCancelable(true);
          customDialog.setCanceledOnTouchOutside(true);
          customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
              // submitFeedback runs before dismiss, so the progress bar or the
              // unanswered-questions dialog appears while this dialog closes.
              submitFeedback();
              customDialog.dismiss();
            }
          });
          customDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
              customDialog.dismiss();
            }
          });
          customDialog.show();
        } else {
          final ModelAlertDialog alert = new ModelAlertDialog();
          alert.setSuccess(false);
          alert.setInfo(false);
          alert.setAlertTitle(getResources().getString(R.string.noConnection));
          alert.setAlertMsg(getResources().getString(R.string.noInternet));
          alert.setPositiveEnabled(true);
          alert.setNegativeEnabled(false);
          alert.setNeutralEnabled(false);
          alert.setTextPositiveBtn(getResources().getString(R.string.ok));

          final CustomAlertDialog customDialog = new CustomAlertDialog(FeedbackActivity.this, alert);
          customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
          customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          customDialog.setCancelable(true);
          customDialog.setCanceledOnTouchOutside(true);
          customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
              customDialog.dismiss();
            }
          });
          customDialog.show();
        }
      }
    });
    // All five emoji views route to the activity's onClick, which tells them apart by view ID.
    mEmojiLevel1.setOnClickListener(this);
    mEmojiLevel2.setOnClickListener(this);
    mEmojiLevel3.setOnClickListener(this);
    mEmojiLevel4.setOnClickListener(this);
    mEmojiLevel5.setOnClickListener(this);
  }

  /**
   * Loads the feedback questions for the given configuration ID and shows the current one.
   */
  private void getFeedbackQuestions(int configID) {
    // Called only from the configuration callback, with a non-zero ID. currentQuestionIndex is
    // still 0 on the first load, so setupView then shows the first question.
    Call<List<ModelFeedbackQuestion>> modelFeedbackQuestionsCall = courseBaseAPIService.getFeedbackQuestions(access_token, configID);
    modelFeedbackQuestionsCall.enqueue(new Callback<List<ModelFeedbackQuestion>>() {
      @Override
      public void onResponse(@NonNull Call<List<ModelFeedbackQuestion>> call, @NonNull Response<List<ModelFeedbackQuestion>> response) {
        // A null body leaves questionsList null and nothing is shown. A failed call shows a
        // message.
        if (response.body() != null) {
          questionsList = response.body();
          // Retrofit on Android delivers enqueue callbacks on the main thread, so setupView can
          // touch views directly here.
          setupView();
        }
      }

      @Override
      public void onFailure(@NonNull Call<List<ModelFeedbackQuestion>> call, @NonNull Throwable t) {
        Toast.makeText(FeedbackActivity.this, "Failed to load feedback", Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Shows the question at currentQuestionIndex and recomputes the navigation state. Any exception,
   * such as a null questionsList or an index outside the list, is logged and the rest of the
   * update is skipped.
   */
  private void setupView() {
    try {

      ModelFeedbackQuestion modelQuestions = questionsList.get(currentQuestionIndex);

      // Shown as the one-based position over the total; for example, index 2 of 5 questions shows
      // "3/5".
      int questionNumber = currentQuestionIndex + 1;
      int count = questionsList.size();
      mQuestionNumber.setText(questionNumber + "/" + count);
      mQuestionText.setText(modelQuestions.getQuestionText());
      // The type match ignores case, and any type other than objective or subjective is treated as
      // a rating question.
      if (modelQuestions.getQuestionType().equalsIgnoreCase("objective")) {

        hidekeyboard();
        mEditSubjectiveAnswer.setVisibility(View.GONE);
        // The first visit stores the model's options, and later visits reuse the stored list.
        if (!questionWiseOptions.containsKey(modelQuestions.getId())) {
          List<ModelFeedbackOption> options = modelQuestions.getOptionsList();
          questionWiseOptions.put(modelQuestions.getId(), options);
        }
        // A new adapter is built on each display and binds to the cached list for this question
        // ID.
        AdapterOptions adapterOptions = new AdapterOptions(modelQuestions.getId());
        mListOptions.setAdapter(adapterOptions);

        mEmojiLayout.setVisibility(View.GONE);
        mSelectedText.setVisibility(View.GONE);
        mListOptions.setVisibility(View.VISIBLE);

      } else if (modelQuestions.getQuestionType().equalsIgnoreCase("subjective")) {
        // The keyboard is requested before focus, and SHOW_IMPLICIT lets the system decline to
        // show it.
        showKeyBoard();
        mEditSubjectiveAnswer.setVisibility(View.VISIBLE);
        mEditSubjectiveAnswer.requestFocus();

        mEmojiLayout.setVisibility(View.GONE);
        mSelectedText.setVisibility(View.GONE);
        mListOptions.setVisibility(View.GONE);

        subjectiveQuestionID = modelQuestions.getId();

        // Setting text here triggers the watcher, which stores this text again and updates the
        // answered mark for this question.
        if (subjectiveAnswersList.containsKey(modelQuestions.getId())) {
          mEditSubjectiveAnswer.setText(subjectiveAnswersList.get(modelQuestions.getId()));
        } else {
          mEditSubjectiveAnswer.setText("");
        }
      } else {
        mEditSubjectiveAnswer.setVisibility(View.GONE);

        mEmojiLayout.setVisibility(View.VISIBLE);
        mSelectedText.setVisibility(View.VISIBLE);
        mListOptions.setVisibility(View.GONE);
        // 0 means no rating, so setEmoji(0) clears every highlight and label.
        int rating = questionWiseAns.containsKey(modelQuestions.getId()) ?
            questionWiseAns.get(modelQuestions.getId()) : 0;
        setEmoji(rating);
      }

      // The single-question check comes first, so a list of one shows Submit even though index 0
      // would otherwise hide it. With four questions, index 0 enables only next, indexes 1 and 2
      // enable both and hide Submit, and index 3 enables only prev and shows Submit.
      if (questionsList.size() == 1) {
        isPrevDisabled = true;
        isNextDisabled = true;

        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_disabled));
        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_disabled));
        mButtonSubmit.setVisibility(View.VISIBLE);

      } else if (currentQuestionIndex == 0) {
        isPrevDisabled = true;
        isNextDisabled = false;

        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_disabled));
        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_enabled));
        mButtonSubmit.setVisibility(View.INVISIBLE);

      } else if (currentQuestionIndex == questionsList.size() - 1) {
        isPrevDisabled = false;
        isNextDisabled = true;

        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_enabled));
        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_disabled));
        mButtonSubmit.setVisibility(View.VISIBLE);


      } else {
        isPrevDisabled = false;
        isNextDisabled = false;

        mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_enabled));
        mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_enabled));
        mButtonSubmit.setVisibility(View.INVISIBLE);
      }

    } catch (Exception e) {
      LogPrint.errorStack(e);
    }
  }

  /**
   * Gets Feedback configuration ID
   */
  private void getFeedbackConfigID(String feedback_Id) {
    // The progress bar covers only this configuration call; each response hides it again before
    // the question request starts.
    progressFeedback.setVisibility(View.VISIBLE);
    Call<String> getFeedbackConfigID = courseBaseAPIService.getFeedbackConfigurationID(access_token, Integer.parseInt(feedback_Id));
    getFeedbackConfigID.enqueue(new Callback<String>() {
      @Override
      public void onResponse(@NonNull Call<String> call, Response<String> response) {
        progressFeedback.setVisibility(View.GONE);
        try {
          // The body is expected to be a decimal integer. A null or non-numeric body throws here,
          // is logged and shows a message.
          int configID = Integer.parseInt(response.body());
          // A configuration ID of 0 ends the flow quietly: no questions are requested and no
          // message is shown.
          if (configID != 0) {
            getFeedbackQuestions(configID);
          }
        } catch (Exception e) {
          progressFeedback.setVisibility(View.GONE);
          LogPrint.errorStack(e);
          Toast.makeText(FeedbackActivity.this, "Failed to load feedback", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        progressFeedback.setVisibility(View.GONE);
        Toast.makeText(FeedbackActivity.this, "Failed to load feedback", Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Builds an entry for every question, answered or not, and posts them only if the answered set
   * covers the list. The progress bar is shown first and stays visible until the post finishes or
   * the check fails.
   */
  private void submitFeedback() {
    progressFeedback.setVisibility(View.VISIBLE);
    List<ModelFeedbackSubmit> submitList = new ArrayList<>();
    for (int i = 0; i < questionsList.size(); i++) {
      ModelFeedbackQuestion modelQuestions = questionsList.get(i);
      ModelFeedbackSubmit modelFeedbackSubmit = new ModelFeedbackSubmit();
      // courseID and moduleId are parsed for each entry, so every entry carries the same course
      // and module numbers.
      modelFeedbackSubmit.setCourseId(Integer.parseInt(courseID));
      modelFeedbackSubmit.setModuleId(Integer.parseInt(moduleId));
      modelFeedbackSubmit.setQuestionId(modelQuestions.getId());
      modelFeedbackSubmit.setQuestionType(modelQuestions.getQuestionType());
      // Objective questions send the chosen option ID, rating questions send the stored level, and
      // subjective questions send the stored text, which is null when nothing was typed. If the
      // key is missing for an objective or rating question, that setter is not called.
      if (modelQuestions.getQuestionType().equalsIgnoreCase("objective")) {
        if (questionWiseAns.containsKey(modelQuestions.getId())) {
          modelFeedbackSubmit.setOptionId(questionWiseAns.get(modelQuestions.getId()));
        }
      } else if (modelQuestions.getQuestionType().equalsIgnoreCase("subjective")) {
        modelFeedbackSubmit.setSubjectiveAnswer(subjectiveAnswersList.get(modelQuestions.getId()));
      } else {
        if (questionWiseAns.containsKey(modelQuestions.getId())) {
          modelFeedbackSubmit.setRating(questionWiseAns.get(modelQuestions.getId()));
        }
      }
      submitList.add(modelFeedbackSubmit);
    }
    // Compares counts, not IDs. For example, with 3 questions and 2 answered, 2 >= 3 fails and the
    // message dialog shows instead of a post.
    if (noOfAnsweredQues != null && noOfAnsweredQues.size() >= questionsList.size()) {
      postFeedbackSubmit(submitList);
    } else {
      // Hidden here because no network call follows.
      progressFeedback.setVisibility(View.GONE);
      final ModelAlertDialog alert = new ModelAlertDialog();
      alert.setSuccess(false);
      alert.setInfo(false);
      alert.setAlertTitle("");
      alert.setAlertMsg(getResources().getString(R.string.answer_aii_question));
      alert.setPositiveEnabled(true);
      alert.setNegativeEnabled(false);
      alert.setNeutralEnabled(false);
      alert.setTextPositiveBtn(getResources().getString(R.string.ok));

      final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alert);
      customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
          WindowManager.LayoutParams.WRAP_CONTENT);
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
  }

  /**
   * Each outcome hides the progress bar that submitFeedback showed, and a network failure shows
   * the same message as a non-200 status.
   */
  private void postFeedbackSubmit(List<ModelFeedbackSubmit> modelFeedbackSubmitList) {
    Call<Void> call = courseBaseAPIService.postFeedback(access_token, modelFeedbackSubmitList);
    call.enqueue(new Callback<Void>() {
      @Override
      public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
        // Only a 200 response closes the screen. Other status codes hide the progress bar and
        // show a message.
        if (response.code() == 200) {
          progressFeedback.setVisibility(View.GONE);
          Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.feedback_submitted), Toast.LENGTH_SHORT).show();
          // Closes the screen, and the collected answers go with it.
          finish();
        } else {
          progressFeedback.setVisibility(View.GONE);
          Toast.makeText(FeedbackActivity.this, "Failed to submit feedback", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
        progressFeedback.setVisibility(View.GONE);
        Toast.makeText(FeedbackActivity.this, "Failed to submit feedback", Toast.LENGTH_SHORT).show();
      }
    });
  }


  @Override
  public void onClick(View view) {
    // Reads the current question for the emoji handlers; these views are shown only for rating
    // questions, after questionsList has loaded.
    ModelFeedbackQuestion modelQuestions = questionsList.get(currentQuestionIndex);
    // Each level toggles. Tapping the stored level sets it to 0 and removes the answered mark,
    // while tapping any other level stores that level and marks the question answered. For
    // example, with 3 stored, tapping level 3 stores 0, and tapping level 5 then stores 5.
    switch (view.getId()) {
      case R.id.emojiLevel1:
        if (questionWiseAns.containsKey(modelQuestions.getId())) {
          int oldnum = questionWiseAns.get(modelQuestions.getId());
          if (oldnum == 1) {
            setEmoji(0);
            noOfAnsweredQues.remove(modelQuestions.getId());
            questionWiseAns.put(modelQuestions.getId(), 0);
          } else {
            noOfAnsweredQues.put(modelQuestions.getId(), true);
            setEmoji(1);
            questionWiseAns.put(modelQuestions.getId(), 1);
          }
        } else {
          noOfAnsweredQues.put(modelQuestions.getId(), true);
          setEmoji(1);
          questionWiseAns.put(modelQuestions.getId(), 1);
        }
        break;
      case R.id.emojiLevel2:
        if (questionWiseAns.containsKey(modelQuestions.getId())) {
          int oldnum = questionWiseAns.get(modelQuestions.getId());
          if (oldnum == 2) {
            setEmoji(0);
            noOfAnsweredQues.remove(modelQuestions.getId());
            questionWiseAns.put(modelQuestions.getId(), 0);
          } else {
            noOfAnsweredQues.put(modelQuestions.getId(), true);
            setEmoji(2);
            questionWiseAns.put(modelQuestions.getId(), 2);
          }
        } else {
          noOfAnsweredQues.put(modelQuestions.getId(), true);
          setEmoji(2);
          questionWiseAns.put(modelQuestions.getId(), 2);
        }
        break;
      case R.id.emojiLevel3:
        if (questionWiseAns.containsKey(modelQuestions.getId())) {
          int oldnum = questionWiseAns.get(modelQuestions.getId());
          if (oldnum == 3) {
            setEmoji(0);
            noOfAnsweredQues.remove(modelQuestions.getId());
            questionWiseAns.put(modelQuestions.getId(), 0);
          } else {
            noOfAnsweredQues.put(modelQuestions.getId(), true);
            setEmoji(3);
            questionWiseAns.put(modelQuestions.getId(), 3);
          }
        } else {
          noOfAnsweredQues.put(modelQuestions.getId(), true);
          setEmoji(3);
          questionWiseAns.put(modelQuestions.getId(), 3);
        }
        break;
      case R.id.emojiLevel4:
        if (questionWiseAns.containsKey(modelQuestions.getId())) {
          int oldnum = questionWiseAns.get(modelQuestions.getId());
          if (oldnum == 4) {
            setEmoji(0);
            noOfAnsweredQues.remove(modelQuestions.getId());
            questionWiseAns.put(modelQuestions.getId(), 0);
          } else {
            noOfAnsweredQues.put(modelQuestions.getId(), true);
            setEmoji(4);
            questionWiseAns.put(modelQuestions.getId(), 4);
          }
        } else {
          // Gives the same result as the other branches; only the order of setEmoji and the
          // answered mark differs.
          setEmoji(4);
          noOfAnsweredQues.put(modelQuestions.getId(), true);
          questionWiseAns.put(modelQuestions.getId(), 4);
        }
        break;
      case R.id.emojiLevel5:
        if (questionWiseAns.containsKey(modelQuestions.getId())) {
          int oldnum = questionWiseAns.get(modelQuestions.getId());
          if (oldnum == 5) {
            setEmoji(0);
            noOfAnsweredQues.remove(modelQuestions.getId());
            questionWiseAns.put(modelQuestions.getId(), 0);
          } else {
            noOfAnsweredQues.put(modelQuestions.getId(), true);
            setEmoji(5);
            questionWiseAns.put(modelQuestions.getId(), 5);
          }
        } else {
          noOfAnsweredQues.put(modelQuestions.getId(), true);
          setEmoji(5);
          questionWiseAns.put(modelQuestions.getId(), 5);
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  // Rating levels: 1 Poor, 2 Fair, 3 Average, 4 Good, 5 Excellent; 0 means no selection
  private void setEmoji(int type) {
    // All five icons are reset to unselected first, so at most one stays highlighted after the
    // switch. A value outside 0..5 matches no case, which leaves every icon unselected and the
    // labels as they were.
    mEmojiLevel1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_dissatisfied));
    mEmojiLevel2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_dissatisfied));
    mEmojiLevel3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_neutral));
    mEmojiLevel4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_satisfied));
    mEmojiLevel5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_satisfied));
    switch (type) {
      case 0:
        // Only the 0 case writes mSelectedText; choosing a level leaves its previous text in
        // place.
        mSelectedText.setText("");
        break;
      case 1:
        mEmojiLevel1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_dissatisfied_sel));
        break;
      case 2:
        mEmojiLevel2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_dissatisfied_sel));

        break;
      case 3:
        mEmojiLevel3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_neutral_sel));
        break;
      case 4:
        mEmojiLevel4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_satisfied_sel));

        break;
      case 5:
        mEmojiLevel5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_satisfied_sel));

        break;
    }
    // For 0, every level label is hidden.
    switch (type) {
      case 0:
        mPoorText.setVisibility(View.INVISIBLE);
        mFairText.setVisibility(View.INVISIBLE);
        mAverageText.setVisibility(View.INVISIBLE);
        mGoodText.setVisibility(View.INVISIBLE);
        mExcellentText.setVisibility(View.INVISIBLE);
        break;
      case 1:
        mPoorText.setVisibility(View.VISIBLE);
        mFairText.setVisibility(View.INVISIBLE);
        mAverageText.setVisibility(View.INVISIBLE);
        mGoodText.setVisibility(View.INVISIBLE);
        mExcellentText.setVisibility(View.INVISIBLE);
        break;
      case 2:
        mPoorText.setVisibility(View.INVISIBLE);
        mFairText.setVisibility(View.VISIBLE);
        mAverageText.setVisibility(View.INVISIBLE);
        mGoodText.setVisibility(View.INVISIBLE);
        mExcellentText.setVisibility(View.INVISIBLE);
        break;
      case 3:
        mPoorText.setVisibility(View.INVISIBLE);
        mFairText.setVisibility(View.INVISIBLE);
        mAverageText.setVisibility(View.VISIBLE);
        mGoodText.setVisibility(View.INVISIBLE);
        mExcellentText.setVisibility(View.INVISIBLE);
        break;
      case 4:
        mPoorText.setVisibility(View.INVISIBLE);
        mFairText.setVisibility(View.INVISIBLE);
        mAverageText.setVisibility(View.INVISIBLE);
        mGoodText.setVisibility(View.VISIBLE);
        mExcellentText.setVisibility(View.INVISIBLE);
        break;
      case 5:
        mPoorText.setVisibility(View.INVISIBLE);
        mFairText.setVisibility(View.INVISIBLE);
        mAverageText.setVisibility(View.INVISIBLE);
        mGoodText.setVisibility(View.INVISIBLE);
        mExcellentText.setVisibility(View.VISIBLE);
        break;
    }
  }

  private void hidekeyboard() {
    // Closes any soft keyboard open for the window that holds the subjective box, using that box's
    // window token.
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(mEditSubjectiveAnswer.getWindowToken(), 0);
  }

  private void showKeyBoard() {
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    // Asks for the keyboard for the subjective box; setupView requests focus on the box right
    // after this call.
    inputMethodManager.showSoftInput(mEditSubjectiveAnswer, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Lists the options of one objective question as single-choice rows. Each selection is recorded
   * twice: as isSelected on the option objects and as the option ID in questionWiseAns.
   */
  private class AdapterOptions extends BaseAdapter {
    List<ModelFeedbackOption> modelOptionsList;
    private LayoutInflater inflater;

    /**
     * Takes its list from questionWiseOptions, so setupView must cache the list under this ID
     * before it builds the adapter.
     */
    public AdapterOptions(int questionID) {
      this.modelOptionsList = questionWiseOptions.get(questionID);
      inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
      return modelOptionsList.size();
    }

    @Override
    public Object getItem(int position) {
      return modelOptionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Row IDs are positions, not option IDs.
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      // The holder's views are found once per inflated row and reused through the view tag when
      // the list recycles rows.
      Holder holder = new Holder();
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.item_options, parent, false);
        holder.checkOption = convertView.findViewById(R.id.checkOption);
        holder.radioOption = convertView.findViewById(R.id.radioOption);
        holder.cardContainer = convertView.findViewById(R.id.cardContainer);
        convertView.setTag(holder);
      } else {
        holder = (Holder) convertView.getTag();
      }

      // Listeners are set again on every bind and capture this row's position and the current
      // question.
      final ModelFeedbackQuestion modelQuestions = questionsList.get(currentQuestionIndex);
      final ModelFeedbackOption modelOption = modelOptionsList.get(position);
      // Only the radio button is shown; the checkbox is hidden, but its checked state is kept in
      // step.
      holder.checkOption.setVisibility(View.GONE);
      holder.radioOption.setVisibility(View.VISIBLE);
      holder.radioOption.setText(modelOption.getOption());

      //selectedAns
      if (modelOption.isSelected()) {
        holder.checkOption.setChecked(true);
        holder.radioOption.setChecked(true);
      } else {
        holder.checkOption.setChecked(false);
        holder.radioOption.setChecked(false);
      }
      // Marks the tapped option selected and all others unselected, stores its option ID, then
      // rebinds so every row shows the new state. For example, tapping B among options A, B and C
      // leaves only B selected and stores B's ID.
      holder.radioOption.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ModelFeedbackOption modelClicked = modelOptionsList.get(position);
          for (int i = 0; i < modelOptionsList.size(); i++) {
            ModelFeedbackOption modelOptions = modelOptionsList.get(i);
            if (i == position) {
              modelOptions.setSelected(true);
              noOfAnsweredQues.put(modelQuestions.getId(), true);
            } else {
              modelOptions.setSelected(false);
            }
            // Removing and reinserting the same object at the same index keeps the order and size
            // unchanged, so the loop index stays valid.
            modelOptionsList.remove(i);
            modelOptionsList.add(i, modelOptions);
          }
          questionWiseAns.put(modelQuestions.getId(), modelClicked.getId());
          notifyDataSetChanged();
        }
      });
      // Tapping an option that was already selected removes the answered mark, yet the option
      // stays selected and its ID stays stored. Tapping any other option marks the question
      // answered.
      holder.checkOption.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ModelFeedbackOption modelClicked = modelOptionsList.get(position);
          for (int i = 0; i < modelOptionsList.size(); i++) {
            ModelFeedbackOption modelOptions = modelOptionsList.get(i);
            if (i == position) {
              if (modelOptions.isSelected()) {
                noOfAnsweredQues.remove(modelQuestions.getId());
              } else {
                noOfAnsweredQues.put(modelQuestions.getId(), true);
              }
              modelOptions.setSelected(true);
            } else {
              modelOptions.setSelected(false);
            }
            modelOptionsList.remove(i);
            modelOptionsList.add(i, modelOptions);
          }
          questionWiseAns.put(modelQuestions.getId(), modelClicked.getId());
          notifyDataSetChanged();
        }
      });
      return convertView;
    }

    /**
     * Holds a row's view references in that row's tag.
     */
    private class Holder {

      private AppCompatCheckBox checkOption;
      private AppCompatRadioButton radioOption;
      private CardView cardContainer;
    }


  }
}
