/*
 * Shows course categories in a two-column grid and, when one is tapped, opens an overlay panel
 * listing that category's subcategories, from which the user moves on to the course list. onCreate
 * builds the authorization string and the API client, then getCourseCategories fetches the
 * categories. A category tap stores the choice in modelCourseCategory and calls showSubCategory,
 * which calls getSubcategory. Both requests run asynchronously through Retrofit callbacks that
 * update the views when they finish. The panel closes through the close button, Back, or the
 * subcategory request when it fails or returns no list.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterCourseCategories;
import com.zennenor.empoweredtls.adapter.AdapterCourseCategory;
import com.zennenor.empoweredtls.adapter.AdapterCourseSubcategories;
import com.zennenor.empoweredtls.adapter.AdapterCourseSubcategory;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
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

/**
 * The annotated view fields below are filled by ButterKnife.bind in onCreate, so they are null
 * until that call has run.
 */
public class ActivityCategorization extends ActivityBase {
    @BindView(R.id.toolbarCategories)
    Toolbar toolbar;
    @BindView(R.id.progressBarcategories)
    ProgressBar progressCategory;
    @BindView(R.id.recyclerCategories)
    RecyclerView recyclerCategorization;
    @BindView(R.id.subCategoryLayout)
    RelativeLayout subCategoryLayout;
    @BindView(R.id.textCategoryDialog)
    AppCompatTextView categoryName;
    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;
    @BindView(R.id.btnClose)
    AppCompatImageView buttonCloseSubCategory;
    /**
     * Shown while the subcategory request runs; progressCategory above serves the category grid
     * instead.
     */
    @BindView(R.id.progressSubcategory)
    ProgressBar progressBarcategories;
    AdapterCourseCategories adapterCourseCategory;
    AdapterCourseSubcategories adapterCourseSubcategory;
    APIInterface courseBaseAPIService;
    /**
     * Authorization value made of the token type and the access token joined by a space; for
     * example token type Bearer and token abc give "Bearer abc". It stays null if reading the
     * session fails.
     */
    private String access_token;
    private DividerItemDecoration itemDecorator;
    private DividerItemDecoration itemDecoratorSubCategory;
    /**
     * Category last tapped; showSubCategory, getSubcategory and the subcategory click handler all
     * read its name and id, so it must be set before they run.
     */
    private ModelCourseCategory modelCourseCategory;
    /**
     * Backing list for the subcategory adapter, cleared and refilled on each non-empty load rather
     * than replaced.
     */
    private List<ModelCourseSubcategory> courseSubcategoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorization);
        // Binding must happen after setContentView and before any annotated view field is used.
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen capture of this window whenever the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar may return null; the catch logs that case instead of letting it
        // crash onCreate.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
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
        // If no login response is stored, the exception is logged and access_token and
        // courseBaseAPIService remain null.
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // Categories load only if the device is connected at creation; offline, no request is made
        // and nothing retries later.
        if (Connectivity.isConnected(this)) {
            getCourseCategories();
        }
        buttonCloseSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubcategory();
            }
        });
    }

    private void getCourseCategories() {
        progressCategory.setVisibility(View.VISIBLE);
        recyclerCategorization.setVisibility(View.VISIBLE);
        itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        courseBaseAPIService.getCourseCategories(access_token).enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    // Hands the response and this activity to the shared status-code check before
                    // the local 200 test below.
                    new CommonFunctions<List<ModelCourseCategory>>().checkStatusCode(response, ActivityCategorization.this);
                    progressCategory.setVisibility(View.GONE);
                    // Only a 200 with a non-empty list builds the grid; another code or an empty
                    // list leaves the progress bar hidden and no adapter set.
                    if (response.raw().code() == 200) {
                        if (response.body() != null && response.body().size() > 0) {
                            // Two columns, so for example five categories fill three rows with one
                            // item in the last row.
                            GridLayoutManager lLayout = new GridLayoutManager(ActivityCategorization.this, 2);
                            recyclerCategorization.setLayoutManager(lLayout);
                            adapterCourseCategory = new AdapterCourseCategories(ActivityCategorization.this, response.body());
                            recyclerCategorization.setAdapter(adapterCourseCategory);
                            progressCategory.setVisibility(View.GONE);
                            recyclerCategorization.setVisibility(View.VISIBLE);
                            // The listener goes on the adapter created just above, so every
                            // successful load wires its own listener.
                            adapterCourseCategory.setClickListener(new AdapterCourseCategory.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelCourseCategory courseCategory, int position) {
                                    // Stored before showSubCategory because that method and the
                                    // later subcategory callbacks read it.
                                    modelCourseCategory = courseCategory;
                                    showSubCategory();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building the grid hides both the progress bar and the
                    // grid.
                    progressCategory.setVisibility(View.GONE);
                    recyclerCategorization.setVisibility(View.GONE);
                    LogPrint.errorStack(e);
                }

            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try {
                    LogPrint.e("ERROR", "" + t.toString());
                    progressCategory.setVisibility(View.GONE);
                    recyclerCategorization.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    private void showSubCategory() {
        // The panel is made visible before the connectivity check, so offline it is shown and then
        // closed again by hideSubcategory right after the toast.
        subCategoryLayout.setVisibility(View.VISIBLE);
        categoryName.setText(modelCourseCategory.getName());
        if (Connectivity.isConnected(ActivityCategorization.this)) {
            getSubcategory();
        } else {
            Toast.makeText(ActivityCategorization.this, "Please connect to network", Toast.LENGTH_SHORT).show();
            hideSubcategory();
        }
    }

    /**
     * Hides both the list and the panel.
     */
    private void hideSubcategory() {
        // Hiding the list along with the panel means a reopened panel shows no old rows until
        // getSubcategory makes the list visible again.
        recyclerSubcategory.setVisibility(View.GONE);
        subCategoryLayout.setVisibility(View.GONE);

    }

    /**
     * Fetches the subcategories of modelCourseCategory and fills the panel; it needs
     * modelCourseCategory and courseBaseAPIService to be set.
     */
    public void getSubcategory() {
        progressBarcategories.setVisibility(View.VISIBLE);
        // Only the category id changes between calls; the other arguments are passed as fixed
        // values.
        courseBaseAPIService.getCourseSubcategories(access_token, -1, -1, "null", modelCourseCategory.getId()).enqueue(new Callback<List<ModelCourseSubcategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseSubcategory>> call, Response<List<ModelCourseSubcategory>> response) {
                // A null body closes the panel.
                if (response.body() != null) {
                    // A non-empty list fills the panel; an empty one skips the panel and opens the
                    // course list for the whole category.
                    if (response.body().size() > 0) {
                        courseSubcategoryList.clear();
                        // Row 0 is an added entry with id 0 named All Subcategories, so server
                        // rows start at position 1; for three server rows the adapter shows four.
                        courseSubcategoryList.add(new ModelCourseSubcategory(0, modelCourseCategory.getId(), "null", "All Subcategories", modelCourseCategory.getName()));
                        courseSubcategoryList.addAll(response.body());
                        // The old decorator is removed first because addItemDecoration appends, so
                        // reopening the panel would otherwise stack one more divider each time.
                        if (itemDecoratorSubCategory != null) {
                            recyclerSubcategory.removeItemDecoration(itemDecoratorSubCategory);
                        }
                        itemDecoratorSubCategory = new DividerItemDecoration(ActivityCategorization.this, DividerItemDecoration.VERTICAL);
                        itemDecoratorSubCategory.setDrawable(ContextCompat.getDrawable(ActivityCategorization.this, R.drawable.divider_subcategory));
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ActivityCategorization.this, RecyclerView.VERTICAL, false);
                        // A new adapter is built on each load over the same shared list object.
                        adapterCourseSubcategory = new AdapterCourseSubcategories(ActivityCategorization.this, courseSubcategoryList);
                        recyclerSubcategory.setLayoutManager(mLayoutManager);
                        recyclerSubcategory.addItemDecoration(itemDecoratorSubCategory);
                        recyclerSubcategory.setAdapter(adapterCourseSubcategory);
                        progressBarcategories.setVisibility(View.GONE);
                        recyclerSubcategory.setVisibility(View.VISIBLE);
                        if (adapterCourseSubcategory != null) {
                            adapterCourseSubcategory.setClickListener(new AdapterCourseSubcategory.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelCourseSubcategory courseSubcategory, int pos) {
                                    // Every row opens AllCoursesActivity with the category id.
                                    // Position 0 sends the category name as the title and no
                                    // subcategory extra. Other rows add the subcategory id and use
                                    // the subcategory name as the title.
                                    Intent allcourses = new Intent(ActivityCategorization.this, AllCoursesActivity.class);
                                    allcourses.putExtra("category", modelCourseCategory.getId());
                                    if (pos == 0) {
                                        allcourses.putExtra("PageTitle", modelCourseCategory.getName());
                                    } else {
                                        allcourses.putExtra("subcategory", courseSubcategory.getId());
                                        allcourses.putExtra("PageTitle", courseSubcategory.getName());
                                    }
                                    startActivity(allcourses);
                                }
                            });
                        }
                    } else {
                        // Empty result: the panel closes and the category's courses open directly,
                        // with the same extras as tapping All Subcategories.
                        hideSubcategory();
                        Intent allcourses = new Intent(ActivityCategorization.this, AllCoursesActivity.class);
                        allcourses.putExtra("category", modelCourseCategory.getId());
                        allcourses.putExtra("PageTitle", modelCourseCategory.getName());
                        startActivity(allcourses);
                    }
                } else {
                    hideSubcategory();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseSubcategory>> call, Throwable t) {
                // A network failure shows a toast and closes the panel.
                Toast.makeText(ActivityCategorization.this, "Not able to load subcategory", Toast.LENGTH_SHORT).show();
                hideSubcategory();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open subcategory panel and leaves the activity only when it is
        // closed. isShown is false whenever the panel is GONE.
        if (subCategoryLayout.isShown()) {
            hideSubcategory();
        } else {
            super.onBackPressed();
        }
    }
}
