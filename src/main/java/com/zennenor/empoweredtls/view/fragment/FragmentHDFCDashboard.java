/*
 * Shows a dashboard with a time-of-day greeting, the user's name, a short leaderboard fetched from
 * the server, and four cards that open other screens. onCreate builds the Retrofit service, the
 * authorization header and the decrypted user role from SessionStore. onCreateView inflates and
 * binds the views. onActivityCreated then uses the role, sets the greeting, requests the
 * leaderboard and sets the click listeners, so it relies on both earlier steps. The leaderboard
 * callback runs asynchronously and only toggles the progress bar, the list and the empty-data
 * text.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterHDFCLeaderboard;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityAlternativeLearningPath;
import com.zennenor.empoweredtls.view.ActivityCategorization;
import com.zennenor.empoweredtls.view.ActivityLearningPath;
import com.zennenor.empoweredtls.view.OpinionPollListActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHDFCDashboard extends Fragment {

    private static final String TAG = "FragmentHDFCDashboard";

    @BindView(R.id.textDayWishes)
    AppCompatTextView textDayWishing;
    @BindView(R.id.textUserNAme)
    AppCompatTextView textUserName;
    @BindView(R.id.recyclerHDFCLeaderboard)
    RecyclerView recyclerLeaderboard;
    @BindView(R.id.progressbarLeaderboard)
    ProgressBar progressBar;
    @BindView(R.id.textNoLeaderboardData)
    AppCompatTextView textNoLeaderboardData;

    @BindView(R.id.cardLearningPath)
    CardView cardLearningPath;
    @BindView(R.id.cardAlternativeLearning)
    CardView cardAlternativeLearning;
    @BindView(R.id.cardOpinionPoll)
    CardView cardOpinionPoll;
    @BindView(R.id.cardCatelogue)
    CardView cardCatalogue;

    /**
     * Header value made of the token type, a space and the access token. It stays empty if
     * onCreate's session read fails before assignment.
     */
    private String access_token = "";
    private String userName = "";
    /**
     * Decrypted role code. It stays null if onCreate fails, and then the catalogue card remains
     * visible.
     */
    private String userRole;
    /**
     * Holds the full server response; the adapter gets a separate list of at most five entries.
     */
    private List<ModelLeaderBoard> leaderBoardList;
    private AdapterHDFCLeaderboard leaderboardAdapter;
    private ModelLeaderBoard myLeaderBoard;

    View rootView;

    APIInterface userBaseAPIService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure here, such as SessionStore not yet holding login or user details, is only
        // logged. Later steps may then run with an empty token or a null role.
        try {
            userBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

            // The role from the user details is decrypted through DataSecurity before it is
            // compared in onActivityCreated.
            userRole =  DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hdfc_dashboard, container, false);

        // Fills the @BindView fields from rootView; none of them can be used before this returns.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The comparison ignores case and puts the constant first, so a null role hides nothing
        // rather than throwing.
        if ("AU".equalsIgnoreCase(userRole) || "SOU".equalsIgnoreCase(userRole))
            cardCatalogue.setVisibility(View.GONE);

        setDayWishingMessage();
        getLeaderboardList();
        setActionListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set again on every resume, so a name changed in SessionStore elsewhere is shown when the
        // fragment returns.
        textUserName.setText(SessionStore.modelUserDetails.getUserName());
    }

    private void getLeaderboardList() {
        // The spinner is shown before the call and hidden in each branch of both callbacks.
        progressBar.setVisibility(View.VISIBLE);

        ModelLeaderBoardRequest request = new ModelLeaderBoardRequest();
        // Asks for five ranks with the column name and house code left null. The list is still
        // capped at five below.
        request.setRanks(5);
        request.setConfiguredColumnName(null);
        request.setHouseCode(null);

        userBaseAPIService.getTopRanks(access_token, request).enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                try {
                    // A null body, as Retrofit gives for a non-success response, gets the same
                    // no-data view as an empty list.
                    if (response.body() != null) {
                        List<ModelLeaderBoard> list = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);

                        if (response.body().size() > 0) {
                            textNoLeaderboardData.setVisibility(View.GONE);
                            recyclerLeaderboard.setVisibility(View.VISIBLE);

                            leaderBoardList = response.body();
                            if (leaderBoardList.size() == 1)
                                list.add(leaderBoardList.get(0));
                            else {
                                // Show at most the top five entries
                                int j = 0;
                                // Copies from the front while the list holds at most four items,
                                // so it stops after five. With 8 entries it takes indices 0 to 4;
                                // with 3 entries it takes all three.
                                while (list.size() <= 4 && j < leaderBoardList.size()) {
                                    list.add(leaderBoardList.get(j));
                                    j += 1;
                                }
                            }

                            // A new vertical layout manager and adapter are set on each response,
                            // replacing any left by an earlier load.
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerLeaderboard.setLayoutManager(manager);

                            leaderboardAdapter = new AdapterHDFCLeaderboard(getActivity(), list);
                            recyclerLeaderboard.setAdapter(leaderboardAdapter);
                        } else {
                            recyclerLeaderboard.setVisibility(View.GONE);
                            textNoLeaderboardData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        recyclerLeaderboard.setVisibility(View.GONE);
                        textNoLeaderboardData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, so a failure here can leave the spinner and the
                    // list visibility as they were.
                    LogPrint.e("Dashboard", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                // A network or conversion failure shows the no-data text, the same state as an
                // empty or null response.
                try {
                    progressBar.setVisibility(View.GONE);
                    recyclerLeaderboard.setVisibility(View.GONE);
                    textNoLeaderboardData.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    private void setActionListeners() {

        // Each card starts its own activity from the host activity. The catalogue card's listener
        // is set even when its role hides that card.
        cardLearningPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityLearningPath.class);
                startActivity(intent);
            }
        });

        cardAlternativeLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAlternativeLearning();
            }
        });

        cardCatalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityCategorization.class);
                startActivity(intent);
            }
        });

        cardOpinionPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OpinionPollListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void launchAlternativeLearning(){
        Intent intent = new Intent(getActivity(), ActivityAlternativeLearningPath.class);
        startActivity(intent);
    }

    private void setDayWishingMessage() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is 0 to 23 in the device's default time zone.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // The three ranges cover every hour: 0–11 morning, 12–15 noon, 16–23 evening. For example,
        // hour 14 selects the noon string.
        if (hour >= 0 && hour < 12)
            textDayWishing.setText(getResources().getString(R.string.wishing_good_morning));
        else if (hour >= 12 && hour < 16)
            textDayWishing.setText(getResources().getString(R.string.wishing_good_noon));
        else if (hour >= 16 && hour < 24)
            textDayWishing.setText(getResources().getString(R.string.wishing_good_eve));
    }
}
