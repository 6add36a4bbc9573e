/*
 * Collects a suggestion title, a description and an area of business from a form and posts them to
 * a remote service. onCreate binds the views, fills the spinner from a string array, builds the
 * authorization value and the API service, then wires the listeners. The image view opens a bottom
 * sheet that has a close button. The save button validates the three inputs before sending, and
 * text watchers restore a field's normal background once it gets text. The spinner listener
 * records the chosen index in selectedPosition, which the save check reads. postSuggestionFile
 * sends the request asynchronously and closes the screen only when the reply has a body.
 */
package com.zennenor.empoweredtls.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSuggestionFileUpload;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSuggestionActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.suggestionEditText)
    AppCompatEditText mSuggestionEditText;
    @BindView(R.id.descriptionEditText)
    AppCompatEditText mDescriptionEditText;
    @BindView(R.id.areaOfBusinessSpinner)
    AppCompatSpinner mAreaOfBusinessSpinner;
    @BindView(R.id.suggestionMedia)
    AppCompatImageView mSuggestionMedia;
    @BindView(R.id.suggestionMediaRecycle)
    RecyclerView mSuggestionMediaRecycle;
    @BindView(R.id.saveButton)
    AppCompatButton mSaveButton;
    /**
     * Index of the spinner item last chosen. Index 0 is treated as no area picked, so save refuses
     * to send until the listener stores a value above 0.
     */
    private int selectedPosition=0;
    /**
     * Bottom Sheet Dialog
     */
    BottomSheetDialog mBottomSheetDialog;
    /**
     * Api related
     * */

    APIInterface gadgetBaseAPIService;
    /**
     * Full Authorization value: the token type, one space, then the access token. For example,
     * type Bearer and token abc123 give "Bearer abc123". It is sent with every post.
     */
    String access_token;
    /**
     * Holds the request body built by the save handler, rebuilt on each tap that passes validation
     * and has a connection.
     */
    ModelSuggestionFileUpload modelSuggestionFileUpload;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggestion);
        ButterKnife.bind(this);
        // When the static flag is set, FLAG_SECURE blocks screenshots and hides the window content
        // in the recent-apps preview.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Keeps the soft keyboard hidden when the screen opens, even if an edit text takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before getSupportActionBar, which returns the toolbar-backed bar only after
        // this call.
        setSupportActionBar(toolbar);
        // Created once and reused for every tap on the media image; each tap replaces its content
        // view.
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null) {
            // Errors while configuring the bar are logged and do not stop the screen from opening.
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }

         /*
         * Spinner Drop down elements
         */
        String[] array = getResources().getStringArray(R.array.business_array);

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, array);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        mAreaOfBusinessSpinner.setAdapter(dataAdapter);

        /**
         *   Intitialise Api Services
         *   Get Access token
         */
        access_token = SessionStore.modelLoginResponse.getToken_type() +" " + SessionStore.modelLoginResponse.getAccess_token();
        // The header built just above reads SessionStore.modelLoginResponse, so that must be set
        // before this screen starts, or onCreate throws a NullPointerException.
        gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        /* Spinner item click*/
        mAreaOfBusinessSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored for every pick, including position 0, so choosing the first entry again
                // makes save refuse once more.
                selectedPosition = position;
                if (position > 0) {
                    // On selecting a spinner item
                    parent.getItemAtPosition(position).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        /*
        * Bottom Dialog Click*/
        mSuggestionMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh sheet view is inflated on every tap, so the close listener below is
                // attached to the current view only.
                View sheetView = getLayoutInflater().inflate(R.layout.suggestion_bottom_sheet_dialog, null);
                mBottomSheetDialog.setContentView(sheetView);
                // With cancel turned off, back presses and outside taps do not close the sheet;
                // only the close icon dismisses it.
                mBottomSheetDialog.setCancelable(false);
                AppCompatImageView closeDialog = sheetView.findViewById(R.id.closeDialog);

                mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });

                closeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();
                    }
                });
                mBottomSheetDialog.show();
            }
        });

        /*
        Click Listener for the save button*/
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are trimmed, so input of only spaces counts as empty.
                String description = mDescriptionEditText.getText().toString().trim();
                String suggestionText = mSuggestionEditText.getText().toString().trim();
                // Checks run in the order description, suggestion, area. An empty description
                // marks both empty text fields at once, and the area toast shows only when both
                // texts are filled. For example, an empty description, a filled suggestion and
                // area 0 mark only the description.
                if (description.isEmpty()) {
                    // Clearing the text removes leftover spaces so the hint shows. The watcher
                    // then sees length 0 and keeps the error background.
                    mDescriptionEditText.setText("");
                    mDescriptionEditText.setHint("Description");
                    mDescriptionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_error_edit_text));

                    if (suggestionText.isEmpty()) {
                        mSuggestionEditText.setText("");
                        mSuggestionEditText.setHint(R.string.suggestion);
                        mSuggestionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_error_edit_text));
                    }
                } else if (suggestionText.isEmpty()) {
                    mSuggestionEditText.setText("");
                    mSuggestionEditText.setHint(R.string.suggestion);
                    mSuggestionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_error_edit_text));
                }
                else if(selectedPosition==0)
                {
                    Toast.makeText(AddSuggestionActivity.this,"Please select Area Of Business",Toast.LENGTH_SHORT).show();
                }
                else {
                    /**
                     *
                     * Internet check
                     * */
                    if (Connectivity.isConnected(AddSuggestionActivity.this)) {
                        // Sends the spinner's current item text, not its index, as the area.
                        modelSuggestionFileUpload = new ModelSuggestionFileUpload(suggestionText, description, mAreaOfBusinessSpinner.getSelectedItem().toString());
                        postSuggestionFile(modelSuggestionFileUpload);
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
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AddSuggestionActivity.this, modelAlertDialog);
                        // Wrap-content size and a transparent window background are set before
                        // show; the positive button below only dismisses the dialog.
                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setCancelable(true);
                        customAlertDialog.setCanceledOnTouchOutside(true);
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {

                                customAlertDialog.dismiss();
                            }
                        });
                        customAlertDialog.show();
                    }

                }
            }
        });

        /*
        * TextWatcher for error edit text*/
        mDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only restores the normal background once text exists. Deleting back to empty
                // does not mark the field again; that happens on the next save.
                if ((charSequence.length() > 0)) {
                    mDescriptionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_edit_bg));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSuggestionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the description watcher, applied to the suggestion field.
                if ((charSequence.length() > 0)) {
                    mSuggestionEditText.setBackground(ContextCompat.getDrawable(AddSuggestionActivity.this, R.drawable.suggestion_edit_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sends the suggestion asynchronously with the stored header. Retrofit on Android runs these
     * callbacks on the main thread, which lets them show toasts and call finish directly.
     */
    private void postSuggestionFile(ModelSuggestionFileUpload modelSuggestionFileUpload) {

        Call<String> suggestionCall = gadgetBaseAPIService.postMySuggestionFile(access_token,modelSuggestionFileUpload);
        suggestionCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-null body is the only success test. Non-2xx responses leave the body null
                // and fall through to the server error toast.
                try {
                    // The reply holds the stored suggestion's id; the list shows it on return.
                    if (response.body() != null) {
                        Toast.makeText(AddSuggestionActivity.this, getString(R.string.suggestion_submitted), Toast.LENGTH_SHORT).show();
                        // Closes this screen after the success toast, returning to whatever
                        // started it.
                        finish();
                    } else {
                        Toast.makeText(AddSuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures show the same toast as an empty reply, and the
                // form stays open so the user can send again.
                Toast.makeText(AddSuggestionActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
