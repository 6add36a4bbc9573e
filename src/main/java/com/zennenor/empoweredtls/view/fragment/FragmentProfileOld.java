/*
 * Shows the signed-in user's profile in two switchable panels, filled by a chain of network calls.
 * onCreateView binds the views, builds the auth header and Retrofit service, and shows only the
 * progress bar; if the device is connected it calls getProfileDetails. A non-null profile body is
 * stored and triggers getSettings, and a non-null settings body triggers setUserView; a null body
 * or failure at either step ends the chain with the no-data text. setUserView fills the basic
 * panel from the profile and from two bundled asset JSON files, then setProfileValueList builds a
 * two-column grid of configured extra fields. modelProfile is shared with the QR code dialog
 * opened from the header icon.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterProfileFields;
import com.zennenor.empoweredtls.dialog.QRCodeDialog;
import com.zennenor.empoweredtls.model.ModelCurrency;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelTimeZone;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfileOld extends Fragment {
    @BindView(R.id.profileImage)
    CircleImageView mProfileImage;
    @BindView(R.id.additionalInfoLayout)
    RelativeLayout mAdditionalInfoLayout;
    @BindView(R.id.basicInfoLayout)
    RelativeLayout mBasicInfoLayout;
    @BindView(R.id.layoutBasic)
    ScrollView mLayoutBasic;
    @BindView(R.id.layoutAdditional)
    ScrollView mLayoutAdditional;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noData)
    AppCompatTextView mNoData;
    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;
    /**
     * Tapping this icon opens the QR code dialog with whatever modelProfile holds at that moment.
     */
    @BindView(R.id.qrCodeIcon)
    RelativeLayout mQRCodeIcon;


    /**
     * Bound to the userID view and filled from the profile's user id in setUserView.
     */
    @BindView(R.id.userID)
    AppCompatTextView mEmployeeCode;
    @BindView(R.id.userRole)
    AppCompatTextView mUserRole;
    @BindView(R.id.userName)
    AppCompatTextView mUserName;
    @BindView(R.id.spinnerTimeZone)
    AppCompatSpinner mSpinnerTimeZone;
    @BindView(R.id.spinnerCurrency)
    AppCompatSpinner mSpinnerCurrency;
    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner mSpinnerLanguage;
    @BindView(R.id.mobileNumber)
    AppCompatEditText mMobileNumber;
    @BindView(R.id.recyclerProfileField)
    RecyclerView mRecyclerProfileField;


    /**
     * Created once per onCreateView and shared by getProfileDetails and getSettings.
     */
    APIInterface userBaseAPIService;
    /**
     * Built as token type, a space, then access token, for example "Bearer abc123", and passed as
     * the first argument of both API calls.
     */
    private String access_token;
    /**
     * Rebuilt on every setUserView run; position i in each list is also position i in its spinner,
     * which the selection lookups rely on.
     */
    ArrayList<String> timeZoneNameList = new ArrayList<>();
    ArrayList<String> currencyNameList = new ArrayList<>();
    /**
     * Parsed from the bundled asset files, not from the server, and replaced on each setUserView
     * run.
     */
    private List<ModelTimeZone> timeZoneList;
    private List<ModelCurrency> currencyList;
    /**
     * Filled by getSettings; it decides which extra profile fields appear in the grid and which
     * label each one gets.
     */
    private List<ModelSettings> modelSettingsList;
    /**
     * Null until the first successful profile response; setUserView and setProfileValueList read
     * it without a null check because they run only after it is set.
     */
    private ModelProfile modelProfile;
    /**
     * Backing list handed to the grid adapter; cleared and refilled by setProfileValueList.
     */
    List<ModelProfileValues> modelProfileValuesList = new ArrayList<>();


    View rootView;
    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public FragmentProfileOld() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_profile_old, container, false);
        ButterKnife.bind(this, rootView);
        // Reads the static login response kept in SessionStore, so a login must have completed
        // before this fragment is shown.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Start state: both panels hidden and only the progress bar visible until the load chain
        // finishes or fails.
        mLayoutAdditional.setVisibility(View.GONE);
        mLayoutBasic.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mNoInternet.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);

        // Each tab header shows its own panel and hides the other, so after a tap exactly one
        // panel is visible.
        mAdditionalInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayoutAdditional.setVisibility(View.VISIBLE);
                mLayoutBasic.setVisibility(View.GONE);
            }
        });

        mBasicInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayoutAdditional.setVisibility(View.GONE);
                mLayoutBasic.setVisibility(View.VISIBLE);
            }
        });
        // Connectivity is checked once per view creation; when offline the no-internet text
        // replaces the progress bar and nothing is retried.
        if (Connectivity.isConnected(getActivity())) {
            getProfileDetails();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }

        mQRCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QRCodeDialog qrCodeDialog = new QRCodeDialog(getActivity(), modelProfile);
                // The window is stretched to full screen with a transparent background so that
                // only the dialog's own layout draws visible content.
                qrCodeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                qrCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                qrCodeDialog.show();

            }
        });
        return rootView;
    }


    /**
     * Starts the first asynchronous step of the load chain; the callback either continues to
     * getSettings or ends on the no-data state.
     */
    public void getProfileDetails() {
        Call<ModelProfile> call = userBaseAPIService.getUserDetails(access_token);
        call.enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                // Retrofit leaves the body null for a non-2xx status, so a server error lands in
                // the else branch just like an empty response.
                if (response.body() != null) {
                    modelProfile = response.body();
                    // Settings are requested only after the profile is stored, so setUserView
                    // always sees both modelProfile and modelSettingsList set.
                    getSettings();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    public void getSettings() {
        // Same token header as the profile call, with the fixed arguments 1 and 50.
        Call<List<ModelSettings>> call = userBaseAPIService.getUserSetting(access_token, 1, 50);
        call.enqueue(new Callback<List<ModelSettings>>() {
            @Override
            public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {
                if (response.body() != null) {
                    modelSettingsList = response.body();
                    // Both results are now stored, so the screen can be built.
                    setUserView();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The outer try covers the whole method; the inner try covers only the JSON parsing and
     * spinners, so a failure there still reveals the basic panel and builds the field grid.
     */
    private void setUserView() {
        try {
            // String.valueOf renders a null value as the text "null" instead of throwing.
            mUserName.setText(String.valueOf(modelProfile.getUserName()));
            mUserRole.setText(String.valueOf(modelProfile.getUserRole()));
            // The mobile number passes through DataSecurity.DecryptServerResponce before display;
            // if that throws, the outer catch skips every later step, including hiding the
            // progress bar.
            mMobileNumber.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getMobileNumber())));
            mEmployeeCode.setText(String.valueOf(modelProfile.getUserId()));
            // The language spinner has a single fixed entry, which is why its selection is always
            // 0 below.
            ArrayList<String> languageList = new ArrayList<>();
            languageList.add("English");
            ArrayAdapter languageAdapter = new ArrayAdapter(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, languageList);
            mSpinnerLanguage.setAdapter(languageAdapter);

            // Each loader returns null on IOException; Gson returns null for a null input, so the
            // for loop below then throws and the inner catch leaves both spinners without
            // adapters.
            String timeZoneJsonFileData = loadTimeZoneJSON();
            String currencyJsonFileData = loadCurrencyJSON();
            try {
                Type type = new TypeToken<List<ModelTimeZone>>() {
                }.getType();
                timeZoneList = new Gson().fromJson(timeZoneJsonFileData, type);


                type = new TypeToken<List<ModelCurrency>>() {
                }.getType();
                currencyList = new Gson().fromJson(currencyJsonFileData, type);

                // Clearing first keeps a repeated setUserView run from appending duplicate names.
                timeZoneNameList.clear();
                currencyNameList.clear();
                for (ModelTimeZone timeZone : timeZoneList) {
                    timeZoneNameList.add(timeZone.getName());
                }

                for (ModelCurrency currency : currencyList) {
                    currencyNameList.add(currency.getName());
                }


                ArrayAdapter timezoneAdapter = new ArrayAdapter(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, timeZoneNameList);
                mSpinnerTimeZone.setAdapter(timezoneAdapter);

                ArrayAdapter currencyAdapter = new ArrayAdapter(getActivity(),
                        android.R.layout.simple_dropdown_item_1line, currencyNameList);
                mSpinnerCurrency.setAdapter(currencyAdapter);


                mSpinnerLanguage.setSelection(0);
                // The lookup needs an exact string match against the asset names; for example a
                // profile currency found at index 3 selects position 3, and a missing or null
                // value falls back to position 0.
                if (currencyNameList.contains(modelProfile.getCurrency())) {
                    mSpinnerCurrency.setSelection((currencyNameList.indexOf(modelProfile.getCurrency())));
                } else {
                    mSpinnerCurrency.setSelection(0);
                }


                // Same rule as currency: exact name match selects the first matching index,
                // otherwise position 0.
                if (timeZoneNameList.contains(modelProfile.getTimeZone())) {
                    mSpinnerTimeZone.setSelection((timeZoneNameList.indexOf(modelProfile.getTimeZone())));
                } else {
                    mSpinnerTimeZone.setSelection(0);
                }
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
            // Reached even when the inner catch fired, so the basic panel appears with whatever
            // was filled in.
            mProgressBar.setVisibility(View.GONE);
            mNoData.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.GONE);
            mLayoutBasic.setVisibility(View.VISIBLE);
            mLayoutAdditional.setVisibility(View.GONE);
            // Runs last because it needs both modelProfile and modelSettingsList, which the load
            // chain guarantees by this point.
            setProfileValueList();

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Walks the settings in server order and keeps only configured entries whose column name
     * matches one of the sixteen cases below and whose profile value is non-null and non-empty.
     * Each kept entry pairs the changed column name, used as the label, with the profile value.
     * For example, a configured "Area" setting with changed name "Region" and profile area "North"
     * adds ("Region", "North"), while an empty area adds nothing.
     */
    private void setProfileValueList() {
        modelProfileValuesList.clear();
        for (final ModelSettings modelSettings : modelSettingsList) {
            if (modelSettings.isConfigured()) {
                // Switching on a null column name throws, which the outer catch in setUserView
                // absorbs, leaving the grid unbuilt; names matching no case add nothing.
                switch (modelSettings.getConfiguredColumnName()) {
                    case "Business":
                        if (modelProfile.getBusiness() != null && modelProfile.getBusiness().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getBusiness()));
                        }
                        break;
                    case "Group":
                        if (modelProfile.getGroup() != null && modelProfile.getGroup().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getGroup()));
                        }
                        break;
                    case "Area":
                        if (modelProfile.getArea() != null && modelProfile.getArea().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getArea()));
                        }
                        break;
                    case "Location":
                        if (modelProfile.getLocation() != null && modelProfile.getLocation().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getLocation()));
                        }
                        break;
                    case "ConfigurationColumn1":
                        if (modelProfile.getConfigurationColumn1() != null && modelProfile.getConfigurationColumn1().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn1()));
                        }
                        break;
                    case "ConfigurationColumn2":
                        if (modelProfile.getConfigurationColumn2() != null && modelProfile.getConfigurationColumn2().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn2()));
                        }
                        break;
                    case "ConfigurationColumn3":
                        if (modelProfile.getConfigurationColumn3() != null && modelProfile.getConfigurationColumn3().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn3()));
                        }
                        break;
                    case "ConfigurationColumn4":
                        if (modelProfile.getConfigurationColumn4() != null && modelProfile.getConfigurationColumn4().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn4()));
                        }
                        break;
                    case "ConfigurationColumn5":
                        if (modelProfile.getConfigurationColumn5() != null && modelProfile.getConfigurationColumn5().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn5()));
                        }
                        break;
                    case "ConfigurationColumn6":
                        if (modelProfile.getConfigurationColumn6() != null && modelProfile.getConfigurationColumn6().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn6()));
                        }
                        break;
                    case "ConfigurationColumn7":
                        if (modelProfile.getConfigurationColumn7() != null && modelProfile.getConfigurationColumn7().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn7()));
                        }
                        break;
                    case "ConfigurationColumn8":
                        if (modelProfile.getConfigurationColumn8() != null && modelProfile.getConfigurationColumn8().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn8()));
                        }
                        break;
                    case "ConfigurationColumn9":
                        if (modelProfile.getConfigurationColumn9() != null && modelProfile.getConfigurationColumn9().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn9()));
                        }
                        break;
                    case "ConfigurationColumn10":
                        if (modelProfile.getConfigurationColumn10() != null && modelProfile.getConfigurationColumn10().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn10()));
                        }
                        break;
                    case "ConfigurationColumn11":
                        if (modelProfile.getConfigurationColumn11() != null && modelProfile.getConfigurationColumn11().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn11()));
                        }
                        break;
                    case "ConfigurationColumn12":
                        if (modelProfile.getConfigurationColumn12() != null && modelProfile.getConfigurationColumn12().length() > 0) {
                            modelProfileValuesList.add(new ModelProfileValues<>(modelSettings.getChangedColumnName(), modelProfile.getConfigurationColumn12()));
                        }
                        break;
                }

            }
        }


        // A new adapter is created on every call, laid out as a vertical grid with two columns, so
        // entries fill left to right in settings order.
        AdapterProfileFields profileFields = new AdapterProfileFields(getActivity(), modelProfileValuesList);
        mRecyclerProfileField.setAdapter(profileFields);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        mRecyclerProfileField.setLayoutManager(layoutManager);


    }

    /**
     * Reads the whole timezones.json asset into a buffer sized from available(), filled by a
     * single read call and decoded as UTF-8; returns null if opening or reading fails.
     */
    public String loadTimeZoneJSON() {
        String json;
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
     * Same steps as loadTimeZoneJSON but for currencies.json, whose text is parsed into the
     * ModelCurrency list in setUserView.
     */
    public String loadCurrencyJSON() {
        String json;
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
