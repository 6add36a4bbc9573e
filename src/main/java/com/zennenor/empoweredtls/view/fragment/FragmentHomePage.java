/*
 * Builds a home dashboard with four horizontally scrolling sections: course categories,
 * in-progress courses, not-started courses and completed courses. Each section is filled by its
 * own asynchronous Retrofit call, started from onCreateView only when the device is connected. A
 * section shows its heading, spinner and list while loading, then hides all three when the call
 * fails or returns no items. Tapping a category opens an overlay panel that loads that category's
 * subcategories and lists them under a synthetic "All Subcategories" row. Every request is
 * authorised with a header value built once from the session's token type and access token.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterCourseCategory;
import com.zennenor.empoweredtls.adapter.AdapterCourseDashboard;
import com.zennenor.empoweredtls.adapter.AdapterCourseSubcategory;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.HomePageActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Course and category rows launch AllCoursesActivity or CourseDetailsNewActivity through intents,
 * passing the chosen status, category, subcategory or course fields as extras.
 */
public class FragmentHomePage extends Fragment {
    /**
     * Token type and access token joined by a single space, for example "Bearer abc"; it is passed
     * as the authorisation argument of every API call made here.
     */
    private String access_token;
    private View rootView;
    /**
     * Created in onCreateView and shared by all four section loaders and by getSubcategory, so
     * none of them may run before onCreateView.
     */
    APIInterface courseBaseAPIService;

