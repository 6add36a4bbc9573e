/*
 * Shows a user profile in two tabbed panes, using the profile and settings list taken from the
 * hosting ActivityMyProfile. onCreateView binds the views and reads both values from the activity.
 * It then wires the two tab labels, fills the basic pane, fills the additional pane and finally
 * selects the basic tab. The basic pane shows role, mobile number, user ID and email, with the
 * last three passed through DataSecurity.DecryptServerResponce, plus a one-item language spinner.
 * The additional pane fills read-only time zone and currency spinners from two bundled JSON assets
 * and builds a two-column grid of label/value rows from the profile and the configured settings.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterProfileFields;
import com.zennenor.empoweredtls.model.ModelCurrency;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelTimeZone;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FragmentProfile extends Fragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then, so
     * every method that touches a view must run after that call.
     */
    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner mSpinnerLanguage;
    @BindView(R.id.mobileNumber)
    AppCompatEditText mMobileNumber;
    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;
    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;
    @BindView(R.id.userID)
    AppCompatTextView mEmployeeCode;
    @BindView(R.id.emailId)
    AppCompatTextView mEmailId;
    @BindView(R.id.showBasicInfo)
    AppCompatTextView showBasicInfo;
    @BindView(R.id.showAdditionalInfo)
    AppCompatTextView showAdditionalInfo;
    @BindView(R.id.userRole)
    AppCompatTextView mUserRole;
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;
    @BindView(R.id.layoutBasic)
    ScrollView layoutBasic;
    @BindView(R.id.layoutAdditional)
    ScrollView layoutAdditional;

    /**
     * Holds the inflated fragment_profile layout, which onCreateView also returns as the
     * fragment's view.
     */
    View rootView;
    /**
     * Display names behind the time zone spinner adapter, so a name's index here is also its
     * spinner position; currencyNameList below plays the same role for the currency spinner.
     */
    ArrayList<String> timeZoneNameList = new ArrayList<>();
    ArrayList<String> currencyNameList = new ArrayList<>();
    /**
     * Parsed from timezones.json in setAdditionalView; null until then, and null again if the
     * asset text could not be read.
     */
    private List<ModelTimeZone> timeZoneList;
    private List<ModelCurrency> currencyList;
    /**
     * Rows for the additional-info grid; the adapter built in setProfileValueList wraps this same
     * list instance.
     */
    List<ModelProfileValues>  modelProfileValuesList = new ArrayList<>();
    /**
     * Taken from the host activity; each entry can map a profile column name to the label shown
     * for it in the grid.
     */
    private List<ModelSettings> modelSettingsList;

    /**
     * Every fill method reads this, so it must be set before they run, which onCreateView does
     * before calling them.
     */
    private ModelProfile modelProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);

        // The casts require the host to be ActivityMyProfile; any other host activity throws
        // ClassCastException here. Both values are read again each time the view is created.
        modelProfile = ((ActivityMyProfile)getActivity()).getModelProfile();
        modelSettingsList = ((ActivityMyProfile)getActivity()).getModelSettingsList();

        ((ActivityMyProfile)getActivity()).actionbar.setTitle(getResources().getString(R.string.accountInformation));
        // Time zone and currency are display only; the spinners still show the selection made in
        // setAdditionalView.
        mSpinnerCurrency.setEnabled(false);
        mSpinnerTimeZone.setEnabled(false);

        // Basic tab: highlights its own label, whitens the other and shows only layoutBasic. The
        // additional-tab listener below is its mirror image, so after either click exactly one
        // pane is visible.
        showBasicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBasicInfo.setTextColor(ContextCompat.getColor(getActivity(),R.color.tabSelectedTextColorMyProfile));
                showAdditionalInfo.setTextColor(Color.WHITE);
                layoutBasic.setVisibility(View.VISIBLE);
                layoutAdditional.setVisibility(View.GONE);
            }
        });

        showAdditionalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBasicInfo.setTextColor(Color.WHITE);
                showAdditionalInfo.setTextColor(ContextCompat.getColor(getActivity(),R.color.tabSelectedTextColorMyProfile));
                layoutBasic.setVisibility(View.GONE);
                layoutAdditional.setVisibility(View.VISIBLE);
            }
        });

        // Both calls need modelProfile and the bound views set up above; setAdditionalView also
        // builds the grid by calling setProfileValueList at its end.
        setBasicInfoView();
        setAdditionalView();

        // Runs the basic-tab listener once, so the screen opens with the basic pane shown and its
        // label highlighted without repeating the styling code.
        showBasicInfo.performClick();

        return rootView;
    }


    /**
     * Fills the basic pane. An exception from any of the four setText lines skips the remaining
     * ones, but the language spinner below is still set up because it lies outside the try.
     */
    private void setBasicInfoView() {
        try {
            mUserRole.setText(String.valueOf(modelProfile.getRoleName()));
            mMobileNumber.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getMobileNumber())));
            mEmployeeCode.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getUserId())));
            mEmailId.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getEmailId())));

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // The list has one entry, so the spinner always offers "English".
        ArrayList<String> languageListArray = new ArrayList<>();
        languageListArray.add("English");

        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, languageListArray);
        mSpinnerLanguage.setAdapter(languageAdapter);
    }

    /**
     * Loads both assets, parses them into model lists, fills the name lists and spinners, selects
     * the profile's stored values, then builds the grid.
     */
    private void setAdditionalView() {

        String timeZoneData = loadTimeZoneJSON();
        String currencyData = loadCurrencyJSON();

        try {
            // The anonymous TypeToken subclass keeps the generic List<ModelTimeZone> type at
            // runtime, so Gson builds ModelTimeZone elements; the currency token below does the
            // same for ModelCurrency.
            Type typeTimeZone = new TypeToken<List<ModelTimeZone>>() {
            }.getType();
            timeZoneList = new Gson().fromJson(timeZoneData, typeTimeZone);

            Type typeCurrency = new TypeToken<List<ModelCurrency>>() {
            }.getType();
            currencyList = new Gson().fromJson(currencyData, typeCurrency);

            // Cleared first because these fields live as long as the fragment instance, while this
            // method runs on every onCreateView; without the clear, names would repeat.
            timeZoneNameList.clear();
            currencyNameList.clear();
            for (ModelTimeZone data : timeZoneList) {
                timeZoneNameList.add(data.getName());
            }
            for (ModelCurrency data : currencyList) {
                currencyNameList.add(data.getName());
            }

            // The adapters wrap the name lists directly, so spinner positions equal list indices.
            ArrayAdapter<String> timeZoneAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, timeZoneNameList);
            mSpinnerTimeZone.setAdapter(timeZoneAdapter);


            ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, currencyNameList);
            mSpinnerCurrency.setAdapter(currencyAdapter);

            // Selects the profile's stored currency when it is one of the names. For example, a
            // match at index 3 selects position 3, and no match selects position 0, the first name
            // from the asset. The time zone block below follows the same rule.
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
            // If an asset could not be read, Gson yields null and the loop above throws, landing
            // here; whatever spinner setup happened before the failure stays in place.
            e.printStackTrace();
        }
        // Called outside the try, so the grid is built even when the spinner setup failed.
        setProfileValueList();
    }

    /**
     * Rebuilds the grid rows in order. A supervisor email row comes first when reportsTo is
     * non-empty, then one row for each configured setting whose matching profile field is
     * non-empty, in settings-list order.
     */
    private void setProfileValueList() {

        try {
            // Cleared because the list outlives each view creation and the adapter is rebuilt over
            // it every time.
            modelProfileValuesList.clear();
            String email = null;
            // A null or empty reportsTo adds no row; a non-empty value is passed through
            // DecryptServerResponce and shown under a fixed label.
            if (modelProfile.getReportsTo() != null && modelProfile.getReportsTo().length() > 0) {
                email = DataSecurity.DecryptServerResponce(modelProfile.getReportsTo());
                ModelProfileValues modelProfileValues = new ModelProfileValues<>("Email of Supervisor", email);
                modelProfileValuesList.add(modelProfileValues);
            }

            // A setting that is not configured, or whose column name matches no case, adds
            // nothing. A null column name makes the String switch throw, and the catch below then
            // skips attaching the adapter.
            for (ModelSettings modelSettings : modelSettingsList) {

                if (modelSettings.isConfigured()) {
                    // getConfiguredColumnName picks the profile field and getChangedColumnName
                    // gives its label. For example, with Business configured as "Unit", Area not
                    // configured and Location configured as "Site", a profile with business
                    // "Retail" and an empty location yields the single row Unit/Retail, after any
                    // supervisor row.
                    switch (modelSettings.getConfiguredColumnName()) {
                        case "Business":

                            if (modelProfile.getBusiness() != null && modelProfile.getBusiness().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getBusiness());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "Group":

                            if (modelProfile.getGroup() != null && modelProfile.getGroup().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getGroup());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "Area":

                            if (modelProfile.getArea() != null && modelProfile.getArea().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getArea());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "Location":

                            if (modelProfile.getLocation() != null && modelProfile.getLocation().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getLocation());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        // The twelve ConfigurationColumn cases follow the Business pattern, each
                        // reading the profile getter with the same number and skipping null or
                        // empty values.
                        case "ConfigurationColumn1":

                            if (modelProfile.getConfigurationColumn1() != null && modelProfile.getConfigurationColumn1().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn1());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn2":
                            if (modelProfile.getConfigurationColumn2() != null && modelProfile.getConfigurationColumn2().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn2());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn3":
                            if (modelProfile.getConfigurationColumn3() != null && modelProfile.getConfigurationColumn3().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn3());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn4":
                            if (modelProfile.getConfigurationColumn4() != null && modelProfile.getConfigurationColumn4().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn4());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn5":
                            if (modelProfile.getConfigurationColumn5() != null && modelProfile.getConfigurationColumn5().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn5());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn6":
                            if (modelProfile.getConfigurationColumn6() != null && modelProfile.getConfigurationColumn6().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn6());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn7":
                            if (modelProfile.getConfigurationColumn7() != null && modelProfile.getConfigurationColumn7().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn7());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn8":
                            if (modelProfile.getConfigurationColumn8() != null && modelProfile.getConfigurationColumn8().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn8());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn9":
                            if (modelProfile.getConfigurationColumn9() != null && modelProfile.getConfigurationColumn9().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn9());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn10":
                            if (modelProfile.getConfigurationColumn10() != null && modelProfile.getConfigurationColumn10().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn10());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn11":
                            if (modelProfile.getConfigurationColumn11() != null && modelProfile.getConfigurationColumn11().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn11());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                        case "ConfigurationColumn12":
                            if (modelProfile.getConfigurationColumn12() != null && modelProfile.getConfigurationColumn12().length() > 0) {
                                ModelProfileValues modelProfileValues = new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn12());
                                modelProfileValuesList.add(modelProfileValues);
                            }
                            break;
                    }
                }
            }

            // The adapter gets the list filled above, so the rows appear in the order they were
            // added.
            AdapterProfileFields adapterProfileFields = new AdapterProfileFields(getActivity(), modelProfileValuesList);
            mRecyclerProfileField.setAdapter(adapterProfileFields);
            // Two columns, scrolling vertically: rows are placed in order two per line, so five
            // entries take three lines with the last holding one.
            GridLayoutManager mGrid = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
            mRecyclerProfileField.setLayoutManager(mGrid);

        } catch (Exception e) {
            // An exception here leaves the list partly filled, and when it is thrown before the
            // adapter lines, the grid keeps whatever adapter it had before.
            LogPrint.errorStack(e);
        }
    }

    /**
     * Reads the whole timezones.json asset into a buffer sized from available() and decodes it as
     * UTF-8. Returns null when opening or reading throws IOException, which makes
     * setAdditionalView fall into its catch.
     */
    public String loadTimeZoneJSON() {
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

    /**
     * Same steps as loadTimeZoneJSON, for the currencies.json asset; returns null on IOException.
     */
    public String loadCurrencyJSON() {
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
