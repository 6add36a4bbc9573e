/*
 * Lets the user pick a department and then a designation from server-supplied lists, and opens the
 * product-group screen for that pair. On view creation it fetches departments with an HTTP GET in
 * a background task when online; offline, it shows a dialog whose OK closes the activity. Picking
 * a department stores its ID, empties the designation list and starts a POST that refills it, and
 * picking a designation enables the group button. That button passes both IDs to
 * FragmentProfabGroups in a bundle and in static ProfabValues fields. The tasks share the
 * fragment's lists, IDs and single progress bar, and a failed fetch or parse ends in a dialog that
 * also finishes the activity.
 */
package com.zennenor.empoweredtls.profab;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.utils.LogPrint;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ActivityProfab in onCreateView so the activity can forward hardware and toolbar
 * back presses here; the casts on getActivity() assume that host and throw ClassCastException
 * under any other.
 */
public class FragmentProfab extends Fragment implements ActivityProfab.OnBackPressedListener{

    TextView welcomeTo;
    AutoCompleteTextView designation;
    AutoCompleteTextView department;
    Button departmentBtn;
    Button designationBtn;
    Button getGroup;
    ProgressBar progressBar;
    private View rootView;
    /**
     * ID of the picked designation, set only from the designation dialog; it travels with
     * DepartmentID to the group screen and into the group request.
     */
    private int designationId;
    ArrayList<Integer>designationIdList;
    ArrayList<String>designationNameList;
    /**
     * ID of the picked department. Zero means none picked: onActivityCreated resets it to 0 and
     * the designation button will not open its dialog at 0 or below. The nested department and
     * designation tasks declare their own field of this name, which hides this one inside them.
     */
    private int DepartmentID;

    /**
     * One instance overwritten by every parsed department row, so after a fetch it holds the last
     * row; the list below gets a fresh object per row instead.
     */
    ProfabDepartmentModel profabDepartmentModel = new ProfabDepartmentModel();
    ArrayList<String> departmentNameList = new ArrayList<>();
    ArrayList<Integer> departmentIdList = new ArrayList<>();

    /**
     * Backing lists for the two pick dialogs. Departments are appended by getDepartment;
     * designations by getDesignation, and that list is emptied on each department pick and in
     * onActivityCreated.
     */
    ArrayList<ProfabDepartmentModel> profabDepartmentModels = new ArrayList<>();
    ArrayList<ProfabDesignationModel> profabDesignationModels = new ArrayList<>();

    HashMap<Integer, ProfabDepartmentModel> ProfabDepartmentModelMap = new HashMap<>();
    HashMap<Integer, ProfabDesignationModel> profabDesignationModelHashMap = new HashMap<>();
    /**
     * Product groups parsed by getGroup, keyed by their row position in the reply.
     */
    HashMap<Integer,ProfabGroupModel> profGroupMap = new HashMap<>();

