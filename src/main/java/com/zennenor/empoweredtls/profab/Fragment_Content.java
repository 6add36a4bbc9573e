/*
 * Shows a product's content entries, each a text with a file path, in a vertical RecyclerView
 * filled from a server call. onCreateView reads the product id from the fragment arguments. If a
 * connection exists it starts GetProductContent; otherwise it shows a dialog whose OK button
 * closes the host activity. The task shows the progress bar, POSTs the id as JSON on a worker
 * thread, and returns the raw response text, or null on a network failure. On the UI thread, each
 * "Table" row becomes a ModelProductContent stored by row index for AdapterContent; an empty array
 * shows a text message, and a null or unparsable result shows an error dialog.
 */
package com.zennenor.empoweredtls.profab;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Content extends Fragment {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View rootView;
    private int ProductID;
    TextView notAvailable;
    /**
     * Keyed by row index 0 to n-1 of the "Table" array. The array is created with the fragment and
     * not cleared before parsing, so put at an existing index replaces that entry.
     */
    private SparseArray<ModelProductContent> modelProductContentSparseArray = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the same fragment_features layout, so it must contain productdetailsList,
        // progressBar and notAvailable, or the later calls on the null views throw.
        rootView = inflater.inflate(R.layout.fragment_features, container, false);

        recyclerView = rootView.findViewById(R.id.productdetailsList);
        progressBar = rootView.findViewById(R.id.progressBar);
        // getArguments() must return a bundle; a bundle without "productID" yields 0, which is
        // then sent to the server as "0".
        ProductID = getArguments().getInt("productID");
        notAvailable = rootView.findViewById(R.id.notAvailable);
        // The request is sent again each time the view is created.
        if (Connectivity.isConnected(getActivity())) {
            new GetProductContent().execute();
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
        // The factor is the horizontal dpi over 160; with xdpi 240, 10 dp gives round(10 * 1.5) =
        // 15 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Each execute call makes one request: onPreExecute and onPostExecute run on the UI thread,
     * and doInBackground runs on a worker thread and takes no parameters.
     */
    public class GetProductContent extends AsyncTask<Void, String, String> {
        /**
         * Hold the current row's two values while parsing; each pair is copied into a new model
         * straight away.
         */
        String Contents, FilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            String url = ProfabValues.GetProductContent();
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
                // gets a trailing "\n", which the JSON parser later treats as whitespace.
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
                // The client is created for each call; shutting its connection manager down in
                // finally releases its connections whether the request succeeded or threw.
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The bar is hidden before the detachment check, so it is cleared even when the rest
            // is skipped.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            // If the fragment was detached during the request, this returns before any resource or
            // adapter call, which need an attached activity.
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
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ModelProductContent modelProductContent = new ModelProductContent();
                                JSONObject objects = jsonArray.getJSONObject(i);
                                // Every row needs both "Contents" and "FilePath"; a missing key
                                // throws, aborts the parse and leads to the error dialog below.
                                Contents = objects.getString("Contents");
                                FilePath = objects.getString("FilePath");

                                modelProductContent.setContents(Contents);
                                modelProductContent.setFilePath(FilePath);

                                // Using the loop index as the key keeps the server's row order for
                                // the adapter.
                                modelProductContentSparseArray.put(i, modelProductContent);
                            }
                            // The adapter is set only after every row has parsed, so a failure in
                            // any row shows no partial list.
                            AdapterContent adapterProduct = new AdapterContent(getActivity(), modelProductContentSparseArray);
                            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager1);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapterProduct);
                        } else {
                            // An empty "Table" array is the one case that shows the not-available
                            // text; getActivity() was checked as non-null above.
                            notAvailable.setText(getActivity().getResources().getString(R.string.content_not_available));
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
     * Shows a generic fetch failure with no title; OK only dismisses it, so the fragment and the
     * activity stay open, unlike the offline dialog.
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