    @BindView(R.id.textCategory)
    AppCompatTextView textCategory;
    @BindView(R.id.progressCategory)
    ProgressBar progressCategory;
    @BindView(R.id.allCategoriesRecycler)
    RecyclerView allCategoriesRecycler;

    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;
    @BindView(R.id.subCategoryLayout)
    RelativeLayout subCategoryLayout;
    @BindView(R.id.textCategoryDialog)
    AppCompatTextView categoryName;
    @BindView(R.id.btnClose)
    AppCompatImageView btnClose;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressStarted)
    ProgressBar progressStarted;
    @BindView(R.id.progressNotStarted)
    ProgressBar progressNotStarted;
    @BindView(R.id.progressCompleted)
    ProgressBar progressCompleted;
    /**
     * Vertical divider for the subcategory list, kept in a field so getSubcategory can remove the
     * previous instance before it adds a new one.
     */
    private DividerItemDecoration itemDecoratorSubCategory;

    @BindView(R.id.viewBack)
    View viewBack;

    AdapterCourseCategory allCategoriesAdapter;
    AdapterCourseSubcategory adapterCourseSubcategory;
    /**
     * A single list instance that is cleared and refilled on each subcategory response; the
     * subcategory adapter is built over this same list.
     */
    private List<ModelCourseSubcategory> courseSubcategoryList = new ArrayList<>();
    /**
     * The category last tapped, set by the category click listener. showSubCategory,
     * getSubcategory and the subcategory click handler all read it, so it must be set before the
     * overlay opens.
     */
    private ModelCourseCategory modelCourseCategory;
    @BindView(R.id.startedCourseRecycler)
    RecyclerView startedCourseRecycler;
    @BindView(R.id.textStarted)
    AppCompatTextView textStarted;
    @BindView(R.id.textNotStarted)
    AppCompatTextView textNotStarted;
    @BindView(R.id.textCompleted)
    AppCompatTextView textCompleted;
    @BindView(R.id.notStartedCourseRecycler)
    RecyclerView notStartedCourseRecycler;
    @BindView(R.id.completedCourseRecycler)
    RecyclerView completedCourseRecycler;
    AdapterCourseDashboard startedCourseAdapter;
    AdapterCourseDashboard notStartedCourseAdapter;
    AdapterCourseDashboard completedCourseAdapter;

    /**
     * Page request sent to every course section: page 1 with 10 items. pageSize is also the
     * threshold at which a section appends its "more" tile.
     */
    int pageIndex = 1, pageSize = 10;
    /**
     * Shared by the four section loaders: each replaces it synchronously before enqueueing its
     * call, and each response callback attaches whatever instance the field holds at the moment
     * that callback runs.
     */
    private DividerItemDecoration itemDecorator;

    public FragmentHomePage() {

    }


    /**
     * Inflates and binds the views, then derives the token and API client that the loaders need.
     * Loading is started only when Connectivity reports a network; otherwise every section keeps
     * its layout-defined state. Both the close button and the backdrop view dismiss the
     * subcategory overlay.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_content, container, false);
        ButterKnife.bind(this, rootView);

        // Reads the login response held statically in SessionStore, so a user must have logged in
        // before this fragment is created.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                SessionStore.modelLoginResponse.getAccess_token();
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);



        // The four requests are enqueued one after another and complete in any order; each
        // callback touches only its own section's views.
        if (Connectivity.isConnected(getActivity())){
            getCourseCategories();
            getInProgressCourses();
            getNotStartedCourses();
            getCompletedCourses();
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSubcategory();
            }
        });
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSubcategory();
            }
        });
        return rootView;
    }

    /**
     * Marks menu entry 101 as selected in the host's navigation adapter and redraws the adapter.
     * If the host is not a HomePageActivity, the cast throws, and the exception is caught and
     * logged, so resuming never fails because of it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            ((HomePageActivity)getActivity()).selectedMenuID = 101;
            ((HomePageActivity)getActivity()).adapterNavigationMenu.notifyDataSetChanged();
        }catch (Exception e){
            LogPrint.errorStack(e);
        }
    }

    /**
     * Loads the "completed" section. The heading, spinner and list are shown first, so the spinner
     * stays visible until the callback either fills the list or hides the whole section.
     */
    private void getCompletedCourses() {
        textCompleted.setVisibility(View.VISIBLE);
        progressCompleted.setVisibility(View.VISIBLE);
        completedCourseRecycler.setVisibility(View.VISIBLE);
        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

        // For example, with the defaults this yields
        // "api/v1/mycourses/1/10/null/null/completed/null/null/false/recently".
        String url=buildURL("completed");

        courseBaseAPIService.getCourses(access_token, url).enqueue(new Callback<List<ModelCourseDetails>>() {
            @Override
            public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                // The shared status-code check runs before the body is inspected. Retrofit leaves
                // body() null on unsuccessful responses, and such a response falls into the null
                // branch below.
                new CommonFunctions<List<ModelCourseDetails>>().checkStatusCode(response, getActivity());

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        List<ModelCourseDetails> modelCourseDetails = response.body();
                        // A full page suggests more items exist on the server, so a placeholder
                        // item flagged as a "more" tile is appended: 10 returned courses become 11
                        // rows, the last one being the tile. Fewer than 10 get no tile. This
                        // appends directly to the list returned by response.body().
                        if (modelCourseDetails.size() >= pageSize) {
                            ModelCourseDetails md = new ModelCourseDetails();
                            md.setMoreLayout(true);
                            modelCourseDetails.add(md);
                        }
                        completedCourseAdapter = new AdapterCourseDashboard(getActivity(), modelCourseDetails);
                        completedCourseRecycler.setLayoutManager(layoutManager);
                        completedCourseRecycler.addItemDecoration(itemDecorator);
                        completedCourseRecycler.setAdapter(completedCourseAdapter);
                        progressCompleted.setVisibility(View.GONE);
                        if (completedCourseAdapter != null) {
                            completedCourseAdapter.setClickListener(new AdapterCourseDashboard.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                    // The "more" tile opens the full list filtered by this
                                    // section's status; any real course opens its details screen.
                                    if (courseDetails.isMoreLayout()) {
                                        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                        intent.putExtra("status","completed");
                                        intent.putExtra("PageTitle","Completed");
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                        intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                        intent.putExtra("CourseCode", courseDetails.getCode());
                                        intent.putExtra("CourseTitle", courseDetails.getTitle());
                                        intent.putExtra("CourseDescription", courseDetails.getDescription());
                                        intent.putExtra("CourseId", courseDetails.getCourseId());
                                        intent.putExtra("CourseType", courseDetails.getCourseType());

                                        // Animates the tapped row into the details screen as a
                                        // shared element, using the transition name already set on
                                        // that row view.
                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                getActivity(), view, ViewCompat.getTransitionName(view));
                                        startActivity(intent, options.toBundle());
                                    }
                                }
                            });
                        }
                    }else {
                        // An empty list hides the heading, spinner and list together, so the
                        // section takes no space.
                        textCompleted.setVisibility(View.GONE);
                        progressCompleted.setVisibility(View.GONE);
                        completedCourseRecycler.setVisibility(View.GONE);
                    }
                }else {
                    textCompleted.setVisibility(View.GONE);
                    progressCompleted.setVisibility(View.GONE);
                    completedCourseRecycler.setVisibility(View.GONE);
                }
            }

            // Network or conversion failure: the error is logged and the section is hidden. The
            // try block keeps any exception thrown here inside the callback.
            @Override
            public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                try {
                    Log.e("ERROR", t.toString() + "");
                    textCompleted.setVisibility(View.GONE);
                    progressCompleted.setVisibility(View.GONE);
                    completedCourseRecycler.setVisibility(View.GONE);
                }catch (Exception e){
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Builds the relative path for the course-list endpoint from the current page index, page size
     * and the given status. The segments written as "null" are the literal text null, not Java
     * nulls, and "false" and "recently" are fixed. Changing pageIndex or pageSize changes both the
     * request and the "more" tile threshold.
     */
    private String buildURL(String status) {
        return "api/v1/mycourses/" + pageIndex + "/" +
                pageSize + "/" + "null" + "/" +
                "null" + "/" + status + "/" + "null" + "/" +
                "null" + "/" + "false" + "/" + "recently";
  }

    /**
     * Same flow as getCompletedCourses, but requests the "notstarted" status and fills the
     * not-started section.
     */
    private void getNotStartedCourses() {
        textNotStarted.setVisibility(View.VISIBLE);
        progressNotStarted.setVisibility(View.VISIBLE);
        notStartedCourseRecycler.setVisibility(View.VISIBLE);
        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

        String url=buildURL("notstarted");

        courseBaseAPIService.getCourses(access_token, url).enqueue(new Callback<List<ModelCourseDetails>>() {
            @Override
            public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                new CommonFunctions<List<ModelCourseDetails>>().checkStatusCode(response, getActivity());

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        List<ModelCourseDetails> modelCourseDetails = response.body();
                        // At or above pageSize, the appended "more" tile opens AllCoursesActivity
                        // with status "notstarted".
                        if (modelCourseDetails.size() >= pageSize) {
                            ModelCourseDetails md = new ModelCourseDetails();
                            md.setMoreLayout(true);
                            modelCourseDetails.add(md);
                        }
                        notStartedCourseAdapter = new AdapterCourseDashboard(getActivity(), modelCourseDetails);
                        notStartedCourseRecycler.setLayoutManager(layoutManager);
                        notStartedCourseRecycler.addItemDecoration(itemDecorator);
                        notStartedCourseRecycler.setAdapter(notStartedCourseAdapter);
                        progressNotStarted.setVisibility(View.GONE);
                        if (notStartedCourseAdapter != null) {
                            notStartedCourseAdapter.setClickListener(new AdapterCourseDashboard.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                    // The status and title extras passed here must match this
                                    // section, because AllCoursesActivity receives no other filter
                                    // from this screen.
                                    if (courseDetails.isMoreLayout()) {
                                        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                        intent.putExtra("status","notstarted");
                                        intent.putExtra("PageTitle","Not started");
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                        intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                        intent.putExtra("CourseCode", courseDetails.getCode());
                                        intent.putExtra("CourseTitle", courseDetails.getTitle());
                                        intent.putExtra("CourseDescription", courseDetails.getDescription());
                                        intent.putExtra("CourseId", courseDetails.getCourseId());
                                        intent.putExtra("CourseType", courseDetails.getCourseType());

                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                getActivity(), view, ViewCompat.getTransitionName(view));
                                        startActivity(intent, options.toBundle());
                                    }
                                }
                            });
                        }
                    }else {
                        textNotStarted.setVisibility(View.GONE);
                        progressNotStarted.setVisibility(View.GONE);
                        notStartedCourseRecycler.setVisibility(View.GONE);
                    }
                }else {
                    textNotStarted.setVisibility(View.GONE);
                    progressNotStarted.setVisibility(View.GONE);
                    notStartedCourseRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                try {
                    Log.e("ERROR", t.toString() + "");
                    textNotStarted.setVisibility(View.GONE);
                    progressNotStarted.setVisibility(View.GONE);
                    notStartedCourseRecycler.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });

    }

    /**
     * Same flow as the other course sections, requesting "inprogress"; its "more" tile is titled
     * "Continue learning".
     */
    private void getInProgressCourses() {
        textStarted.setVisibility(View.VISIBLE);
        progressStarted.setVisibility(View.VISIBLE);
        startedCourseRecycler.setVisibility(View.VISIBLE);
        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

        String url=buildURL("inprogress");

        courseBaseAPIService.getCourses(access_token, url).enqueue(new Callback<List<ModelCourseDetails>>() {
            @Override
            public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                new CommonFunctions<List<ModelCourseDetails>>().checkStatusCode(response, getActivity());

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                if (response.body() != null) {

                    if (response.body().size() > 0) {
                        List<ModelCourseDetails> modelCourseDetails = response.body();
                        // With 10 or more in-progress courses the "more" tile is appended after
                        // them.
                        if (modelCourseDetails.size() >= pageSize) {
                            ModelCourseDetails md = new ModelCourseDetails();
                            md.setMoreLayout(true);
                            modelCourseDetails.add(md);
                        }
                        startedCourseAdapter = new AdapterCourseDashboard(getActivity(), modelCourseDetails);
                        startedCourseRecycler.setLayoutManager(layoutManager);
                        startedCourseRecycler.addItemDecoration(itemDecorator);
                        startedCourseRecycler.setAdapter(startedCourseAdapter);
                        progressStarted.setVisibility(View.GONE);
                        if (startedCourseAdapter != null) {
                            startedCourseAdapter.setClickListener(new AdapterCourseDashboard.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                    // The "more" tile and the course rows share one adapter;
                                    // isMoreLayout alone decides which screen opens.
                                    if (courseDetails.isMoreLayout()) {
                                        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                        intent.putExtra("status","inprogress");
                                        intent.putExtra("PageTitle","Continue learning");
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                        intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                        intent.putExtra("CourseCode", courseDetails.getCode());
                                        intent.putExtra("CourseTitle", courseDetails.getTitle());
                                        intent.putExtra("CourseDescription", courseDetails.getDescription());
                                        intent.putExtra("CourseId", courseDetails.getCourseId());
                                        intent.putExtra("CourseType", courseDetails.getCourseType());

                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                getActivity(), view, ViewCompat.getTransitionName(view));
                                        startActivity(intent, options.toBundle());
                                    }
                                }
                            });
                        }
                    } else {
                        textStarted.setVisibility(View.GONE);
                        progressStarted.setVisibility(View.GONE);
                        startedCourseRecycler.setVisibility(View.GONE);
                        startedCourseRecycler.setVisibility(View.GONE);
                    }
                }else {
                    textStarted.setVisibility(View.GONE);
                    progressStarted.setVisibility(View.GONE);
                    startedCourseRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                try {
                    Log.e("ERROR", t.toString() + "");
                    textStarted.setVisibility(View.GONE);
                    progressStarted.setVisibility(View.GONE);
                    startedCourseRecycler.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
            }

    /**
     * Loads the category strip. Unlike the course sections it does not use buildURL, and the whole
     * response handler runs inside a try block, so an exception while binding hides the section
     * instead of propagating.
     */
    private void getCourseCategories() {
        textCategory.setVisibility(View.VISIBLE);
        progressCategory.setVisibility(View.VISIBLE);
        allCategoriesRecycler.setVisibility(View.VISIBLE);
        // Assigned synchronously here, so the course loaders called after this one replace the
        // field before this callback can read it.
        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

        courseBaseAPIService.getCourseCategories(access_token).
                enqueue(new Callback<List<ModelCourseCategory>>() {
                    @Override
                    public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                        try {
                            new CommonFunctions<List<ModelCourseCategory>>().checkStatusCode(response, getActivity());

                            // Only an HTTP 200 response is processed; for any other code none of
                            // the branches below run and the views keep their loading state.
                            if (response.raw().code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().size() > 0) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                                        allCategoriesAdapter = new AdapterCourseCategory(getActivity(), response.body());
                                        allCategoriesRecycler.setLayoutManager(layoutManager);
                                        allCategoriesRecycler.setAdapter(allCategoriesAdapter);
                                        // The divider is added after the adapter is set; it is the
                                        // instance held by the shared field when this response
                                        // arrives.
                                        allCategoriesRecycler.addItemDecoration(itemDecorator);
                                        textCategory.setVisibility(View.VISIBLE);
                                        progressCategory.setVisibility(View.GONE);
                                        allCategoriesRecycler.setVisibility(View.VISIBLE);

                                        allCategoriesAdapter.setClickListener(new AdapterCourseCategory.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(ModelCourseCategory modelCourseCategory, int position) {
                                                // Stores the tapped category in the field before
                                                // showing the overlay, because showSubCategory and
                                                // getSubcategory read it from there and do not take
                                                // it as an argument.
                                                FragmentHomePage.this.modelCourseCategory = modelCourseCategory;
                                                showSubCategory();
                                            }
                                        });
                                    }else {
                                        // An empty category list hides the heading, spinner and
                                        // strip.
                                        textCategory.setVisibility(View.GONE);
                                        progressCategory.setVisibility(View.GONE);
                                        allCategoriesRecycler.setVisibility(View.GONE);
                                    }
                                }else {
                                    textCategory.setVisibility(View.GONE);
                                    progressCategory.setVisibility(View.GONE);
                                    allCategoriesRecycler.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while handling the response, including from the
                            // status-code check, hides the category section and is logged.
                            textCategory.setVisibility(View.GONE);
                            progressCategory.setVisibility(View.GONE);
                            allCategoriesRecycler.setVisibility(View.GONE);

                            LogPrint.errorStack(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                        try {
                            LogPrint.e("ERROR", t.toString() + "");
                            textCategory.setVisibility(View.GONE);
                            progressCategory.setVisibility(View.GONE);
                            allCategoriesRecycler.setVisibility(View.GONE);
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    }
                });
    }

    /**
     * Opens the overlay titled with the stored category name, then either loads its subcategories
     * or, when offline, shows a toast and closes the overlay straight away.
     */
    private void showSubCategory() {
        subCategoryLayout.setVisibility(View.VISIBLE);
        categoryName.setText(modelCourseCategory.getName());
        if (Connectivity.isConnected(getActivity())) {
            getSubcategory();
        } else {
            Toast.makeText(getActivity(), "Please connect to network",
                    Toast.LENGTH_SHORT).show();
            hideSubcategory();
        }
    }

    /**
     * Closes the overlay and resets it for the next opening: the spinner is made visible again and
     * the list hidden, so a later showSubCategory displays the spinner until getSubcategory fills
     * the list.
     */
    private void hideSubcategory() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerSubcategory.setVisibility(View.GONE);
        subCategoryLayout.setVisibility(View.GONE);
    }

    /**
     * Requests the subcategories of the stored category. A non-empty result is shown in the
     * overlay with a synthetic first row; an empty result skips the overlay and opens all courses
     * for the category directly. A null body changes nothing, leaving the overlay open with its
     * spinner.
     */
    public void getSubcategory(){
        // The -1, -1 and "null" arguments are passed as fixed values; only the category id varies
        // between calls.
        courseBaseAPIService.getCourseSubcategories(access_token, -1, -1, "null", modelCourseCategory.getId()).
                enqueue(new Callback<List<ModelCourseSubcategory>>() {
                    @Override
                    public void onResponse(Call<List<ModelCourseSubcategory>> call, Response<List<ModelCourseSubcategory>> response) {
                        // The response can arrive after the fragment has left its activity;
                        // returning early avoids building adapters and intents with a null
                        // context.
                        if (getActivity() == null) return;
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                // Clearing first keeps earlier rows or another category's rows out
                                // of the list when the overlay is opened again.
                                courseSubcategoryList.clear();
                                // Synthetic first row with id 0, labelled "All Subcategories" and
                                // carrying the category's id and name. It always sits at position
                                // 0, which the click handler relies on.
                                courseSubcategoryList.add(new ModelCourseSubcategory(0, modelCourseCategory.getId(), "null", "All Subcategories", modelCourseCategory.getName()));
                                courseSubcategoryList.addAll(response.body());

                                // A new divider is created on every response and replaces the previous one.
                                if (itemDecoratorSubCategory != null) {
                                    // Removing the old divider before adding a new one keeps
                                    // repeated openings from stacking several dividers on the same
                                    // list.
                                    recyclerSubcategory.removeItemDecoration(itemDecoratorSubCategory);
                                }
                                itemDecoratorSubCategory = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                                itemDecoratorSubCategory.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_subcategory));

                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                // A new adapter is built on each response over the shared list,
                                // and its click listener is attached below.
                                adapterCourseSubcategory = new AdapterCourseSubcategory(getActivity(), courseSubcategoryList);
                                recyclerSubcategory.setLayoutManager(layoutManager);
                                recyclerSubcategory.addItemDecoration(itemDecoratorSubCategory);
                                recyclerSubcategory.setAdapter(adapterCourseSubcategory);
                                // Swaps the spinner for the list only once the list has data.
                                progressBar.setVisibility(View.GONE);
                                recyclerSubcategory.setVisibility(View.VISIBLE);

                                if(adapterCourseSubcategory != null){
                                    adapterCourseSubcategory.setClickListener(new AdapterCourseSubcategory.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseSubcategory modelCourseSubcategory, int position) {
                                            Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                            intent.putExtra("category", modelCourseCategory.getId());
                                            // Position 0 is the synthetic row: it sends only the
                                            // category id and uses the category name as the title.
                                            // Any other row also sends its subcategory id and uses
                                            // its own name as the title.
                                            if(position == 0) {
                                                intent.putExtra("PageTitle", modelCourseCategory.getName());
                                            }else {
                                                intent.putExtra("subcategory", modelCourseSubcategory.getId());
                                                intent.putExtra("PageTitle", modelCourseSubcategory.getName());
                                            }
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                // When a category has no subcategories, the overlay is closed and
                                // the full course list for the category opens directly with the
                                // category name as the title.
                                hideSubcategory();
                                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                intent.putExtra("category", modelCourseCategory.getId());
                                intent.putExtra("PageTitle", modelCourseCategory.getName());
                                startActivity(intent);
                            }
                        }
                    }

                    // On failure a toast is shown and the overlay is closed, which also resets its
                    // spinner for the next attempt.
                    @Override
                    public void onFailure(Call<List<ModelCourseSubcategory>> call, Throwable t) {
                        Toast.makeText(getActivity(), "Not able to load subcategory",
                                Toast.LENGTH_SHORT).show();
                        hideSubcategory();
                    }
                });
    }
}
