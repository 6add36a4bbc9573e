/*
 * Builds the dashboard screen: it inflates the layout, binds the card and chart views, and, when a
 * connection is present, starts three independent network requests for the user's course progress,
 * the mobile permission list and the top of the leaderboard. Each request runs asynchronously, and
 * its callback fills or hides its own part of the screen: progress goes to a pie chart, the
 * leaderboard to a horizontal list, and permissions into a list kept in a field. Every card tap
 * goes to one click handler that opens an activity or swaps in a fragment. The attendance card
 * reads the stored permissions at tap time.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterDashboardLeaderboard;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityCategorization;
import com.zennenor.empoweredtls.view.ActivitySocial;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.ILTCourseList;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.MyTeamActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import com.zennenor.empoweredtls.view.TODOListActivity;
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
 * Registers itself as the click listener for every card and the view-all text, so onClick must
 * dispatch on the view id.
 */
public class FragmentDashboardDesign2 extends Fragment implements View.OnClickListener {
    View rootView;
    APIInterface apiService;
    String access_token;
    /**
     * Set only when a leaderboard response has at least one entry; it is the same list handed to
     * the adapter.
     */
    List<ModelLeaderBoard> leaderBoardList;
    AdapterDashboardLeaderboard adapterDashboardLeaderboard;
    /**
     * Starts empty, so an attendance tap before the permission response arrives finds no "ilta"
     * entry and shows the attendance message instead of opening the screen. Only a response with
     * status 200 replaces it.
     */
    List<ModelMobilePermissions> modelMobilePermissions = new ArrayList<>();
    @BindView(R.id.cardToDoList)
    CardView cardToDoList;
    @BindView(R.id.cardLeaderBoard)
    CardView cardLeaderBoard;
    @BindView(R.id.cardCategorization)
    CardView cardCategorization;
    @BindView(R.id.cardCatelogue)
    CardView cardCatelogue;
    @BindView(R.id.cardMyCourses)
    CardView cardMyCourses;
    @BindView(R.id.cardMyTeam)
    CardView cardMyTeam;
    @BindView(R.id.cardSocial)
    CardView cardSocial;
    @BindView(R.id.cardSurvey)
    CardView cardSurvey;
    @BindView(R.id.cardOpinionPoll)
    CardView cardOpinionPoll;
    @BindView(R.id.userProgressPieChart)
    PieChart mUserProgressPieChart;
    @BindView(R.id.progressBarUserProgress)
    ProgressBar mProgressBarUserProgress;
    @BindView(R.id.layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.layout3)
    LinearLayout mLayout3;
    @BindView(R.id.layout2)
    LinearLayout mLayout2;
    @BindView(R.id.progressLeaderBoard)
    ProgressBar mProgressLeaderBoard;
    @BindView(R.id.noUser)
    AppCompatTextView mNoUser;
    @BindView(R.id.recyclerLeaderBoard)
    RecyclerView mRecyclerLeaderBoard;
    @BindView(R.id.viewAllid)
    AppCompatTextView viewall;
    @BindView(R.id.cardAttendance)
    CardView cardAttendance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field and returned; passing false leaves attaching it to the
        // container to the fragment manager.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding must happen right after inflation, because every annotated field is null until
        // then and the lines below use them.
        ButterKnife.bind(this, rootView);

