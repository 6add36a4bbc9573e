/*
 * Shows one product's benefit texts in a vertical RecyclerView, fetched from a server when the
 * view is created. onCreateView reads the product id from the fragment arguments. If a connection
 * exists it starts GetProductBenefits; otherwise it shows a dialog whose OK button closes the host
 * activity. The task shows the progress bar, POSTs the id as JSON on a worker thread, and returns
 * the raw response text, or null on a network failure. Back on the UI thread, the "Table" array
 * becomes benefitsList for AdapterProductDetails; an empty array shows a text message, and a null
 * or unparsable result shows an error dialog.
 */
package com.zennenor.empoweredtls.profab;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.utils.DataSecurity;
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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Benefits extends Fragment {
    /**
     * Benefit strings in the server's row order; a new list is built on each parse of a "Table"
     * array before it goes to the adapter.
     */
    ArrayList<String> benefitsList;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View rootView;
    /**
     * Set from the "productID" argument in onCreateView and read later by the background task, so
     * it must be assigned before the task runs.
     */
    private int ProductID;
    TextView notAvailable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three views looked up below come from this layout; if one is missing, findViewById
        // returns null and the later calls on it throw.
        rootView = inflater.inflate(R.layout.fragment_features, container, false);
        recyclerView = rootView.findViewById(R.id.productdetailsList);
        progressBar = rootView.findViewById(R.id.progressBar);
        // getArguments() must return a bundle; a bundle without "productID" yields 0, which is
        // then sent to the server as "0".
        ProductID = getArguments().getInt("productID");
        notAvailable = rootView.findViewById(R.id.notAvailable);
        // The fetch starts every time the view is created, so rebuilding the view sends the
        // request again.
        if (Connectivity.isConnected(getActivity())) {
            new GetProductBenefits().execute();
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
            final com.zennenor.empoweredtls.dialog.CustomAlertDialog customAlertDialog = new com.zennenor.empoweredtls.dialog.CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or a tap outside only closes the dialog; just the OK button below also finishes
            // the activity.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new com.zennenor.empoweredtls.dialog.CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        }
        return rootView;
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so the factor is the horizontal dpi over 160; with xdpi 320, 16
        // dp gives round(16 * 2.0) = 32 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Each execute call makes one request: onPreExecute and onPostExecute run on the UI thread,
     * and doInBackground runs on a worker thread and takes no parameters.
     */
    public class GetProductBenefits extends AsyncTask<Void, String, String> {
        /**
         * Holds the current row's value while parsing; it is added to benefitsList straight away,
         * so it ends up holding the last row.
         */
        String Benefits;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            String url = ProfabValues.GetProductBenefits();
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);

            JSONObject jsonObject = new JSONObject();
            try {
                // The body sent is {"ProductID":"42"} for id 42; the id travels as a JSON string,
                // not a number.
                jsonObject.put("ProductID", String.valueOf(ProductID));
                DataSecurity.EncryptServerBody(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Set data from json to string
            StringEntity entity = null;
            try {
                // The body is encoded as UTF-8, and both headers declare JSON.
                entity = new StringEntity(jsonObject.toString(), "UTF8");
                post.setEntity(entity);
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");

                //Execute for response
                HttpResponse response = httpClient.execute(post);
                // The HTTP status code is not checked, so any body is read and returned. Each line
                // gets a trailing "\n", so the result ends in a newline, which the JSON parser
                // treats as whitespace.
                if (response != null) {
                    InputStream inputStream = response.getEntity().getContent();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    try {
                        while ((line = bufferedReader.readLine()) != null) {
                            builder.append(line + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    //get data
                    result = builder.toString();
                }
            } catch (ClientProtocolException e) {
                // Protocol and network failures leave result null, which onPostExecute turns into
                // the error dialog.
                LogPrint.e("response for check", e.getMessage());
            } catch (IOException e) {
                LogPrint.e("response for check", e.getMessage());
            } finally {
                // The client is created for each call, and shutting its connection manager down in
                // finally releases its connections on both success and failure.
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The bar is hidden before the detachment check, so it does not stay visible when the
            // fragment has left.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            // If the fragment was detached while the request ran, this returns before getResources
            // and the adapter, which need an attached activity.
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray jsonArray = new JSONArray();
                    // A response without "Table" shows neither a list, nor the message, nor a
                    // dialog.
                    if (object.has("Table")) {
                        jsonArray = object.getJSONArray("Table");
                        benefitsList = new ArrayList<String>();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ProfSubGroupModel model = new ProfSubGroupModel();
                                JSONObject objects = jsonArray.getJSONObject(i);
                                // getString throws if a row lacks "Benefits"; that aborts the
                                // whole parse and leads to the error dialog below.
                                Benefits = objects.getString("Benefits");

                                benefitsList.add(Benefits);
                            }
                            // The adapter is set only after every row has parsed, so a failure in
                            // any row leaves the list empty rather than partial.
                            AdapterProductDetails adapterProduct = new AdapterProductDetails(getActivity(), benefitsList);
                            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager1);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapterProduct);
                        } else {
                            // An empty "Table" array is the one case that shows the not-available
                            // text.
                            notAvailable.setText(getResources().getString(R.string.benefits_not_available));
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
     * Shows a generic fetch failure with no title; unlike the offline dialog, OK only dismisses it
     * and leaves the activity open.
     */
    private void showDataFetchingErrAlertDialog() {
        final ModelAlertDialog alert = new ModelAlertDialog();
        alert.setSuccess(false);
        alert.setInfo(false);
        alert.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
        alert.setPositiveEnabled(true);
        alert.setNegativeEnabled(false);
        alert.setNeutralEnabled(false);
        alert.setTextPositiveBtn(getResources().getString(R.string.ok));

        final com.zennenor.empoweredtls.dialog.CustomAlertDialog customAlertDialog = new com.zennenor.empoweredtls.dialog.CustomAlertDialog(getActivity(), alert);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new com.zennenor.empoweredtls.dialog.CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }
}
