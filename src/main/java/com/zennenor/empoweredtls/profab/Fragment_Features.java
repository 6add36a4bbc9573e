/*
 * Reads a product id from the fragment arguments and checks connectivity. It then either starts an
 * AsyncTask or shows an offline dialog whose OK closes the host activity. The task POSTs the id as
 * JSON with the Apache HTTP client on a background thread, reads the whole body as text and
 * returns it, or null. onPostExecute then hides the spinner, stops if the fragment is detached,
 * parses the JSON and fills the RecyclerView through AdapterProductDetails. A null body or any
 * exception during parsing ends in the fetch-error dialog.
 */
package com.zennenor.empoweredtls.profab;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Lists the feature strings of one product, the first tab of ActivityProfabProductDetails. They
 * are read from the "Table" array of a POST response and shown in a RecyclerView, or replaced by a
 * "features not available" message when the array is empty.
 */
public class Fragment_Features extends Fragment {
    private View rootView;
    RecyclerView recyclerView;
    TextView notAvailable;
    /**
     * Built anew on each parse that finds a Table key, and null until then.
     */
    ArrayList<String> featuresList;
    private ProgressBar progressBar;
    /**
     * Set in onCreateView before the task starts and then read on the background thread, so it
     * must be assigned before execute() is called.
     */
    private int ProductID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_features, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.productdetailsList);
        // Looked up before the task starts below, because onPreExecute runs at once on the calling
        // thread and shows this bar.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        notAvailable = (TextView) rootView.findViewById(R.id.notAvailable);

        // Every tab gets "productID" from ActivityProfabProductDetails.
        ProductID = getArguments().getInt("productID");

        // The fetch starts only when connected. Offline, OK finishes the host activity.
        if (Connectivity.isConnected(getActivity())) {
            // execute() runs tasks one at a time on the shared serial executor, so this fetch
            // waits behind any other AsyncTask already queued in the process.
            new GetProductFeatures().execute();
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
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A back press or an outside tap also closes this dialog, but the finish call sits
            // only in the positive listener below, so those leave the activity open.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    // Finishing the host closes the whole product screen with all its tabs, not
                    // only this fragment.
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        }

        // The view is returned at once; onPostExecute fills the list later.
        return rootView;
    }

    /**
     * Shown for a null response and for a parse failure. OK only dismisses it.
     */
    private void showDataFetchingErrAlertDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        // Unlike the offline dialog, this one sets no title, only the message.
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.fail_to_get_data));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // Dismissing leaves the fragment with an empty list, and the spinner is already
                // hidden by then.
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * POSTs {"ProductID":"<id>"} off the UI thread and lists the "Features" of each row.
     */
    public class GetProductFeatures extends AsyncTask<Void, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread when execute() is called, before doInBackground begins.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays null unless a response is read, and null tells onPostExecute to show the error
            // dialog.
            String resp = null;
            // A new client is made for each call, and the finally block below shuts down its
            // connection manager whatever the outcome.
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(ProfabValues.GetProductFeatures());
            JSONObject jsonObject = new JSONObject();
            try {
                // The id is sent as a JSON string, so 42 goes out as {"ProductID":"42"}, not as a
                // number.
                jsonObject.put("ProductID", String.valueOf(ProductID));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // An unsupported charset name throws UnsupportedEncodingException, which is an
                // IOException and lands in the catch below.
                StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF8");
                post.setEntity(stringEntity);
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");
                // Blocks this worker thread until the response arrives; network failures surface
                // as IOException below.
                HttpResponse response = client.execute(post);
                if (response != null) {
                    InputStream inputStream = response.getEntity().getContent();
                    // No charset is given, so the body is decoded with the platform default.
                    BufferedReader re = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = null;
                    try {
                        while ((line = re.readLine()) != null) {
                            // Each line gets a trailing newline, so a non-empty result ends in a
                            // newline, which JSONObject skips as whitespace.
                            stringBuilder.append(line + "\n");
                        }
                    } catch (IOException ie) {
                        // A read error keeps the lines read so far, so a cut-off body can reach
                        // the parser and end in the error dialog.
                        ie.printStackTrace();
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException ye) {
                            ye.printStackTrace();
                        }
                    }
                    // Any status code is accepted: an error page body is returned the same way and
                    // is left for the JSON parse to reject.
                    resp = stringBuilder.toString();
                }
            } catch (ClientProtocolException cp) {
                // Protocol and I/O failures are only logged, and resp stays null.
                LogPrint.e("response for check", cp.getMessage());
            } catch (IOException ip) {
                LogPrint.e("response for check", ip.getMessage());
            } finally {
                // Runs on every path, so connections are released even after an exception.
                client.getConnectionManager().shutdown();
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // isShown() is also false when an ancestor view is hidden, and in that case the bar's
            // own visibility is left unchanged.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            // getActivity() is null once the fragment is detached, for example when the user
            // leaves mid-fetch; the resource and dialog calls below need an attached activity.
            if (getActivity() == null) {
                return;
            }

            if (result != null) {
                try {
                    // A body that is not a JSON object, such as an HTML error page, throws here
                    // and leads to the error dialog.
                    JSONObject jsonObject = new JSONObject(result);
                    // Without a "Table" key, nothing is shown and no dialog appears.
                    if (jsonObject.has("Table")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Table");
                        // Replaced on each parse, so a second run never appends to the features
                        // from an earlier one.
                        featuresList = new ArrayList<>();

                        if (jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                // getString throws if a row lacks "Features", and that sends the
                                // whole list to the error dialog even when earlier rows were fine.
                                // A Table of [{"Features":"A"},{"Features":"B"}] gives the list
                                // [A, B].
                                featuresList.add(jsonArray.getJSONObject(j).getString("Features"));
                            }

                            AdapterProductDetails adapterProductDetails = new AdapterProductDetails(getActivity(), featuresList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            // The layout manager and adapter are set only on this path, so an
                            // empty or failed result leaves the RecyclerView without either.
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapterProductDetails);
                        } else {
                            // getActivity() is known to be non-null here because of the check
                            // above.
                            notAvailable.setText(getActivity().getResources().getString(R.string.features_not_available));
                            notAvailable.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Covers any exception raised while parsing, including a missing "Features"
                    // key.
                    showDataFetchingErrAlertDialog();
                }
            } else {
                // null from doInBackground means no response body was read.
                showDataFetchingErrAlertDialog();
            }
        }
    }
}
