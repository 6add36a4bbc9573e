/*
 * Shows a paged list of courses for the user whose id arrives in the "UserID" intent extra.
 * getCourseList posts a request for page index with ten items per page, and its callback appends
 * the results to modelUserCourseList, creating the adapter on the first non-empty page. When the
 * adapter signals load-more, a null placeholder row is appended, index is advanced and
 * getCourseList runs again; the next response removes that placeholder before adding the new page.
 * Non-200 replies other than 204 close the screen only on the first page, while network failures
 * and exceptions close it on any page.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterUserCourses;
import com.zennenor.empoweredtls.adapter.OnLoadMoreListener;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.model.ModelUserCourseRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearningStatusCourseListActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerCoursesList)
    RecyclerView mRecyclerCoursesList;

    @BindView(R.id.noCourse)
    AppCompatTextView mNoCourse;

    private APIInterface courseBaseAPIService;
    private String userID;
    private String access_token;
    private AdapterUserCourses adapterUserCourses;
    /**
     * One-based page number sent with each request; a value above 1 also means a null loading row
     * sits at the end of the list.
     */
    private int index = 1;
    /**
     * Rows requested per page; never changed in this class.
     */
    private int pageSize = 10;

    /**
     * Given to the adapter on the first non-empty page and only appended to or trimmed afterwards;
     * it may briefly end with a null placeholder.
     */
    private List<ModelUserCourse> modelUserCourseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_status_course_list);
        ButterKnife.bind(this);

        // Blocks screenshots of this screen when the app-wide switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // Throws if the intent carries no extras, so callers must start this screen with a
        // "UserID" extra.
        userID = getIntent().getExtras().getString("UserID");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }


        if (Connectivity.isConnected(LearningStatusCourseListActivity.this)) {
            getCourseList();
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

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LearningStatusCourseListActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    LearningStatusCourseListActivity.this.finish();
                }
            });
            customAlertDialog.show();
        }
    }

    /**
     * Builds the request from the current index, so index must be set before calling;
     * showCatalogue false is sent with every page.
     */
    private void getCourseList() {

        ModelUserCourseRequest modelUserCourseRequest = new ModelUserCourseRequest();
        modelUserCourseRequest.setUserId(userID);
        modelUserCourseRequest.setPage(index);
        modelUserCourseRequest.setPageSize(pageSize);
        modelUserCourseRequest.setShowCatalogue(false);

        Call<List<ModelUserCourse>> call = courseBaseAPIService.getUserCourses(access_token, modelUserCourseRequest);

        call.enqueue(new Callback<List<ModelUserCourse>>() {
            @Override
            public void onResponse(Call<List<ModelUserCourse>> call, Response<List<ModelUserCourse>> response) {
                // Hidden on every response, including error replies, and nothing in this class
                // shows it again, so later pages rely on the placeholder row instead.
                mProgressBar.setVisibility(View.GONE);
                try {
                    // drop the loading placeholder added by onLoadMore
                    if (index > 1) {
                        // Position arithmetic: with 10 rows plus the placeholder the size is 11,
                        // the null at position 10 is removed, and the new size 10 is that same
                        // position passed to notifyItemRemoved.
                        modelUserCourseList.remove(modelUserCourseList.size() - 1);
                        adapterUserCourses.notifyItemRemoved(modelUserCourseList.size());
                    }
                    // A 204 or any other non-200 status falls to the else branch even when a body
                    // object exists.
                    if (response.body() != null && response.code() == 200) {
                        if (response.body().size() > 0) {
                            modelUserCourseList.addAll(response.body());
                            // The adapter is created lazily, so an empty first page never builds
                            // one; it also receives the RecyclerView itself.
                            if (adapterUserCourses == null) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(LearningStatusCourseListActivity.this, RecyclerView.VERTICAL, false);
                                mRecyclerCoursesList.setLayoutManager(layoutManager);
                                adapterUserCourses = new AdapterUserCourses(LearningStatusCourseListActivity.this, modelUserCourseList, mRecyclerCoursesList);
                                mRecyclerCoursesList.setAdapter(adapterUserCourses);
                            } else {
                                // Later pages call setLoaded on the existing adapter before
                                // refreshing the whole list.
                                adapterUserCourses.setLoaded();
                                adapterUserCourses.notifyDataSetChanged();
                            }

                            // Registered again after every non-empty page; an empty later page
                            // skips this step.
                            adapterUserCourses.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    // For example, after page 1 with ten rows, the null goes to
                                    // position 10, index becomes 2, and the next request asks for
                                    // page 2.
                                    modelUserCourseList.add(null);
                                    adapterUserCourses.notifyItemInserted(modelUserCourseList.size() - 1);
                                    // index must rise before getCourseList, which reads it when
                                    // building the request.
                                    index++;
                                    getCourseList();
                                }
                            });

                        } else if (modelUserCourseList.isEmpty()) {
                            mNoCourse.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // On later pages, non-200 replies are ignored apart from removing the
                        // placeholder; on page 1 a 204 means no courses, and anything else closes
                        // the screen.
                        if (response.code() == 204 && index == 1) {
                            mNoCourse.setVisibility(View.VISIBLE);
                        }
                        else if (index == 1) {
                            Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            LearningStatusCourseListActivity.this.finish();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling a response, on any page, closes the screen.
                    Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    LearningStatusCourseListActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelUserCourse>> call, Throwable t) {
                try {
                    // A network failure closes the screen on any page, including a load-more
                    // request.
                    Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    LearningStatusCourseListActivity.this.finish();
                } catch (Exception e) {
                }
            }
        });
    }
}
