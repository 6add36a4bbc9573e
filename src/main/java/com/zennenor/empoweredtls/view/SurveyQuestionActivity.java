/*
 * Shows one survey's questions one at a time, lets the user answer them, and submits the answers.
 * onCreate fetches the question list through Retrofit for the survey passed in the intent.
 * setupView then draws the question at currentQuestionIndex, either as a list of selectable
 * options built by AdapterOptions or as a free-text field, and setButtons sets Prev, Next and
 * Submit for that position. Answers live in the option models' selected flags, in
 * questionWiseAnswer and in subjectiveAnswersList, which the adapter, the text watcher and
 * submitSurveyBody all share. Submit asks for confirmation, then submitSurveyBody builds one
 * request entry per question and sends it only when every question counts as answered.
 */
package com.zennenor.empoweredtls.view;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelSurveyOption;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelSurveySubmitOption;
import com.zennenor.empoweredtls.model.ModelSurveySubmitRequest;
import com.zennenor.empoweredtls.model.ModelSurveySubmitResponse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Navigation state is currentQuestionIndex plus the two disabled flags; setButtons recomputes the
 * flags after every setupView, and the arrow handlers check them before they move the index.
 */
public class SurveyQuestionActivity extends AppCompatActivity {

   private APIInterface gadgetBaseAPIService;
    private String access_token;
    private ModelSurvey modelSurvey;
    /**
     * Questions returned by the API; null until the fetch succeeds with a body, and setupView, the
     * text watcher and submitSurveyBody all index into it.
     */
    private List<ModelSurveyQuestion> modelSurveyQuestionList;
    /**
     * Index of the question on screen; the Prev and Next handlers change it only while the
     * matching disabled flag is false, which keeps it between 0 and size - 1.
     */
    private int currentQuestionIndex = 0;
    /**
     * Used only to build the counter text, such as 12/500; the text watcher shows it but does not
     * trim the answer to it.
     */
    private int subjectiveAnswerMaxLength = 500;
    /**
     * Set by setButtons; true means the matching arrow shows its disabled icon and its click does
     * nothing.
     */
    private boolean isPrevDisabled = false, isNextDisabled = false;
    /**
     * Maps a question id to the id of the option clicked most recently for that question. It holds
     * one value per question, so with options 11 then 12 clicked it holds 12. This holds in
     * multi-select too; submit sends the ids of the options currently selected instead.
     */
    private HashMap<Integer, Integer> questionWiseAnswer = new HashMap<>();
    private HashMap<Integer, Boolean> noOfAnsweredQues = new HashMap<>();
    /**
     * Free-text answers keyed by question id. The text watcher writes the whole field on every
     * edit, and setupView reads it back when a subjective question is shown again.
     */
    private HashMap<Integer, String> subjectiveAnswersList = new HashMap<>();
    private int responseCode = HttpsURLConnection.HTTP_OK;
    /**
     * Progress dialog for the submit call; created in submitSurvey and dismissed on every callback
     * path there.
     */
    private ProgressDialog pDialog;
    /**
     * Id of the last subjective question shown, set by setupView before it restores the field's
     * text.
     */
    private int subjectiveQuestionID = 0;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.surveySubjective)
    AppCompatEditText mSurveySubjective;
    @BindView(R.id.subjectiveAnsTextCount)
    AppCompatTextView subjectiveAnsTextCount;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Binds views, builds the API client, starts the question fetch and wires the listeners; the
     * fetch is asynchronous, so setupView is first called from its callback, after the listeners
     * below are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_question);
        // Binding has to follow setContentView, because ButterKnife resolves the @BindView ids in
        // the inflated layout and the listeners set below need those fields.
        ButterKnife.bind(this);

        // FLAG_SECURE also hides the window in the recent-apps preview and from screen recording.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            //To disable Screenshot
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        try {
            // The header value is the token type and the token joined by one space; the same
            // string is sent with both the fetch and the submit call.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            // Lets a question longer than its text view scroll inside it instead of being cut off.
            mQuestionText.setMovementMethod(new ScrollingMovementMethod());
            gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClient()
                    .create(APIInterface.class);
        } catch (Exception ignore) {
        }

        // This survey's id is used both to fetch its questions and as the survey id in the submit
        // request.
        modelSurvey = getIntent().getExtras().getParcelable("ModelSurvey");

        // Without a connection the dialog's OK closes the activity, so no questions are loaded.
        if (Connectivity.isConnected(this)) {
            getSurveyQuestion();
        } else {
            showNoNetworkDialog();
        }

        // Next and Prev move one question and redraw; setupView ends in setButtons, which sets the
        // flags for the new index, so with 3 questions a Next click at index 2 is ignored.
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNextDisabled) {
                    currentQuestionIndex++;
                    setupView();
                }
            }
        });

        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPrevDisabled) {
                    currentQuestionIndex--;
                    setupView();
                }
            }
        });

        // Only connectivity is checked here; the answers are validated after the user confirms, in
        // submitSurveyBody.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(SurveyQuestionActivity.this))
                    showSurveySubmitConfirmDialog();
                else
                    showNoNetworkDialog();
            }
        });

        mSurveySubjective.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over the limit, for example 42/500.
                subjectiveAnsTextCount.setText(s.toString().length() + "/" + subjectiveAnswerMaxLength);
                // Stores the text under the question now on screen. setupView moves
                // currentQuestionIndex before it calls setText, so text restored or cleared there
                // lands under the new question, and showing an unanswered subjective question
                // stores an empty string for it.
                ModelSurveyQuestion m = modelSurveyQuestionList.get(currentQuestionIndex);
                subjectiveAnswersList.put(m.getId(), mSurveySubjective.getText().toString());
                noOfAnsweredQues.put(subjectiveQuestionID, true);
            }
        });
    }

    /**
     * Loads the questions for this survey. A null body only hides the progress bar, and an empty
     * list shows the no-questions dialog. onFailure hides the progress bar and shows the
     * no-connection dialog.
     */
    private void getSurveyQuestion() {
        gadgetBaseAPIService
                .getSurvey(access_token, modelSurvey.getId())
                .enqueue(new Callback<List<ModelSurveyQuestion>>() {
                    @Override
                    public void onResponse(Call<List<ModelSurveyQuestion>> call, Response<List<ModelSurveyQuestion>> response) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            if (response.body() != null) {
                                modelSurveyQuestionList = response.body();
                                // responseCode is recorded and setupView called only for a
                                // non-empty list, since setupView reads the question at index 0 on
                                // its first call.
                                if (modelSurveyQuestionList.size() > 0) {
                                    responseCode = response.code();
                                    setupView();
                                } else
                                    showNoSurveyQuestionAvailableDialog();
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelSurveyQuestion>> call, Throwable t) {
                        try {
                            mProgressBar.setVisibility(View.GONE);
                            showNoNetworkDialog();
                        } catch (Exception ignore) {
                        }
                    }
                });
    }

    /**
     * Adapter for the options of one objective question. Selection is kept with setSelected on the
     * option models, not in the row views, and getView reads isSelected again for every row so a
     * recycled row shows its own option's state.
     */
    private class AdapterOptions extends BaseAdapter {
        /**
         * Option list for this question, read by getView and changed by the row click handlers.
         */
        private List<ModelSurveyOption> modelSurveyOptionList;
        private LayoutInflater inflater;
        private int QuestionID;

        public AdapterOptions(int questionID, List<ModelSurveyOption> aPISurveyOption) {
            this.modelSurveyOptionList = aPISurveyOption;
            this.QuestionID = questionID;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return modelSurveyOptionList.size();
        }

        public Object getItem(int position) {
            return modelSurveyOptionList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * View references cached in the tag of an inflated row, so a recycled row skips
         * findViewById.
         */
        private class Holder {
            private AppCompatCheckBox checkOption;
            private AppCompatRadioButton radioOption;
            private CardView cardContainer;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // This new Holder is kept only for a freshly inflated row; for a recycled row it is
            // replaced by the holder stored in the tag.
            Holder holder = new Holder();


            try {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_options, parent, false);
                    holder.checkOption = convertView.findViewById(R.id.checkOption);
                    holder.radioOption = convertView.findViewById(R.id.radioOption);
                    holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }

                // The question comes from currentQuestionIndex at draw time, and the click
                // listeners below capture it.
                final ModelSurveyQuestion question = modelSurveyQuestionList.get(currentQuestionIndex);
                final ModelSurveyOption option = modelSurveyOptionList.get(position);


                // Only an option type of SingleSelection, ignoring case, shows radio buttons;
                // every other type shows check boxes.
                if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                    holder.checkOption.setVisibility(View.GONE);
                    holder.radioOption.setVisibility(View.VISIBLE);
                    holder.radioOption.setText(option.getOptionText());
                } else {
                    holder.checkOption.setVisibility(View.VISIBLE);
                    holder.radioOption.setVisibility(View.GONE);
                    holder.checkOption.setText(option.getOptionText());
                }
                // Both widgets get the same checked state, so whichever one is visible matches
                // isSelected.
                if (option.isSelected()) {
                    holder.checkOption.setChecked(true);
                    holder.radioOption.setChecked(true);
                } else {
                    holder.checkOption.setChecked(false);
                    holder.radioOption.setChecked(false);
                }

                // Listeners are set again on every getView call so a recycled row acts on its new
                // position.
                holder.radioOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModelSurveyOption clickedOption = modelSurveyOptionList.get(position);

                        if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                            // Single selection: the clicked row is selected and every other row
                            // cleared. With three options and a click on position 1, rows 0 and 2
                            // become false and row 1 true. The remove and add at i put the same
                            // object back at the same index, so order is unchanged.
                            for (int i = 0; i < modelSurveyOptionList.size(); i++) {
                                ModelSurveyOption rowOption = modelSurveyOptionList.get(i);
                                if (i == position) {
                                    rowOption.setSelected(true);
                                    noOfAnsweredQues.put(rowOption.getId(), true);
                                } else {
                                    rowOption.setSelected(false);
                                    noOfAnsweredQues.remove(rowOption.getId());
                                }

                                modelSurveyOptionList.remove(i);
                                modelSurveyOptionList.add(i, rowOption);
                            }
                        } else {
                            if (clickedOption.isSelected())
                                clickedOption.setSelected(false);
                            else {
                                clickedOption.setSelected(true);
                                modelSurveyOptionList.add(position, clickedOption);
                            }
                            modelSurveyOptionList.remove(position);
                        }
                        // This runs on every click, including a click that deselects; submission
                        // sends the options still selected.
                        questionWiseAnswer.put(question.getId(), clickedOption.getId());
                        // Redrawing is what unchecks the radio button of the row selected before,
                        // because each row's radio button stands alone and follows only isSelected
                        // in getView.
                        notifyDataSetChanged();
                    }
                });

                // Same handling for the check box, which is the visible widget for types other
                // than SingleSelection.
                holder.checkOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModelSurveyOption clickedOption = modelSurveyOptionList.get(position);

                        if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                            for (int i = 0; i < modelSurveyOptionList.size(); i++) {
                                ModelSurveyOption rowOption = modelSurveyOptionList.get(i);
                                if (i == position) {
                                    rowOption.setSelected(true);
                                    noOfAnsweredQues.put(rowOption.getId(), true);
                                } else {
                                    rowOption.setSelected(false);
                                    noOfAnsweredQues.remove(rowOption.getId());
                                }

                                modelSurveyOptionList.remove(i);
                                modelSurveyOptionList.add(i, rowOption);
                            }
                        } else {
                            // Multi-selection toggles only the clicked option and adds or removes
                            // its id in noOfAnsweredQues; the remove and add at position put the
                            // same object back at the same index.
                            if (clickedOption.isSelected()) {
                                clickedOption.setSelected(false);
                                noOfAnsweredQues.remove(clickedOption.getId());
                            } else {
                                clickedOption.setSelected(true);
                                noOfAnsweredQues.put(clickedOption.getId(), true);
                            }
                            modelSurveyOptionList.remove(position);
                            modelSurveyOptionList.add(position, clickedOption);
                        }
                        // submitSurveyBody only checks that the question id is a key here; the
                        // option ids it sends come from isSelected on the options.
                        questionWiseAnswer.put(question.getId(), clickedOption.getId());
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                // A failure while binding a row is logged and the row is still returned, possibly
                // without its text or listeners.
                LogPrint.errorStack(e);
            }

            return convertView;
        }
    }

    /**
     * Draws the question at currentQuestionIndex; the list must be non-empty and the index in
     * range, which setButtons and the arrow flags keep true.
     */
    private void setupView() {
        final ModelSurveyQuestion question = modelSurveyQuestionList.get(currentQuestionIndex);

        // Shows a 1-based position over the total, so index 1 of 5 reads 2/5.
        mQuestionNumber.setText(String.valueOf(currentQuestionIndex + 1));
        mQuestionNumber.append("/");
        mQuestionNumber.append(String.valueOf(modelSurveyQuestionList.size()));
        mQuestionText.setText(question.getQuestion());

        // An objective question gets a new AdapterOptions each time it is shown; any other section
        // is shown as free text.
        if (question.getSection().equalsIgnoreCase("Objective")) {
            AdapterOptions a = new AdapterOptions(question.getId(), question.getaPISurveyOption());
            mListOptions.setAdapter(a);
            mListOptions.setVisibility(View.VISIBLE);
            mSurveySubjective.setVisibility(View.GONE);
            subjectiveAnsTextCount.setVisibility(View.GONE);
        } else {

            // Clearing the adapter drops the previous question's option rows.
            mListOptions.setAdapter(null);
            mSurveySubjective.setVisibility(View.VISIBLE);
            subjectiveAnsTextCount.setVisibility(View.VISIBLE);
            mListOptions.setVisibility(View.GONE);
            subjectiveQuestionID = question.getId();

            // Restores the saved answer, or clears the field so text from the previous subjective
            // question does not carry over.
            if (subjectiveAnswersList.containsKey(question.getId()))
                mSurveySubjective.setText(subjectiveAnswersList.get(question.getId()));
            else
                mSurveySubjective.setText("");
        }

        // Runs last, once the index is final, so the arrows and Submit match this position.
        setButtons();
    }

    /**
     * Chooses button state from the list size and index. A single question disables both arrows
     * and shows Submit; otherwise index 0 disables Prev, the last index disables Next and shows
     * Submit, and middle indexes enable both. Submit is INVISIBLE rather than GONE, so it keeps
     * its space in the layout.
     */
    private void setButtons() {
        if (modelSurveyQuestionList.size() == 1) {
            isPrevDisabled = true;
            isNextDisabled = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);
        } else if (currentQuestionIndex == 0) {
            isPrevDisabled = true;
            isNextDisabled = false;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonSubmit.setVisibility(View.INVISIBLE);
        } else if (currentQuestionIndex == modelSurveyQuestionList.size() - 1) {
            isPrevDisabled = false;
            isNextDisabled = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);
        } else {
            isPrevDisabled = false;
            isNextDisabled = false;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonSubmit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds one submit entry per question and counts a question as attempted when it has at least
     * one selected option id or a non-empty free-text answer. With 4 questions and 3 attempted, 3
     * is less than 4, so the request is not sent and the attempt-all dialog is shown instead.
     */
    private void submitSurveyBody() {
        ModelSurveySubmitRequest modelSurveySubmitRequest = new ModelSurveySubmitRequest<>();
        List<ModelSurveySubmitOption> modelSurveySubmitOptionList = new ArrayList<>();
        List<Integer> noOfQuesAttempted = new ArrayList<>();

        for (int i = 0; i < modelSurveyQuestionList.size(); i++) {
            ModelSurveyQuestion question = modelSurveyQuestionList.get(i);
            ModelSurveySubmitOption surveySubmitOption = new ModelSurveySubmitOption<>();
            List<Integer> surveyOptionIDList = new ArrayList<>();

            modelSurveySubmitRequest.setSurveyId(modelSurvey.getId());

            // An objective question counts only if some option was clicked for it, which makes its
            // id a key in questionWiseAnswer, and at least one of its options is still selected.
            if (question.getSection().equalsIgnoreCase("Objective")) {
                if (questionWiseAnswer.containsKey(question.getId())) {
                    for (ModelSurveyOption o : question.getaPISurveyOption())
                        if (o.isSelected()) surveyOptionIDList.add(o.getId());
                    surveySubmitOption.setSection(question.getSection());
                    surveySubmitOption.setServeyQuestionId(question.getId());
                    surveySubmitOption.setOptionType(question.getOptionType());
                    surveySubmitOption.setSubjectiveAnswer("");
                    surveySubmitOption.setServeyOptionId(surveyOptionIDList);
                } else {
                    surveyOptionIDList.add(questionWiseAnswer.get(question.getId()));
                    surveySubmitOption.setSection(question.getSection());
                    surveySubmitOption.setServeyQuestionId(question.getId());
                    surveySubmitOption.setOptionType(question.getOptionType());
                    surveySubmitOption.setSubjectiveAnswer("");

                    surveyOptionIDList.clear();
                    surveySubmitOption.setServeyOptionId(surveyOptionIDList);
                }
            } else if (question.getSection().equalsIgnoreCase("subjective")) {
                // The answer is null when the question was never shown, or empty when shown but
                // not filled in; the check below counts neither.
                surveySubmitOption.setSubjectiveAnswer(subjectiveAnswersList.get(question.getId()));
                surveySubmitOption.setOptionType(question.getOptionType());
                surveySubmitOption.setSection(question.getSection());
                surveySubmitOption.setServeyQuestionId(question.getId());
            }

            // an unanswered subjective question has no entry in subjectiveAnswersList
            if (surveyOptionIDList.size() > 0 || (surveySubmitOption.getSubjectiveAnswer() != null
                    && !surveySubmitOption.getSubjectiveAnswer().equalsIgnoreCase(""))) {
                noOfQuesAttempted.add(question.getId());
            }
            modelSurveySubmitOptionList.add(surveySubmitOption);
        }
        // Every question gets an entry in the request, attempted or not.
        modelSurveySubmitRequest.setModelSurveySubmitOptionList(modelSurveySubmitOptionList);

        // Sending needs every question attempted; each question adds its id at most once, so the
        // count cannot exceed the question count.
        if (noOfQuesAttempted.size() >= modelSurveyQuestionList.size())
            submitSurvey(modelSurveySubmitRequest);
        else {
            showAttemptAllQuestionsDialog();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, sends the request and closes the activity after any
     * response or failure. A success toast needs HTTP 200 and a non-null body; a 201, or a 200
     * whose body is null, gets the failure toast.
     */
    private void submitSurvey(ModelSurveySubmitRequest data) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();

        gadgetBaseAPIService.submitSurvey(access_token, data).enqueue(new Callback<ModelSurveySubmitResponse>() {
            @Override
            public void onResponse(Call<ModelSurveySubmitResponse> call, Response<ModelSurveySubmitResponse> response) {
                try {
                    pDialog.dismiss();

                    if (response.code() == HttpsURLConnection.HTTP_OK && response.body() != null) {
                        Toast.makeText(SurveyQuestionActivity.this, getResources().getString(R.string.surveySubmitted), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(SurveyQuestionActivity.this, getResources().getString(R.string.surveySubmittedFailed), Toast.LENGTH_SHORT).show();

                    finish();
                } catch (Exception e) {
                    pDialog.dismiss();
                    Toast.makeText(SurveyQuestionActivity.this, getResources().getString(R.string.surveySubmittedFailed), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelSurveySubmitResponse> call, Throwable t) {
                try {
                    pDialog.dismiss();
                    Toast.makeText(SurveyQuestionActivity.this, getResources().getString(R.string.surveySubmittedFailed), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception ignore) {
                }
            }
        });
    }

    /**
     * Non-cancelable; OK is the only way out and it finishes the activity. The same dialog is used
     * when loading and when submitting without a connection, so on submit the answers entered so
     * far go with the activity.
     */
    private void showNoNetworkDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        // Wrap-content size and a transparent window background let the dialog's own layout set
        // its shape; the other dialogs here do the same.
        customAlertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                finish();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Cancelable, and OK only dismisses, so the user stays on the question they were on and can
     * finish the rest.
     */
    private void showAttemptAllQuestionsDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.answer_aii_question));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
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

    /**
     * Yes runs submitSurveyBody before dismissing, so validation, and the attempt-all dialog when
     * answers are missing, come after the user confirms; No only closes the dialog.
     */
    private void showSurveySubmitConfirmDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.submit));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.surveySubmitConfirmation));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                submitSurveyBody();
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }

    /**
     * OK closes the activity; Cancel, back or a touch outside only dismiss the dialog and leave
     * the screen open with no question drawn and the progress bar hidden.
     */
    private void showNoSurveyQuestionAvailableDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noQuestionsSurvey));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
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

        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }
}