    ProfabGroupModel profGroupModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_profab,container,false);

        getGroup = rootView.findViewById(R.id.getGroup);
        departmentBtn = rootView.findViewById(R.id.departmentBtn);
        designationBtn = rootView.findViewById(R.id.designationBtn);
        progressBar = rootView.findViewById(R.id.progressBarProFab);

        // Stays disabled until a designation is picked; picking a department disables it again.
        getGroup.setEnabled(false);


        ((ActivityProfab)getActivity()).setToolbarTitle("ProFAB");
        ((ActivityProfab)getActivity()).registerOnBackPressListener(this);

        // Opens the group list for the current pair of IDs. It can only be clicked after a
        // designation pick, so both IDs are set by then.
        getGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new FragmentProfabGroups();

                Bundle bundle = new Bundle();
                // The receiving fragment reads the IDs under these keys; the same values are also
                // copied to ProfabValues below.
                bundle.putInt("DEPART_ID",DepartmentID);
                bundle.putInt("DESIGNATION_ID",designationId);

                fragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // Adding to the back stack under PROFAB lets back return to this picker instead of
                // leaving the activity.
                fragmentTransaction.addToBackStack("PROFAB");
                fragmentTransaction.setCustomAnimations(R.animator.slide_down,R.animator.slide_in_up);
                fragmentTransaction.replace(R.id.content_profab_frame,fragment);
                // commit only schedules the transaction on the main thread, so the static
                // ProfabValues fields set next are already in place when FragmentProfabGroups is
                // created.
                fragmentTransaction.commit();

                ProfabValues.profabDepartmentID = DepartmentID;
                ProfabValues.profabDesignationID = designationId;
            }
        });


        // Departments are fetched only when online; offline, the dialog below has just an OK
        // button, which closes the activity.
        if (Connectivity.isConnected(getActivity())){

            // Cleared first because the task only appends: if the view is rebuilt on this same
            // instance, the rows would otherwise be added a second time.
            profabDepartmentModels.clear();
            getDepartment getDepartment = new getDepartment();
            getDepartment.execute();
        }
        else {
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
            // WRAP_CONTENT sizes the window to the dialog's content and the transparent drawable
            // removes the default window background behind it.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only the positive button is wired to finish the activity; these settings let the
            // user dismiss the dialog by back or an outside touch without that.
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

        // Builds a new searchable picker on each click from whatever rows profabDepartmentModels
        // holds at that moment, so while the fetch is still running the list can be empty.
        departmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ProfabCustomDepartmentAdapter adapter = new ProfabCustomDepartmentAdapter(profabDepartmentModels,null,getActivity(),true);

                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                EditText editText = new EditText(getActivity());
                editText.setGravity(Gravity.TOP);
                editText.setHint(R.string.search_department);

                final ListView listView = new ListView(getActivity());

                LinearLayout linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                int dimen = convertDpToPixel(10);
                linearLayout.setPadding(dimen, dimen, dimen, dimen);

                listView.setDividerHeight(convertDpToPixel(0));
                listView.setDivider(ContextCompat.getDrawable(getActivity(), android.R.drawable.screen_background_light_transparent));
                listView.setAdapter(adapter);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit re-runs the adapter's filter with the full text, which
                        // updates the adapter's filtered list that the click handler below reads.
                        adapter.getFilter().filter(s.toString());
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads from the adapter's filtered list so that the clicked position
                        // matches the rows shown after a search rather than the unfiltered source.
                        ProfabDepartmentModel selectedDepartment = adapter.profabDepartmentModelListFiltered.get(position);
                        String departmentName = selectedDepartment.getDepartmentName();
                        departmentBtn.setText(departmentName);
                        DepartmentID = selectedDepartment.getDepartmentID();
                        // Copied to the static field too, so code outside this fragment sees the
                        // pick before the group button is pressed.
                        ProfabValues.profabDepartmentID = DepartmentID;

                        // Offline, no designation request is sent, so after the clear below the
                        // designation picker stays empty.
                        if (Connectivity.isConnected(getActivity()))
                        {
                            new FragmentProfab.getDesignation(DepartmentID).execute();
                        }

                        // The clear runs after execute() returns but before the task's
                        // onPostExecute, which is posted to this same main thread, so the new
                        // results are appended afterwards and are not wiped.
                        if (profabDesignationModels != null)
                        {
                            profabDesignationModels.clear();
                            designationBtn.setText(R.string.select_designation);
                            // The old designation no longer belongs to the new department, so the
                            // group button is greyed out and disabled until a new designation is
                            // chosen.
                            getGroup.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
                            getGroup.setEnabled(false);
                        }
                        alertDialog.dismiss();
                    }
                });

                linearLayout.addView(editText);
                linearLayout.addView(listView);
                // The positive slot carries the cancel label and only dismisses; a pick is made
                // solely by tapping a row.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialog.setView(linearLayout);
                alertDialog.show();
            }
        });

        designationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DepartmentID is 0 until a department is picked, which gives the first toast; a
                // negative ID from the server falls to the final else with its own message.
                if (DepartmentID >= 0)
                {
                    if (DepartmentID == 0)
                    {
                        Toast.makeText(getActivity(), R.string.select_department_first, Toast.LENGTH_SHORT).show();
                    }

                    else
                    {

                        // Mirrors the department picker, passing the designation list in the
                        // second slot with the flag false so the adapter works on designations.
                        final ProfabCustomDepartmentAdapter adapter = new ProfabCustomDepartmentAdapter(null,profabDesignationModels,getActivity(),false);

                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                        EditText editText = new EditText(getActivity());
                        editText.setGravity(Gravity.TOP);
                        editText.setHint(R.string.search_designation);

                        final ListView listView = new ListView(getActivity());

                        LinearLayout linearLayout = new LinearLayout(getActivity());
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        int dimen = convertDpToPixel(10);
                        linearLayout.setPadding(dimen, dimen, dimen, dimen);

                        listView.setDividerHeight(convertDpToPixel(0));
                        listView.setDivider(ContextCompat.getDrawable(getActivity(), android.R.drawable.screen_background_light_transparent));
                        listView.setAdapter(adapter);

                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                adapter.getFilter().filter(s.toString());
                            }
                        });

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // As with departments, the position indexes the filtered
                                // designation list so it matches what the search left on screen.
                                ProfabDesignationModel selectedDesignation = adapter.profabDesignationModelListFiltered.get(position);
                                String designationName = selectedDesignation.getDesignationName();
                                designationBtn.setText(designationName);
                                designationId = selectedDesignation.getDesignationID();
                                ProfabValues.profabDesignationID = designationId;
                                alertDialog.dismiss();

                                // The only place the group button is enabled, so opening the group
                                // screen needs both a department and a designation picked in this
                                // order.
                                getGroup.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                getGroup.setTextColor(getResources().getColor(R.color.colorPrimaryWhite));
                                getGroup.setEnabled(true);
                            }
                        });

                        linearLayout.addView(editText);
                        linearLayout.addView(listView);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT );
                        alertDialog.setView(linearLayout);
                        alertDialog.show();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), "please select Department", Toast.LENGTH_SHORT).show();
                }


            }
        });
        return rootView;
    }

    /**
     * Hardware and toolbar back presses both hand off to the same handler on the host activity.
     */
    @Override
    public void onBackPressed() {
        ((ActivityProfab)getActivity()).onBackPressTriggerred(getActivity());
    }

    @Override
    public void onToolbarBackPressed() {
        ((ActivityProfab)getActivity()).onBackPressTriggerred(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView each time the view is created, so the designation button again
        // asks for a department first and no old designations are offered.
        DepartmentID = 0;
        profabDesignationModels.clear();

    }

    /**
     * Downloads the department list. The GET runs on a worker thread in doInBackground; parsing
     * and list updates run on the main thread in onPostExecute, where the dialogs and views can be
     * touched.
     */
    class getDepartment extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        String DepartmentName, DepartmentCode;
        /**
         * Hides the fragment's DepartmentID, so writing parsed rows here never changes the user's
         * pick.
         */
        int DepartmentID;
        @Override
        protected String doInBackground(Void... voids) {

            HttpClient httpClient = new DefaultHttpClient();

            String url = ProfabValues.GetDepartment();

            HttpGet httpGet = new HttpGet(url);
            String result = null;
            try {

                httpGet.setHeader("Accept", "application/json");
                httpGet.setHeader("Content-type", "application/json");
                // execute blocks this worker thread until the reply arrives; an IOException,
                // including a failed connect, is swallowed below and leaves result null, which
                // onPostExecute turns into the error dialog.
                HttpResponse httpResponse = httpClient.execute(httpGet);

                if (httpResponse != null) {
                    InputStream inputStream = httpResponse.getEntity().getContent();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();

                    String line = null;

                    try {
                        while ((line = bufferedReader.readLine()) != null) {
                            // Each line gets a trailing newline; the JSON parser treats it as
                            // whitespace, so the text parses the same.
                            sb.append(line + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                    result = sb.toString();
                }
            } catch (IOException e) {
            } finally {
                // Runs on success and failure alike, releasing the connection; a new client is
                // built on every task run.
                httpClient.getConnectionManager().shutdown();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            // getActivity() is null once the fragment is detached; the reply is then dropped,
            // since the dialogs below need a context.
            if (getActivity() == null)
            {
                return;
            }

            if (result != null)
            {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getJSONArray throws JSONException when Table is missing, which leads to the
                    // error dialog. An empty Table adds nothing and shows no message. For example
                    // a reply with one row whose DepartmentID is 3 adds one model with ID 3.
                    JSONArray jsonArray = jsonObject.getJSONArray("Table");
                    if (jsonArray.length()>0)
                    {
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            DepartmentID = jsonObject1.getInt("DepartmentID");
                            DepartmentCode = jsonObject1.getString("DepartmentCode");
                            DepartmentName = jsonObject1.getString("DepartmentName");

                            profabDepartmentModel.setDepartmentID(DepartmentID);
                            profabDepartmentModel.setDepartmentCode(DepartmentCode);
                            profabDepartmentModel.setDepartmentName(DepartmentName);
                            // A new object per row, so list entries stay distinct even though the
                            // shared profabDepartmentModel above is overwritten.
                            profabDepartmentModels.add(new ProfabDepartmentModel(DepartmentID,DepartmentCode,DepartmentName));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                    {
                        showDataFetchingErrAlertDialog();
                    }
                }
            }
            else if (getActivity() != null)
            {
                showDataFetchingErrAlertDialog();
            }
        }
    }

    /**
     * Posts a buyer ID and a department ID and appends the returned designations. The department
     * is fixed at construction, so a reply that arrives after the user picked another department
     * can be told apart and skipped.
     */
    public class getDesignation extends AsyncTask<Void,String,String>{

        public getDesignation(int departmentID)
        {
            this.DepartmentID = departmentID;
        }
        /**
         * Hides the fragment's DepartmentID; inside this task the name refers to the department
         * the request was made for.
         */
        int DepartmentID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        String DesignationName, DesignationCode, DepartmentName;
        int DesignationID;
        @Override
        protected String doInBackground(Void... voids) {

            HttpClient httpClient = new DefaultHttpClient();

            String url = ProfabValues.getDesignations();

            HttpPost httpPost = new HttpPost(url);

            String result = null;

            JSONObject jsonObject = new JSONObject();
            try {
                // With department 5 picked, the body carries DepartmentID 5 alongside the buyer ID
                // taken from ProfabValues.
                jsonObject.put("BuyerOrganizationID", ProfabValues.PROFAB_BUYERID);
                jsonObject.put("DepartmentID", this.DepartmentID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // StringEntity gives a text/plain content type; the explicit Content-type header
                // set below takes precedence, so the request is sent as application/json.
                httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF8"));
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                HttpResponse httpResponse = httpClient.execute(httpPost);

                if (httpResponse != null) {
                    InputStream inputStream = httpResponse.getEntity().getContent();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();

                    String line = null;

                    try {
                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    result = sb.toString();
                }
            } catch (ClientProtocolException e) {
                // Protocol and IO failures are logged and leave result null, which onPostExecute
                // turns into the error dialog.
                LogPrint.e("response for check",e.getMessage());
            } catch (IOException e) {
                LogPrint.e("response for check",e.getMessage());
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // One progress bar is shared by every task, so whichever finishes first hides it even
            // if another is still running.
            if (progressBar.isShown())
            {
                progressBar.setVisibility(View.GONE);
            }
            if (getActivity() == null)
            {
                return;
            }

            if (!(s == null))
            {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = new JSONArray();

                    // A reply without Table is ignored without any dialog, leaving the designation
                    // picker empty.
                    if (jsonObject.has("Table"))
                    {
                        jsonArray = jsonObject.getJSONArray("Table");
                        if (jsonArray.length()>0)
                        {
                            designationNameList = new ArrayList<>();
                            designationIdList = new ArrayList<>();

                            // Both lists start with an All Designation entry with ID 0 at index 0,
                            // so server rows sit from index 1 onward.
                            designationIdList.add(0,0);
                            designationNameList.add(0,"All Designation");

                            for (int j=0;j<jsonArray.length();j++)
                            {
                                ProfabDesignationModel profabDesignationModel = new ProfabDesignationModel();

                                JSONObject jsonObject1 = jsonArray.getJSONObject(j);

                                DesignationID = jsonObject1.getInt("DesignationID");
                                DesignationCode = jsonObject1.getString("DesignationCode");
                                DesignationName = jsonObject1.getString("DesignationName");
                                DepartmentName = jsonObject1.getString("DepartmentName");

                                profabDesignationModel.setDesignationID(DesignationID);
                                profabDesignationModel.setDesignationCode(DesignationCode);
                                profabDesignationModel.setDesignationName(DesignationName);
                                profabDesignationModel.setDepartmentName(DepartmentName);

                                // Appends to the list the designation dialog reads, only when this
                                // reply is for the department currently picked. It is emptied
                                // on each department pick and in onActivityCreated.
                                if (this.DepartmentID == FragmentProfab.this.DepartmentID)
                                    profabDesignationModels.add(profabDesignationModel);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing, not only JSONException, ends in the error
                    // dialog; rows added before the failure stay in the list.
                    e.printStackTrace();
                    if (getActivity() != null)
                    {
                        showDataFetchingErrAlertDialog();
                    }
                }

            }
            else if (getActivity() != null)
            {
                showDataFetchingErrAlertDialog();

            }
        }
    }

    /**
     * Posts the buyer, department and designation IDs and loads the returned product groups into
     * profGroupMap. This task declares no field named DepartmentID, so here the name and
     * designationId refer to the fragment's current picks.
     */
    class getGroup extends AsyncTask<Void,Void,String>{
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        String ProductsGroupName;
        int ProductsGroupID;
        @Override
        protected String doInBackground(Void... voids) {

            HttpClient httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(ProfabValues.GetProductGroup());
            JSONObject requestBody = new JSONObject();
            try {
                requestBody.put("BuyerOrganizationID", ProfabValues.PROFAB_BUYERID);
                // Sent as the fragment's values at the time doInBackground runs, on the worker
                // thread.
                requestBody.put("DepartmentID",DepartmentID);
                requestBody.put("DesignationID",designationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String result = null;
            try {

                httpPost.setEntity(new StringEntity(requestBody.toString(), "UTF8"));
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                HttpResponse httpResponse = httpClient.execute(httpPost);

                if (httpResponse != null) {
                    InputStream inputStream = httpResponse.getEntity().getContent();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();

                    String line = null;

                    try {
                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    result = sb.toString();
                }
            } catch (IOException e) {

            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            if (getActivity() == null)
            {
                return;
            }

            if (!(result == null))
            {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing Table throws JSONException and leads to the error dialog, unlike
                    // an empty Table, which gets the toast below.
                    JSONArray jsonArray = jsonObject.getJSONArray("Table");

                    if (jsonArray.length()>0)
                    {

                        for (int i=0;i<jsonArray.length();i++)
                        {
                            // A new model per row, so each map entry is a distinct object even
                            // though the profGroupModel field is reused.
                            profGroupModel = new ProfabGroupModel();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ProductsGroupID = jsonObject1.getInt("ProductsGroupID");
                            ProductsGroupName = jsonObject1.getString("ProductsGroupName");

                            profGroupModel.setProductsGroupID(ProductsGroupID);
                            profGroupModel.setProductsGroupName(ProductsGroupName);
                            // Keys are row positions; a three-row reply, for example, fills keys
                            // 0, 1 and 2.
                            profGroupMap.put(i, profGroupModel);
                        }

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

                        AdapterProfab adapterProfab = new AdapterProfab(getActivity(),profGroupMap);

                    }
                    else
                    {
                        // An empty group list is reported with a short toast and the activity
                        // stays open.
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_groups), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                    {
                        showDataFetchingErrAlertDialog();
                    }
                }
            }
            else if (getActivity() != null)
            {
                showDataFetchingErrAlertDialog();
            }
        }
    }

    /**
     * Scales by the display density factor and rounds. At 480 dpi, 10 dp gives 30 px. At 240 dpi
     * it gives 15 px.
     */
    public int convertDpToPixel(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }

    /**
     * Reads resources through getActivity(), which is why every caller checks it for null first.
     * Its OK button dismisses and then finishes the activity, so a failed fetch ends the whole
     * screen rather than letting the user retry.
     */
    private void showDataFetchingErrAlertDialog() {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getActivity().getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getActivity().getResources().getString(R.string.fail_to_get_data));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
