/*
 * Shows the signed-in user's courses in a list and routes a tapped course to the course details
 * screen. Each time the fragment resumes with a connection, it enqueues three independent Retrofit
 * calls: the enroll configuration, the course list, and the course categories. The course list is
 * fetched through a relative path that buildURL assembles from modelURLVars. A course response
 * builds a fresh adapter and wires its item, enroll and request clicks back to this fragment. A
 * tap either opens CourseDetailsNewActivity with the course's extras or first asks the server
 * whether the course's prerequisite is complete; courseEnrollModule is shared by the adapter and
 * every routing branch and may still be null when courses arrive, because the calls finish in any
 * order.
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
import android.view.WindowManager;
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
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose fields hold both the views bound by ButterKnife and the query state for the
 * course request; the Retrofit callbacks read and write these fields directly on the main thread.
 */
public class FragmentAssignedCourses extends Fragment {
    private static final String TAG = "FragmentAssignedCourses";
    /**
     * Bound in onCreateView; these stay null until then, and the course, enroll and request
     * callbacks use them without checking.
     */
    @BindView(R.id.recyclerCourses) RecyclerView recyclerCourses;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.textNoCourse) AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle) AppCompatTextView textPageTitle;
    /**
     * Created in onCreate; if building it or the token throws, the error is logged and the field
     * stays null.
     */
    APIInterface userBaseAPIService;
    /**
     * Token type and access token joined by one space, read from SessionStore once in onCreate and
     * passed as the first argument of every API call in this fragment.
     */
    private String access_token;
    View rootView;
    Dialog dialog;
    private AdapterAllCourses adapterAllCourses;
    String jobRolename = "";
    private int category;
    private int subCategory;
    private String search, status;
    String sortBy;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String finalCategory;
    String finalSubcategory;
    String isCatalogueShow;
    private String pageTitle;
    /**
     * Requested page size; with index fixed at 1, the list loads as a single page of up to 200
     * courses.
     */
    int pageSize = 200;
    /**
     * Created in the constructor, then pointed at the same object as modelURLVars at the end of
     * onCreateView.
     */
    ModelURLVars tempValues;
    String courseType;
    boolean isVisible = false;
    /**
     * Adapter position of the last tapped course, written on each item click.
     */
    int selectedIndexNo = 0;
    /**
     * Replaced by a new list on each non-empty course response; the empty-response branch inspects
     * its last element.
     */
    private List<ModelCourseDetails> courseDetailsList = new ArrayList<>();
    private int index = 1;
    private int totalCount = 0;
    private List<ModelCourseCategory> modelCourseCategoryList;
    /**
     * Path values for the course request; rebuilt in onCreateView and read both by buildURL and by
     * the click routing that checks catalogue mode.
     */
    public ModelURLVars modelURLVars;
    /**
     * Enroll configuration from the server; null until that call succeeds, and each comparison of
     * its value below checks for null first.
     */
    private CourseEnrollModule courseEnrollModule;
    /**
     * Last prerequisite status received; each check overwrites it.
     */
    private ModelPreReqStatus preReqStatus;

    public FragmentAssignedCourses() {
        tempValues = new ModelURLVars();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Built once per fragment creation, so a token that SessionStore receives later is
            // only used after the fragment is created again.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            // Client for the user base URL; every request below goes through this one instance.
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the annotated view fields to it; the binding must happen
        // before any callback can touch those fields.
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
        ButterKnife.bind(this, rootView);
        // Filters are reset on each view creation, so the branches below always see category 0,
        // subcategory 0, search "null" and an empty title.
        category = 0;
        subCategory = 0;
        search = "null";
        status = "null";
        totalCount = 0;
        pageTitle = "";
        // Private preferences file; the editor is kept in a field for the item click handler,
        // which writes the isCourseApplicable flag.
        preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Zero means no filter and is sent as the literal path segment "null"; any other value is
        // sent as its decimal text, so a category of 12 would become "12".
        if (category == 0)
        {
            finalCategory = "null";
        } else
        {
            finalCategory = String.valueOf(category);
        }
        if (subCategory == 0)
        {
            finalSubcategory = "null";
        } else
        {
            finalSubcategory = String.valueOf(subCategory);
        }
        // A fresh object on each view creation, so values from an earlier view are not carried
        // into the next request.
        modelURLVars = new ModelURLVars();
        courseType = "null";
        // Picks catalogue mode and sort order from title, category and search. With the values set
        // above the title is empty, category is 0 and search is the text "null", so the last
        // branch runs and gives isCatalogueShow "false" with sortBy "recently".
        if (pageTitle.equalsIgnoreCase("catalogue"))
        {
            isCatalogueShow = "true";
            sortBy = "a-z";
        } else if (category > 0)
        {
            isCatalogueShow = "true";
        } else if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0)
        {
            isCatalogueShow = "true";
            sortBy = "undefined";
        } else
        {
            isCatalogueShow = "false";
            sortBy = "recently";
        }
        modelURLVars.setIndex(index);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        // The status segment is fixed to "notstarted" here; the status field set above does not
        // reach the URL.
        modelURLVars.setStatus("notstarted");
        modelURLVars.setFinalSubcategory(finalSubcategory);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);
        // From here on tempValues and modelURLVars refer to the same object.
        tempValues = modelURLVars;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the details screen reloads configuration,
        // courses and categories; when offline nothing is requested and the current list stays on
        // screen.
        if (Connectivity.isConnected(getActivity()))
        {
            getCourseAndCategories();
        }
    }

    /**
     * Joins the fields of modelURLVars into a relative path in a fixed segment order and ends it
     * with the constant segments "null", "All" and "null"; reordering the appends changes which
     * value lands in which position. With the values set in onCreateView it yields
     * api/v1/mycourses/1/200/null/null/notstarted/null/null/false/recently/null/All/null.
     */
    private String buildURL() {
        String assignedcourses = "api/v1/mycourses/";
        assignedcourses += modelURLVars.getIndex();
        assignedcourses += "/";
        assignedcourses += modelURLVars.getPageSize();
        assignedcourses += "/";
        assignedcourses += modelURLVars.getFinalCategory();
        assignedcourses += "/";
        assignedcourses += modelURLVars.getSearch();
        assignedcourses += "/";
        assignedcourses += modelURLVars.getStatus();
        assignedcourses += "/";
        assignedcourses += modelURLVars.getCourseType();
        assignedcourses += "/";
        assignedcourses += modelURLVars.getFinalSubcategory();
        assignedcourses += "/";
        assignedcourses += modelURLVars.getIsShowCatalogue();
        assignedcourses += "/";
        assignedcourses += modelURLVars.getSortBy();
        assignedcourses += "/";
        assignedcourses += "null";
        assignedcourses += "/";
        assignedcourses += "All";
        assignedcourses += "/";
        assignedcourses += "null";
        return assignedcourses;
    }

    /**
     * Fetches course categories. On a 200 with a non-empty body it replaces
     * modelCourseCategoryList with a leading "All Categories" entry of id 0 followed by the
     * server's entries in order; any other outcome keeps the previous list, which starts as null.
     */
    private void getCourseCategories() {
        userBaseAPIService.getCourseCategories(access_token).enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    CommonFunctions commonFunctions = new CommonFunctions<>();
                    // checkStatusCode is handed every response, before the success test below.
                    commonFunctions.checkStatusCode(response, getContext());
                    if (response.raw().code() == 200 && response.body() != null && response.body().size() > 0)
                    {
                        modelCourseCategoryList = new ArrayList<>();
                        // The id 0 entry matches the "no category" value that onCreateView turns
                        // into the "null" segment.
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
                    // A network failure is only logged; the category list keeps its earlier value.
                    LogPrint.e("ERROR", "" + t.toString());
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Public entry point that enqueues the three requests one after another without waiting on any
     * of them. Their callbacks can arrive in any order, so the course adapter may be built before
     * courseEnrollModule is set. Connectivity is checked again here because callers other than
     * onResume can reach this method.
     */
    public void getCourseAndCategories() {
        try {
            if (Connectivity.isConnected(getContext()))
            {
                getEnrollConfiguration();
                getAllCourses();
                getCourseCategories();
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Loads the enroll configuration into courseEnrollModule, which the adapter and the routing
     * for non-applicable courses compare with values such as "SelfEnroll" and "DirectAccess".
     */
    private void getEnrollConfiguration() {
        userBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    if (response != null)
                    {
                        if (response.code() == 200)
                        {
                            // On a 200 the field takes the body as it is, which may itself be
                            // null.
                            courseEnrollModule = response.body();
                        } else
                        {
                            // Any non-200 code leaves courseEnrollModule at its earlier value and
                            // shows a server error toast.
                            Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } else
                    {
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                try {
                    LogPrint.errorStack((Exception) t);
                    // Returns when the fragment has no host activity, because getResources needs
                    // an attached fragment.
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Requests the course list with the path from buildURL and shows it, an empty-state text, or
     * nothing new, depending on the response code and body.
     */
    private void getAllCourses() {
        try{
            // The path is built at call time, so it reflects modelURLVars as it stands at that
            // moment.
            userBaseAPIService.getCourses(access_token,buildURL()).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override   public void onResponse(@NonNull Call<List<ModelCourseDetails>> call, @NonNull final Response<List<ModelCourseDetails>> response) {
                    try {
                        // Only a 200 with a body enters here; a 204 goes to the empty-state branch
                        // below, and any other code leaves the views unchanged.
                        if (response.code() == 200 && response.body() != null)
                        {
                            CommonFunctions commonFunctions = new CommonFunctions<>();
                            // Here checkStatusCode only ever sees 200 responses with a body.
                            commonFunctions.checkStatusCode(response, getContext());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null)
                            {
                                if (response.body().size() > 0)
                                {
                                    // A new list and a new adapter on every non-empty load, so
                                    // courses from an earlier response are dropped, not merged.
                                    courseDetailsList = new ArrayList<>();
                                    courseDetailsList.addAll(response.body());

                                    recyclerCourses.setLayoutManager(layoutManager);
                                    // Passes courseEnrollModule as it is at this moment, which is
                                    // null if the configuration call has not succeeded yet.
                                    adapterAllCourses = new AdapterAllCourses(getContext(),courseDetailsList, recyclerCourses,"false",courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                    // Hides the progress bar and empty text and shows the list
                                    // only once the adapter is attached.
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    if (adapterAllCourses != null)
                                    {
                                        // Wires the adapter's three row actions: item tap, enroll
                                        // and request.
                                        adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                            @Override   public void onItemClick(ModelCourseDetails Course, int pos, View itemView) {
                                                selectedIndexNo = pos;
                                                Course.getCompletionPeriodDays();

                                                /*Set courseApplicable to true*/
                                                editor.putBoolean("isCourseApplicable", true);
                                                // commit writes synchronously, so the flag is
                                                // already true in the preferences file before any
                                                // screen opened by this tap reads it; the flag is
                                                // set on every tap, whatever branch follows.
                                                editor.commit();

                                                // Only the text "True", in any letter case, sends
                                                // the tap to the server prerequisite check; routing
                                                // then continues in that request's callback, not
                                                // here.
                                                if (Course.getIsPreRequisiteCourse().equalsIgnoreCase("True"))
                                                {
                                                    checkForPreRequisiteCourses(Course, itemView);
                                                } else
                                                {
                                                    // Catalogue mode counts if either the field or the
                                                    // URL model says "true". With the values set in
                                                    // onCreateView both are "false", so taps go to the
                                                    // final else branch and open the details screen
                                                    // directly.
                                                    if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true"))
                                                    {
                                                        // In catalogue mode an applicable course opens its
                                                        // details at once.
                                                        if (Course.isCourseApplicable())
                                                        {
                                                            Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                            intent.putExtra("ThumbnailPath", Course.getThumbnailPath());
                                                            intent.putExtra("CourseCode", Course.getCode());
                                                            intent.putExtra("CourseTitle", Course.getTitle());
                                                            intent.putExtra("CourseDescription", Course.getDescription());
                                                            intent.putExtra("CourseId", Course.getCourseId());
                                                            intent.putExtra("CourseType", Course.getCourseType());
                                                            // Without an enroll configuration (failed or not yet
                                                            // arrived) the config type is sent as null.
                                                            intent.putExtra("CourseConfigType", courseEnrollModule == null ? null : courseEnrollModule.getValue());
                                                            intent.putExtra("IsCourseCourseApplicable", Course.isCourseApplicable());
                                                            intent.putExtra("CourseApprovalStatus", Course.getCourseApprovalStatus());
                                                            // Marks that the details screen was not entered from
                                                            // the catalogue.
                                                            SessionStore.isEntryFromCatelog = false;

                                                            // The tapped row is the shared element of the
                                                            // transition, matched by its transition name.
                                                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                                                    makeSceneTransitionAnimation(getActivity(), itemView, ViewCompat.getTransitionName(itemView));
                                                            startActivity(intent, options.toBundle());
                                                        } else
                                                        {
                                                            // A course that is not applicable opens its details
                                                            // only under "DirectAccess". "SelfEnroll",
                                                            // "TrainingApproval", "NoAccess", any other value,
                                                            // or a null configuration leave the tap without
                                                            // action; enrolling and requesting go through the
                                                            // adapter's buttons.
                                                            if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll"))
                                                            {

                                                            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval"))
                                                            {

                                                            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("NoAccess"))
                                                            {

                                                            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess"))
                                                            {
                                                                /*Go to Course Details Page*/
                                                                Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                                intent.putExtra("ThumbnailPath", Course.getThumbnailPath());
                                                                intent.putExtra("CourseCode", Course.getCode());
                                                                intent.putExtra("CourseTitle", Course.getTitle());
                                                                intent.putExtra("CourseDescription", Course.getDescription());
                                                                intent.putExtra("CourseId", Course.getCourseId());
                                                                intent.putExtra("CourseType", Course.getCourseType());
                                                                intent.putExtra("CourseConfigType", courseEnrollModule == null ? null : courseEnrollModule.getValue());
                                                                intent.putExtra("IsCourseCourseApplicable", Course.isCourseApplicable());
                                                                intent.putExtra("CourseApprovalStatus", Course.getCourseApprovalStatus());
                                                                SessionStore.isEntryFromCatelog = false;
                                                                ActivityOptionsCompat options = ActivityOptionsCompat.
                                                                        makeSceneTransitionAnimation(getActivity(), itemView, ViewCompat.getTransitionName(itemView));
                                                                startActivity(intent, options.toBundle());
                                                            }
                                                        }
                                                    } else
                                                    {
                                                        /*Go to Course Details Page*/
                                                        Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        intent.putExtra("ThumbnailPath", Course.getThumbnailPath());
                                                        intent.putExtra("CourseCode", Course.getCode());
                                                        intent.putExtra("CourseTitle", Course.getTitle());
                                                        intent.putExtra("CourseDescription", Course.getDescription());
                                                        intent.putExtra("CourseId", Course.getCourseId());
                                                        intent.putExtra("CourseType", Course.getCourseType());
                                                        intent.putExtra("CourseConfigType", courseEnrollModule == null ? null : courseEnrollModule.getValue());
                                                        intent.putExtra("IsCourseCourseApplicable", Course.isCourseApplicable());
                                                        SessionStore.isEntryFromCatelog = false;
                                                        intent.putExtra("CourseApprovalStatus", Course.getCourseApprovalStatus());
                                                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                                                makeSceneTransitionAnimation(getActivity(), itemView, ViewCompat.getTransitionName(itemView));
                                                        startActivity(intent, options.toBundle());
                                                    }
                                                }
                                            }

                                            @Override   public void onEnrollClick(ModelCourseDetails modelCourseDetails, int position, View itemView) {
                                                // Shows progress until enrollForCourse gets a
                                                // response, whose handler hides it.
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(modelCourseDetails);
                                            }

                                            @Override   public void onRequestClick(ModelCourseDetails modelCourseDetails, int position, View itemView) {
                                                // Shows progress until requestForCourse gets a
                                                // response, whose handler hides it.
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestForCourse(modelCourseDetails);
                                            }
                                        });
                                    }
                                } else
                                {

                                    // A 200 with an empty body lands here.
                                    progressBar.setVisibility(View.GONE);
                                    // The empty message appears only when an adapter from an
                                    // earlier load exists and has no items; on a first load with
                                    // an empty body only the progress bar is hidden.
                                    if (adapterAllCourses != null && adapterAllCourses.getItemCount() == 0)
                                    {

                                        progressBar.setVisibility(View.GONE);
                                        recyclerCourses.setVisibility(View.GONE);
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    } else if (courseDetailsList.size() > 1 && courseDetailsList.get(courseDetailsList.size() - 1) == null)
                                    {
                                        // When the list has more than one element and ends with a
                                        // null placeholder, that element is removed and the
                                        // adapter is told its position left; for example a list of
                                        // 5 with a null at index 4 shrinks to 4 and notifies a
                                        // removal at index 4.
                                        courseDetailsList.remove(courseDetailsList.size() - 1);
                                        adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                    }
                                }
                            }
                        } else if (response.code() == 204)
                        {
                            // No content: the list is hidden and the empty-state text shown,
                            // whatever the adapter held before.
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        // Any exception while handling the response only hides progress and is
                        // logged; the views keep their earlier state.
                        progressBar.setVisibility(View.GONE);
                        LogPrint.e(TAG,"Exception--> "+ e.toString());
                    }
                }

                @Override public void onFailure(@NonNull Call<List<ModelCourseDetails>> call, @NonNull Throwable t) {
                    // A network failure hides progress and keeps the current list.
                    progressBar.setVisibility(View.GONE);
                    LogPrint.e(TAG,"Exception--> "+ t.toString());
                }
            });
        }catch (Exception e){
            // Catches exceptions thrown while building the path or enqueuing the call.
            progressBar.setVisibility(View.GONE);
            LogPrint.e(TAG,"Exception--> "+ e.toString());
        }
    }

    /**
     * Sends a request for access to a course and records the outcome on the model passed in:
     * "Requested" on a 200, or an empty status plus a failure toast for any other code or a
     * network failure.
     */
    private void requestForCourse(ModelCourseDetails modelCourseDetails) {
        userBaseAPIService.requestForCourse(access_token,modelCourseDetails.getCourseId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // Progress is hidden before the code is checked, so it clears for every response.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code()==200){
                        modelCourseDetails.setCourseApprovalStatus("Requested");
                    }else{
                        modelCourseDetails.setCourseApprovalStatus("");
                        Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    LogPrint.errorStack(e);
                }
            }
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    // The status is reset even when the fragment is detached; only the toast needs
                    // an attached activity.
                    modelCourseDetails.setCourseApprovalStatus("");
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Enrolls the user in a course. On a 200 the model is marked applicable, so a later tap in
     * catalogue mode opens its details; any other code or a network failure marks it not
     * applicable and shows a toast.
     */
    private void enrollForCourse(ModelCourseDetails modelCourseDetails) {
        userBaseAPIService.enrollForCourse(access_token,modelCourseDetails.getCourseId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // Progress is hidden for every response before the code is checked.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code()==200){
                        modelCourseDetails.setCourseApplicable(true);
                    }else{
                        modelCourseDetails.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    LogPrint.errorStack(e);
                }
            }
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    // The model is updated even when detached; the toast is skipped in that case.
                    modelCourseDetails.setCourseApplicable(false);
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Builds an alert with a single OK button that only dismisses it; with cancelable and
     * touch-outside both off, the back key and outside taps do not close it.
     */
    private void showNoInternetDialog() {
        final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(false);
        alertDialogModel.setInfo(false);
        alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(false);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), alertDialogModel);
        // requireNonNull throws if the dialog has no window, before anything is shown.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the server whether the prerequisite of the tapped course is done, then either warns or
     * routes the tap the same way as the item click.
     */
    private void checkForPreRequisiteCourses(final ModelCourseDetails courseDetailsModel, final View itemView) {
        try
        {
            // The request body carries only the course id.
            ModelCoursePreReqData body = new ModelCoursePreReqData();
            body.setCourseId(courseDetailsModel.getCourseId());
            userBaseAPIService.getPreRequisiteStatus(access_token, body).enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        if (response.code() == 200)
                        {
                            preReqStatus = response.body();
                            // Any status other than "completed", in any letter case, shows the
                            // prerequisite warning and stops; only a completed prerequisite lets
                            // routing continue.
                            if (!preReqStatus.getCourseStatus().equalsIgnoreCase("completed"))
                            {
                                showPreReqDialog(preReqStatus);
                                return;
                            }
                            // From here the routing mirrors the item click, except that none of
                            // these branches sets SessionStore.isEntryFromCatelog.
                            if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true"))
                            {
                                if (courseDetailsModel.isCourseApplicable())
                                {
                                    Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                    intent.putExtra("ThumbnailPath", courseDetailsModel.getThumbnailPath());
                                    intent.putExtra("CourseCode", courseDetailsModel.getCode());
                                    intent.putExtra("CourseTitle", courseDetailsModel.getTitle());
                                    intent.putExtra("CourseDescription", courseDetailsModel.getDescription());
                                    intent.putExtra("CourseId", courseDetailsModel.getCourseId());
                                    intent.putExtra("CourseType", courseDetailsModel.getCourseType());
                                    intent.putExtra("CourseConfigType", courseEnrollModule == null ? null : courseEnrollModule.getValue());
                                    intent.putExtra("IsCourseCourseApplicable", courseDetailsModel.isCourseApplicable());
                                    intent.putExtra("CourseApprovalStatus", courseDetailsModel.getCourseApprovalStatus());
                                    ActivityOptionsCompat options = ActivityOptionsCompat.
                                            makeSceneTransitionAnimation(getActivity(), itemView, ViewCompat.getTransitionName(itemView));
                                    startActivity(intent, options.toBundle());
                                } else
                                {
                                    // Same rule as the item click: only "DirectAccess" opens
                                    // details for a course that is not applicable.
                                    if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll"))
                                    {

                                    } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval"))
                                    {

                                    } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("NoAccess"))
                                    {

                                    } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess"))
                                    {
                                        /*Go to Course Details Page*/
                                        Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                        intent.putExtra("ThumbnailPath", courseDetailsModel.getThumbnailPath());
                                        intent.putExtra("CourseCode", courseDetailsModel.getCode());
                                        intent.putExtra("CourseTitle", courseDetailsModel.getTitle());
                                        intent.putExtra("CourseDescription", courseDetailsModel.getDescription());
                                        intent.putExtra("CourseId", courseDetailsModel.getCourseId());
                                        intent.putExtra("CourseType", courseDetailsModel.getCourseType());
                                        intent.putExtra("CourseConfigType", courseEnrollModule == null ? null : courseEnrollModule.getValue());
                                        intent.putExtra("IsCourseCourseApplicable", courseDetailsModel.isCourseApplicable());
                                        intent.putExtra("CourseApprovalStatus", courseDetailsModel.getCourseApprovalStatus());
                                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                                makeSceneTransitionAnimation(getActivity(), itemView, ViewCompat.getTransitionName(itemView));
                                        startActivity(intent, options.toBundle());
                                    }
                                }
                            } else
                            {
                                /*Go to Course Details Page*/
                                Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                intent.putExtra("ThumbnailPath", courseDetailsModel.getThumbnailPath());
                                intent.putExtra("CourseCode", courseDetailsModel.getCode());
                                intent.putExtra("CourseTitle", courseDetailsModel.getTitle());
                                intent.putExtra("CourseDescription", courseDetailsModel.getDescription());
                                intent.putExtra("CourseId", courseDetailsModel.getCourseId());
                                intent.putExtra("CourseType", courseDetailsModel.getCourseType());
                                intent.putExtra("CourseConfigType", courseEnrollModule == null ? null : courseEnrollModule.getValue());
                                intent.putExtra("IsCourseCourseApplicable", courseDetailsModel.isCourseApplicable());
                                intent.putExtra("CourseApprovalStatus", courseDetailsModel.getCourseApprovalStatus());
                                ActivityOptionsCompat options = ActivityOptionsCompat.
                                        makeSceneTransitionAnimation(getActivity(), itemView, ViewCompat.getTransitionName(itemView));
                                startActivity(intent, options.toBundle());
                            }
                        } else
                        {
                            // Any non-200 code shows a server error toast and no screen opens.
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }
                }

                @Override   public void onFailure(@NonNull Call<ModelPreReqStatus> call, @NonNull Throwable t) {
                    // Returns when the fragment has no host activity, since the toast text comes
                    // from getResources.
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Shows a warning that names the unfinished prerequisite, with a single OK button that
     * dismisses it. Unlike the no-connection dialog, this one does not change the cancelable
     * settings.
     */
    private void showPreReqDialog(ModelPreReqStatus preReqStatus) {
        final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
        alertDialogModel.setSuccess(true);
        alertDialogModel.setInfo(true);
        alertDialogModel.setAlertTitle(getResources().getString(R.string.warning));
        // The name is placed inside fixed text; a course named "Safety Basics" gives "Please
        // Complete Safety Basics Course first".
        alertDialogModel.setAlertMsg("Please Complete " + preReqStatus.getCourseName() + " Course first");
        alertDialogModel.setPositiveEnabled(true);
        alertDialogModel.setNegativeEnabled(false);
        alertDialogModel.setNeutralEnabled(false);
        alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), alertDialogModel);
        // requireNonNull throws if the dialog has no window; the layout wraps its content on a
        // transparent background.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