        // The service is created before the connectivity check, so the request methods can use it.
        // Only the progress and leaderboard calls use the token field built next.
        apiService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        mUserProgressPieChart.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);
        // Token type and token are joined with a single space to form the authorization value.
        // This reads the session's login response, which must already be set when the dashboard
        // view is created.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // When offline, no request is sent. Instead, a dialog with a single OK button is shown,
        // and it cannot be dismissed by back or by an outside touch.
        if (Connectivity.isConnected(getActivity())) {
            getUserProgress();
            getMobilePermissions();
            getLeaderBoard();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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
                    // Pressing OK hides layout1 and layout2 and shows layout3, so the offline
                    // state replaces the data sections instead of leaving them empty.
                    mLayout1.setVisibility(View.GONE);
                    mLayout2.setVisibility(View.GONE);
                    mLayout3.setVisibility(View.VISIBLE);
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }

        // Listeners are set whether or not the device is connected, so the cards still navigate
        // while offline.
        cardMyTeam.setOnClickListener(this);
        cardCategorization.setOnClickListener(this);
        cardMyCourses.setOnClickListener(this);
        cardOpinionPoll.setOnClickListener(this);
        cardSurvey.setOnClickListener(this);
        cardSocial.setOnClickListener(this);
        cardCatelogue.setOnClickListener(this);
        cardToDoList.setOnClickListener(this);
        cardLeaderBoard.setOnClickListener(this);
        cardAttendance.setOnClickListener(this);

        viewall.setOnClickListener(this);

        return rootView;
    }

    private void getUserProgress() {

        // The callback may run after the fragment has left its activity, so every view and
        // resource access is wrapped in a try block.
        apiService.getRefreshedChartStatus(access_token).enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                try {
                    // A missing body hides the whole chart section rather than drawing an empty
                    // chart.
                    if (response.body() != null) {
                        setChart(response.body());
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // The fallback repeats the same message and hide in a second try, because
                    // getResources throws when the fragment is no longer attached; that failure is
                    // only logged.
                    try {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        LogPrint.errorStack(ex);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    mLayout1.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Builds one pie slice per positive count, in the order in-progress, completed, not started,
     * adding a colour alongside each slice so the two lists stay index-aligned. For example,
     * counts 3, 0 and 2 give two slices, 3 and 2, with the first and third colours. All zeros give
     * the single placeholder, which reuses the not-started colour.
     */
    private void setChart(ModelUserProgress body) {
        mLayout1.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);

        ArrayList<PieEntry> yvalues = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // With no counts at all, a single placeholder slice is drawn
        if (body.getInprogressCount() == 0 && body.getCompletedCount() == 0 && body.getNotStartedCount() == 0) {
            yvalues.add(new PieEntry(1f));
            colors.add(Color.rgb(221, 79, 67));
        } else {
            if (body.getInprogressCount() > 0) {
                yvalues.add(new PieEntry(body.getInprogressCount()));
                colors.add(Color.rgb(255, 206, 69));
            }
            if (body.getCompletedCount() > 0) {
                yvalues.add(new PieEntry(body.getCompletedCount()));
                colors.add(Color.rgb(19, 158, 91));
            }
            if (body.getNotStartedCount() > 0) {
                yvalues.add(new PieEntry(body.getNotStartedCount()));
                colors.add(Color.rgb(221, 79, 67));
            }
        }
        // The empty label and the disabled legend below leave only the slice values drawn on the
        // chart.
        PieDataSet dataSet = new PieDataSet(yvalues, "");

        PieData data= new PieData(dataSet);
        dataSet.setColors(colors);

        mUserProgressPieChart.setDescription(null);
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        mUserProgressPieChart.setData(data);
        mUserProgressPieChart.getLegend().setEnabled(false);
        mUserProgressPieChart.animateY(1000);

        mUserProgressPieChart.setHoleColor(Color.TRANSPARENT);

        // Every branch above adds a slice unless a count is negative. The chart is therefore
        // reported empty only when no count is positive yet not all three are zero, and then the
        // whole section is hidden.
        if (mUserProgressPieChart.isEmpty()) {
            mUserProgressPieChart.setVisibility(View.GONE);
            mLayout1.setVisibility(View.GONE);
        } else {
            mUserProgressPieChart.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks for the top ten ranks with an empty column name and house code. It then shows either
     * the list, or the no-user text when the body is null, the list is empty or the call fails.
     */
    private void getLeaderBoard() {
        ModelLeaderBoardRequest<Object> modelLeaderBoardRequest = new ModelLeaderBoardRequest<>();
        modelLeaderBoardRequest.setRanks(10);
        modelLeaderBoardRequest.setConfiguredColumnName("");
        modelLeaderBoardRequest.setHouseCode("");
        apiService.getTopRanks(access_token, modelLeaderBoardRequest).enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(retrofit2.Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                // The spinner is hidden in each handled branch. An exception thrown inside this
                // callback is only logged, leaving the views in whatever state they had reached.
                try {
                    if (response.body() != null) {
                        mProgressLeaderBoard.setVisibility(View.GONE);
                        if (response.body().size() > 0) {
                            mNoUser.setVisibility(View.GONE);
                            mRecyclerLeaderBoard.setVisibility(View.VISIBLE);
                            leaderBoardList = response.body();
                            // A new horizontal layout manager and adapter are created for each
                            // response, showing the whole returned list.
                            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            mRecyclerLeaderBoard.setLayoutManager(horizontalLayoutManager);
                            adapterDashboardLeaderboard = new AdapterDashboardLeaderboard(getActivity(), leaderBoardList);
                            mRecyclerLeaderBoard.setAdapter(adapterDashboardLeaderboard);
                        } else {
                            mRecyclerLeaderBoard.setVisibility(View.GONE);
                            mNoUser.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null body, as for an error status, is reported as a server error and
                        // falls back to the no-user text.
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        mProgressLeaderBoard.setVisibility(View.GONE);
                        mRecyclerLeaderBoard.setVisibility(View.GONE);
                        mNoUser.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<ModelLeaderBoard>> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    mProgressLeaderBoard.setVisibility(View.GONE);
                    mRecyclerLeaderBoard.setVisibility(View.GONE);
                    mNoUser.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    private void getMobilePermissions() {
        // Builds the same authorization value as the field set in onCreateView, reading the
        // session at call time.
        String token_bearer = SessionStore.modelLoginResponse.getToken_type() + " " +
                SessionStore.modelLoginResponse.getAccess_token();
        apiService.getMobilePermissions(token_bearer).enqueue(new Callback<List<ModelMobilePermissions>>() {
            @Override
            public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {
                try {
                    // Other status codes keep the previous list; a 200 stores the body as
                    // returned.
                    if (response.code() == 200) {
                        modelMobilePermissions = response.body();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelMobilePermissions>> call, Throwable t) {
                // A failure is only logged, so the attendance card stays denied for this view.
                LogPrint.e("TAG", "onFailure--> " + t.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each card id maps to one destination; any id not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.cardMyTeam:
                startActivity(new Intent(getActivity(), MyTeamActivity.class));
                break;
            case R.id.cardCategorization:
                startActivity(new Intent(getActivity(), ActivityCategorization.class));
                break;
            case R.id.cardMyCourses:
                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                intent.putExtra("PageTitle", "My courses");
                startActivity(intent);
                break;
            case R.id.cardCatelogue:
                // My courses and catalogue open the same activity and differ only in their extras:
                // catalogue adds a status extra and uses its own page title.
                Intent catalogueIntent = new Intent(getActivity(), AllCoursesActivity.class);
                // The status extra is the four-letter text "null", not a null reference, so a
                // receiver checking for a missing extra will find it present.
                catalogueIntent.putExtra("status", "null");
                catalogueIntent.putExtra("PageTitle", "catalogue");
                startActivity(catalogueIntent);
                break;
            case R.id.cardToDoList:
                startActivity(new Intent(getActivity(), TODOListActivity.class));
                break;
            case R.id.cardSocial:
                startActivity(new Intent(getActivity(), ActivitySocial.class));
                break;
            case R.id.cardSurvey:
                startActivity(new Intent(getActivity(), SurveyActivity.class));
                break;
            case R.id.cardOpinionPoll:
                // Replaces whatever is in the host activity's container with the poll list and
                // records the step on the back stack, so pressing back reverses the replacement.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment = new FragmentPollList();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack("OPINION_POLL_LIST");
                fragmentTransaction.commit();
                break;
            case R.id.cardLeaderBoard:
                startActivity(new Intent(getActivity(), LeaderBoardActivity.class));
                break;
            case R.id.viewAllid:
                // The view-all text opens the same leaderboard screen as the leaderboard card.
                startActivity(new Intent(getActivity(), LeaderBoardActivity.class));
                break;
            case R.id.cardAttendance:
                // Attendance is only opened when the "ilta" mobile permission grants access
                boolean allow_access_ilta = false;
                // The loop does not stop at a match, so when several entries have the code "ilta"
                // in any letter case, the last one decides access.
                for (ModelMobilePermissions selectedMobPerm : modelMobilePermissions) {
                    if (selectedMobPerm.getCode().equalsIgnoreCase("ilta")) {
                        allow_access_ilta = selectedMobPerm.getAccess();
                    }
                }
                // Anything other than a granted entry, including an empty or not yet loaded list,
                // shows the attendance feature message instead.
                if (allow_access_ilta) {
                    Intent itlaIntent = new Intent(getContext(), ILTCourseList.class);
                    startActivity(itlaIntent);
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.attendance_feature), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
