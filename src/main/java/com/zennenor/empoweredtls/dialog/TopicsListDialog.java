/*
 * Shows the topics of one course module as a group of chips inside a dialog owned by
 * CourseDetailsNewActivity. onCreate binds the views, creates the user API client and
 * Authorization header, then either fetches the topics or, when offline, shows a separate alert
 * whose OK button finishes the owning activity. getTopicsList enqueues the request for the module
 * id. A 200 response with at least one topic goes to setTopicsList, which adds one styled Chip per
 * topic. An empty or failed load reveals the "no topics" text, a toast, or both. The activity type
 * is required, rather than a plain Context, because the offline alert calls finish on it.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelTopicList;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicsListDialog extends Dialog {

    @BindView(R.id.chipgroup)
    ChipGroup chipGroup;
    @BindView(R.id.topicProgress)
    ProgressBar progressBar;
    @BindView(R.id.btnCloseTopics)
    LinearLayout btnClose;
    @BindView(R.id.moduleTitle)
    AppCompatTextView textModuleName;
    @BindView(R.id.textNoTopicsAvailable)
    AppCompatTextView textNoTopicsForNow;
    /**
     * Typed as the activity so that the offline alert can finish it.
     */
    CourseDetailsNewActivity mContext;

    ModelCourseModules courseModules;

    private APIInterface userApiService;
    private String access_token;

    /**
     * Keeps the last list that was loaded successfully.
     */
    private List<ModelTopicList> modelTopicLists;


    public TopicsListDialog(@NonNull CourseDetailsNewActivity context, ModelCourseModules courseModules) {

        super(context);
        this.mContext = context;
        this.courseModules = courseModules;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topics_list_dialog);
        ButterKnife.bind(this);

        // If creating the client or the token throws, for example when no login response is
        // stored, the error is only logged and both fields stay null.
        try {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        if (Connectivity.isConnected(mContext)) {
            getTopicsList();
        } else {
            // This dialog is not dismissed here; the alert is shown on top of it.
            showNoNetworkDialog();
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void getTopicsList() {
        // Shown for the duration of the request and hidden again in both callback paths.
        progressBar.setVisibility(View.VISIBLE);
        userApiService.getScheduleTopicsList(access_token, courseModules.getModuleId()).enqueue(new Callback<List<ModelTopicList>>() {
            @Override
            public void onResponse(Call<List<ModelTopicList>> call, Response<List<ModelTopicList>> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // The code is checked first, so a non-200 response never calls size() on its
                    // null body and only shows the no-topics text. A 200 response with a null body
                    // throws in size(); the catch below then shows the text and a toast.
                    if (response.code() == 200 && response.body().size() > 0) {

                        modelTopicLists = response.body();
                        setTopicsList(modelTopicLists);
                    } else {
                        textNoTopicsForNow.setVisibility(View.VISIBLE);


                    }

                } catch (Exception e) {
                    LogPrint.errorStack(e);
                    textNoTopicsForNow.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModelTopicList>> call, Throwable t) {
                // A network failure shows only the toast; the no-topics text stays hidden.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void setTopicsList(List<ModelTopicList> topicsList) {

        // Chips are appended without clearing the group. This runs once per dialog because the
        // request is made once in onCreate.
        for (ModelTopicList modelTopicList : topicsList) {
            Chip chip = new Chip(mContext);
            chip.setTextAppearanceResource(R.style.ChipTextStyle);
            // setElevation takes pixels, so 5 here is not scaled by screen density.
            chip.setElevation(5);
            // Converts 10 dp to pixels using the display density, e.g. 10 dp at density 2.0 gives
            // 20 px, applied on all four sides.
            int sendPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
            chip.setPadding(sendPadding, sendPadding, sendPadding, sendPadding);
            chip.setText(modelTopicList.getTopicName());
            chipGroup.addView(chip);
        }
    }

    private void showNoNetworkDialog() {

        // Configures an alert that is neither a success nor an info alert, and has only a positive
        // button labelled with the ok string.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(mContext.getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(mContext.getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext, modelAlertDialog);

        // Wraps the alert to its content, and the transparent background lets the layout's own
        // shape show.
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        // Back or an outside touch only cancels the alert; only the OK button finishes the
        // activity.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // Closes the alert, then finishes the owning activity, which ends the whole screen
                // and not just this dialog.
                customAlertDialog.dismiss();
                mContext.finish();
            }
        });


        customAlertDialog.show();
    }
}
