/*
 * Fetches the subgroups of one product group from the server and lists them vertically.
 * onCreateView reads the "groupID" argument and recolours the host frame. It then either starts
 * getSubGroup or, when there is no connection, shows an alert whose OK button closes the activity.
 * getSubGroup posts the buyer and group IDs as JSON on a background thread and hands the raw body
 * text to the main thread. There the "Table" array is parsed into profSubGroupModelHashMap, which
 * is given to the adapter. A null body or a parse failure shows a warning dialog that only
 * dismisses itself.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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

/**
 * Uses the platform android.app.Fragment. The host activity must be an ActivityProfab, because
 * onCreateView casts to it to set the toolbar title.
 */
public class FragmentProfabSubGroup extends Fragment{

    private View rootView;
    private TextView welcomeTo,notAvailable;
    /**
     * Read from the arguments in onCreateView and sent to the server as a string by getSubGroup.
     */
    int groupID;
    ProfabGroupModel profGroupModel;

    /**
     * Keys are row positions 0..n-1 in server order, so the adapter can look a row up by its list
     * index.
     */
    HashMap<Integer,ProfSubGroupModel> profSubGroupModelHashMap=new HashMap<Integer, ProfSubGroupModel>();

    RecyclerView subgroupRecycle;

    ProgressBar progressBar;

    Context context;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profab_sub_group, container, false);

        //Changing background color
        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.content_profab_frame);
        frameLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));

        //Changing Toolbar title
        ((ActivityProfab) getActivity()).setToolbarTitle(getActivity().getResources().getString(R.string.profab_subgroup));

        notAvailable = (TextView) rootView.findViewById(R.id.notAvailable);

        // Bundle.getInt returns 0 when "groupID" is absent, so a missing argument requests group 0
        // instead of failing.
        groupID = getArguments().getInt("groupID");

        subgroupRecycle = (RecyclerView) rootView.findViewById(R.id.subgroupRecycle);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        // The request only starts when a connection exists; otherwise no task runs, the list stays
        // empty, and the user can only leave.
        if (Connectivity.isConnected(getActivity())) {
            new getSubGroup().execute();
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
            // Wrap-content size and a transparent window background let the dialog's own layout
            // set its shape, without the default window frame around it.
            customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    // Finishes the whole activity, not just this fragment, since the screen has
                    // nothing to show offline.
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        }

        return rootView;
    }

    /**
     * Unlike the offline dialog, OK only dismisses, so the user stays on the empty screen. It is
     * called both when no body arrived and when parsing threw.
     */
    private void showDataFetchingErrAlertDialog(){
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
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
     * A non-static inner task: it reads groupID and writes the fragment's views and map. The
     * result is the response body text, or null when the request failed.
     */
    public class getSubGroup extends AsyncTask<Void,String,String> {

        /**
         * Overwritten for every row while parsing; after the loop they hold only the last row's
         * values.
         */
        int ProductsSubGroupID;
        String ProductsSubGroupNam;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the spinner shows while the
            // request is in flight.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays null when the request throws or no response comes back; onPostExecute treats
            // null as the error case.
            String resp=null;
            HttpClient client=new DefaultHttpClient();
            HttpPost post=new HttpPost(ProfabValues.GetProductSubGroup());

            // For groupID 7 the body carries "ProductsGroupID":"7", a JSON string rather than a
            // number, next to the buyer ID.
            JSONObject jsonObject=new JSONObject();
            try{
                jsonObject.put("BuyerOrganizationID",ProfabValues.PROFAB_BUYERID);
                jsonObject.put("ProductsGroupID", String.valueOf(groupID));
            }catch(Exception e){
                e.printStackTrace();
            }
            try{
                StringEntity stringEntity=new StringEntity(jsonObject.toString(),"UTF8");
                post.setEntity(stringEntity);
                post.setHeader("Accept","application/json");
                post.setHeader("Content-type", "application/json");
                // The status code is never inspected, so any returned body is read; a body that is
                // not JSON fails later in onPostExecute and leads to the error dialog.
                HttpResponse response=client.execute(post);
                if(response!=null){
                    InputStream inputStream=response.getEntity().getContent();
                    BufferedReader re=new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder=new StringBuilder();
                    String line=null;
                    try{
                        // Each line gets a trailing "\n", which the JSON parser ignores as
                        // whitespace.
                        while((line=re.readLine())!=null){
                            stringBuilder.append(line+"\n");
                        }
                    }catch(IOException ie){
                        ie.printStackTrace();
                    }finally{
                        try{
                            // Closed in finally so the stream is released even when reading stops
                            // midway; the partial text read so far still becomes resp.
                            inputStream.close();
                        }catch(IOException ye){
                            ye.printStackTrace();
                        }
                    }
                    resp=stringBuilder.toString();
                }
            }catch(ClientProtocolException cp){
                // ClientProtocolException extends IOException, so it has to be caught first. Both
                // handlers only log and leave resp null.
                LogPrint.e("response for check",cp.getMessage());
            }catch(IOException ip){
                LogPrint.e("response for check",ip.getMessage());
            }finally{
                // Runs on every path, including exceptions, releasing the client's connections
                // after this single request.
                client.getConnectionManager().shutdown();
            }

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is hidden before the detach check, so it is cleared even when the result
            // is then dropped.
            if(progressBar.isShown()){
                progressBar.setVisibility(View.GONE);
            }
            // A null activity means the fragment was detached while the request ran. Returning
            // early avoids the getActivity() and getResources() calls below.
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonResp = null;
                    JSONArray jsonArray=new JSONArray();

                    // When the body has no "Table" key, nothing is shown: no list, no message and
                    // no dialog.
                    if (jsonObject.has("Table")) {

                        jsonArray = jsonObject.getJSONArray("Table");

                        if (jsonArray.length() > 0) {

                            for (int j = 0; j < jsonArray.length(); j++) {
                                ProfSubGroupModel profSubGroupModel = new ProfSubGroupModel();

                                jsonResp = jsonArray.getJSONObject(j);
                                // getInt and getString throw if a key is missing. That lands in
                                // the catch below after earlier rows were already put in the map.
                                ProductsSubGroupID = jsonResp.getInt("ProductsSubGroupID");
                                ProductsSubGroupNam = jsonResp.getString("ProductsSubGroupName");

                                // The subgroup's ID and name are stored through the model's group
                                // setters.
                                profSubGroupModel.setProductsGroupID(ProductsSubGroupID);
                                profSubGroupModel.setProductsGroupName(ProductsSubGroupNam);

                                // Keying by j makes a second successful load overwrite entries
                                // 0..n-1 in place.
                                profSubGroupModelHashMap.put(j, profSubGroupModel);
                            }

                            AdapterProfabSubGroup adapterProfabSubGroup=new AdapterProfabSubGroup(getActivity(),profSubGroupModelHashMap);

                            LinearLayoutManager profGroupLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                            subgroupRecycle.setLayoutManager(profGroupLayoutManager);

                            subgroupRecycle.setItemAnimator(new DefaultItemAnimator());

                            subgroupRecycle.setAdapter(adapterProfabSubGroup);

                        }else{
                            // An empty "Table" array is not an error; it shows the no-subgroups
                            // message instead of a dialog.
                            notAvailable.setText(getActivity().getResources().getString(R.string.no_sub_groups));
                            notAvailable.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    // Catches every exception from parsing or adapter setup, including
                    // JSONException for a non-JSON body, and shows the warning.
                    e.printStackTrace();
                    showDataFetchingErrAlertDialog();
                }
            } else {
                // Reached when doInBackground failed or got no response.
                showDataFetchingErrAlertDialog();
            }

        }
    }
}
