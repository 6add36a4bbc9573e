/*
 * Shows a pie chart of one team member's course progress inside TeamUserActivity, whose
 * modelProfile supplies the user id. onCreateView binds the layout, builds the course API client
 * and auth header, and, if a connection exists, requests that user's progress. Offline, it shows a
 * blocking dialog that closes the activity. A successful reply feeds setChart, which draws one
 * slice per non-zero count or falls back to the no-data text. Any failed, empty or throwing reply
 * shows a toast and finishes the activity. The details link opens a course list for the same user.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.model.ModelUserProgressRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.LearningStatusCourseListActivity;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLearningStatus extends Fragment {
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noData)
    AppCompatTextView mNoData;
    @BindView(R.id.userProgressChart)
    PieChart mUserProgressChart;
    @BindView(R.id.showDetails)
    LinearLayout mShowDetails;


    View rootView;
    String access_token;
    APIInterface courseBaseService;
    /**
     * Profile of the member being viewed. Its user id drives both the progress request and the
     * details screen.
     */
    private ModelProfile modelProfile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_learning_status, container, false);
        ButterKnife.bind(this, rootView);

        // The cast requires the host activity to be a TeamUserActivity. Any other host throws
        // ClassCastException here.
        modelProfile = ((TeamUserActivity) getActivity()).modelProfile;

        courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Same header shape as elsewhere: token type, a space, then the token. It needs the stored
        // login reply to be present.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        if (Connectivity.isConnected(getActivity())) {
            // Exceptions while building or queueing the request are only logged, and nothing on
            // screen changes.
            try {
                getUserProgress();
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        } else {
            // Offline, a dialog with a single positive button is shown. It cannot be cancelled by
            // back or an outside touch, so its button is the only way out, and that button also
            // finishes the host activity.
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
            // Wrap-content sizing and a transparent window background are applied before show(),
            // so the window is only as large as the dialog's content.
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        }

        // The details link is wired whether or not a connection exists. It passes the viewed
        // user's id under the "UserID" extra.
        mShowDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LearningStatusCourseListActivity.class);
                intent.putExtra("UserID", modelProfile.getUserId());
                startActivity(intent);
            }
        });
        return rootView;
    }

    private void getUserProgress() {
        ModelUserProgressRequest modelUserProgressRequest = new ModelUserProgressRequest();
        // The request body carries only the viewed user's id.
        modelUserProgressRequest.setUserID(modelProfile.getUserId());

        courseBaseService.getUserProgressByID(access_token, modelUserProgressRequest).enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(@NonNull Call<ModelUserProgress> call, @NonNull Response<ModelUserProgress> response) {
                // A reply can arrive after the fragment has left its activity. getActivity() is
                // then null, and the reply is dropped before any toast or finish is attempted.
                if (getActivity() == null) return;
                try {
                    // A null body and any exception thrown in setChart both lead to the
                    // load-failed toast and closing the activity, rather than an empty chart.
                    if (response.body() != null)
                        setChart(response.body());
                    else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelUserProgress> call, @NonNull Throwable t) {
                // Transport failures take the same path: if the fragment is still attached, the
                // toast is shown and the activity finished.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        });
    }

    private void setChart(ModelUserProgress response){
        // The spinner is hidden only here, on the success path.
        mProgressBar.setVisibility(View.GONE);
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Only positive counts get a slice, in the order in progress, completed, not started. Each
        // colour is added together with its entry, so index i of colors matches index i of
        // entries. Example: counts 4, 0 and 6 give entries [4, 6] with colours rgb(255,206,69) and
        // rgb(221,79,67), drawn as 40% and 60% of the circle.
        if(response.getInprogressCount() > 0){
            entries.add(new PieEntry(response.getInprogressCount()));
            colors.add(Color.rgb(255, 206, 69));
        }

        if(response.getCompletedCount() > 0){
            entries.add(new PieEntry(response.getCompletedCount()));
            colors.add(Color.rgb(19, 158, 91));
        }

        if(response.getNotStartedCount() > 0){
            entries.add(new PieEntry(response.getNotStartedCount()));
            colors.add(Color.rgb(221, 79, 67));
        }

        // The empty label and null description keep extra text off the chart. With the legend also
        // disabled, the colours are the only key to the slices.
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        PieData data = new PieData(pieDataSet);
        pieDataSet.setColors(colors);
        mUserProgressChart.setDescription(null);
        data.setValueTextSize(14);
        data.setValueTextColor(Color.BLACK);
        mUserProgressChart.setData(data);
        mUserProgressChart.getLegend().setEnabled(false);
        // Slices grow in along the Y axis over 1000 milliseconds.
        mUserProgressChart.animateY(1000);
        mUserProgressChart.setHoleColor(Color.TRANSPARENT);
        // When all three counts are zero, the data set has no entries and the chart reports empty.
        // INVISIBLE keeps the chart's space in the layout while the no-data text is shown.
        if (mUserProgressChart.isEmpty()) {
            mUserProgressChart.setVisibility(View.INVISIBLE);
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mUserProgressChart.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }
    }
}
