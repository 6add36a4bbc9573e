/*
 * Shows a dialog listing the subcategories of one course category, and opens the course list for
 * the subcategory the user taps. The constructor only stores the context and category. onCreate
 * inflates the layout, binds the views, builds the Authorization header from the session's login
 * response and creates the course API client. It then starts the fetch if the device is online.
 * getSubcategory enqueues the request, and its callback either fills the RecyclerView and wires
 * item taps, or shows a toast and closes the dialog. The views, token and client must be set in
 * onCreate before getSubcategory runs.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterCourseSubcategory;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.AllCoursesActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryDialog extends Dialog {

    /**
     * Filled by ButterKnife.bind in onCreate; this field and the other bound views are null before
     * that call.
     */
    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;
    @BindView(R.id.textCategory)
    AppCompatTextView categoryName;
    @BindView(R.id.btnClose)
    AppCompatImageView btnClose;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created only when a non-empty list arrives, so it stays null after an empty or failed load.
     */
    AdapterCourseSubcategory adapterCourseSubcategory;
    APIInterface courseBaseAPIService;
    /**
     * Holds the same list that is handed to the adapter.
     */
    private List<ModelCourseSubcategory> courseSubcategoryList;
    /**
     * Kept so that toasts, the layout manager, the adapter and the started activity all use the
     * context passed in.
     */
    private Context mContext;
    private ModelCourseCategory modelCourseCategory;
    private DividerItemDecoration itemDecorator;
    private String access_token;

    /**
     * Only stores its arguments; no view or network work happens until onCreate.
     */
    public SubCategoryDialog(@NonNull Context context, ModelCourseCategory modelCourseCategory) {
        super(context);
        this.mContext = context;
        this.modelCourseCategory = modelCourseCategory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sub_category);
        ButterKnife.bind(this);
        // Built as token type, a space, then the access token, e.g. "Bearer abc".
        // SessionStore.modelLoginResponse must already be set, or this line throws a
        // NullPointerException.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        categoryName.setText(modelCourseCategory.getName());
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // When offline, no request is made; a toast is shown and the dialog closes at once.
        if (Connectivity.isConnected(mContext)) {
            getSubcategory();
        } else {
            Toast.makeText(mContext, "Please connect to network", Toast.LENGTH_SHORT).show();
            dismiss();
        }


    }

    public void getSubcategory() {
        // Retrofit runs the request in the background and delivers the callback on the main
        // thread, so the views can be touched there directly.
        courseBaseAPIService.getCourseSubcategories(access_token, 1, 100, "null", modelCourseCategory.getId()).enqueue(new Callback<List<ModelCourseSubcategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseSubcategory>> call, Response<List<ModelCourseSubcategory>> response) {
                // Retrofit gives a null body for an unsuccessful response; in that case nothing
                // here runs, and the dialog stays open with the progress bar showing.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        courseSubcategoryList = response.body();
                        // Draws the subcategory divider drawable between the vertical rows.
                        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_subcategory));
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                        adapterCourseSubcategory = new AdapterCourseSubcategory(mContext, response.body());
                        recyclerSubcategory.setLayoutManager(mLayoutManager);
                        recyclerSubcategory.addItemDecoration(itemDecorator);
                        recyclerSubcategory.setAdapter(adapterCourseSubcategory);
                        // The progress bar is hidden only on this non-empty path; the other paths
                        // close the dialog instead.
                        progressBar.setVisibility(View.GONE);
                        if (adapterCourseSubcategory != null) {
                            adapterCourseSubcategory.setClickListener(new AdapterCourseSubcategory.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelCourseSubcategory modelCourseSubcategory, int position) {
                                    // A tap passes both ids as the "category" and "subcategory"
                                    // extras and starts AllCoursesActivity; this dialog is not
                                    // dismissed.
                                    Intent i = new Intent(mContext, AllCoursesActivity.class);
                                    i.putExtra("category", modelCourseCategory.getId());
                                    i.putExtra("subcategory", modelCourseSubcategory.getId());
                                    mContext.startActivity(i);

                                }
                            });
                        }
                    } else {
                        // An empty list closes the dialog after telling the user there is nothing
                        // to show.
                        Toast.makeText(mContext, "No subcategory available", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseSubcategory>> call, Throwable t) {
                // Network or conversion errors close the dialog with a toast.
                Toast.makeText(mContext, "Not able to load subcategory", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }
}
