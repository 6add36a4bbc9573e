/*
 * Fetches and lists the advantage texts of one product. onCreateView reads the "productID"
 * argument and either runs GetProductAdvantages or, when offline, shows an alert whose OK button
 * closes the activity. The task posts the product ID as JSON on a background thread, reads the
 * whole body, and on the main thread collects each "Table" row's "Advantages" string into
 * advantagesList. That list goes to AdapterProductDetails. An empty array shows a not-available
 * message, while a null body or a parse failure shows a dialog that only dismisses itself.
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
 * Uses the androidx Fragment, and reads its ID from the "productID" argument.
 */
public class Fragment_Advantage extends Fragment {
    private View rootView;
    RecyclerView recyclerView;
    TextView notAvailable;
    /**
     * Created anew each time a response with a "Table" key is parsed; it stays null until then.
     */
    ArrayList<String> advantagesList;
    private ProgressBar progressBar;
    private int ProductID;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(com.zennenor.empoweredtls.R.layout.fragment_features, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(com.zennenor.empoweredtls.R.id.productdetailsList);

        progressBar = (ProgressBar) rootView.findViewById(com.zennenor.empoweredtls.R.id.progressBar);
        notAvailable = (TextView) rootView.findViewById(com.zennenor.empoweredtls.R.id.notAvailable);

        // Bundle.getInt yields 0 when "productID" is missing, so the request then asks for product
        // 0.
        ProductID = getArguments().getInt("productID");

        // Without a connection no task starts, and the list and progress bar stay as inflated.
        if(Connectivity.isConnected(getActivity())) {
            new GetProductAdvantages().execute();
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
            /**
             * To show the Alert message
             */
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    // Closes the hosting activity, because nothing can load offline.
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        }

        return rootView;
    }

    /**
     * Scales by the screen's measured horizontal dots per inch over the 160 dpi baseline. For
     * example, xdpi 320 and dp 10 give round(10 * 2.0) = 20. This can differ from the device's
     * logical density factor.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * No title is set here, unlike the offline dialog. OK only dismisses, leaving the user on the
     * current screen.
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
        /**
         * To show the Alert message
         */
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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

    /**
     * A non-static inner task: it reads ProductID and fills the fragment's list and views. It
     * returns the body text, or null on failure.
     */
    public class GetProductAdvantages extends AsyncTask<Void,String,String> {
        /**
         * Reused for each row; after the loop it holds the last advantage text.
         */
        String Advantages;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Left null when execution throws or returns nothing, which onPostExecute treats as
            // the error case.
            String resp=null;
            HttpClient client=new DefaultHttpClient();
            HttpPost post=new HttpPost(ProfabValues.GetProductAdvantages());
            JSONObject jsonObject=new JSONObject();
            try {
                // Only the product ID is sent; for 42 the body is {"ProductID":"42"}, with the ID
                // as a string.
                jsonObject.put("ProductID", String.valueOf(ProductID));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                StringEntity stringEntity=new StringEntity(jsonObject.toString(),"UTF8");
                post.setEntity(stringEntity);
                post.setHeader("Accept","application/json");
                post.setHeader("Content-type","application/json");
                // The status code is not inspected, so an error page body is read like any other.
                // It then fails JSON parsing and brings up the error dialog.
                HttpResponse response=client.execute(post);
                if(response!=null){
                    InputStream inputStream=response.getEntity().getContent();
                    BufferedReader re=new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder=new StringBuilder();
                    String line=null;
                    try{
                        while((line=re.readLine())!=null){
                            stringBuilder.append(line + "\n");
                        }
                    }catch(IOException ie){
                        ie.printStackTrace();
                    }finally{
                        try{
                            // Closing in finally releases the stream even after a read error, with
                            // whatever text was read kept as the result.
                            inputStream.close();
                        }catch(IOException ye){
                            ye.printStackTrace();
                        }
                    }
                    resp=stringBuilder.toString();

                }
            }catch(ClientProtocolException cp){
                // ClientProtocolException is a subclass of IOException and must come first. Either
                // way the failure is only logged and resp stays null.
                LogPrint.e("response for check",cp.getMessage());
            }catch(IOException ip){
                LogPrint.e("response for check",ip.getMessage());
            }finally{
                // Shuts the client down on every path, since a new client is built for each
                // request.
                client.getConnectionManager().shutdown();
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is hidden before checking for detachment, so it never stays visible.
            if(progressBar.isShown()){
                progressBar.setVisibility(View.GONE);
            }
            // A null activity means the fragment detached during the request. Returning early
            // avoids the getResources() calls that follow.
            if (getActivity() == null) {
                return;
            }

            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    JSONObject jsonResp = null;
                    JSONArray jsonArray = new JSONArray();

                    // A body without "Table" leaves the screen blank with no message or dialog.
                    if (jsonObject.has("Table")) {
                        jsonArray = jsonObject.getJSONArray("Table");


                        advantagesList=new ArrayList<>();

                        if (jsonArray.length() > 0) {

                            for (int j = 0; j < jsonArray.length(); j++) {


                                jsonResp = jsonArray.getJSONObject(j);
                                // getString throws when a row lacks "Advantages", which sends the
                                // whole parse to the catch and the error dialog.
                                Advantages = jsonResp.getString("Advantages");

                                advantagesList.add(Advantages);
                            }

                            // The adapter receives the list as built, in server row order.
                            AdapterProductDetails adapterProductDetails= new AdapterProductDetails(getActivity(),advantagesList);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                            recyclerView.setLayoutManager(layoutManager);

                            recyclerView.setItemAnimator(new DefaultItemAnimator());

                            recyclerView.setAdapter(adapterProductDetails);

                        } else {
                            // An empty array is shown as the not-available message rather than as
                            // an error.
                            notAvailable.setText(getActivity().getResources().getString(R.string.features_not_available));
                            notAvailable.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or setting up the list, including a body that is
                    // not JSON, ends in the error dialog.
                    e.printStackTrace();
                    showDataFetchingErrAlertDialog();
                }
            } else {
                // A null result means the request threw or returned nothing.
                showDataFetchingErrAlertDialog();
            }
        }
    }

}
