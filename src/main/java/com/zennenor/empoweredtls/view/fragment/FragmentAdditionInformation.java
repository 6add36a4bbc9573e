/*
 * Shows a team user's extra profile details: currency and time zone in two disabled spinners
 * filled from bundled JSON assets, and a two-column grid of labelled profile values. On view
 * creation it takes the profile and settings list from the hosting TeamUserActivity, parses both
 * assets with Gson, and preselects the profile's currency and time zone by name. When online it
 * fetches the settings with Retrofit. The callback replaces the settings list and
 * setProfileValueList turns configured settings into grid cells, then hides the progress bar.
 * Offline, an alert is shown instead and the grid is never filled.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterProfileFields;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCurrency;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelTimeZone;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAdditionInformation extends Fragment {

    /**
     * Holds the inflated layout; it is the root that ButterKnife searches and the view returned to
     * the fragment manager.
     */
    View rootView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;
    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;

    /**
     * Created anew on each onCreateView from the user base URL client, and used only by
     * getSettings.
     */
    private APIInterface userBaseService;
    /**
     * Built in onCreateView as the token type, one space, then the access token, e.g. "Bearer" and
     * "abc" give "Bearer abc".
     */
    private String access_token;
    /**
     * The same object the hosting activity holds; it is read for spinner preselection and for
     * every grid value.
     */
    private ModelProfile modelProfile;

    /**
     * Parsed from the bundled assets. A failed asset read passes null to Gson, which then yields
     * null here.
     */
    private List<ModelTimeZone> timeZoneList;
    private List<ModelCurrency> currencyList;
    /**
     * Display names kept at the same index as the parsed model lists, so a spinner position maps
     * back to the model at that position.
     */
    ArrayList<String> timeZoneNameList = new ArrayList<>();
    ArrayList<String> currencyNameList = new ArrayList<>();
    /**
     * Starts as the activity's list and is replaced by the server's list when the request
     * succeeds.
     */
    List<ModelSettings> modelSettingsList = new ArrayList<>();
    /**
     * Backs the grid adapter; it is cleared and refilled on each rebuild rather than reallocated.
     */
    List<ModelProfileValues> modelProfileValuesList = new ArrayList<>();

    public FragmentAdditionInformation() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_additional_info, container, false);
        // Must run before any spinner or recycler access below, or those fields are still null.
        ButterKnife.bind(this, rootView);

        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Requires the login response to be stored in SessionStore before this fragment is shown;
        // otherwise this line throws.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // The fragment must be hosted by TeamUserActivity, or the cast throws ClassCastException;
        // both fields then refer to the activity's own objects.
        modelProfile = ((TeamUserActivity) getActivity()).modelProfile;
        modelSettingsList = ((TeamUserActivity) getActivity()).modelSettingsList;
        // Both assets are read synchronously on the main thread before parsing starts.
        String loadTimeZoneJSON = loadTimeZoneJSON();
        String loadCurrencyJSON = loadCurrencyJSON();

        //Set Fields TimeZone and Currency
        mSpinnerCurrency.setEnabled(false);
        mSpinnerTimeZone.setEnabled(false);

        // Any exception in this block is logged and the rest of it is skipped. For example, a null
        // list from a failed asset read throws in the loop, leaving both spinners without adapters
        // or selection.
        try {
            // The anonymous TypeToken subclass keeps the generic type List<ModelTimeZone>, so Gson
            // builds model objects instead of generic maps.
            Type timeZoneType = new TypeToken<List<ModelTimeZone>>() {
            }.getType();
            timeZoneList = new Gson().fromJson(loadTimeZoneJSON, timeZoneType);
            Type currencyType = new TypeToken<List<ModelCurrency>>() {
            }.getType();
            currencyList = new Gson().fromJson(loadCurrencyJSON, currencyType);

            // Cleared first because these lists belong to the fragment instance; if the view is
            // recreated, names would otherwise be appended twice.
            timeZoneNameList.clear();
            currencyNameList.clear();
            for (ModelTimeZone modelTimeZone : timeZoneList) {
                timeZoneNameList.add(modelTimeZone.getName());
            }

            for (ModelCurrency modelCurrency : currencyList) {
                currencyNameList.add(modelCurrency.getName());
            }

            // The same one-line dropdown layout is used for the closed spinner and for its
            // dropdown rows.
            ArrayAdapter<String> timeZoneAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, timeZoneNameList);
            mSpinnerTimeZone.setAdapter(timeZoneAdapter);

            ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, currencyNameList);
            mSpinnerCurrency.setAdapter(currencyAdapter);

            // Matching uses equals, so it is exact and case-sensitive. If the profile's currency
            // is the fourth name, index 3 is selected; a null or unmatched currency falls back to
            // the first entry, index 0.
            if (currencyNameList.contains(modelProfile.getCurrency())) {
                mSpinnerCurrency.setSelection(currencyNameList.indexOf(modelProfile.getCurrency()));
            } else {
                mSpinnerCurrency.setSelection(0);
            }

            if (timeZoneNameList.contains(modelProfile.getTimeZone())) {
                mSpinnerTimeZone.setSelection(timeZoneNameList.indexOf(modelProfile.getTimeZone()));
            } else {
                mSpinnerTimeZone.setSelection(0);
            }


        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // Applied again after the try block so the spinners stay display-only whether or not the
        // block finished.
        mSpinnerTimeZone.setEnabled(false);
        mSpinnerCurrency.setEnabled(false);

        // Offline, getSettings is never called, so the grid stays empty and the progress bar stays
        // visible.
        if (Connectivity.isConnected(getActivity())) {
            getSettings();
        } else {
            // Describes a single-button alert: only the positive button is enabled, with the OK
            // label.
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
            // A wrap-content size and a transparent window background leave the dialog's own
            // layout as the only visible frame.
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside touches cannot close it, so the OK button is the only way
            // out.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    // Only dismisses; no retry is attempted.
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();

        }

        return rootView;
    }


    /*Get Configuration Field List*/
    public void getSettings() {
        // The grid is filled from the asynchronous callback. A null body leaves the grid empty and
        // the progress bar shown; a failed call hides the progress bar and shows a toast.
        Call<List<ModelSettings>> call = userBaseService.getUserSetting(access_token, 1, 50);
        // Retrofit runs the request off the main thread and delivers both callbacks on the main
        // thread, which is why they may touch views directly.
        call.enqueue(new Callback<List<ModelSettings>>() {
            @Override
            public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {
                if (response.body() != null) {
                    // Rebinds this fragment's field only; the activity keeps its own reference to
                    // its earlier list.
                    modelSettingsList = response.body();
                    // An exception here is logged, and the progress bar stays visible because it
                    // is hidden only at the end of setProfileValueList.
                    try {
                        setProfileValueList();
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                // Checks for a null activity because the fragment may be detached by the time the
                // callback arrives.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps each configured setting to the matching profile value, labelled with the setting's
     * changed column name. Unconfigured settings, unknown column names, and null or empty profile
     * values add no cell. Cells follow the settings' order and replace any earlier list contents.
     */
    private void setProfileValueList() {
        // Clearing first makes a repeated call rebuild the grid rather than append duplicate
        // cells.
        modelProfileValuesList.clear();
        for (ModelSettings settings : modelSettingsList) {
            if (settings.isConfigured()) {
                // The string switch uses equals, so names must match the case labels exactly, and
                // a null name throws, which getSettings catches. For example, a configured setting
                // with column "Area" and changed name "Region", on a profile whose area is
                // "North", yields the cell ("Region", "North").
                switch (settings.getConfiguredColumnName()) {
                    case "Business":
                        if (modelProfile.getBusiness() != null && modelProfile.getBusiness().length() > 0) {
                            // The changed column name is the label and the profile field is the
                            // value, in that argument order.
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getBusiness());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "Group":
                        if (modelProfile.getGroup() != null && modelProfile.getGroup().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getGroup());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;

                    case "Area":
                        if (modelProfile.getArea() != null && modelProfile.getArea().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getArea());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;

                    case "Location":
                        if (modelProfile.getLocation() != null && modelProfile.getLocation().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getLocation());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;

                    case "ConfigurationColumn1":
                        if (modelProfile.getConfigurationColumn1() != null && modelProfile.getConfigurationColumn1().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn1());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn2":
                        if (modelProfile.getConfigurationColumn2() != null && modelProfile.getConfigurationColumn2().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn2());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn3":
                        if (modelProfile.getConfigurationColumn3() != null && modelProfile.getConfigurationColumn3().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn3());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn4":
                        if (modelProfile.getConfigurationColumn4() != null && modelProfile.getConfigurationColumn4().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn4());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn5":
                        if (modelProfile.getConfigurationColumn5() != null && modelProfile.getConfigurationColumn5().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn5());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn6":
                        if (modelProfile.getConfigurationColumn6() != null && modelProfile.getConfigurationColumn6().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn6());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn7":
                        if (modelProfile.getConfigurationColumn7() != null && modelProfile.getConfigurationColumn7().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn7());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn8":
                        if (modelProfile.getConfigurationColumn8() != null && modelProfile.getConfigurationColumn8().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn8());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn9":
                        if (modelProfile.getConfigurationColumn9() != null && modelProfile.getConfigurationColumn9().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn9());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn10":
                        if (modelProfile.getConfigurationColumn10() != null && modelProfile.getConfigurationColumn10().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn10());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn11":
                        if (modelProfile.getConfigurationColumn11() != null && modelProfile.getConfigurationColumn11().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn11());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                    case "ConfigurationColumn12":
                        if (modelProfile.getConfigurationColumn12() != null && modelProfile.getConfigurationColumn12().length() > 0) {
                            ModelProfileValues modelProfiles = new ModelProfileValues<>(settings.getChangedColumnName(), modelProfile.getConfigurationColumn12());
                            modelProfileValuesList.add(modelProfiles);
                        }
                        break;
                }
            }
        }
        // Hidden after the cells are built, including when no cell qualified and the grid is
        // empty.
        mProgressBar.setVisibility(View.GONE);
        AdapterProfileFields adapterProfileFields = new AdapterProfileFields(getActivity(), modelProfileValuesList);
        mRecyclerProfileField.setAdapter(adapterProfileFields);
        // Two columns filled row by row from the top; for example, five cells take three rows,
        // with one cell in the last row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(layoutManager);
    }


    //Load Json file into String
    public String loadTimeZoneJSON() {
        // Reads the whole asset with one read into a buffer sized by available() and decodes it as
        // UTF-8. On IOException it prints the trace and returns null, which later makes the parsed
        // list null. getActivity must be attached, as it is during onCreateView.
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("timezones.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    //Load Json file into String
    public String loadCurrencyJSON() {
        // Works the same way as loadTimeZoneJSON but reads currencies.json; a read failure
        // likewise returns null and leaves currencyList null.
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("currencies.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

}
