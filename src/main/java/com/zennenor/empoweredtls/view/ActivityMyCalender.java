/*
 * Lists the user's calendar events for one month and year chosen with two spinners. onCreate fills
 * the spinners, preselects the current month and year, creates the course Retrofit service and the
 * bearer token, then calls refreshEvents. refreshEvents turns the chosen month into start and end
 * date strings and either asks the server for events or shows an offline dialog. The async
 * response goes to sortData, which groups events by day and puts a fresh adapter on the list. The
 * refresh button reruns the same path for the current selection.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterCalenderEvents;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelCalenderRequestBody;
import com.zennenor.empoweredtls.model.ModelSortedEvents;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMyCalender extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.monthSpinner)
    AppCompatSpinner mMonthSpinner;
    @BindView(R.id.yearSpinner)
    AppCompatSpinner mYearSpinner;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noEvent)
    AppCompatTextView mNoEvent;
    @BindView(R.id.recycleCalender)
    RecyclerView mRecycleCalender;
    @BindView(R.id.refreshButton)
    AppCompatButton mRefreshButton;

    /**
     * Holds the raw server list from the latest non-empty response. sortData reads it.
     */
    private List<ModelCalenderEvents> calenderEventsList = new ArrayList<>();
    /**
     * Events grouped per day. sortData rebuilds it from scratch on each successful fetch.
     */
    private List<ModelSortedEvents> sortedEventsList = new ArrayList<>();

    private ArrayAdapter<String> adapterMonth, adapterYear;
    private List<String> monthArray, yearArray;
    private AdapterCalenderEvents adapterCalenderEvents;
    private String access_token;
    private APIInterface userBaseAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_calender);
        ButterKnife.bind(this);
        // Disable Screenshot
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        String[] month = getResources().getStringArray(R.array.monthArray);
        String[] year = getResources().getStringArray(R.array.yearArray);

        monthArray = Arrays.asList(month);
        yearArray = Arrays.asList(year);

        adapterMonth = new ArrayAdapter<>(this, R.layout.spinner_item, monthArray);
        adapterYear = new ArrayAdapter<>(this, R.layout.spinner_item, yearArray);

        mMonthSpinner.setAdapter(adapterMonth);
        mYearSpinner.setAdapter(adapterYear);

        Calendar calendar = Calendar.getInstance();
        int month_ = calendar.get(Calendar.MONTH);
        int year_ = calendar.get(Calendar.YEAR);

        // Calendar.MONTH is zero-based, so for the third month the spinner goes to position 2.
        // refreshEvents reads that position back as the month, so the month array must list months
        // in calendar order.
        mMonthSpinner.setSelection(month_);
        // indexOf matches the year as plain text, for example current year 2030 only matches an
        // entry "2030", and gives -1 when the array has no such entry.
        int selectedYearPosition = yearArray.indexOf(String.valueOf(year_));
        mYearSpinner.setSelection(selectedYearPosition);

        userBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                SessionStore.modelLoginResponse.getAccess_token();
        // The first fetch runs straight from onCreate. Later fetches come only from the refresh
        // button, which first hides the list and shows the progress bar.
        refreshEvents();
        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecycleCalender.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                refreshEvents();
            }
        });
    }

    /**
     * The month range is read from the spinners at call time, so changing a spinner has no effect
     * until refresh is pressed.
     */
    public void refreshEvents() {
        // The year is read back from the array by position and parsed. The month position is used
        // directly as the zero-based Calendar.MONTH.
        String selectedYearString = yearArray.get(mYearSpinner.getSelectedItemPosition());
        int selectedYear = Integer.parseInt(selectedYearString);
        int selectedMonth = mMonthSpinner.getSelectedItemPosition();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, selectedMonth);
        calendar.set(Calendar.YEAR, selectedYear);
        // The day is set to 1 before any time is read, so the start is the first day of the chosen
        // month. The time of day stays at the current clock time because only date fields are
        // changed.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String startDate = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
        // getActualMaximum is taken after month and year are set, so it gives 28 to 31 for that
        // month, for example 30 makes the end date day 30 at the same clock time.
        int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, maxDayOfMonth);
        String endDate = CommonFunctions.getDateFromMilli(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
        // Replacing the space with "T" turns the pattern into the "yyyy-MM-ddTHH:mm:ss" form sent
        // in the request body.
        startDate = startDate.replace(" ", "T");
        endDate = endDate.replace(" ", "T");
        ModelCalenderRequestBody<String, String> calenderRequestBody = new ModelCalenderRequestBody(startDate, endDate);
        // With no connection no request is sent. The user is shown a dialog whose OK button closes
        // both the dialog and this screen.
        if (Connectivity.isConnected(this)) {
            getCalenderEvents(calenderRequestBody);
        } else {
            ModelAlertDialog model = new ModelAlertDialog();
            model.setSuccess(false);
            model.setInfo(false);
            model.setAlertTitle(getResources().getString(R.string.noConnection));
            model.setAlertMsg(getResources().getString(R.string.noInternet));
            model.setPositiveEnabled(true);
            model.setNegativeEnabled(false);
            model.setNeutralEnabled(false);
            model.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(ActivityMyCalender.this, model);
            // The transparent background lets the dialog layout's own shape show.
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelling by back or an outside tap dismisses only the dialog and leaves the screen
            // open.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    alertDialog.dismiss();
                    ActivityMyCalender.this.finish();
                }
            });
            alertDialog.show();

        }
    }

    private void getCalenderEvents(final ModelCalenderRequestBody<String, String> body) {
        // The request is enqueued asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread, so the views can be updated in them directly.
        Call<List<ModelCalenderEvents>> call = userBaseAPIService.getCalenderEvents(access_token, body);
        call.enqueue(new Callback<List<ModelCalenderEvents>>() {
            @Override
            public void onResponse(Call<List<ModelCalenderEvents>> call, Response<List<ModelCalenderEvents>> response) {
                try {
                    // Retrofit gives a null body for unsuccessful HTTP responses, which here shows
                    // a server error toast and closes the screen.
                    if (response.body() != null) {
                        if (response.body().size() > 0) {
                            mNoEvent.setVisibility(View.GONE);
                            calenderEventsList = response.body();
                            sortData();
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mNoEvent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCalenderEvents>> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityMyCalender.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Groups events under their start day and shows them. Groups appear in the order each day is
     * first met in the response, since the loop only appends and no sorting is done here.
     */
    private void sortData() {
        sortedEventsList = new ArrayList<>();

        for (int i = 0; i < calenderEventsList.size(); i++) {
            ModelCalenderEvents calenderEvents = calenderEventsList.get(i);
            // Each start time is expected in "yyyy-MM-dd HH:mm:ss" and reduced to its "yyyy-MM-dd"
            // part, which serves as the group key.
            String date = CommonFunctions.getDateFromDiffFormat(calenderEvents.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            ModelSortedEvents sortedEvent = new ModelSortedEvents();
            sortedEvent.setDate(date);

            // contains and indexOf compare through ModelSortedEvents.equals, so a new probe
            // holding only the date is matched against the existing groups. For example, events on
            // days A, B, A give two groups, with A holding the first and third events.
            if (sortedEventsList.contains(sortedEvent)) {
                int position = sortedEventsList.indexOf(sortedEvent);
                sortedEvent = sortedEventsList.get(position);
                ArrayList<ModelCalenderEvents> listCalenderEvent = sortedEvent.getCalenderEventsArrayList();
                listCalenderEvent.add(calenderEvents);
                sortedEvent.setCalenderEventsArrayList(listCalenderEvent);
                // Removing and reinserting at the same index keeps the group in its original slot.
                sortedEventsList.remove(position);
                sortedEventsList.add(position, sortedEvent);
            } else {
                ArrayList<ModelCalenderEvents> listCalenderEvent = new ArrayList<>();
                listCalenderEvent.add(calenderEvents);
                sortedEvent.setCalenderEventsArrayList(listCalenderEvent);
                sortedEventsList.add(sortedEvent);
            }
        }
        mProgressBar.setVisibility(View.GONE);
        mRecycleCalender.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager recyclerLayout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecycleCalender.setLayoutManager(recyclerLayout);
        // A new layout manager and adapter are attached on every successful fetch, replacing any
        // list shown before.
        adapterCalenderEvents = new AdapterCalenderEvents(this, sortedEventsList);
        mRecycleCalender.setAdapter(adapterCalenderEvents);
    }
}
