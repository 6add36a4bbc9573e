/*
 * Lists the catalogue courses the user has not yet been enrolled in, and handles taps, enrolment
 * and access requests on them. onCreate builds the API service and the authorization header.
 * onCreateView binds the views and fills modelURLVars with fixed query values, and onResume then
 * calls getCourseAndCategories, which starts three independent asynchronous requests: enrol
 * configuration, course list and categories. The course-list callback filters the courses, builds
 * a new adapter and attaches a click listener whose routing depends on courseEnrollModule. That
 * field is shared with the enrol-configuration callback, so its value at any moment depends on
 * which response arrived first.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.Dialog;
import android.content.Intent;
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
import com.zennenor.empoweredtls.adapter.AdapterAvailableCourses;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAvailableCourses extends Fragment {
	/**
	 * Supplies every path segment that buildURL concatenates; a fresh instance is created on each
	 * onCreateView.
	 */
	public ModelURLVars modelURLVars;
	String finalCategory, finalSubcategory;
	String courseType, isCatalogueShow, sortBy;
	String jobRolename = "";
	/**
	 * Asks the server for up to 200 courses in one call; index stays at 1 in the shown code, so
	 * only that first page is requested.
	 */
	int pageSize = 200;
	/**
	 * After onCreateView this refers to the same object as modelURLVars, not a copy, so changes
	 * through either name are seen by both.
	 */
	ModelURLVars tempValues = new ModelURLVars();
	boolean isVisible = false;
	/**
	 * Holds the adapter position of the most recently tapped item; positions refer to the filtered
	 * adapter list, not courseDetailsList.
	 */
	int selectedIndexNo = 0;
	
	Dialog dialog;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.recyclerCourses)
	RecyclerView recyclerCourses;
	@BindView(R.id.textNoCourse)
	AppCompatTextView textNoCourse;
	@BindView(R.id.textPageTitle)
	AppCompatTextView textPageTitle;
	APIInterface userBaseAPIService;
	View rootView;
	AdapterAvailableCourses adapterAvailableCourses;
	/**
	 * Replaced by a new list on each non-empty course response; it keeps the full response,
	 * including courses that are filtered out of the adapter.
	 */
	private List<ModelCourseDetails> courseDetailsList = new ArrayList<>();
	/**
	 * Stays null until a 200 response with at least one category arrives.
	 */
	private List<ModelCourseCategory> modelCourseCategoryList;
	private String pageTitle, access_token;
	private int index = 1;
	private int totalCount = 0;
	private String status;
	private int category, subCategory;
	private String search;
	private static final String TAG = "FragmentAvailableCourses";
	/**
	 * Last body returned by the prerequisite-status request; null if the server sent no body.
	 */
	private ModelPreReqStatus preReqStatus;
	/**
	 * Null until the enrol-configuration request returns 200; read both when the adapter is built
	 * and on every item tap.
	 */
	private CourseEnrollModule courseEnrollModule;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The header value is token_type, one space, then access_token. If the session has no
			// login response, the exception is logged and access_token stays null.
			userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
			access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
		} catch (Exception ex) {
			LogPrint.errorStack(ex);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
		// Binding must happen here, before any Retrofit callback touches progressBar,
		// recyclerCourses or textNoCourse.
		ButterKnife.bind(this, rootView);
		// Both ids are zeroed just before the checks below, so those checks always pick the
		// literal text "null" as the segment.
		category = 0;
		subCategory = 0;
		// These are the four-letter string "null", not Java null; the text is sent to the server
		// as a path segment.
		search = "null";
		status = "null";
		totalCount = 0;
		pageTitle = "catalogue";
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

		// A new object on every view creation, so returning to this fragment resets the query to
		// these defaults.
		modelURLVars = new ModelURLVars();
		courseType = "null";
		isCatalogueShow = "true";
		sortBy = "a-z";
		modelURLVars.setIndexnew(index);
		modelURLVars.setPageSize(pageSize);
		modelURLVars.setFinalCategory(finalCategory);
		modelURLVars.setSearch(search);
		// The status segment is set to "All" directly rather than taken from the status field.
		modelURLVars.setStatus("All");
		modelURLVars.setFinalSubcategory(finalSubcategory);
		modelURLVars.setCourseType(courseType);
		modelURLVars.setIsShowCatalogue(isCatalogueShow);
		modelURLVars.setSortBy(sortBy);
		tempValues = modelURLVars;
		return rootView;

	}


	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the details screen reloads the enrol
		// configuration, categories and course list. When offline, the user gets a dialog that
		// only closes itself.
		if (Connectivity.isConnected(getActivity())) {
			getCourseAndCategories();
		} else {
			showNoInternetDialog();
		}

	}

	/**
	 * Builds the path from the segments in a fixed order, then appends three constant segments. If
	 * the getters return the values set in onCreateView, the result is
	 * "api/v1/mycourses/1/200/null/null/All/null/null/true/a-z/null/All/undefined". Changing the
	 * order changes which segment the server reads as which filter.
	 */
	private String buildURL() {
		return "api/v1/mycourses/" + modelURLVars.getIndexnew() + "/" +
				modelURLVars.getPageSize() + "/" +
				modelURLVars.getFinalCategory() + "/" +
				modelURLVars.getSearch() + "/" +
				modelURLVars.getStatus() + "/" +
				modelURLVars.getCourseType() + "/" +
				modelURLVars.getFinalSubcategory() + "/" +
				modelURLVars.getIsShowCatalogue() + "/" +
				modelURLVars.getSortBy() + "/null/All/undefined";
	}

	private void getCourseCategories() {
		// The list is rebuilt only on a 200 response with a non-empty body. An empty or failed
		// response leaves the previous list, or null, in place.
		userBaseAPIService.getCourseCategories(access_token).enqueue(new Callback<List<ModelCourseCategory>>() {
			@Override
			public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
				try {
					new CommonFunctions<List<ModelCourseCategory>>().checkStatusCode(response, getContext());
					if (response.raw().code() == 200) {
						if (response.body() != null && response.body().size() > 0) {
							modelCourseCategoryList = new ArrayList<>();
							// Inserts a placeholder with id 0 at position 0, matching the 0 that
							// onCreateView uses for "no category".
							modelCourseCategoryList.add(new ModelCourseCategory(0, "", "All Categories", ""));
							modelCourseCategoryList.addAll(response.body());
						}

					}

				} catch (Exception ex) {
					LogPrint.errorStack(ex);

				}

			}

			@Override
			public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
				try {
					// A failed category request is only logged; the user sees nothing.
					LogPrint.e("ERROR", "" + t.toString());
				} catch (Exception ex) {
					LogPrint.errorStack(ex);
				}
			}
		});
	}


	/**
	 * The three requests are enqueued in this order but may complete in any order. Only
	 * getAllCourses is wrapped so that its errors are logged. onResume checks connectivity first,
	 * so the offline branch here runs only when this method is called from elsewhere or
	 * connectivity changes in between.
	 */
	public void getCourseAndCategories() {

		if (Connectivity.isConnected(getContext())) {
			getEnrollConfiguration();
			try {
				getAllCourses();
			} catch (Exception ex) {
				LogPrint.errorStack(ex);
			}

			getCourseCategories();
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

			// Unlike showNoInternetDialog, this dialog can be cancelled, and its OK button also
			// finishes the host activity.
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(), modelAlertDialog);
			// The window is sized to wrap content and given a transparent background before show,
			// so only the dialog's own layout is drawn.
			customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			customAlertDialog.setCancelable(true);
			customAlertDialog.setCanceledOnTouchOutside(true);
			customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
				@Override
				public void onClick() {
					customAlertDialog.dismiss();
					getActivity().finish();
				}
			});
			customAlertDialog.show();
		}

	}

	private void getEnrollConfiguration() {
		// A 200 response stores the body, which may itself be null. Any other code shows a
		// server-error toast and leaves the earlier value in place.
		userBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback<CourseEnrollModule>() {
			@Override
			public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
				try {
					if (response != null) {
						if (response.code() == 200) {
							courseEnrollModule = response.body();
						} else {
							Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					LogPrint.errorStack(ex);
				}
			}

			@Override
			public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
				try {
					LogPrint.errorStack((Exception) t);
					// Once the fragment is detached, getResources would throw, so the toast is
					// skipped.
					if (getActivity() == null)
						return;
					Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				} catch (Resources.NotFoundException e) {
					LogPrint.errorStack(e);
				}
			}
		});
	}

	private void getAllCourses() {
		try {
			// The path from buildURL is passed along with the authorization header; the request is
			// asynchronous, so the list appears only when onResponse runs.
			userBaseAPIService.getCourses(access_token, buildURL()).enqueue(new Callback<List<ModelCourseDetails>>() {
				@Override
				public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
					try {
						// Requires both a 200 status and a body. A 204 response has no body, so it
						// fails this test and reaches the else-if branch below.
						if (response.code() == 200 && response.body() != null) {
							new CommonFunctions<List<ModelCourseDetails>>().checkStatusCode(response, getContext());
							LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
							if (response.body() != null) {
								if (response.body().size() > 0) {
									courseDetailsList = new ArrayList<>();
									courseDetailsList.addAll(response.body());

									ArrayList<ModelCourseDetails> modelCourseDetailsList = new ArrayList<>();

									// Only courses whose isCourseApplicable is false reach the
									// adapter. For example, 5 courses with 2 applicable leave 3
									// rows.
									for (ModelCourseDetails modelCourseDetails : courseDetailsList) {
										if (modelCourseDetails.isCourseApplicable() == false) {
											modelCourseDetailsList.add(modelCourseDetails);
										}
									}
									recyclerCourses.setLayoutManager(linearLayoutManager);
									// A new adapter replaces any earlier one on each load. It
									// receives courseEnrollModule as it is right now, which is
									// null if the enrol-configuration response has not arrived
									// yet.
									adapterAvailableCourses = new AdapterAvailableCourses(getContext(), modelCourseDetailsList, recyclerCourses, isCatalogueShow, courseEnrollModule);
									recyclerCourses.setAdapter(adapterAvailableCourses);
									progressBar.setVisibility(View.GONE);
									textNoCourse.setVisibility(View.GONE);
									recyclerCourses.setVisibility(View.VISIBLE);

									if (adapterAvailableCourses != null) {
										// The listener is attached after setAdapter and handles
										// three actions: item tap, enrol and request.
										adapterAvailableCourses.setClickListener(new AdapterAvailableCourses.OnItemClickListener() {
											@Override
											public void onItemClick(final ModelCourseDetails modelCourseDetails, int indexNo, View itemView) {
												selectedIndexNo = indexNo;

												// onCreateView sets isCatalogueShow to "true", so
												// the first branch is taken whenever the view has
												// been created here.
												if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
													// Every row started out not applicable because of
													// the filter, so the else branch runs only after the
													// same object has changed, for example after
													// enrollForCourse succeeded on it.
													if (!modelCourseDetails.isCourseApplicable()) {
														// The prerequisite flag is a string compared
														// case-insensitively with "True", and it is checked
														// before the enrol configuration.
														if (modelCourseDetails.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {
															checkForPreRequisiteCourses(modelCourseDetails);
														} else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {
															// no details screen for this configuration
														} else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {
															// no details screen for this configuration
														} else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {
															// no details screen for this configuration
														} else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
															// The extras are keyed by string literals, so
															// renaming a key here changes what the receiving
															// screen gets under that name.
															Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
															intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
															intent.putExtra("CourseCode", modelCourseDetails.getCode());
															intent.putExtra("CourseTitle", modelCourseDetails.getTitle());
															intent.putExtra("CourseDescription", modelCourseDetails.getDescription());
															intent.putExtra("CourseId", modelCourseDetails.getCourseId());
															intent.putExtra("CourseType", modelCourseDetails.getCourseType());
															intent.putExtra("CourseConfigType", courseEnrollModule == null ? null : courseEnrollModule.getValue());
															intent.putExtra("IsCourseCourseApplicable", modelCourseDetails.isCourseApplicable());
															intent.putExtra("CourseApprovalStatus", modelCourseDetails.getCourseApprovalStatus());
															// Uses the tapped row as a shared element,
															// identified by its transition name, for the scene
															// transition into the details screen.
															ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), itemView, ViewCompat.getTransitionName(itemView));
															startActivity(intent, options.toBundle());
														}
													} else {
														// Reached for a course that is already applicable;
														// it opens the details screen with the same extras,
														// whatever the enrol configuration.
														Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
														intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
														intent.putExtra("CourseCode", modelCourseDetails.getCode());
														intent.putExtra("CourseTitle", modelCourseDetails.getTitle());
														intent.putExtra("CourseDescription", modelCourseDetails.getDescription());
														intent.putExtra("CourseId", modelCourseDetails.getCourseId());
														intent.putExtra("CourseType", modelCourseDetails.getCourseType());
														intent.putExtra("CourseConfigType", courseEnrollModule == null ? null : courseEnrollModule.getValue());
														intent.putExtra("IsCourseCourseApplicable", modelCourseDetails.isCourseApplicable());
														intent.putExtra("CourseApprovalStatus", modelCourseDetails.getCourseApprovalStatus());
														ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), itemView, ViewCompat.getTransitionName(itemView));
														startActivity(intent, options.toBundle());
													}
												} else {
													// Reached only when neither catalogue flag is
													// "true"; every tap then opens the details screen.
													Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
													intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
													intent.putExtra("CourseCode", modelCourseDetails.getCode());
													intent.putExtra("CourseTitle", modelCourseDetails.getTitle());
													intent.putExtra("CourseDescription", modelCourseDetails.getDescription());
													intent.putExtra("CourseId", modelCourseDetails.getCourseId());
													intent.putExtra("CourseType", modelCourseDetails.getCourseType());
													intent.putExtra("CourseConfigType", courseEnrollModule == null ? null : courseEnrollModule.getValue());
													intent.putExtra("IsCourseCourseApplicable", modelCourseDetails.isCourseApplicable());
													intent.putExtra("CourseApprovalStatus", modelCourseDetails.getCourseApprovalStatus());
													ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), itemView, ViewCompat.getTransitionName(itemView));
													startActivity(intent, options.toBundle());
												}

											}

											@Override
											public void onEnrollClick(ModelCourseDetails modelCourseDetails, int indexNo, View itemView) {
												// The progress bar is shown before the request
												// starts, and onResponse hides it again.
												progressBar.setVisibility(View.VISIBLE);
												enrollForCourse(modelCourseDetails);
											}

											@Override
											public void onRequestClick(ModelCourseDetails modelCourseDetails, int indexNo, View itemView) {
												// Shows progress the same way as enrol, then asks
												// for access rather than enrolling.
												progressBar.setVisibility(View.VISIBLE);
												requestForCourse(modelCourseDetails);
											}
										});
									}

								} else {
									// A 200 response with an empty list lands here. On a first
									// load adapterAvailableCourses is still null, so the else
									// branch runs and only the progress bar changes.
									progressBar.setVisibility(View.GONE);
									if (adapterAvailableCourses != null && adapterAvailableCourses.getItemCount() == 0) {
										textNoCourse.setVisibility(View.VISIBLE);
										recyclerCourses.setVisibility(View.GONE);
									} else {
										// Removes a null last element from courseDetailsList. For
										// example, with 4 entries and a null at index 3, the entry
										// is removed and notifyItemRemoved(3) is called.
										if (courseDetailsList.size() > 1 && courseDetailsList.get(courseDetailsList.size() - 1) == null) {
											courseDetailsList.remove(courseDetailsList.size() - 1);
											adapterAvailableCourses.notifyItemRemoved(courseDetailsList.size());
										}
									}
								}
							}

						} else if (response.code() == 204) {
							progressBar.setVisibility(View.GONE);
							textNoCourse.setVisibility(View.VISIBLE);
							recyclerCourses.setVisibility(View.GONE);
						}

					} catch (Exception ex) {
						// Any exception thrown while handling the response hides the progress bar,
						// shows a server-error toast and logs the exception.
						progressBar.setVisibility(View.GONE);
						Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
						LogPrint.e("FragmentAvailableCourses", "Exception--> " + ex.toString());
					}
				}

				@Override
				public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
					// The progress bar is hidden before the detach check, so it is cleared even
					// when no toast can be shown.
					progressBar.setVisibility(View.GONE);
					if (getActivity() == null)
						return;
					Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception ex) {
			// Catches exceptions thrown while building or enqueuing the call itself, not while
			// handling the response.
			progressBar.setVisibility(View.GONE);
			Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		}


	}

	private void requestForCourse(final ModelCourseDetails modelCourseDetails) {
		// Changes the approval status on the same object the adapter holds. No adapter
		// notification happens here, so the row shows the change when it is next bound.
		userBaseAPIService.requestForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback<Integer>() {
			@Override
			public void onResponse(Call<Integer> call, Response<Integer> response) {
				progressBar.setVisibility(View.GONE);
				try {
					if (response.code() == 200) {
						// Only a 200 status marks the course as "Requested". Any other status, or
						// a network failure, clears the status to an empty string.
						modelCourseDetails.setCourseApprovalStatus("Requested");
					} else {
						modelCourseDetails.setCourseApprovalStatus("");
						Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					LogPrint.errorStack(ex);
				}
			}

			@Override
			public void onFailure(Call<Integer> call, Throwable t) {
				try {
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
	 * On a 200 status the course is marked applicable. That moves later taps on this row to the
	 * branch that opens the details screen directly.
	 */
	private void enrollForCourse(final ModelCourseDetails modelCourseDetails) {
		userBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback<Integer>() {
			@Override
			public void onResponse(Call<Integer> call, Response<Integer> response) {
				progressBar.setVisibility(View.GONE);
				try {
					if (response.code() == 200) {
						modelCourseDetails.setCourseApplicable(true);
					} else {
						// Any non-200 status, like a network failure below, leaves the course not
						// applicable and shows the enrol-failure toast.
						modelCourseDetails.setCourseApplicable(false);
						Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					LogPrint.errorStack(ex);
				}
			}

			@Override
			public void onFailure(Call<Integer> call, Throwable t) {
				try {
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

	//	Shown if Internet not available.
	private void showNoInternetDialog() {
		// The dialog cannot be cancelled by back or an outside touch; the OK button only dismisses
		// it and keeps the activity open.
		ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
		modelAlertDialog.setSuccess(false);
		modelAlertDialog.setInfo(false);
		modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
		modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
		modelAlertDialog.setPositiveEnabled(true);
		modelAlertDialog.setNegativeEnabled(false);
		modelAlertDialog.setNeutralEnabled(false);
		modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

		final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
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

	/**
	 * Sends the course id in a request body. On a 200 status whose course status is "notstarted",
	 * it shows the prerequisite course's name; otherwise nothing further happens, and this path
	 * never navigates anywhere.
	 */
	private void checkForPreRequisiteCourses(ModelCourseDetails modelCourseDetails) {
		try {
			ModelCoursePreReqData modelCoursePreReqData = new ModelCoursePreReqData();
			modelCoursePreReqData.setCourseId(modelCourseDetails.getCourseId());
			userBaseAPIService.getPreRequisiteStatus(access_token, modelCoursePreReqData).enqueue(new Callback<ModelPreReqStatus>() {
				@Override
				public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
					try {
						if (response.code() == 200) {
							// If the server returns a 200 status with no body, the next line
							// throws, and the catch below logs the exception.
							preReqStatus = response.body();
							if (preReqStatus.getCourseStatus().equalsIgnoreCase("notstarted")) {
								Toast.makeText(getActivity(), "PreReq:--> " + preReqStatus.getCourseName(), Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
						}

					} catch (Exception ex) {
						LogPrint.errorStack(ex);
					}
				}

				@Override
				public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
					if (getActivity() == null)
						return;
					Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception ex) {
			LogPrint.errorStack(ex);
		}
	}

}
