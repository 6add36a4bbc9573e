/*
 * Shows one opinion poll: an open poll lets the user pick one of up to five options and submit it,
 * while a completed poll shows its vote totals as a pie chart with a text legend. onCreate reads
 * the poll and an isCompleted flag from the launching intent, builds the Retrofit service and the
 * auth header, then goes to setupView for voting or getChartData for results. Submitting runs
 * through a confirmation dialog into submitOpinionPoll, and a successful submit calls
 * getChartData, so the same screen switches from voting to results. Network or server trouble is
 * reported with dialogs whose OK button closes the activity.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.empoweredtls.model.ModelOpinionPollSubmit;
import com.zennenor.empoweredtls.model.ModelPollSubmitResponse;
import com.zennenor.empoweredtls.model.ModelPollTotal;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpinionPollActivity extends ActivityBase {

    /**
     * ButterKnife fills these view fields in onCreate, so they are null until ButterKnife.bind has
     * run and must not be touched earlier.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.questionLabel)
    AppCompatTextView mQuestionLabel;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.radioOption1)
    AppCompatRadioButton mRadioOption1;
    @BindView(R.id.radioOption2)
    AppCompatRadioButton mRadioOption2;
    @BindView(R.id.radioOption3)
    AppCompatRadioButton mRadioOption3;
    @BindView(R.id.radioOption4)
    AppCompatRadioButton mRadioOption4;
    @BindView(R.id.radioOption5)
    AppCompatRadioButton mRadioOption5;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Legend rows for the results chart: setupView hides them and only setChart makes the rows for
     * the counted options visible.
     */
    @BindView(R.id.viewOption1)
    View viewOption1;
    @BindView(R.id.viewOption2)
    View viewOption2;
    @BindView(R.id.viewOption3)
    View viewOption3;
    @BindView(R.id.viewOption4)
    View viewOption4;
    @BindView(R.id.viewOption5)
    View viewOption5;
    @BindView(R.id.optionText1)
    AppCompatTextView optionText1;
    @BindView(R.id.optionText2)
    AppCompatTextView optionText2;
    @BindView(R.id.optionText3)
    AppCompatTextView optionText3;
    @BindView(R.id.optionText4)
    AppCompatTextView optionText4;
    @BindView(R.id.optionText5)
    AppCompatTextView optionText5;

    View rootView;

    /**
     * Built once in onCreate as token type, a space, then the access token, for example "Bearer
     * abc". It stays null if the session's login response is missing, because that exception is
     * only logged.
     */
    private String access_token;

    /*Gadget Base - Retrofit Call*/
    private APIInterface gadgetBaseAPIService;

    /**
     * Read from the intent extras in onCreate. Every path on this screen reads it without a null
     * check, so the activity needs the "modelOpinionPoll" extra to be present.
     */
    private ModelOpinionPoll modelOpinionPoll;
    private int noOfOptions = 0;

    private List<ModelPollTotal> pollChart = new ArrayList<>();
    /**
     * Chosen from the intent: true shows results straight away, false shows the voting options.
     */
    private boolean isCompleted = false;
    /**
     * Number of the checked radio button, 1 to 5, kept by the group listener; 0 means nothing has
     * been chosen, and the confirmation dialog refuses to submit in that case.
     */
    private int selectedOptionNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_poll);
        ButterKnife.bind(this);
        // FLAG_SECURE stops screenshots and shows the window as blank in recent-apps previews
        // while this screen is open.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Lets a long question scroll inside its own text view instead of growing the layout.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // If the activity has no support action bar, the null access throws here; it is logged and
        // the screen carries on without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // A failure here only logs, leaving the service or token null, and the later network calls
        // then run with those values.
        try {
            /*Initialize the access token and Retrofit*/
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // Kept hidden until setChart has data to draw, so an open poll never shows an empty chart.
        mPieChart.setVisibility(View.GONE);
        isCompleted = getIntent().getBooleanExtra("isCompleted", false);
        modelOpinionPoll = getIntent().getExtras().getParcelable("modelOpinionPoll");

        // When offline, no content is loaded and the dialog's OK closes the screen; the listeners
        // below are still attached either way.
        if (Connectivity.isConnected(OpinionPollActivity.this)) {

            mRadioGroup.clearCheck();
            if (isCompleted) {
                scrollView.setVisibility(View.VISIBLE);
                getChartData();
            } else {
                // In the voting path the scroll view stays hidden; only the results path makes it
                // visible.
                scrollView.setVisibility(View.GONE);
                setupView();
            }

        } else {
            showNoNetworkDialog();
        }

        // Maps the checked button id to its option number. A cleared group reports -1, which
        // matches no case, so the previous number is kept.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioOption1:
                        selectedOptionNumber = 1;
                        break;
                    case R.id.radioOption2:
                        selectedOptionNumber = 2;
                        break;
                    case R.id.radioOption3:
                        selectedOptionNumber = 3;
                        break;
                    case R.id.radioOption4:
                        selectedOptionNumber = 4;
                        break;
                    case R.id.radioOption5:
                        selectedOptionNumber = 5;
                        break;
                }

            }
        });

        // Connectivity is checked again at tap time, since the network may have dropped after the
        // screen opened.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Connectivity.isConnected(OpinionPollActivity.this)) {
                    showSubmitPollConfirmationDialog();
                } else {
                    showNoNetworkDialog();
                }

            }
        });

        // Shows the full question in a plain cancelable dialog, for text too long to read in
        // place.
        mQuestionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(OpinionPollActivity.this);
                builder.setMessage(
                        modelOpinionPoll.getQuestion()
                );
                builder.setCancelable(true);

                builder.show();

            }
        });

    }

    /**
     * Fetches the totals for this poll id and hands the body to setChart. loadEnd runs first and
     * shows the submit button, and setChart then hides it again, so this order keeps the button
     * off the results screen.
     */
    private void getChartData() {
        loadStart();
        gadgetBaseAPIService.getPollTotal(access_token, modelOpinionPoll.getId()).enqueue(new Callback<List<ModelPollTotal>>() {
            @Override
            public void onResponse(Call<List<ModelPollTotal>> call, Response<List<ModelPollTotal>> response) {
                try {
                    loadEnd();
                    // A null body, which Retrofit gives for an unsuccessful HTTP status, leaves
                    // the screen with no chart and no message.
                    if (response.body() != null) {
                        setChart(response.body());
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                    showServerNotRespondingDialog();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPollTotal>> call, Throwable t) {
                // The spinner is not cleared here; the dialog's OK closes the activity anyway.
                showServerNotRespondingDialog();
            }
        });
    }

    /**
     * Shown while a request is running; hiding the button keeps a second submit from being sent
     * before the first returns.
     */
    private void loadStart() {
        mProgressBar.setVisibility(View.VISIBLE);
        mButtonSubmit.setVisibility(View.GONE);
    }

    /**
     * Undoes loadStart; callers that reach the results screen rely on setChart hiding the button
     * afterwards.
     */
    private void loadEnd() {
        mProgressBar.setVisibility(View.GONE);
        mButtonSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every option, legend row and the chart to hidden and clears any check, then shows
     * only the options the poll has. Any exception, such as a null option string in
     * getNoOfOptions, is logged and leaves the options hidden.
     */
    private void setupView() {
        try {
            mQuestionText.setText(modelOpinionPoll.getQuestion());
            mRadioOption1.setVisibility(RadioButton.GONE);
            mRadioOption2.setVisibility(RadioButton.GONE);
            mRadioOption3.setVisibility(RadioButton.GONE);
            mRadioOption4.setVisibility(RadioButton.GONE);
            mRadioOption5.setVisibility(RadioButton.GONE);
            mPieChart.setVisibility(View.GONE);
            mRadioGroup.clearCheck();
            optionText1.setVisibility(View.GONE);
            optionText2.setVisibility(View.GONE);
            optionText3.setVisibility(View.GONE);
            optionText4.setVisibility(View.GONE);
            optionText5.setVisibility(View.GONE);
            viewOption1.setVisibility(View.GONE);
            viewOption2.setVisibility(View.GONE);
            viewOption3.setVisibility(View.GONE);
            viewOption4.setVisibility(View.GONE);
            viewOption5.setVisibility(View.GONE);

            setAllOptions(getNoOfOptions());
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Counts options whose text is not empty, checking all five slots. Callers treat the count as
     * the length of a run starting at option 1, so with options 1, 2 and 4 filled it returns 3 and
     * options 1 to 3 are used. A null option string throws a NullPointerException here.
     */
    private int getNoOfOptions() {
        int noOfOptions = 0;
        if (modelOpinionPoll.getOption1().length() > 0) {
            noOfOptions++;
        }
        if (modelOpinionPoll.getOption2().length() > 0) {
            noOfOptions++;
        }
        if (modelOpinionPoll.getOption3().length() > 0) {
            noOfOptions++;
        }
        if (modelOpinionPoll.getOption4().length() > 0) {
            noOfOptions++;
        }
        if (modelOpinionPoll.getOption5().length() > 0) {
            noOfOptions++;
        }
        return noOfOptions;
    }

    /**
     * Hides the spinner and shows the group, then fills the buttons. The switch is entered at the
     * count: 3 enters at case 3 and fills options 3, 2 and 1. A count of 0 goes to default and
     * shows none. The legend texts are set here too but stay hidden until setChart shows them.
     */
    private void setAllOptions(int noOfOptions) {
        mProgressBar.setVisibility(View.GONE);
        mRadioGroup.setVisibility(RadioGroup.VISIBLE);
        // Falls through so that every option up to noOfOptions is shown
        switch (noOfOptions) {

            case 5:
                mRadioOption5.setText(modelOpinionPoll.getOption5());
                mRadioOption5.setVisibility(RadioButton.VISIBLE);
                optionText5.setText(modelOpinionPoll.getOption5());
            case 4:
                mRadioOption4.setText(modelOpinionPoll.getOption4());
                mRadioOption4.setVisibility(RadioButton.VISIBLE);
                optionText4.setText(modelOpinionPoll.getOption4());
            case 3:
                mRadioOption3.setText(modelOpinionPoll.getOption3());
                mRadioOption3.setVisibility(RadioButton.VISIBLE);
                optionText3.setText(modelOpinionPoll.getOption3());
            case 2:
                mRadioOption2.setText(modelOpinionPoll.getOption2());
                mRadioOption2.setVisibility(RadioButton.VISIBLE);
                optionText2.setText(modelOpinionPoll.getOption2());
            case 1:
                mRadioOption1.setText(modelOpinionPoll.getOption1());
                mRadioOption1.setVisibility(RadioButton.VISIBLE);
                optionText1.setText(modelOpinionPoll.getOption1());
            default:

        }

    }

    /**
     * Switches the screen to results: hides the radio buttons and makes the submit button
     * INVISIBLE, so it keeps its layout space, then builds one slice per option with votes. The
     * loop runs over the count from getNoOfOptions, so only that many leading slots are drawn.
     */
    private void setChart(List<ModelPollTotal> data) {
        scrollView.setVisibility(View.VISIBLE);
        mQuestionText.setText(modelOpinionPoll.getQuestion());
        mRadioOption1.setVisibility(RadioButton.GONE);
        mRadioOption2.setVisibility(RadioButton.GONE);
        mRadioOption3.setVisibility(RadioButton.GONE);
        mRadioOption4.setVisibility(RadioButton.GONE);
        mRadioOption5.setVisibility(RadioButton.GONE);
        mButtonSubmit.setVisibility(View.INVISIBLE);
        int noOfOptions = getNoOfOptions();
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ModelPollTotal currentPollTotal;
        // One colour per slice, added with it, so an option without votes takes no colour.
        ArrayList<Integer> colors = new ArrayList<>();
        // The server list's one row holds the counts and texts of every option slot.
        for (int i = 0; i < noOfOptions; i++) {
            // Read again on each pass; only the first row of the list is ever used, and the other
            // rows are ignored.
            currentPollTotal = data.get(0);
            switch (i) {

                case 0:
                    // Zero counts are skipped because a zero slice would be drawn as an empty
                    // wedge with a 0 label; the legend row below is still shown. Counts 4, 0 and 1
                    // give two entries, 4 and 1.
                    if (currentPollTotal.getCount1() > 0) {
                        pieEntries.add(new PieEntry(currentPollTotal.getCount1()));
                        colors.add(Color.rgb(255, 161, 181));
                    }
                    // The legend text comes from the server row, replacing the option text set
                    // earlier from the intent model.
                    optionText1.setText(currentPollTotal.getOptionText1());
                    viewOption1.setVisibility(View.VISIBLE);
                    optionText1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (currentPollTotal.getCount2() > 0) {
                        pieEntries.add(new PieEntry(currentPollTotal.getCount2()));
                        colors.add(Color.rgb(134, 199, 243));
                    }
                    optionText2.setText(currentPollTotal.getOptionText2());
                    viewOption2.setVisibility(View.VISIBLE);
                    optionText2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (currentPollTotal.getCount3() > 0) {
                        pieEntries.add(new PieEntry(currentPollTotal.getCount3()));
                        colors.add(Color.rgb(255, 226, 15));
                    }
                    optionText3.setText(currentPollTotal.getOptionText3());
                    viewOption3.setVisibility(View.VISIBLE);
                    optionText3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (currentPollTotal.getCount4() > 0) {
                        pieEntries.add(new PieEntry(currentPollTotal.getCount4()));
                        colors.add(Color.rgb(241, 242, 244));
                    }
                    optionText4.setText(currentPollTotal.getOptionText4());
                    viewOption4.setVisibility(View.VISIBLE);
                    optionText4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (currentPollTotal.getCount5() > 0) {
                        pieEntries.add(new PieEntry(currentPollTotal.getCount5()));
                        colors.add(Color.rgb(147, 217, 217));
                    }
                    optionText5.setText(currentPollTotal.getOptionText5());
                    viewOption5.setVisibility(View.VISIBLE);
                    optionText5.setVisibility(View.VISIBLE);

                    break;
                default:

            }
        }

        // The data set label is empty because the legend is turned off below.
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        PieData pieData = new PieData(dataSet);

        // Colours are matched to entries by position, which is why each colour is added in the
        // same step as its entry.
        dataSet.setColors(colors);

        mPieChart.setDescription(null);
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.BLACK);
        mPieChart.setData(pieData);
        mPieChart.getLegend().setEnabled(false);

        // Animates the slices along the Y axis over 1000 milliseconds when the chart first draws.
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(Color.TRANSPARENT);

        // When every counted option has zero votes no entries were added, so the chart is hidden
        // instead of drawn blank, while the legend rows stay visible.
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one vote: both ids are the poll's id, and only the chosen slot carries its option text
     * while the other four are null. A number outside 1 to 5 matches no case and sends no option
     * text; the only caller passes values from 1 to 5.
     */
    private void submitOpinionPoll(int option) {
        loadStart();
        ModelOpinionPollSubmit modelOpinionPollSubmit = new ModelOpinionPollSubmit();
        modelOpinionPollSubmit.setId(modelOpinionPoll.getId());
        modelOpinionPollSubmit.setPollsId(modelOpinionPoll.getId());
        switch (option) {
            case 1:
                modelOpinionPollSubmit.setOption1(modelOpinionPoll.getOption1());
                modelOpinionPollSubmit.setOption2(null);
                modelOpinionPollSubmit.setOption3(null);
                modelOpinionPollSubmit.setOption4(null);
                modelOpinionPollSubmit.setOption5(null);
                break;
            case 2:
                modelOpinionPollSubmit.setOption1(null);
                modelOpinionPollSubmit.setOption2(modelOpinionPoll.getOption2());
                modelOpinionPollSubmit.setOption3(null);
                modelOpinionPollSubmit.setOption4(null);
                modelOpinionPollSubmit.setOption5(null);
                break;
            case 3:
                modelOpinionPollSubmit.setOption1(null);
                modelOpinionPollSubmit.setOption2(null);
                modelOpinionPollSubmit.setOption3(modelOpinionPoll.getOption3());
                modelOpinionPollSubmit.setOption4(null);
                modelOpinionPollSubmit.setOption5(null);
                break;
            case 4:
                modelOpinionPollSubmit.setOption1(null);
                modelOpinionPollSubmit.setOption2(null);
                modelOpinionPollSubmit.setOption3(null);
                modelOpinionPollSubmit.setOption4(modelOpinionPoll.getOption4());
                modelOpinionPollSubmit.setOption5(null);
                break;
            case 5:
                modelOpinionPollSubmit.setOption1(null);
                modelOpinionPollSubmit.setOption2(null);
                modelOpinionPollSubmit.setOption3(null);
                modelOpinionPollSubmit.setOption4(null);
                modelOpinionPollSubmit.setOption5(modelOpinionPoll.getOption5());
                break;
        }

        // A non-null body counts as accepted, and the totals are then fetched to show results.
        // Hiding the spinner first is undone at once by loadStart in getChartData, and the button
        // stays hidden throughout.
        gadgetBaseAPIService.submitPoll(access_token, modelOpinionPollSubmit).enqueue(new Callback<ModelPollSubmitResponse>() {
            @Override
            public void onResponse(Call<ModelPollSubmitResponse> call, Response<ModelPollSubmitResponse> response) {
                try {
                    if (response.body() != null) {
                        mProgressBar.setVisibility(View.GONE);
                        getChartData();
                    } else {
                        // A null body, for example on an error status, brings the button back so
                        // the user can try again, with no message shown.
                        loadEnd();
                    }
                } catch (Exception e) {
                    loadEnd();
                    Toast.makeText(OpinionPollActivity.this, getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelPollSubmitResponse> call, Throwable t) {
                loadEnd();
                Toast.makeText(OpinionPollActivity.this, getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tells the user there is no connection. Its OK closes the activity, while cancelling by back
     * or by tapping outside only dismisses the dialog and leaves the screen open.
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
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(OpinionPollActivity.this, modelAlertDialog);
        // Wraps the dialog window to its content and clears the window background, so only the
        // custom dialog layout is seen.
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

    /**
     * Asks for confirmation before submitting. It opens even with nothing selected; the check
     * happens only after the user agrees.
     */
    private void showSubmitPollConfirmationDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.submit));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.submitPollAlert));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(OpinionPollActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();

                // With no option chosen, nothing is sent and a toast asks for a selection, leaving
                // the voting view as it was.
                if (selectedOptionNumber > 0) {
                    submitOpinionPoll(selectedOptionNumber);
                } else {
                    Toast.makeText(OpinionPollActivity.this, getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
                }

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
     * Reports a failed or unreadable server reply; its OK closes the activity, so any spinner left
     * showing by a failed request is never seen again.
     */
    private void showServerNotRespondingDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(OpinionPollActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
