/*
 * Shows a leader board filter where the user picks one attribute and a rank count, then passes
 * both to the registered OnGoClickListener and closes. onCreate sets the layout, binds views,
 * builds the API service and token, requests the user settings and wires the buttons. The request
 * is asynchronous, so the spinner fills only when the response arrives. The spinner list holds a
 * placeholder at position 0 followed by the configured TYPEAHEAD settings. The rank buttons step
 * rankValue by 5 between 5 and 50 and write it into the text field, which Go then reads.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog for filtering the leader board by attribute and rank count
 */
public class LeadershipFilterDialog extends Dialog {

    private static final String TAG = "LeadershipFilterDialog";

    @BindView(R.id.dialogLeaderClose)
    AppCompatImageView mDialogClose;

    @BindView(R.id.leaderattributesSpinner)
    Spinner leaderFilterAttributeSpinner;

    @BindView(R.id.btn_increment_rank)
    Button btnIncrementRank;

    @BindView(R.id.btn_decrement_rank)
    Button btnDecrementRank;

    @BindView(R.id.edit_rank_value)
    AppCompatEditText editRankValue;

    @BindView(R.id.button_reset)
    Button btnReset;

    @BindView(R.id.button_go)
    Button btnGo;

    /**
     * Starting rank count, restored by resetFields. Only the increment and decrement buttons
     * change it; typing in the field does not. So after typing 30 and pressing increment, the
     * field shows 15, not 35.
     */
    private int rankValue = 10;

    /**
     * Null until registerOnGoClickListener is called; in that case Go just dismisses without
     * reporting anything.
     */
    private OnGoClickListener onGoClickListener;

    // API service used to fetch the user settings
    public APIInterface userBaseAPIService;

    // access token
    private String access_token;

    // context
    LeaderBoardActivity leaderBoardActivity;

    // List of the model settings
    private List<ModelSettings> modelSettingsList;

    // Formed list of the model settings
    private List<ModelSettings> formedLeaderFilterList;

    // Model settings
    private ModelSettings modelSettingsFirst;


    /**
     * The context must be a LeaderBoardActivity or the cast throws ClassCastException; it is kept
     * to build the spinner adapter.
     */
    public LeadershipFilterDialog(Context context) {
        super(context);
        leaderBoardActivity = (LeaderBoardActivity)context;
    }

    public void registerOnGoClickListener (OnGoClickListener onGoClickListener) {
        this.onGoClickListener = onGoClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding searches the window's views by
        // id.
        setContentView(R.layout.leadership_dialog);

        // bind view
        ButterKnife.bind(this);

        //Method call to initialized the variables
        init();

        // Making an API call to get the user settings
        getProfileData();

        // Method call to set the listener
        setListener();
    }

    /**
    * Method This will initialize the network variable
    */
    private void init() {

        // Creating the API service
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        // Authorization value built as token type, a space and the token, for example "Bearer
        // abc123". SessionStore.modelLoginResponse must already be set or this throws
        // NullPointerException. getProfileData needs this value and userBaseAPIService, which is
        // why init runs before it in onCreate.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                SessionStore.modelLoginResponse.getAccess_token();

    }

