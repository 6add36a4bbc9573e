/*
 * Shows the signed-in user's in-progress courses in a vertical list and lets the user open a
 * course, enroll in it or request it. On each resume, while a connection exists, it queues three
 * Retrofit calls: the enrollment configuration, the course list and the categories. The course
 * list's path is built from filter segments that onCreateView sets up. Each course response builds
 * a fresh adapter that gets the stored enrollment configuration. The adapter sends item taps to
 * the details screen and enroll or request taps to their own calls. The auth header from onCreate
 * and the filter values from onCreateView must both exist before the first call runs.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterAllCourses;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentInProgressCourses extends Fragment {
    /**
     * Log tag used by the course-list callbacks when they report exceptions.
     */
    private static final String TAG = "FragmentInProgressCourses";

    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    /**
     * Replaced by a new instance on every non-empty course response, so any state held by the
     * previous adapter is dropped on reload.
     */
    private AdapterAllCourses adapterAllCourses;
    APIInterface userBaseAPIService;
    /**
     * Rebuilt only on a successful, non-empty category response. Otherwise it keeps the previous
     * list, or stays null before the first success.
     */
    private List<ModelCourseCategory> modelCourseCategoryList;
    private String search;
    private String status;
    private int category, subCategory;
    String jobRolename = "";
    /**
     * Full Authorization header value, token type and token joined by one space, for example
     * "Bearer abc". It is sent unchanged with every request.
     */
    private String access_token;
    /**
     * First page number of the course query. Together with pageSize it forms the first two path
     * segments.
     */
    private int index = 1;
    /**
     * One request asks for up to 200 courses.
     */
    int pageSize = 200;
    private int totalCount = 0;
    private String pageTitle;
    /**
     * Holds the courses currently handed to the adapter. It starts empty so the empty-list branch
     * can read its size before any data arrives.
     */
    private List<ModelCourseDetails> courseDetailsList = new ArrayList<>();
    //  filter
    String finalCategory, finalSubcategory, isCatalogueShow, sortBy;
    public ModelURLVars modelURLVars;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * After onCreateView this points to the same object as modelURLVars, not to a separate copy.
     */
    ModelURLVars tempValues = new ModelURLVars();
    boolean isVisible = false;
    Dialog dialog;
    /**
     * Filled by the enrollment-configuration response and passed into each new adapter. It stays
     * null until the first successful response.
     */
    private CourseEnrollModule courseEnrollModule;
    /**
     * Position of the last tapped item.
     */
    int selectedIndexNo = 0;
    String courseType;

    public FragmentInProgressCourses() {

    }

    View rootView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the session has no login response, this throws. The exception is only logged, so
            // access_token and userBaseAPIService stay unset.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                    SessionStore.modelLoginResponse.getAccess_token();
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, because the fragment manager
        // adds it itself.
        rootView = inflater.inflate(R.layout.frag_tab_incourses, container, false);
        ButterKnife.bind(this, rootView);

        // Every new view resets the filters. This means no category, subcategory or search text,
        // and an empty page title.
        category = 0;
        subCategory = 0;
        search = "null";
        status = "null";
        totalCount = 0;
        pageTitle = "";

        // Private preference file shared with other screens. Item taps write the
        // isCourseApplicable flag here.
        preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Category 0 means no filter and becomes the "null" segment. Any other id is sent as its
        // number, for example 12 becomes "12".
        if (category == 0)
            finalCategory = "null";
        else
            finalCategory = String.valueOf(category);

        if (subCategory == 0)
            finalSubcategory = "null";
        else
            finalSubcategory = String.valueOf(subCategory);

        modelURLVars = new ModelURLVars();

        courseType = "null";

        // The first matching case picks the catalogue flag and sort order. With the defaults set
        // above, the title is empty, the category is 0 and the search is "null", so the last
        // branch runs and gives "false" and "recently". The category branch leaves sortBy as it
        // was.
        if (pageTitle.equalsIgnoreCase("catalogue")) {
            isCatalogueShow = "true";
            sortBy = "a-z";
        } else if (category > 0) {
            isCatalogueShow = "true";
        } else if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0) {
            isCatalogueShow = "true";
            sortBy = "undefined";
        } else {
            isCatalogueShow = "false";
            sortBy = "recently";
        }

        modelURLVars.setIndex(index);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        // The status segment is always "inprogress", whatever the status field holds.
        modelURLVars.setStatus("inprogress");
        modelURLVars.setFinalSubcategory(finalSubcategory);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);

        // Both names now share one object, so later setter calls through either name change the
        // URL that buildURL reads.
        tempValues = modelURLVars;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the details screen, so the list
        // reflects enrollments made there.
        if (Connectivity.isConnected(getActivity()))
            getCourseAndCategories();
    }

    private String buildURL() {
        // The segment order must match the server route exactly. With the defaults from
        // onCreateView this gives
        // "api/v1/mycourses/1/200/null/null/inprogress/null/null/false/recently/null/All/null".
        // The last three segments are always fixed.
        return "api/v1/mycourses/" + modelURLVars.getIndex() + "/" + modelURLVars.getPageSize() + "/" +
                modelURLVars.getFinalCategory() + "/" + modelURLVars.getSearch() + "/" +
                modelURLVars.getStatus() + "/" + modelURLVars.getCourseType() + "/" +
                modelURLVars.getFinalSubcategory() + "/" + modelURLVars.getIsShowCatalogue() + "/" +
                modelURLVars.getSortBy() + "/null/All/null";
    }

    private void getCourseCategories() {
        userBaseAPIService.getCourseCategories(access_token)
                .enqueue(new Callback<List<ModelCourseCategory>>() {
                    @Override
                    public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                        try {
                            // The shared status check runs on every response before the body is
                            // read, including non-200 responses.
                            new CommonFunctions().checkStatusCode(response, getContext());
                            if (response.raw().code() == HttpURLConnection.HTTP_OK &&
                                    response.body() != null && response.body().size() > 0) {
                                // A new list is built only for a 200 with at least one category,
                                // so an empty or failed reply keeps the earlier list.
                                modelCourseCategoryList = new ArrayList<>();
                                // A synthetic "All Categories" entry with id 0 goes first. Id 0 is
                                // the value that onCreateView maps to the "null" category segment.
                                modelCourseCategoryList.add(new ModelCourseCategory(0, "", "All Categories", ""));
                                modelCourseCategoryList.addAll(response.body());
                            }
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                        try {
                            // A failed category load is only logged. No message is shown.
                            LogPrint.e("ERROR", "" + t.toString());
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    }
                });
    }

    /**
     * The three requests are queued in this order, but their callbacks can arrive in any order.
     * The course response may therefore see courseEnrollModule still null, or still set from an
     * earlier load.
     */
    public void getCourseAndCategories() {
        try {
            // Connectivity is checked again here with the fragment's context, because this method
            // is public and can be called from elsewhere, not only from onResume.
            if (Connectivity.isConnected(getContext())) {
                getEnrollConfiguration();
                getAllCourses();
                getCourseCategories();
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    private void getEnrollConfiguration() {
        userBaseAPIService.getCourseEnrollConfiguration(access_token)
                .enqueue(new Callback<CourseEnrollModule>() {
                     @Override
                     public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                         try {

                             // Only a 200 replaces the stored configuration. Any other code keeps
                             // the previous value and shows the server-error toast.
                             if (response != null) {
                                 if (response.code() == HttpURLConnection.HTTP_OK) {
                                     courseEnrollModule = response.body();
                                 } else
                                     Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                             } else
                                 Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                         } catch (Exception e) {
                             LogPrint.errorStack(e);
                         }
                     }

                     @Override
                     public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                         try {
                             // The Throwable is cast to Exception before logging. The failure
                             // toast is shown after the log call returns.
                             LogPrint.errorStack((Exception) t);
                                Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                         } catch (Exception e) {
                             LogPrint.errorStack(e);
                         }
                     }
                 });
    }

    private void getAllCourses() {
        try {
            // The empty-state text is hidden before the request so it does not show while loading.
            textNoCourse.setVisibility(View.GONE);
            userBaseAPIService.getCourses(access_token, buildURL()).enqueue(new Callback<List<ModelCourseDetails>>() {

                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call,
                                       Response<List<ModelCourseDetails>> response) {
                    try {

                        // The body is used only for a 200 with a non-null body. A 204 is handled
                        // further down, and any other code changes nothing on screen.
                        if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                            new CommonFunctions().checkStatusCode(response, getContext());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                                    LinearLayoutManager.VERTICAL, false);

                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    // The response is copied into a new list, so the list used by
                                    // the previous adapter is not changed.
                                    courseDetailsList = new ArrayList<>();
                                    courseDetailsList.addAll(response.body());
                                    recyclerCourses.setLayoutManager(linearLayoutManager);

                                    // The third argument is passed as the text "false", not as a
                                    // boolean. The enrollment configuration is whatever has
                                    // arrived by now, possibly null.
                                    adapterAllCourses = new AdapterAllCourses(getContext(), courseDetailsList
                                            , recyclerCourses, "false", courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);

                                    // The progress bar and empty text are hidden and the list is
                                    // shown only after the new adapter is attached.
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    // A new listener is attached to each new adapter, because the
                                    // adapter is rebuilt on every load.
                                    if (adapterAllCourses != null) {
                                        adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(ModelCourseDetails courseDetails, int position, View v) {
                                                // The position is saved and the preference flag is
                                                // written with commit, which writes to disk before
                                                // returning. Both steps happen before any branch, so
                                                // they run even when no screen opens.
                                                selectedIndexNo = position;
                                                editor.putBoolean("isCourseApplicable", true);
                                                editor.commit();
                                                // The catalogue path applies when either the field
                                                // or the URL model holds "true". With the defaults
                                                // both hold "false", so taps go to the last branch.
                                                if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    if (!courseDetails.isCourseApplicable()) {
                                                        // Only direct access opens a course that is not yet applicable
                                                        if (!courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll")
                                                                && !courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")
                                                                && !courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")
                                                                && courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                                                            // Every branch passes the same set of extras.
                                                            // CourseConfigType carries the enrollment setting,
                                                            // here known to be "DirectAccess".
                                                            Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                            intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                            intent.putExtra("CourseCode", courseDetails.getCode());
                                                            intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                            intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                            intent.putExtra("CourseId", courseDetails.getCourseId());
                                                            intent.putExtra("CourseType", courseDetails.getCourseType());
                                                            intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
                                                            intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                            // Marks the details entry as coming from this list
                                                            // and not from the catalogue. This is set before the
                                                            // activity starts.
                                                            SessionStore.isEntryFromCatelog = false;
                                                            intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                                            // Shared-element transition from the tapped view,
                                                            // keyed by that view's transition name.
                                                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                                                    makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                            startActivity(intent, options.toBundle());

                                                        }
                                                    } else {
                                                        // Courses already applicable open directly in
                                                        // catalogue mode, whatever the enrollment setting.
                                                        Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                        intent.putExtra("CourseCode", courseDetails.getCode());
                                                        intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                        intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                        intent.putExtra("CourseId", courseDetails.getCourseId());
                                                        intent.putExtra("CourseType", courseDetails.getCourseType());
                                                        intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
                                                        intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                        SessionStore.isEntryFromCatelog = false;
                                                        intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                                                makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                        startActivity(intent, options.toBundle());
                                                    }
                                                } else {
                                                    Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                    intent.putExtra("CourseCode", courseDetails.getCode());
                                                    intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                    intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                    intent.putExtra("CourseId", courseDetails.getCourseId());
                                                    intent.putExtra("CourseType", courseDetails.getCourseType());
                                                    // Only this branch guards against a null
                                                    // configuration, sending a null extra in that case.
                                                    // The catalogue branches call getValue directly.
                                                    intent.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
                                                    intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                    SessionStore.isEntryFromCatelog = false;
                                                    intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                                    ActivityOptionsCompat options = ActivityOptionsCompat.
                                                            makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                    startActivity(intent, options.toBundle());
                                                }

                                            }

                                            @Override
                                            public void onEnrollClick(ModelCourseDetails courseDetails, int position, View v) {
                                                // The spinner is shown here and hidden by the enroll
                                                // callback on both success and failure.
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(courseDetails);
                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails courseDetails, int position, View v) {
                                                // The spinner is shown here and hidden by the
                                                // request callback on both success and failure.
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestForCourse(courseDetails);
                                            }
                                        });
                                    }
                                } else {
                                    // A 200 with an empty list shows the empty text when it is the
                                    // first page, or when no adapter exists or it is empty.
                                    progressBar.setVisibility(View.GONE);
                                    if (index == 1 || adapterAllCourses == null || adapterAllCourses.getItemCount() == 0) {
                                        textNoCourse.setVisibility(View.VISIBLE);
                                        recyclerCourses.setVisibility(View.GONE);
                                    } else if (courseDetailsList.size() > 1 && courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                        courseDetailsList.remove(courseDetailsList.size() - 1);
                                        adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                    }
                                }
                            }
                        } else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                            // A 204 No Content is treated like an empty result: the spinner and
                            // list are hidden and the empty text is shown.
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response sets the spinner visible,
                        // logs, and shows the server-error toast.
                        progressBar.setVisibility(View.VISIBLE);
                        LogPrint.e(TAG, "Exception--> " + e.toString());
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // A network failure only hides the spinner and logs. The list and empty text
                    // stay as they were.
                    progressBar.setVisibility(View.GONE);
                    LogPrint.e(TAG, "Exception--> " + t.toString());
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.VISIBLE);
            LogPrint.e(TAG, "Exception--> " + e.toString());
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void requestForCourse(ModelCourseDetails courseDetails) {
        // Sends the course id with the auth header. The result only changes the status field of
        // the tapped course object.
        userBaseAPIService.requestForCourse(access_token, courseDetails.getCourseId())
                .enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                // A 200 marks the course "Requested". Any other code clears the
                                // status to an empty string and shows the request-failed toast.
                                courseDetails.setCourseApprovalStatus("Requested");
                            } else {
                                courseDetails.setCourseApprovalStatus("");
                                Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            // A network failure also clears the status and shows the same toast.
                            // This catch handles only a missing string resource.
                            courseDetails.setCourseApprovalStatus("");
                            Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                        } catch (Resources.NotFoundException e) {
                            LogPrint.errorStack(e);
                        }
                    }
                });
    }

    private void enrollForCourse(ModelCourseDetails courseDetails) {
        userBaseAPIService.enrollForCourse(access_token, courseDetails.getCourseId()).enqueue(
                new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        // The spinner is hidden before the try block, so it hides even if a later
                        // step throws.
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                // Only a 200 marks the course applicable. Any other code or a
                                // network failure sets it to false and shows the enroll-failed
                                // toast.
                                courseDetails.setCourseApplicable(true);
                            } else {
                                courseDetails.setCourseApplicable(false);
                                Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            courseDetails.setCourseApplicable(false);
                            Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                        } catch (Resources.NotFoundException e) {
                            LogPrint.errorStack(e);
                        }
                    }
                });
    }

    private void showNoInternetDialog() {
      // The alert is configured as neither success nor info, with only the positive button turned
      // on and labelled with the OK string.
      ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog  customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog
            );
        // Layout and background are set on the dialog window before it is shown, so it opens at
        // content size with no default frame behind it.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        customAlertDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are both blocked, so the OK button is the only way to
        // close the dialog.
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // The OK button only dismisses the dialog. It does not retry any request.
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

}
