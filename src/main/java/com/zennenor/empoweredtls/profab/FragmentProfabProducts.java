/*
 * Fetches the products of one sub-group and lists them in a RecyclerView. onCreateView takes the
 * sub-group ID from the SUBGROUPID argument, sets the frame background and toolbar title, and
 * starts the getProduct task only when connected. getProduct posts the buyer and sub-group IDs on
 * a background thread, then on the UI thread turns each Table row into a ProfProductModel keyed by
 * index. It hands that map to AdapterProfabProduct. A null reply or any parsing error shows
 * showDataFetchingErrAlertDialog. An empty Table shows the no-product message.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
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
import com.zennenor.empoweredtls.utils.LogPrint;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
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
import org.json.JSONObject;

public class FragmentProfabProducts extends Fragment {
    private View rootView;
    private TextView welcomeTo;
    ProgressBar progressBar;
    RecyclerView productRecycleView;
    /**
     * Holds the sub-group ID read from the arguments. getProduct reads this field when it builds
     * the request body.
     */
    int ProductSubGroup;
    /**
     * Keyed by each product's index in the Table array, 0 to n-1, which the adapter reads by
     * position.
     */
    HashMap<Integer, ProfProductModel> profProductModelHashMap = new HashMap<Integer, ProfProductModel>();
    private TextView notAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profab_products_list, container, false);
        // getArguments must not be null, so the fragment has to be created with a bundle, as
        // AdapterProfabSubGroup does. A bundle without SUBGROUPID yields 0.
        ProductSubGroup = getArguments().getInt("SUBGROUPID");
        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.content_profab_frame);
        // The groups fragment paints the same shared frame with colorPartitioner, so each screen
        // resets the frame color when its view is built.
        frameLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
        notAvailable = (TextView) rootView.findViewById(R.id.notAvailable);
        // The cast requires the hosting activity to be an ActivityProfab.
        ActivityProfab activityProfab = (ActivityProfab) getActivity();
        activityProfab.setToolbarTitle(getActivity().getResources().getString(R.string.profab_product));
        productRecycleView = (RecyclerView) rootView.findViewById(R.id.productRecycleView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        if (Connectivity.isConnected(getActivity())) {
            new getProduct().execute();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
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
        return rootView;
    }

    public int dpToPx(int dp) {
        // Divides horizontal dots per inch by the 160 baseline. For example, xdpi 240 gives 1.5,
        // so dpToPx(10) returns 15.
        float density = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * density);
    }


    public class getProduct extends AsyncTask<Void, String, String> {

        /**
         * ProductID, ProductName and ProductImage are scratch values, overwritten for each row of
         * the reply.
         */
        int ProductID;
        String ProductName, ProductImage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(ProfabValues.GetProduct());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("BuyerOrganizationID", ProfabValues.PROFAB_BUYERID);
                // The sub-group ID is sent as a JSON string, so 12 becomes "12". The groups
                // request sends its IDs as numbers.
                jsonObject.put("ProductsSubGroupID", String.valueOf(ProductSubGroup));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Stays null when the request throws ClientProtocolException or IOException. Both are
            // logged through LogPrint, and null then leads to the error dialog.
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
            } catch (ClientProtocolException e) {
                LogPrint.e("response for check", e.getMessage());
            } catch (IOException e) {
                LogPrint.e("response for check", e.getMessage());
            } finally {
                // Runs in finally, so the client's connections are released whether the request
                // succeeded or threw.
                httpclient.getConnectionManager().shutdown();
            }
            return serverResponse;
        }

        @Override
        protected void onPostExecute(String response) {
            // The bar is hidden only if it is currently shown. The null-activity check follows,
            // because the resource lookups below need an attached activity.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            if (getActivity() == null) {
                return;
            }
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When the reply has no Table key, nothing else happens: no list, no message
                    // and no dialog.
                    JSONArray jsonArray = new JSONArray();
                    if (jsonObject.has("Table")) {
                        jsonArray = jsonObject.getJSONArray("Table");
                        if (jsonArray.length() > 0) {
                            // Each row needs an int ProductID and string ProductName and
                            // ProductImage. A missing key throws, and the broad catch turns that
                            // into the error dialog. For example,
                            // {"Table":[{"ProductID":5,"ProductName":"X","ProductImage":"i"}]}
                            // stores one model under key 0.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ProfProductModel profProductModel = new ProfProductModel();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                ProductID = jsonObject1.getInt("ProductID");
                                ProductName = jsonObject1.getString("ProductName");
                                ProductImage = jsonObject1.getString("ProductImage");

                                profProductModel.setProductID(ProductID);
                                profProductModel.setProductName(ProductName);
                                profProductModel.setProductImage(ProductImage);
                                profProductModelHashMap.put(i, profProductModel);
                            }

                            // The adapter is built only after the map is complete, so the list
                            // appears with every product at once.
                            AdapterProfabProduct adapterProfabProduct = new AdapterProfabProduct(getActivity(), profProductModelHashMap);

                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            productRecycleView.setLayoutManager(mLayoutManager);
                            productRecycleView.setItemAnimator(new DefaultItemAnimator());
                            productRecycleView.setAdapter(adapterProfabProduct);
                        } else {
                            // An empty Table shows the no-product text, and the list is left
                            // without an adapter.
                            notAvailable.setText(getActivity().getResources().getString(R.string.no_product));
                            notAvailable.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDataFetchingErrAlertDialog();
                }
            } else {
                showDataFetchingErrAlertDialog();
            }
        }
    }


    /**
     * Shows the fetch-failure alert with a message but no title, with both flags false. Its OK
     * button only dismisses the alert.
     */
    private void showDataFetchingErrAlertDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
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
