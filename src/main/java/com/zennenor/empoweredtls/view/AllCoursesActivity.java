/*
 * Shows a paged, filterable list of courses fetched from a course server and opens a course's
 * detail screen when a row is tapped. onCreate turns the launch extras into a ModelURLVars, and
 * buildURL turns that into the request path. getCourseAndCategories then starts three independent
 * calls: the enroll configuration, the first page of courses and the category list. Scrolling to
 * the end raises the page index and appends the next page, while the filter dialog can swap in new
 * parameters through filterList. A tap runs an applicability check, then a prerequisite check in
 * catalogue mode, before starting CourseDetailsNewActivity, and a broadcast later updates the
 * status of the tapped row.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterAllCourses;
import com.zennenor.empoweredtls.adapter.OnLoadMoreListener;
import com.zennenor.empoweredtls.dialog.CourseFilterDialog;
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
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCoursesActivity extends ActivityBase {
    /**
     * courseBaseAPIService serves listing, categories, enroll configuration, enrolment, requests
     * and applicability; userBaseAPIService is used only for the prerequisite status lookup.
     */
    APIInterface courseBaseAPIService, userBaseAPIService;
    /**
     * Name of the private SharedPreferences file where checkForIsCourseApplicable writes the
     * latest result under the key "isCourseApplicable".
     */
    public static final String COURSE_APPLICABILITY_PREFERENCES = "courseApplicabilityPreference";
    /**
     * Built in onCreate as token type, a space, then the access token, and passed as the first
     * argument of every API call here.
     */
    private String access_token;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    /**
     * Filled asynchronously by getEnrollConfiguration and null until that 200 response arrives;
     * the adapter is handed whatever value it holds when the first non-empty page is built.
     */
    private CourseEnrollModule courseEnrollModule;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.action_filter)
    AppCompatImageView mActionFilter;
    /**
     * String "true" or "false" chosen once in onCreate; passDataToCourseDetails treats the screen
     * as catalogue mode if this or the current filter's flag is "true".
     */
    String isCatalogueShow;
    @BindView(R.id.dialog)
    RelativeLayout filterDialog;
    /**
     * Null until getCourseCategories gets a non-empty 200 response; then it holds an "All
     * Categories" entry at index 0 followed by the server's categories.
     */
    private List<ModelCourseCategory> modelCourseCategoryList;
    Dialog dialog;
    /**
     * The same list object is given to the adapter, so pages are appended in place and filterList
     * clears it in place; a null last element is removed when paging ends.
     */
    private List<ModelCourseDetails> courseDetailsList = new ArrayList<>();
    private AdapterAllCourses adapterAllCourses;
    private int category;
    private String search;
    private int subCategory;
    /**
     * index is the 1-based page number and is kept in step with modelURLVars.setIndex.
     */
    private int index = 1, totalCount = 0;
    int pageSize = 10;
    private String pageTitle;
    String finalCategory;
    String finalSubcategory;
    /**
     * Current request parameters read by buildURL; filterList replaces the whole object.
     */
    public ModelURLVars modelURLVars;
    String courseType, sortBy;
    /**
     * The editor is created once in onCreate and reused for every applicability write.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private ModelPreReqStatus preReqStatus;
    /**
     * Adapter position of the last tapped row; the progress broadcast updates this row.
     */
    int selectedIndexNo = 0;

    /**
     * Maps the PageTitle extra to a string resource in two steps: first the known keys become an
     * option number, then the option picks the text. For example, "tagsearch" with search "java"
     * shows "Results for java". An unknown title that starts with "Result" is shown as it is, and
     * any other unknown title leaves the text view unchanged.
     */
    private void setPageTitle() {
        try {
            int option = -1;
            switch (pageTitle) {
                case "My courses":
                    option = 0;
                    break;
                case "Continue learning":
                    option = 1;
                    break;
                case "Completed":
                    option = 2;
                    break;
                case "Not started":
                    option = 3;
                    break;
                case "catalogue":
                    option = 4;
                    break;
                case "tagsearch":
                    option = 5;
                    break;
            }
            switch (option) {
                case 0:
                    textPageTitle.setText(R.string.my_courses_page_title);
                    break;
                case 1:
                    textPageTitle.setText(R.string.continue_learning_page_title);
                    break;
                case 2:
                    textPageTitle.setText(R.string.Completed_page_title);
                    break;
                case 3:
                    textPageTitle.setText(R.string.not_started_page_title);
                    break;
                case 4:
                    textPageTitle.setText(R.string.catalogue_page_title);
                    break;
                case 5:
                    textPageTitle.setText("Results for " + search);
                    break;
                default:
                    if (pageTitle.startsWith("Result")) {
                        textPageTitle.setText(pageTitle);
                    }
                    break;
            }

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Reads the launch extras, picks catalogue mode and sort order, fills modelURLVars, then
     * starts loading. The order matters: search must be read before setPageTitle, and modelURLVars
     * must be complete before getCourseAndCategories calls buildURL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_courses);
        ButterKnife.bind(this);
        // FLAG_SECURE stops screenshots and screen recording of this window when the global switch
        // is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; any failure here is only logged, and the toolbar
        // listener below still handles back navigation.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // If the login response in SessionStore is missing, the exception is logged and
        // access_token and the preferences stay null.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            sharedpreferences = getSharedPreferences(COURSE_APPLICABILITY_PREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // Expects the launching Intent to carry an extras Bundle. Missing ints default to 0, and
        // missing search or status default to the literal string "null", which buildURL puts
        // straight into the path.
        if (getIntent().getExtras().containsKey("category")) {
            category = getIntent().getExtras().getInt("category");
        } else {
            category = 0;
        }
        if (getIntent().getExtras().containsKey("subcategory")) {
            subCategory = getIntent().getExtras().getInt("subcategory");
        } else {
            subCategory = 0;
        }
        if (getIntent().getExtras().containsKey("search")) {
            search = getIntent().getExtras().getString("search");
        } else {
            search = "null";
        }
        if (getIntent().getExtras().containsKey("status")) {
            status = getIntent().getExtras().getString("status");
        } else {
            status = "null";
        }
        if (getIntent().getExtras().containsKey("totalCount")) {
            totalCount = getIntent().getExtras().getInt("totalCount");
        } else {
            totalCount = 0;
        }
        if (getIntent().getExtras().containsKey("PageTitle")) {
            pageTitle = getIntent().getExtras().getString("PageTitle");
        } else {
            pageTitle = "";
        }

        // Called after search is read, because the "tagsearch" title includes the search text.
        setPageTitle();

        // A value of 0 means no category or subcategory filter and is sent as the path segment
        // "null"; for example, category 7 is sent as "7".
        if (category == 0) {
            finalCategory = "null";
        } else {
            finalCategory = String.valueOf(category);
        }
        if (subCategory == 0) {
            finalSubcategory = "null";
        } else {
            finalSubcategory = String.valueOf(subCategory);
        }
        modelURLVars = new ModelURLVars();
        courseType = "null";
        // Catalogue mode is on for the "catalogue" page, for any category above 0, or for a real
        // search term. When category is above 0 and the title is not "catalogue", sortBy is never
        // assigned and stays null, which string concatenation in buildURL renders as "null". A "My
        // courses" launch with no category and search "null" gives "false" and "recently".
        if (pageTitle.equalsIgnoreCase("catalogue")) {
            isCatalogueShow = "true";
            sortBy = "a-z";
        } else {
            if (this.category > 0) {
                isCatalogueShow = "true";
            } else {
                if (search != null) {
                    if (search.equalsIgnoreCase("null") || search.length() <= 0) {
                        isCatalogueShow = "false";
                        sortBy = "recently";
                    } else {
                        isCatalogueShow = "true";
                        sortBy = "undefined";
                    }
                } else {
                    isCatalogueShow = "false";
                    sortBy = "recently";
                }
            }

        }

        modelURLVars.setIndex(index);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        modelURLVars.setStatus(status);
        modelURLVars.setFinalSubcategory(finalSubcategory);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);
        // tempValues now points to the same object as modelURLVars, not a copy, so it keeps the
        // launch parameters even after filterList swaps modelURLVars.
        tempValues = modelURLVars;
        getCourseAndCategories();
    }

    /**
     * Set in onCreate from the "status" extra, or to the literal "null", and copied into
     * modelURLVars.
     */
    private String status;

    /**
     * Joins the parameters into a path in a fixed order: index, pageSize, category, search,
     * status, courseType, subcategory, catalogue flag and sortBy. Only search is URL-encoded. Page
     * 2 with default values gives "api/v1/mycourses/2/10/null/null/null/null/null/false/recently".
     */
    private String buildURL() {
        String apiURL = "api/v1/mycourses/" + modelURLVars.getIndex()
                + "/" + modelURLVars.getPageSize()
                + "/" + modelURLVars.getFinalCategory()
                + "/" + Uri.encode(modelURLVars.getSearch())
                + "/" + modelURLVars.getStatus()
                + "/" + modelURLVars.getCourseType()
                + "/" + modelURLVars.getFinalSubcategory()
                + "/" + modelURLVars.getIsShowCatalogue()
                + "/" + modelURLVars.getSortBy();

        return apiURL;
    }

    /**
     * The three calls are enqueued one after another without waiting, so their responses can
     * arrive in any order. When offline, nothing is requested and the screen stays empty, but the
     * filter button is still wired.
     */
    public void getCourseAndCategories() {
        if (Connectivity.isConnected(this)) {
            getEnrollConfiguration();
            try {
                getCourses();
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
            try {
                getCourseCategories();
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }

        // The dialog may open before categories arrive, in which case it receives a null category
        // list.
        mActionFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });

    }

    /**
     * Requests the page described by modelURLVars. A non-empty page is appended, and the first one
     * creates the adapter. An empty or null body ends paging and removes a trailing null element.
     * A failure rolls the page index back so the same page is asked for again.
     */
    private void getCourses() throws Exception {
        Call<List<ModelCourseDetails>> call;
        try {
            call = courseBaseAPIService.getCourses(access_token, buildURL());
            call.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        // The response is passed to CommonFunctions first; unless that call
                        // throws, the list handling below runs whatever the status code is.
                        new CommonFunctions().checkStatusCode(response, AllCoursesActivity.this);

                        // A new layout manager is created on each response, but it is only
                        // attached when the adapter is built for the first time.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AllCoursesActivity.this,
                                LinearLayoutManager.VERTICAL, false);
                        if (response.body() != null ) {
                            if (response.body().size() > 0) {
                                // Pages are appended, not replaced, so page 2 follows page 1 in
                                // the shared list.
                                courseDetailsList.addAll(response.body());

                                // The first non-empty page builds the adapter with the catalogue
                                // flag and the enroll configuration current at that moment. Later
                                // pages only refresh the flag, call setLoaded so that load-more
                                // can fire again, and redraw.
                                if (adapterAllCourses == null) {
                                    recyclerCourses.setLayoutManager(mLayoutManager);
                                    adapterAllCourses = new AdapterAllCourses(AllCoursesActivity.this,
                                            courseDetailsList, recyclerCourses, modelURLVars.getIsShowCatalogue(), courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                    progressBar.setVisibility(View.GONE);
                                } else {
                                    adapterAllCourses.updateCatalogueFlag(modelURLVars.getIsShowCatalogue());
                                    adapterAllCourses.setLoaded();
                                    adapterAllCourses.notifyDataSetChanged();
                                }
                                // The click and load-more listeners are set again on every
                                // non-empty page; each new set replaces the old one with identical
                                // behaviour.
                                if (adapterAllCourses != null) {
                                    adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails item, int position, View view) {
                                            selectedIndexNo = position;
                                            // The position is saved before the async applicability
                                            // check, so the broadcast receiver knows which row to
                                            // update.
                                            checkForIsCourseApplicable(item, position, view);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails item, int position, View view) {
                                            // The progress bar shown here is hidden again in
                                            // either callback of enrollForCourse or
                                            // requestForCourse.
                                            progressBar.setVisibility(View.VISIBLE);
                                            enrollForCourse(item);
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails item, int position, View view) {
                                            progressBar.setVisibility(View.VISIBLE);
                                            requestForCourse(item);
                                        }
                                    });
                                }
                                adapterAllCourses.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        // The index is raised before the request; if the request
                                        // fails, onFailure lowers it again, so a failed page 3
                                        // leaves index at 2 and the next load-more asks for page 3
                                        // again.
                                        index++;
                                        modelURLVars.setIndex(index);
                                        try {
                                            getCourses();
                                        } catch (Exception e) {
                                            LogPrint.errorStack(e);
                                        }
                                    }
                                });
                            } else {

                                // An empty page ends paging. When the list has more than one
                                // element and the last one is null, it is removed and the adapter
                                // is told; for example, 11 elements with a null at position 10
                                // leave 10 elements and a notifyItemRemoved(10) call.
                                progressBar.setVisibility(View.GONE);
                                // An adapter that already exists but holds no items needs no
                                // trailing element removed.
                                if (adapterAllCourses != null && adapterAllCourses.getItemCount() == 0) {

                                } else {
                                    if (courseDetailsList.size() > 1) {
                                        if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                            courseDetailsList.remove(courseDetailsList.size() - 1);
                                            adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                        }
                                    }
                                }
                            }
                        } else {
                            // A null body is handled in the same way as an empty page.
                            progressBar.setVisibility(View.GONE);
                            if (adapterAllCourses != null && adapterAllCourses.getItemCount() == 0) {

                            } else {
                                if (courseDetailsList.size() > 1) {
                                    if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                        courseDetailsList.remove(courseDetailsList.size() - 1);
                                        adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                    }
                                }
                            }
                        }

                        // The no-course text shows when no adapter was ever built, for example
                        // because the first page came back empty or failed, or when the adapter
                        // holds no items.
                        if (adapterAllCourses != null) {
                            if (adapterAllCourses.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e1) {
                        LogPrint.errorStack(e1);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // setLoaded lets the adapter fire load-more again after a failed page, and the
                    // index never drops below 1.
                    try {
                        LogPrint.e("ERROR", "" + t.toString());
                        progressBar.setVisibility(View.GONE);
                        if (adapterAllCourses != null) {
                            adapterAllCourses.setLoaded();
                            if (index > 1) {
                                index--;
                                modelURLVars.setIndex(index);
                            }
                        }
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }
                }
            });
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Opens the filter dialog with the current parameters and categories. Back presses and outside
     * taps cannot close it, so only the dialog's own controls can dismiss it.
     */
    private void showFilterDialog() {
        try {
            // custom dialog
            CourseFilterDialog courseFilterDialog = new CourseFilterDialog(this, modelURLVars, modelCourseCategoryList);
            // A transparent window background lets the dialog layout draw its own shape.
            Window window = courseFilterDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            courseFilterDialog.setCancelable(false);
            courseFilterDialog.setCanceledOnTouchOutside(false);
            courseFilterDialog.show();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Holds the launch parameters object assigned in onCreate; filterList does not update it.
     */
    ModelURLVars tempValues = new ModelURLVars();
    boolean isVisible = false;

    /**
     * Takes new request parameters, including the page index to start from, and reloads from
     * scratch. The shared list is cleared in place, so the adapter shows nothing until the new
     * first page arrives. When offline, the list is still cleared but nothing is fetched. With an
     * existing adapter, the new page goes through its refresh branch and the new catalogue flag
     * reaches it through updateCatalogueFlag.
     */
    public void filterList(ModelURLVars modelURLVars) {
        this.modelURLVars = modelURLVars;
        index = modelURLVars.getIndex();
        if (courseDetailsList != null) {
            courseDetailsList.clear();
            if (adapterAllCourses != null) {
                adapterAllCourses.notifyDataSetChanged();
            }
            if (Connectivity.isConnected(this)) {
                // The page title is hidden once a filter is applied, and nothing in this screen
                // shows it again.
                textPageTitle.setVisibility(View.GONE);
                try {
                    getCourses();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        }
    }

    /**
     * Fetches the categories for the filter dialog. The list is rebuilt only on a 200 with a
     * non-empty body; any other result keeps the previous list, which may still be null.
     */
    private void getCourseCategories() {
        try {
            Call<List<ModelCourseCategory>> call;
            try {
                call = courseBaseAPIService.getCourseCategories(access_token);
                call.enqueue(new Callback<List<ModelCourseCategory>>() {
                    @Override
                    public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                        try {
                            new CommonFunctions().checkStatusCode(response, AllCoursesActivity.this);
                            // The raw HTTP code is checked here in addition to the checkStatusCode
                            // call above it.
                            if (response.raw().code() == 200) {
                                if (response.body() != null && response.body().size() > 0) {

                                    modelCourseCategoryList = new ArrayList<>();
                                    // The "All Categories" entry is inserted ahead of the server's
                                    // categories, so it sits at index 0 of the list given to the
                                    // filter dialog.
                                    modelCourseCategoryList.add(new ModelCourseCategory(0, "", "All Categories", ""));
                                    modelCourseCategoryList.addAll(response.body());
                                }
                            }
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }

                    }

                    @Override
                    public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                        try {
                            LogPrint.e("ERROR", "" + t.toString());
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    }
                });
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }


    /**
     * Loads the enroll configuration that passDataToCourseDetails sends as CourseConfigType. A
     * non-200 response or a failure only shows a toast, leaving courseEnrollModule null.
     */
    private void getEnrollConfiguration() {
        Call<CourseEnrollModule> call;
        try {
            call = courseBaseAPIService.getCourseEnrollConfiguration(access_token);
            call.enqueue(new Callback<CourseEnrollModule>() {
                @Override
                public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                    try {
                        if (response != null) {
                            if (response.code() == 200) {
                                courseEnrollModule = response.body();
                            } else {
                                Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }
                }

                @Override
                public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                    try {

                        LogPrint.errorStack((Exception) t);
                        Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                        LogPrint.errorStack(e);
                    }
                }
            });
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Enrols in the tapped course. A 200 marks the item applicable; any other code or a failure
     * marks it not applicable and shows the enroll failure toast.
     */
    private void enrollForCourse(ModelCourseDetails item) {
        Call<Integer> call;
        // The progress bar was shown by the onEnrollClick handler, and both callbacks hide it.
        call = courseBaseAPIService.enrollForCourse(access_token, item.getCourseId());
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        item.setCourseApplicable(true);
                    } else {
                        item.setCourseApplicable(false);
                        Toast.makeText(AllCoursesActivity.this, R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
                    item.setCourseApplicable(false);
                    Toast.makeText(AllCoursesActivity.this, R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Sends an access request for the tapped course. A 200 sets the item's approval status to
     * "Requested"; any other code or a failure sets it to an empty string and shows the request
     * failure toast.
     */
    private void requestForCourse(ModelCourseDetails item) {
        Call<Integer> call;
        call = courseBaseAPIService.requestForCourse(access_token, item.getCourseId());
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        item.setCourseApprovalStatus("Requested");
                    } else {
                        item.setCourseApprovalStatus("");
                        Toast.makeText(AllCoursesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
                    item.setCourseApprovalStatus("");
                    Toast.makeText(AllCoursesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Catalogue mode holds if it was set at launch or by the current filter. Prerequisites are
     * checked only in catalogue mode; a prerequisite course opens once its prerequisite is done.
     * The extra keys must match those CourseDetailsNewActivity reads.
     */
    private void passDataToCourseDetails(ModelCourseDetails item, View view) {
        if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
            // The prerequisite flag is compared ignoring case against "True", and it must not be
            // null. checkForPreRequisiteCourses sets it to "False" after a completed prerequisite,
            // so the second pass through this method takes the direct branch.
            if (item.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {
                checkForPreRequisiteCourses(item, view);
            } else {
                Intent intent = new Intent(this, CourseDetailsNewActivity.class);
                intent.putExtra("ThumbnailPath", item.getThumbnailPath());
                intent.putExtra("CourseCode", item.getCode());
                intent.putExtra("CourseTitle", item.getTitle());
                intent.putExtra("CourseDescription", item.getDescription());
                intent.putExtra("CourseId", item.getCourseId());
                intent.putExtra("CourseType", item.getCourseType());
                // courseEnrollModule comes from getEnrollConfiguration; CourseConfigType is added
                // only once it has arrived.
                if (courseEnrollModule != null)
                    intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
                intent.putExtra("IsCourseCourseApplicable", item.isApplicable());
                intent.putExtra("isEnteredFromCourseLibrary", true);
                intent.putExtra("CourseApprovalStatus", item.getCourseApprovalStatus());
                // This global flag tells the next screen which branch opened it: true in catalogue
                // mode and false otherwise.
                SessionStore.isEntryFromCatelog = true;
                // The tapped row view and its transition name drive the shared-element transition
                // into the detail screen.
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(AllCoursesActivity.this, view, ViewCompat.getTransitionName(view)).toBundle());
            }
        } else {
            // In non-catalogue mode, prerequisites are never checked and the
            // isEnteredFromCourseLibrary extra is left out.
            Intent intent = new Intent(this, CourseDetailsNewActivity.class);
            intent.putExtra("ThumbnailPath", item.getThumbnailPath());
            intent.putExtra("CourseCode", item.getCode());
            intent.putExtra("CourseTitle", item.getTitle());
            intent.putExtra("CourseDescription", item.getDescription());
            intent.putExtra("CourseId", item.getCourseId());
            intent.putExtra("CourseType", item.getCourseType());
            if (courseEnrollModule != null)
                intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
            intent.putExtra("IsCourseCourseApplicable", item.isApplicable());
            SessionStore.isEntryFromCatelog = false;
            intent.putExtra("CourseApprovalStatus", item.getCourseApprovalStatus());
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(AllCoursesActivity.this, view, ViewCompat.getTransitionName(view)).toBundle());
        }
    }

    /**
     * Asks the server whether the course is applicable to the user, records the answer on the item
     * and in preferences, then opens the course. A body of 0 means not applicable and any other
     * number means applicable. The course opens only on a 200; other codes, failures and
     * exceptions hide the progress bar and show the server error toast.
     */
    private void checkForIsCourseApplicable(ModelCourseDetails item, int position, View view) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            Call<Integer> applicabilityCall;
            try {
                applicabilityCall = courseBaseAPIService.getIsCourseApplicable(access_token, item.getCourseId());
                applicabilityCall.enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            if (response != null) {
                                if (response.code() == 200) {
                                    // A 200 with no body throws when the Integer is unboxed, and
                                    // the catch below turns that into the server error toast.
                                    if (response.body() == 0) {
                                        item.setApplicable(false);
                                        editor.putBoolean("isCourseApplicable", false);
                                        // commit writes synchronously, so the stored value is on
                                        // disk before the detail screen starts.
                                        editor.commit();
                                    } else {
                                        item.setApplicable(true);
                                        editor.putBoolean("isCourseApplicable", true);
                                        editor.commit();
                                    }
                                    // The detail screen opens only after a 200, whichever
                                    // applicability value came back.
                                    passDataToCourseDetails(item, view);
                                } else {
                                    Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                            LogPrint.errorStack(e);
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            LogPrint.errorStack((Exception) t);
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Resources.NotFoundException e) {
                            LogPrint.errorStack(e);
                        }
                    }
                });
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Receives "course_list_refresh" broadcasts and copies their ProgressStatus extra into the row
     * at selectedIndexNo, then redraws that row. If a filter has cleared or shortened the list
     * since the tap, the lookup throws and is only logged.
     */
    private BroadcastReceiver courseListProgressBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String progressStatus = intent.getStringExtra("ProgressStatus");
                courseDetailsList.get(selectedIndexNo).setStatus(progressStatus);
                adapterAllCourses.notifyItemChanged(selectedIndexNo);
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }
    };

    @Override
    protected void onStart() {
        // The receiver listens from onStart until onDestroy.
        registerReceiver(courseListProgressBroadcast, new IntentFilter("course_list_refresh"));
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(courseListProgressBroadcast);
        super.onDestroy();
    }

    /**
     * Looks up the prerequisite for the course. A 200 whose course status is not "completed" (case
     * ignored) shows the dialog naming that course; a completed one opens the course as one without
     * a prerequisite.
     */
    private void checkForPreRequisiteCourses(ModelCourseDetails item, View view) {
        try {
            ModelCoursePreReqData modelCoursePreReqData = new ModelCoursePreReqData();
            modelCoursePreReqData.setCourseId(item.getCourseId());

            // The prerequisite lookup goes to the user service, with a request body that carries
            // only the course id.
            userBaseAPIService.getPreRequisiteStatus(access_token, modelCoursePreReqData).enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        if (response.code() == 200) {
                            // The response body is kept in a field and must not be null for the
                            // status check below.
                            preReqStatus = response.body();
                            if (!preReqStatus.getCourseStatus().equalsIgnoreCase("completed")) {
                                showPreReqDialog(preReqStatus);
                            } else {
                                // Clearing the flag on the item makes the call below open the
                                // course directly instead of checking again, and later taps on the
                                // same item skip the lookup too.
                                item.setIsPreRequisiteCourse("False");
                                passDataToCourseDetails(item, view);
                            }
                        } else {
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Shows a warning with only an OK button, which just dismisses it, naming the prerequisite
     * course to finish first; the course itself is not opened.
     */
    private void showPreReqDialog(ModelPreReqStatus preReqStatus) {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(true);
        alertDialog.setInfo(true);
        alertDialog.setAlertTitle(getResources().getString(R.string.warning));
        alertDialog.setAlertMsg("Please Complete " +preReqStatus.getCourseName()+ " Course first");
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDialog);
        customAlertDialog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * On false, starts the offline screen in a new task and clears the existing task, so back
     * navigation cannot return here; on true it does nothing.
     */
    public void offLineState(boolean flag) {
        if (!flag) {
            Intent intent = new Intent(this, ActivityOffline.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Builds the same single-button alert used for prerequisites, with the noAccountTitle title
     * and no message text.
     */
    private void showOfflineStateAlertDialog() {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(true);
        alertDialog.setInfo(true);
        alertDialog.setAlertTitle(getResources().getString(R.string.noAccountTitle));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDialog);
        customAlertDialog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }
}
