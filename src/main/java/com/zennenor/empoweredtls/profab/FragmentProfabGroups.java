/*
 * Loads the product groups for a department and designation from the server and lists them in a
 * RecyclerView. onCreateView reads the two IDs from the arguments, sets the toolbar title, and
 * either starts the getGroup task or, when offline, shows an alert whose OK button finishes the
 * activity. getGroup posts a JSON request on a background thread and reads the whole reply into a
 * string. On the UI thread it parses the Table array into profGroupMap and hands that map to
 * AdapterProfab. A null reply or bad JSON leads to showDataFetchingErrAlertDialog, and an empty
 * array shows the no-groups message.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.Connectivity;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentProfabGroups extends Fragment {
    private View rootView;
    TextView welcomeTo;
    ProgressDialog alertDialog;
    ProgressBar progressBar;
    /**
     * Keyed by each group's index in the server's Table array (0 to n-1), the shape the adapter
     * reads by position.
     */
    HashMap<Integer, ProfabGroupModel> profGroupMap = new HashMap<Integer, ProfabGroupModel>();
    private int groupPosition = 0;
    private int departmentID;
    private int designationID;
    ProfabGroupModel profGroupModel;
    RecyclerView groupRecycle;
    TextView notAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profab_products, container, false);
        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.content_profab_frame);
        frameLayout.setBackgroundColor(getResources().getColor(R.color.colorPartitioner));
        groupRecycle = (RecyclerView) rootView.findViewById(R.id.recycleView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        notAvailable = (TextView) rootView.findViewById(R.id.notAvailable);
        // Without arguments, both IDs keep their default of 0 and are sent to the server as 0.
        if (getArguments() != null) {
            departmentID = getArguments().getInt("DEPART_ID");
            designationID = getArguments().getInt("DESIGNATION_ID");
        }
        // The cast requires the hosting activity to be an ActivityProfab.
        ActivityProfab activityProfab = (ActivityProfab) getActivity();
        activityProfab.setToolbarTitle(getActivity().getResources().getString(R.string.profab_group));
        // The fetch starts only when connected. Otherwise the alert's OK button dismisses it and
        // finishes the activity, leaving the screen rather than showing an empty list.
        if (Connectivity.isConnected(getActivity())) {
            new getGroup(departmentID, designationID).execute();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getActivity().getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getActivity().getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(() -> {
                customAlertDialog.dismiss();
                getActivity().finish();
            });
            customAlertDialog.show();
        }

        return rootView;

    }

    public int dpToPx(int dp) {
        // Divides the screen's horizontal dots per inch by the 160 baseline. For example, xdpi 320
        // gives density 2.0, so dpToPx(8) returns 16.
        float density = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * density);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * The IDs are copied into the task when it is constructed.
     */
    class getGroup extends AsyncTask<Void, Void, String> {
        /**
         * ProductsGroupID and ProductsGroupName are scratch values, overwritten for each row of
         * the reply.
         */
        int departmentID, designationID, ProductsGroupID;
        String ProductsGroupName;

        public getGroup(int departmentID, int designationID) {
            this.departmentID = departmentID;
            this.designationID = designationID;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(ProfabValues.GetProductGroup());
            JSONObject jsonObject = new JSONObject();
            // A failure while adding a key is only printed, so the body can be sent without that
            // key.
            try {
                jsonObject.put("BuyerOrganizationID", ProfabValues.PROFAB_BUYERID);
                jsonObject.put("DepartmentID", departmentID);
                jsonObject.put("DesignationID", designationID);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Stays null if the request throws an IOException, which is swallowed, or returns no
            // response. onPostExecute treats null as a failed fetch.
            String serverResponse = null;
            try {
                httppost.setEntity(new StringEntity(jsonObject.toString(), "UTF8"));
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                HttpResponse response = httpclient.execute(httppost);
                if (response != null) {
                    InputStream is = response.getEntity().getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    // Each line is re-appended with a newline so the body keeps its line breaks.
                    // If reading fails partway, the error is printed and the partial text is still
                    // returned.
                    try {
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    serverResponse = stringBuilder.toString();
                }
            } catch (IOException e) {
            } finally {
                // Runs in finally, so the client's connections are released whether the request
                // succeeded or threw.
                httpclient.getConnectionManager().shutdown();
            }
            return serverResponse;
        }

        @Override
        protected void onPostExecute(String response) {
            // The bar is hidden before the detach check so it clears on every outcome. The check
            // then stops work when the fragment lost its activity while the request ran, because
            // the lookups below need one.
            progressBar.setVisibility(View.GONE);
            if (getActivity() == null) {
                return;
            }
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws JSONException when Table is absent, and that leads to
                    // the error dialog. For example,
                    // {"Table":[{"ProductsGroupID":3,"ProductsGroupName":"A"}]} puts one model
                    // with ID 3 and name A under key 0.
                    JSONArray jsonArray = jsonObject.getJSONArray("Table");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // profGroupModel is a field, so after the loop it still holds the last
                            // row's model.
                            profGroupModel = new ProfabGroupModel();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ProductsGroupID = jsonObject1.getInt("ProductsGroupID");
                            ProductsGroupName = jsonObject1.getString("ProductsGroupName");

                            profGroupModel.setProductsGroupID(ProductsGroupID);
                            profGroupModel.setProductsGroupName(ProductsGroupName);
                            profGroupMap.put(i, profGroupModel);
                        }

                        // The layout manager and adapter are set only after the map is filled, so
                        // the list first appears with every group.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        AdapterProfab adapterProfab = new AdapterProfab(getActivity(), profGroupMap);
                        groupRecycle.setLayoutManager(mLayoutManager);
                        groupRecycle.setItemAnimator(new DefaultItemAnimator());
                        groupRecycle.setAdapter(adapterProfab);
                    } else {
                        // An empty Table shows the no-groups text, and the list is left without an
                        // adapter.
                        notAvailable.setText(getActivity().getResources().getString(R.string.no_groups));
                        notAvailable.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showDataFetchingErrAlertDialog();
                }
            } else {
                showDataFetchingErrAlertDialog();
            }
        }
    }

    /**
     * Shows the fetch-failure alert, whose OK button only dismisses it, so the user stays on the
     * screen. It sets the success and info flags true, where the offline alert sets them false.
     */
    private void showDataFetchingErrAlertDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getActivity().getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getActivity().getResources().getString(R.string.fail_to_get_data));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(() -> {
            customAlertDialog.dismiss();
        });
        customAlertDialog.show();
    }
}
