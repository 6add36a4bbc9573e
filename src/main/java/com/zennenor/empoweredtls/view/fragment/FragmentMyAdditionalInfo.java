/*
 * Fills the additional-info page of the profile screen from data held by the host activity. When
 * its view is created, it takes the settings list and the profile from the host. setUserView then
 * parses the bundled time-zone and currency JSON assets into two spinners and preselects the
 * profile's values. After that, setProfileValueList builds the label and value pairs shown in a
 * two-column grid. The name lists and the value list are fields that are cleared and refilled on
 * each pass, and both setup steps read modelProfile, so it must be set before setUserView runs.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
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
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FragmentMyAdditionalInfo extends Fragment {
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;
    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;
    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;
    View rootView;
    /**
     * Names shown by the time-zone spinner, in the order of the parsed asset; a position in this
     * list is the spinner position used when preselecting.
     */
    ArrayList<String> timeZoneNameList = new ArrayList<>();
    /**
     * Names shown by the currency spinner, kept in the same order as the parsed currency list, so
     * list positions match spinner positions.
     */
    ArrayList<String> currencyNameList = new ArrayList<>();
    /**
     * Label and value pairs handed to the grid adapter; setProfileValueList rebuilds it from
     * scratch.
     */
    List<ModelProfileValues> modelProfileValuesList = new ArrayList<>();
    /**
     * Field configuration taken from the host activity; its order decides the order of the grid
     * cells.
     */
    private List<ModelSettings> modelSettingsList;
    private ModelProfile modelProfile;
    private List<ModelTimeZone> timeZoneList;
    private List<ModelCurrency> currencyList;

    public FragmentMyAdditionalInfo() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false inflates the layout without attaching it, because the fragment manager
        // adds the returned view to container itself.
        rootView = inflater.inflate(R.layout.fragment_my_additional_info, container, false);
        // Binding has to happen before setUserView, which writes to the bound spinners and the
        // recycler view.
        ButterKnife.bind(this, rootView);
        Toast.makeText(getActivity(), "Adededefbisdv", Toast.LENGTH_SHORT).show();
        // The cast requires the fragment to be hosted by ActivityMyProfile; any other host makes
        // it throw ClassCastException. Both values are read here because setUserView and
        // setProfileValueList depend on them.
        modelSettingsList = ((ActivityMyProfile) getActivity()).getModelSettingsList();
        modelProfile = ((ActivityMyProfile) getActivity()).getModelProfile();
        setUserView();
        return rootView;
    }

    private void setUserView() {
        // Either loader returns null on a read error. Gson then gives a null list for null input,
        // the for-each below throws NullPointerException, and the catch swallows it, so the
        // spinners get no adapters.
        String jsonfileTimeZone = loadTimeZoneJSON();
        String jsonfileCurrency = loadCurrencyJSON();

        try {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds ModelTimeZone objects rather than generic maps.
            Type listTypeTimeZone = new TypeToken<List<ModelTimeZone>>() {
            }.getType();
            timeZoneList = new Gson().fromJson(jsonfileTimeZone, listTypeTimeZone);

            Type listTypeCurrency = new TypeToken<List<ModelCurrency>>() {
            }.getType();
            currencyList = new Gson().fromJson(jsonfileCurrency, listTypeCurrency);

            // Clearing first stops a repeated call from appending a second copy of every name.
            timeZoneNameList.clear();
            currencyNameList.clear();
            for (ModelTimeZone modelTimeZone : timeZoneList) {
                timeZoneNameList.add(modelTimeZone.getName());
            }
            for (ModelCurrency modelCurrency : currencyList) {
                currencyNameList.add(modelCurrency.getName());
            }
            ArrayAdapter<String> dataAdapterTimeZone = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, timeZoneNameList);
            mSpinnerTimeZone.setAdapter(dataAdapterTimeZone);
            ArrayAdapter<String> dataAdapterCurrency = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, currencyNameList);
            mSpinnerCurrency.setAdapter(dataAdapterCurrency);
            // Preselects the profile's stored currency by exact string match against the names.
            // For example, with names ["A","B","C"] and a stored "B", indexOf gives position 1. If
            // the value is not among the names, position 0 is chosen, and with duplicate names
            // indexOf picks the first.
            if (currencyNameList.contains(modelProfile.getCurrency())) {
                mSpinnerCurrency.setSelection(currencyNameList.indexOf(modelProfile.getCurrency()));
            } else {
                mSpinnerCurrency.setSelection(0);
            }

            // Time zone uses the same rule: an exact match selects its first index, and anything
            // else falls back to position 0.
            if (timeZoneNameList.contains(modelProfile.getTimeZone())) {
                mSpinnerTimeZone.setSelection(timeZoneNameList.indexOf(modelProfile.getTimeZone()));
            } else {
                mSpinnerTimeZone.setSelection(0);
            }


        } catch (Exception e) {
            // Any failure in parsing or spinner setup is only printed here.
            e.printStackTrace();
        }
        // This call sits outside the try, so the profile field grid is still built when the
        // spinner setup has failed.
        setProfileValueList();


    }

    /**
     * Walks the settings in order. For each configured setting whose column name matches one of
     * the sixteen cases, it adds a pair: the setting's changed column name as the label and the
     * matching profile value. Unconfigured settings, names with no case, and null or empty values
     * add nothing, so the grid can hold fewer cells than there are settings. For example, a
     * configured "Area" setting with the changed name "Zone" and a profile area of "North" gives
     * one cell labelled "Zone" showing "North"; with an empty area it gives none.
     */
    private void setProfileValueList() {
        // Clearing makes a repeated call rebuild the list instead of appending to it.
        modelProfileValuesList.clear();
        for (ModelSettings modelSettings : modelSettingsList) {
            if (modelSettings.isConfigured()) {
                // Matching is an exact, case-sensitive string comparison on the configured column
                // name.
                switch (modelSettings.getConfiguredColumnName()) {
                    case "Business":
                        // The null check comes first, so length() is only called on a non-null
                        // value.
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
                    // The twelve numbered cases follow the same pattern, each reading the profile
                    // getter with the matching number.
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
        // A new adapter is created on each call, wrapping the same list instance that was just
        // refilled.
        AdapterProfileFields adapterProfileFields = new AdapterProfileFields(getActivity(), modelProfileValuesList);
        mRecyclerProfileField.setAdapter(adapterProfileFields);
        // The grid has two columns, scrolls vertically and is not reversed, so the first two pairs
        // share the first row and the settings order carries over into the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(gridLayoutManager);
    }

    /**
     * Reads timezones.json from the app assets into one buffer sized by available() and decodes it
     * as UTF-8. If the asset cannot be opened or read, it prints the stack trace and returns null
     * instead. It needs getActivity(), so it must only run while the fragment is attached.
     */
    public String loadTimeZoneJSON() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("timezones.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Follows the same steps as loadTimeZoneJSON for currencies.json; a null result sends
     * setUserView down the null-list path, where the currency spinner is left without an adapter.
     */
    public String loadCurrencyJSON() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("currencies.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
