/*
 * Shows the signed-in user's completed courses as a vertical list. onCreateView fills a
 * ModelURLVars with fixed query values: page 1, size 200, status "completed", and no category or
 * search. Each time the fragment resumes with a connection, three independent asynchronous
 * requests start: enroll configuration, the course list and the categories. The course-list
 * callback builds a new AdapterAllCourses from the response, passing whatever courseEnrollModule
 * holds at that moment, and switches between the progress bar, the no-course text and the list.
 * Taps in the adapter either open CourseDetailsNewActivity or send enroll or request calls, which
 * update the tapped course model in place.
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:    Completed Courses fragment
 */
public class FragmentCompletedCourses extends Fragment {
	private static final String TAG = "FragmentInProgressCourses";
	/**
	 * Holds the path segments that buildURL reads; it is only filled in onCreateView, so buildURL
	 * must not run before the view is created.
	 */
	public ModelURLVars modelURLVars;
	@BindView(R.id.recyclerCourses)
	RecyclerView recyclerCourses;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.textNoCourse)
	AppCompatTextView textNoCourse;
	@BindView(R.id.textPageTitle)
	AppCompatTextView textPageTitle;
	APIInterface userBaseAPIService;
	String courseType;
	View rootView;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	String jobRolename = "";
	String finalCategory, finalSubcategory, isCatalogueShow, sortBy;
	/**
	 * Together with index 1, only the first page of up to 200 courses is requested.
	 */
	int pageSize = 200;
	ModelURLVars tempValues = new ModelURLVars();
	Dialog dialog;
	boolean isVisible = false;
	private String access_token;
	private List<ModelCourseCategory> modelCourseCategoryList;
	private String status;
	private int category;
	private String search;
	private int subCategory;
	private int index = 1;
	private int totalCount = 0;
	private String pageTitle;
	private AdapterAllCourses adapterAllCourses;
	private CourseEnrollModule courseEnrollModule;

	/**
	 * Replaced by a fresh list on every non-empty 200 response and handed to the new adapter, so
	 * the adapter and this field share one list.
	 */
	private List<ModelCourseDetails> courseDetailsList = new ArrayList<>();

	int selectedIndexNo = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Joins the token type and the access token with a single space. If this throws, for
			// example because no login response is stored, the exception is only logged and both
			// fields stay null; the try blocks around the later calls then catch the resulting
			// exceptions.
			access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
			userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

		} catch (Exception e) {
			LogPrint.errorStack(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
		// Fills the @BindView fields from rootView; every callback below touches these views, so
		// binding must happen before any request is started.
		ButterKnife.bind(this, rootView);
		category = 0;
		subCategory = 0;
		// The text "null", not a Java null, is what the URL carries for an empty segment.
		search = "null";
		status = "null";
		totalCount = 0;
		pageTitle = "";
		// The editor opened here is used by passDataToCourseDetails to write isCourseApplicable.
		preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
		editor = preferences.edit();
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

		// With the values just set (pageTitle "", category 0, search "null"), the innermost else
		// always runs, giving isCatalogueShow "false" and sortBy "recently".
		if (pageTitle.equalsIgnoreCase("catalogue")) {
			isCatalogueShow = "true";
			sortBy = "a-z";
		} else {
			if (category > 0) {
				isCatalogueShow = "true";
			} else {
				if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0) {
					isCatalogueShow = "true";
					sortBy = "undefined";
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
		// Status is always sent as "completed"; the status field set above does not reach the URL.
		modelURLVars.setStatus("completed");
		modelURLVars.setFinalSubcategory(finalSubcategory);
		modelURLVars.setCourseType(courseType);
		modelURLVars.setIsShowCatalogue(isCatalogueShow);
		modelURLVars.setSortBy(sortBy);
		// A plain reference assignment, so tempValues and modelURLVars are the same object.
		tempValues = modelURLVars;

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches on every resume, for example when coming back from the details screen;
		// getCourseAndCategories checks connectivity again on its own.
		if (Connectivity.isConnected(getActivity())) {
			try {
				 getCourseAndCategories();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private String buildURL() {

		// With the onCreateView values this yields
		// "api/v1/mycourses/1/200/null/null/completed/null/null/false/recently/null/All/null":
		// index, page size, category, search, status, course type, subcategory, catalogue flag and
		// sort order, followed by three fixed segments.
		String url = "api/v1/mycourses/" + modelURLVars.getIndex() + "/"
				+ modelURLVars.getPageSize() + "/" + modelURLVars.getFinalCategory() + "/"
				+ modelURLVars.getSearch() + "/" + modelURLVars.getStatus() + "/"
				+ modelURLVars.getCourseType() + "/"+modelURLVars.getFinalSubcategory() + "/"
				+ modelURLVars.getIsShowCatalogue() + "/"+modelURLVars.getSortBy() + "/null/All/null";
		return url;
	}

	private void getCourseCategories() {
		// The category list is stored only for a 200 response with a non-empty body. A synthetic
		// "All Categories" entry goes first, followed by the server's entries; in any other case
		// the previous list is kept.
		Call<List<ModelCourseCategory>> modelCourseCategoryListCall = userBaseAPIService.getCourseCategories(access_token);
		modelCourseCategoryListCall.enqueue(new Callback<List<ModelCourseCategory>>() {
			@Override
			public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
				try {
					CommonFunctions commonFunctions = new CommonFunctions();
					// Runs before the 200 check, so it sees every response code.
					commonFunctions.checkStatusCode(response, getActivity());
					if (response.raw().code() == 200 && response.body() != null) {
						if (response.body().size() > 0) {
							modelCourseCategoryList = new ArrayList<>();
							modelCourseCategoryList.add(new ModelCourseCategory(0, "","All Categories", ""));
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

	}

	public void getCourseAndCategories() {
		if (Connectivity.isConnected(getActivity())) {
			try {
				// The three calls are enqueued without waiting on each other, and their responses
				// can arrive in any order. If the course list returns first, the adapter receives
				// courseEnrollModule as null or as its value from an earlier load.
				getEnrollConfiguration();
				getAllCourses();
				getCourseCategories();
			} catch (Exception e) {
				LogPrint.errorStack(e);
			}
		}

	}

	/**Action of getting details from "getCourseEnrollConfiguration"
	 *
	 */
	private void getEnrollConfiguration(){
		    Call<CourseEnrollModule> courseEnrollModuleCall = userBaseAPIService.getCourseEnrollConfiguration(access_token);
			courseEnrollModuleCall.enqueue(new Callback<CourseEnrollModule>() {
				@Override
				public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
					try {
						// A null response or a non-200 code shows the server_error toast, and
						// courseEnrollModule keeps its previous value.
						if(response != null) {
							if(response.code() == 200){
								courseEnrollModule = response.body();
							}else {

								Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
							}
						}else {
							Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						LogPrint.errorStack(e);
					}
				}

				// A failure logs the error and shows the server_error toast; any exception raised
				// while doing so is caught and logged.
				@Override
				public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
					try {
						LogPrint.errorStack((Exception) t);
						Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						LogPrint.errorStack(e);
					}
				}
			});
	}

	private void getAllCourses() {
		try {
				// getCourses receives the auth header and the relative path built by buildURL.
				userBaseAPIService.getCourses(access_token, buildURL()).enqueue(new Callback<List<ModelCourseDetails>>() {
					@Override
					public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
						try {
							// A 200 response with items builds a new adapter, and a 200 response
							// without items takes the empty path below. A 204 response shows the
							// no-course text. Any other code leaves the views as they are.
							if (response.code() == 200 && response.body() != null) {
								CommonFunctions commonFunctions = new CommonFunctions();
								commonFunctions.checkStatusCode(response, getContext());
							// A new layout manager is created for each response but attached only
							// when there are items.
							LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
								if (response.body() != null) {
									if (response.body().size() > 0) {
										courseDetailsList = new ArrayList<>();
										courseDetailsList.addAll(response.body());
										recyclerCourses.setLayoutManager(layoutManager);
										// The adapter gets the string "false" and the enroll
										// configuration as loaded so far.
										adapterAllCourses = new AdapterAllCourses(getContext(), courseDetailsList, recyclerCourses, "false",courseEnrollModule);
										recyclerCourses.setAdapter(adapterAllCourses);
										progressBar.setVisibility(View.GONE);
										textNoCourse.setVisibility(View.GONE);
										recyclerCourses.setVisibility(View.VISIBLE);
										if(adapterAllCourses != null){
										adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
											@Override
											public void onItemClick(ModelCourseDetails coursedetails, int index, View clickedView) {
												// Keeps the tapped position before opening the
												// details screen.
												selectedIndexNo = index;
												passDataToCourseDetails(coursedetails, clickedView);
											}

											@Override
											public void onEnrollClick(ModelCourseDetails modelCourseDetails, int index, View enrollClickView) {
												// The spinner stays visible until the enroll
												// callback's onResponse hides it.
												progressBar.setVisibility(View.VISIBLE);
												enrollForCourse(modelCourseDetails);
											}

											@Override
											public void onRequestClick(ModelCourseDetails modelCourseDetails, int index, View requestClickView) {
												progressBar.setVisibility(View.VISIBLE);
												requestForCourse(modelCourseDetails);
											}
										});}

									} else {
										// An empty 200 shows the no-course text when no adapter
										// exists or the adapter holds nothing.
										progressBar.setVisibility(View.GONE);
										if (adapterAllCourses == null || adapterAllCourses.getItemCount() == 0) {
											recyclerCourses.setVisibility(View.GONE);
											textNoCourse.setVisibility(View.VISIBLE);
										} else {
											// Drops a trailing null entry only when the list has
											// more than one element. For example, with 5 entries
											// and a null at position 4, removing it leaves a size
											// of 4, and notifyItemRemoved(4) names the removed
											// position.
											if (courseDetailsList.size() > 1 && courseDetailsList.get(courseDetailsList.size() - 1) == null) {
												courseDetailsList.remove(courseDetailsList.size() - 1);
												adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
											}
										}
									}
								}
							} else if (response.code() == 204) {
								progressBar.setVisibility(View.GONE);
								textNoCourse.setVisibility(View.VISIBLE);
								recyclerCourses.setVisibility(View.GONE);
						}
						} catch (Exception e) {
							// Any exception thrown while updating views inside the callback is
							// logged under TAG, and the views are left as they were.
							LogPrint.e(TAG, "Exception--> " + e.toString());
						}
					}

					@Override
					public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
						try {
							progressBar.setVisibility(View.GONE);
							LogPrint.e(TAG, "Exception--> " + t.toString());
							Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							LogPrint.errorStack(e);
						}

					}
				});
		} catch (Exception e) {
		// Catches failures while building or enqueuing the call, for example when
		// userBaseAPIService is null, and shows the same server_error toast as a network failure.
		progressBar.setVisibility(View.GONE);
			LogPrint.e(TAG,"Exception--> "+e.toString());
		Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
	}
}
	private void passDataToCourseDetails(ModelCourseDetails coursedetails, View clickedView) {
		// commit writes synchronously, so the flag is stored before the details activity starts.
		editor.putBoolean("isCourseApplicable", true);
		editor.commit();
		// The two branches send the same extras, except that only the catalogue branch adds
		// isEnteredFromCourseLibrary. CourseConfigType is added only when courseEnrollModule is loaded.
		if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
			Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
			intent.putExtra("ThumbnailPath", coursedetails.getThumbnailPath());
			intent.putExtra("CourseCode", coursedetails.getCode());
			intent.putExtra("CourseTitle", coursedetails.getTitle());
			intent.putExtra("CourseDescription", coursedetails.getDescription());
			intent.putExtra("CourseId", coursedetails.getCourseId());
			intent.putExtra("CourseType", coursedetails.getCourseType());
			if (courseEnrollModule != null)
				intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
			intent.putExtra("IsCourseCourseApplicable", coursedetails.isApplicable());
			// Both branches reset this session flag to false before starting the activity.
			SessionStore.isEntryFromCatelog = false;
			intent.putExtra("CourseApprovalStatus", coursedetails.getCourseApprovalStatus());
			intent.putExtra("isEnteredFromCourseLibrary", true);
			// The tapped view and its transition name act as the shared element of the scene
			// transition.
			startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), clickedView, ViewCompat.getTransitionName(clickedView)).toBundle());
		} else {
			// With the onCreateView values, isCatalogueShow and the catalogue flag in modelURLVars
			// are both "false", so this branch is the one taken.
			Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
			intent.putExtra("ThumbnailPath", coursedetails.getThumbnailPath());
			intent.putExtra("CourseCode", coursedetails.getCode());
			intent.putExtra("CourseTitle", coursedetails.getTitle());
			intent.putExtra("CourseDescription", coursedetails.getDescription());
			intent.putExtra("CourseId", coursedetails.getCourseId());
			intent.putExtra("CourseType", coursedetails.getCourseType());
			if (courseEnrollModule != null)
				intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
			intent.putExtra("IsCourseCourseApplicable", coursedetails.isApplicable());
			intent.putExtra("CourseApprovalStatus", coursedetails.getCourseApprovalStatus());
			SessionStore.isEntryFromCatelog = false;
			startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), clickedView, ViewCompat.getTransitionName(clickedView)).toBundle());
		}

}

	private void requestForCourse(ModelCourseDetails modelCourseDetails){
		// A 200 response marks the tapped course "Requested". Any other code, or a failure, clears
		// the status to "" and shows the request_fail toast.
		Call<Integer> requestCourse = userBaseAPIService.requestForCourse(access_token, modelCourseDetails.getCourseId());
		requestCourse.enqueue(new Callback<Integer>() {
			@Override
			public void onResponse(Call<Integer> call, Response<Integer> response) {
				progressBar.setVisibility(View.GONE);
				try {
					if(response.code() == 200){
						// Only the model object is changed here; the adapter is not notified from
						// this method.
						modelCourseDetails.setCourseApprovalStatus("Requested");
					}else {
						modelCourseDetails.setCourseApprovalStatus("");
						Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					LogPrint.errorStack(e);
				}

			}

			@Override
			public void onFailure(Call<Integer> call, Throwable t) {
				try {
					modelCourseDetails.setCourseApprovalStatus("");
					Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
				}catch (Resources.NotFoundException e){
					e.printStackTrace();
				}

			}
		});
	}

/**Action of enrolling for course
 */
	private void enrollForCourse(ModelCourseDetails modelCourseDetails){
		// A 200 response marks the tapped course applicable. Any other code, or a failure, marks
		// it not applicable and shows the enroll_fail toast.
		Call<Integer> enrollCourse = userBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId());
		enrollCourse.enqueue(new Callback<Integer>() {
			@Override
			public void onResponse(Call<Integer> call, Response<Integer> response) {
				// Hides the spinner that onEnrollClick showed, before any status check.
				progressBar.setVisibility(View.GONE);
				try {
					if(response.code() == 200){
						modelCourseDetails.setCourseApplicable(true);

					}else {
						modelCourseDetails.setCourseApplicable(false);
						Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					LogPrint.errorStack(e);
				}

			}

			@Override
			public void onFailure(Call<Integer> call, Throwable t) {
				try {
					modelCourseDetails.setCourseApplicable(false);
					Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
				}catch (Resources.NotFoundException e){
					LogPrint.errorStack(e);
				}

			}
		});
	}



	/**
	 * Builds a single-button "no connection" alert that closes only through its OK button, because
	 * back presses and outside touches are disabled.
	 */
	private void showNoInternetDialog() {
		ModelAlertDialog model = new ModelAlertDialog();
		model.setSuccess(false);
		model.setInfo(false);
		model.setAlertTitle(getResources().getString(R.string.noConnection));
		model.setAlertMsg(getResources().getString(R.string.noInternet));
		model.setPositiveEnabled(true);
		model.setNegativeEnabled(false);
		model.setNeutralEnabled(false);
		model.setTextPositiveBtn(getResources().getString(R.string.ok));
		final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), model);
		// Sizes the window to its content and clears the window background, so only the dialog's
		// own layout is drawn.
		customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		customAlertDialog.setCancelable(false);
		customAlertDialog.setCanceledOnTouchOutside(false);
		customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
			@Override
			public void onClick() {
				customAlertDialog.dismiss();
			}
		});
		customAlertDialog.show();
	}

}
