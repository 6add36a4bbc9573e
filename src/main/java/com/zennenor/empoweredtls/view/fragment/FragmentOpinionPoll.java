/*
 * Shows one opinion poll taken from the fragment arguments, either as a radio-button form for
 * voting or, when the poll is marked completed, as per-option texts and a pie chart of vote
 * counts. onCreateView reads the arguments and a token from SessionStore, then calls setupView for
 * voting or getChartData for results, but only when a connection exists. A vote passes through a
 * confirmation dialog to submitOpinionPoll, and a successful response calls getChartData, so the
 * same screen switches to results. The callbacks share the poll model, the composed token and
 * selectedOptionNumber, which the radio listener writes and the submit button reads.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.zennenor.empoweredtls.utils.ConfigurationClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs the arguments "isCompleted" and "modelOpinionPoll", since onCreateView reads both through
 * getArguments() without a null check.
 */
public class FragmentOpinionPoll extends Fragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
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
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.questionLabel)
    AppCompatTextView mQuestionLabel;
    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;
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
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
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
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Poll received through the arguments; its id keys both network calls, and its five option
     * strings decide how many rows are shown.
     */
    private ModelOpinionPoll modelOpinionPoll;

    View rootView;
    private APIInterface gadgetBaseAPIService;
    /**
     * Token type and access token joined with one space, passed as the first argument of each API
     * call.
     */
    private String access_token;
    private int noOfOptions = 0;
    private List<ModelPollTotal> pollChart = new ArrayList<>();
    /**
     * True when the arguments mark this poll as already answered; selects the results path instead
     * of the voting form.
     */
    private boolean isCompleted = false;

    /**
     * Number of the checked radio option, 1 to 5, or 0 while nothing is picked; the submit dialog
     * refuses values that are not positive.
     */
    private int selectedOptionNumber = 0;

    public FragmentOpinionPoll() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_opinion_poll, container, false);
        // Binding must follow the inflate and come before any bound field is used, including the
        // chart visibility call just below.
        ButterKnife.bind(this, rootView);
        mPieChart.setVisibility(View.GONE);
        // Retrofit service built once per view creation and reused by getChartData and
        // submitOpinionPoll.
        gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClient().create(APIInterface.class);
        // Reads the login response held statically in SessionStore, so a login must have completed
        // before this fragment is created.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // Both argument reads happen before the connectivity check, so missing arguments fail even
        // when offline.
        isCompleted = getArguments().getBoolean("isCompleted");
        modelOpinionPoll = getArguments().getParcelable("modelOpinionPoll");

        // Offline, neither setupView nor getChartData runs, so the question and options stay as
        // the layout defines them until the dialog's button hides the form.
        if (Connectivity.isConnected(getActivity())) {
            // Runs before the checked-change listener is attached below, so it leaves
            // selectedOptionNumber at its default of 0.
            mRadioGroup.clearCheck();
            if (isCompleted) {
                scrollView.setVisibility(View.VISIBLE);
                getChartData();
            } else {
                scrollView.setVisibility(View.GONE);
                setupView();
            }
        } else {
            // Error dialog with only a positive button, described through ModelAlertDialog flags;
            // the submit button repeats the same setup for its offline case.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The user can close the dialog only with its positive button, which also swaps the
            // form for the no-polls message.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    mNoPolls.setVisibility(View.VISIBLE);
                    mQuestionLabel.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                    mRadioGroup.setVisibility(View.GONE);
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }

        // Ids not listed, such as the -1 that RadioGroup reports when a check is cleared, leave
        // selectedOptionNumber unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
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

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again at tap time because the network may have dropped
                // since the view was built.
                if (Connectivity.isConnected(getActivity())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getResources().getString(R.string.submitPollAlert));
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The selection is tested only after the user confirms, so a tap with
                            // nothing selected still shows the confirmation dialog before the
                            // toast.
                            if (selectedOptionNumber > 0) {
                                submitOpinionPoll(selectedOptionNumber);
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    builder.show();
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

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(false);
                    customAlertDialog.setCanceledOnTouchOutside(false);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                }
            }
        });

        // Tapping the question shows the poll's full question text in a cancelable dialog that has
        // no buttons.
        mQuestionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(modelOpinionPoll.getQuestion());
                builder.setCancelable(true);
                builder.show();
            }
        });

        return rootView;
    }

    /**
     * Fetches vote totals for the poll id and passes a non-null body to setChart; loadStart shows
     * the spinner, and only a received response hides it again.
     */
    private void getChartData() {
        loadStart();
        // On Android, Retrofit runs the call off the main thread and delivers both callbacks on
        // the main thread, so the view updates inside them run on the UI thread.
        Call<List<ModelPollTotal>> call = gadgetBaseAPIService.getPollTotal(access_token, modelOpinionPoll.getId());
        call.enqueue(new Callback<List<ModelPollTotal>>() {
            @Override
            public void onResponse(Call<List<ModelPollTotal>> call, Response<List<ModelPollTotal>> response) {
                try {
                    // loadEnd makes the submit button visible and setChart then makes it
                    // invisible, so this call must stay before setChart for the results view to
                    // end without a usable button.
                    loadEnd();
                    List<ModelPollTotal> list = response.body();
                    // A null body, which Retrofit returns for non-2xx responses, skips the chart
                    // and leaves the submit button visible. An exception thrown inside setChart,
                    // for example by data.get(0) on an empty list, is caught and logged below.
                    if (list != null) {
                        setChart(list);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelPollTotal>> call, Throwable t) {
                // The callback can arrive after the fragment has left its activity; getResources
                // and the transaction below would then fail, so the method returns early.
                if (getActivity() == null)
                    return;
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getResources().getString(R.string.server_error));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Fragment fragment;
                        // The static design number picks the screen that replaces this one: 2 goes
                        // to FragmentDashboardDesign2 under back-stack name "DASHBOARD_2", and any
                        // other value goes to FragmentHomePage under "HOME".
                        if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                            fragment = new FragmentDashboardDesign2();
                            fragmentTransaction.replace(R.id.container, fragment);
                            fragmentTransaction.addToBackStack("DASHBOARD_2");
                            fragmentTransaction.commit();
                        } else {
                            fragment = new FragmentHomePage();
                            fragmentTransaction.replace(R.id.container, fragment);
                            fragmentTransaction.addToBackStack("HOME");
                            fragmentTransaction.commit();
                        }
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Shows the spinner and hides the submit button while a request for totals is running.
     */
    private void loadStart() {
        mProgressBar.setVisibility(View.VISIBLE);
        mButtonSubmit.setVisibility(View.GONE);
    }

    /**
     * Reverses loadStart; getChartData calls it only when a response arrives, not on failure.
     */
    private void loadEnd() {
        mProgressBar.setVisibility(View.GONE);
        mButtonSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the voting form: hides every radio button, result text, result view and the chart,
     * then lets setAllOptions show one radio button per counted option. Any exception, such as one
     * from a null option string in the model, is logged and leaves all options hidden.
     */
    private void setupView() {
        try {
            mQuestionText.setText(modelOpinionPoll.getQuestion());
            mRadioOption1.setVisibility(View.GONE);
            mRadioOption2.setVisibility(View.GONE);
            mRadioOption3.setVisibility(View.GONE);
            mRadioOption4.setVisibility(View.GONE);
            mRadioOption5.setVisibility(View.GONE);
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
     * Counts the options whose text is non-empty, testing all five independently; for options
     * "Yes", "No", "", "", "" it returns 2. A null option string throws here.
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
     * Treats the argument as a prefix length: a count of 2 fills and shows options 1 and 2
     * whatever their text, so the filled options must be the first ones. Option texts are set as
     * well but stay hidden on this path. Any value outside 1 to 5, including 0, matches no case
     * and leaves every radio button hidden while the group itself is shown.
     */
    private void setAllOptions(int i) {
        mProgressBar.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.VISIBLE);
        // Falls through on purpose: every option up to the given count is shown.
        switch (i) {
            case 5:
                mRadioOption5.setText(modelOpinionPoll.getOption5());
                mRadioOption5.setVisibility(View.VISIBLE);
                optionText5.setText(modelOpinionPoll.getOption5());
            case 4:
                mRadioOption4.setText(modelOpinionPoll.getOption4());
                mRadioOption4.setVisibility(View.VISIBLE);
                optionText4.setText(modelOpinionPoll.getOption4());
            case 3:
                mRadioOption3.setText(modelOpinionPoll.getOption3());
                mRadioOption3.setVisibility(View.VISIBLE);
                optionText3.setText(modelOpinionPoll.getOption3());
            case 2:
                mRadioOption2.setText(modelOpinionPoll.getOption2());
                mRadioOption2.setVisibility(View.VISIBLE);
                optionText2.setText(modelOpinionPoll.getOption2());
            case 1:
                mRadioOption1.setText(modelOpinionPoll.getOption1());
                mRadioOption1.setVisibility(View.VISIBLE);
                optionText1.setText(modelOpinionPoll.getOption1());
                break;
        }
    }

    /**
     * Turns the first element of the totals list into result rows and a pie chart. The loop runs
     * as many times as getNoOfOptions counts on the poll model, not on the totals, so options
     * beyond that count are not shown even if they have votes.
     */
    private void setChart(List<ModelPollTotal> data) {
        scrollView.setVisibility(View.VISIBLE);
        mQuestionText.setText(modelOpinionPoll.getQuestion());
        mRadioOption1.setVisibility(View.GONE);
        mRadioOption2.setVisibility(View.GONE);
        mRadioOption3.setVisibility(View.GONE);
        mRadioOption4.setVisibility(View.GONE);
        mRadioOption5.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        mButtonSubmit.setVisibility(View.INVISIBLE);

        int noOfOptions = getNoOfOptions();

        // Holds five slots, one per possible slice. For counts 3, 0, 5 the entries are [3, 5],
        // slot 0 gets rgb(255, 206, 69), slot 1 gets rgb(221, 79, 67), and slots 2 to 4 stay 0
        // with no slice to use them.
        int[] colorGroup = new int[5];
        ArrayList<PieEntry> colorEntry = new ArrayList<>();
        ModelPollTotal modelPollTotal;
        // The response's one element holds the count and text of every option.
        for (int i = 0; i < noOfOptions; i++) {
            // Always index 0, the same element on every pass; only the case branch changes which
            // count and text are read.
            modelPollTotal = data.get(0);
            // Colours are kept at the index of their pie entry so they stay matched when an option has no votes.
            switch (i) {
                case 0:
                    // An option with zero votes adds no slice, but its text row and view are still
                    // shown below, so every counted option is listed.
                    if (modelPollTotal.getCount1() > 0) {
                        colorEntry.add(new PieEntry(modelPollTotal.getCount1()));
                        colorGroup[colorEntry.size() - 1] = Color.rgb(255, 206, 69);
                    }
                    optionText1.setText(modelPollTotal.getOptionText1());
                    viewOption1.setVisibility(View.VISIBLE);
                    optionText1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (modelPollTotal.getCount2() > 0) {
                        colorEntry.add(new PieEntry(modelPollTotal.getCount2()));
                        colorGroup[colorEntry.size() - 1] = Color.rgb(19, 158, 91);
                    }
                    optionText2.setText(modelPollTotal.getOptionText2());
                    viewOption2.setVisibility(View.VISIBLE);
                    optionText2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (modelPollTotal.getCount3() > 0) {
                        colorEntry.add(new PieEntry(modelPollTotal.getCount3()));
                        colorGroup[colorEntry.size() - 1] = Color.rgb(221, 79, 67);
                    }
                    optionText3.setText(modelPollTotal.getOptionText3());
                    viewOption3.setVisibility(View.VISIBLE);
                    optionText3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (modelPollTotal.getCount4() > 0) {
                        colorEntry.add(new PieEntry(modelPollTotal.getCount4()));
                        colorGroup[colorEntry.size() - 1] = Color.rgb(241, 242, 244);
                    }
                    optionText4.setText(modelPollTotal.getOptionText4());
                    viewOption4.setVisibility(View.VISIBLE);
                    optionText4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (modelPollTotal.getCount5() > 0) {
                        colorEntry.add(new PieEntry(modelPollTotal.getCount5()));
                        colorGroup[colorEntry.size() - 1] = Color.rgb(147, 217, 217);
                    }
                    optionText5.setText(modelPollTotal.getOptionText5());
                    viewOption5.setVisibility(View.VISIBLE);
                    optionText5.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The entries carry only values and the data set label is empty; with the legend disabled
        // below, the chart itself names no options.
        PieDataSet dataSet = new PieDataSet(colorEntry, "");
        PieData colorData = new PieData(dataSet);
        // The chart picks a slice's colour by its index modulo the array length; with at most five
        // slices, slice k gets colorGroup[k].
        dataSet.setColors(colorGroup);
        mPieChart.setDescription(null);
        colorData.setValueTextSize(10);
        colorData.setValueTextColor(Color.BLACK);
        mPieChart.setData(colorData);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(Color.TRANSPARENT);

        // With no slices, as when every counted option has zero votes, the chart is hidden and
        // only the option rows remain.
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a submission holding the poll id and only the chosen option's text; a non-null
     * response body reloads the totals, so this screen turns into the results view.
     */
    private void submitOpinionPoll(int i) {
        ModelOpinionPollSubmit modelOpinionPollSubmit = new ModelOpinionPollSubmit();
        // The same poll id is written both as id and as pollsId.
        modelOpinionPollSubmit.setId(modelOpinionPoll.getId());
        modelOpinionPollSubmit.setPollsId(modelOpinionPoll.getId());

        // i comes from selectedOptionNumber and is 1 to 5 here, since the caller passes only
        // positive values and the listener sets only 1 to 5; for i = 3 the submission carries
        // option3's text and null in the other four.
        switch (i) {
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

        Call<ModelPollSubmitResponse> call = gadgetBaseAPIService.submitPoll(access_token, modelOpinionPollSubmit);
        call.enqueue(new Callback<ModelPollSubmitResponse>() {
            @Override
            public void onResponse(Call<ModelPollSubmitResponse> call, Response<ModelPollSubmitResponse> response) {
                try {
                    ModelPollSubmitResponse data = response.body();
                    // A null body, which Retrofit returns for non-2xx responses, counts as failure
                    // and shows the toast without reloading.
                    if (data != null) {
                        getChartData();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast needs an attached activity for getResources, so a detached
                    // fragment only prints the stack trace.
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelPollSubmitResponse> call, Throwable t) {
                // Network and conversion failures arrive here; a detached fragment skips the
                // toast.
                if (getActivity() == null)
                    return;
                Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