    /**
     * Method to set the listener
     */
    private void setListener() {

        btnIncrementRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increment(editRankValue);
            }
        });

        btnDecrementRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decrement(editRankValue);
            }
        });

        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFields();
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Go reads the number from the text field, not from rankValue, so a typed value is
                // sent as it is. Text that is not an integer leaves the dialog open.
                int rankValueInput;
                // An empty field also lands in the catch. Any integer is accepted, including
                // negatives and values outside 5 to 50, since only the buttons keep that range.
                try {
                    rankValueInput = Integer.parseInt( editRankValue.getText().toString() );
                } catch (NumberFormatException e) {
                    return;
                }

                // Returns -1 when the spinner has no adapter or no items, and the check below
                // turns that into "null". Otherwise the position indexes straight into
                // formedLeaderFilterList, because the adapter shows that list in order.
                int selected = leaderFilterAttributeSpinner.getSelectedItemPosition();

                // Choosing the placeholder, or having no list loaded, sends the string "null" as
                // the column name.
                String selectedValue = (formedLeaderFilterList == null || selected < 0)
                        ? "null" : formedLeaderFilterList.get(selected).getConfiguredColumnName();

                if (onGoClickListener != null) {

                    onGoClickListener.goClickListener(selectedValue, rankValueInput);
                }

                dismiss();
            }
        });
    }


    /**
     * Calls the user-settings endpoint with the arguments 1 and 50 and returns at once. onResponse
     * runs later; Retrofit on Android calls it on the main thread, so it may set the spinner
     * adapter directly. A failed request or a null body only logs, leaving the spinner without an
     * adapter.
     */
    public void getProfileData(){
        try {
            //Enqueue - for Asynchronous call
            userBaseAPIService.getUserSetting(access_token, 1, 50).enqueue(new Callback<List<ModelSettings>>() {
                @Override
                public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {

                    if (response.body() != null)
                    {
                        modelSettingsList = response.body();
                        try {

                            formedLeaderFilterList = new ArrayList<>();

                            // Setting the first item as the placeholder entry
                            modelSettingsFirst = new ModelSettings();
                            modelSettingsFirst.setConfigured(true);
                            modelSettingsFirst.setFieldType("TYPEAHEAD");
                            modelSettingsFirst.setChangedColumnName("Select attributes");
                            modelSettingsFirst.setConfiguredColumnName("null");
                            // Putting the placeholder at index 0 keeps spinner positions equal to
                            // list indices. If the server returns four settings and two of them
                            // are configured TYPEAHEAD fields, the list has three entries, and
                            // positions 1 and 2 hold those fields.
                            formedLeaderFilterList.add(modelSettingsFirst);

                            // Receiving all the model settings
                            for (ModelSettings modelSettings: modelSettingsList) {

                                // Keep only configured TYPEAHEAD fields
                                if (modelSettings.isConfigured() && modelSettings.getFieldType() != null &&
                                        modelSettings.getFieldType().equals("TYPEAHEAD" ))
                                {
                                    formedLeaderFilterList.add(modelSettings);

                                } else {

                                    // Records that are not configured, have a null type or have
                                    // another type are only logged. A lower-case "typeahead"
                                    // counts as another type, because the match is case-sensitive.
                                    LogPrint.e(TAG,"Skip this record");
                                }
                            }

                            // Making an adapter class
                            AdapterSpinner attributeAdapter = new AdapterSpinner(leaderBoardActivity, formedLeaderFilterList);
                            leaderFilterAttributeSpinner.setAdapter(attributeAdapter);
                        } catch (Exception e){
                            // Any exception while building the list, such as a null element, stops
                            // the loop before the adapter is set, so the spinner keeps its
                            // previous adapter, or none.
                            LogPrint.e(TAG,"Exception--> "+e.getMessage());
                        }

                    }else
                    {
                        LogPrint.e(TAG,"Else Condition Executed");
                    }

                }

                @Override
                public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                    LogPrint.e(TAG,"onFailure");

                }

            });

        }  catch ( Exception e ) {
            e.printStackTrace();
        }
    } // Ending getProfileData method

    // Adapter Class for Spinner
    public class AdapterSpinner extends BaseAdapter{


        List<ModelSettings> modelSettingsList;
        LayoutInflater inflater;

        public AdapterSpinner(Context context, List<ModelSettings> list )
        {
            this.modelSettingsList = list;
            inflater = ( LayoutInflater )context.
                    getSystemService(Context. LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return modelSettingsList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelSettingsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * BaseAdapter's getDropDownView calls this method, so the closed spinner and its open list
         * show the same label: the setting's changed column name. A recycled convertView is reused
         * instead of inflating a new row, and the row's root view is cast to AppCompatTextView to
         * set the text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View vi = convertView;
            if(vi == null)
                vi = inflater.inflate(android.R.layout. simple_dropdown_item_1line, parent, false );

            // Fetching model from the position
            ModelSettings model = modelSettingsList.get(position);

            AppCompatTextView category = (AppCompatTextView) vi;

            category.setText( model.getChangedColumnName());

            return vi;
        }
    }// End Adapter class


    /**
     * This will increment the rank value by 5, up to 50
     */
    private void increment( EditText editText ) {
        // Stepping from 10 reaches 50 after eight presses. The ninth press leaves the value at 50
        // and only disables the button, which decrement or reset enable again.
        if (rankValue == 50){
            btnIncrementRank.setEnabled(false);
        } else {
            rankValue += 5;
            editText.setText(rankValue+"");
        }
    }


    /**
     * This will decrement the rank value by 5, not below 5
     */
    private void decrement( EditText editText ) {
        // From 10, one press gives 5 and further presses change nothing. Any press that lowers the
        // value re-enables increment.
        if (rankValue > 5){
            rankValue -= 5;
            editText.setText(rankValue+"");
            btnIncrementRank.setEnabled(true);
        }
    }

    /**
     * Returns the spinner to the placeholder and the rank to 10 without fetching the settings
     * again. The change reaches the listener only when Go is pressed.
     */
    private void resetFields() {
        leaderFilterAttributeSpinner.setSelection(0);
        rankValue = 10;
        editRankValue.setText(rankValue+"");
        btnIncrementRank.setEnabled(true);
    }

    /**
     * Interface callback method to communicate with activity
     **/
    public interface OnGoClickListener {

        /**
         * customerCode receives the configured column name of the chosen attribute, or "null", and
         * rankValue receives the number parsed from the field.
         */
        void goClickListener(String customerCode, int rankValue);
    }
}
