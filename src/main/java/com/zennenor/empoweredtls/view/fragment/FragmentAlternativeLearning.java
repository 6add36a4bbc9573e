/*
 * Shows a menu of six learning options as tappable layouts. Gamification, opinion poll and media
 * library each start their own activity, while video, radio and webinar only show a short fixed
 * toast. The layouts are bound in onCreateView, and the listeners are attached in
 * onActivityCreated, which runs later, so the bound fields are already set when the listeners are
 * added. No state is shared between the options.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.view.GamificationActivity;
import com.zennenor.empoweredtls.view.MediaLibraryListActivity;
import com.zennenor.empoweredtls.view.OpinionPollListActivity;

public class FragmentAlternativeLearning extends Fragment {

    private static final String TAG = FragmentAlternativeLearning.class.getSimpleName();
    View rootView;
    @BindView(R.id.layoutWebinar)
    RelativeLayout layoutWebinar;
    @BindView(R.id.layoutOpinionPoll)
    RelativeLayout layoutOpinionPoll;
    @BindView(R.id.layoutGamification)
    RelativeLayout layoutGamification;
    @BindView(R.id.layoutVideo)
    RelativeLayout layoutVideo;
    @BindView(R.id.layoutMediaLibrary)
    RelativeLayout layoutMediaLibrary;
    @BindView(R.id.layoutRadio)
    RelativeLayout layoutRadio;

    public FragmentAlternativeLearning() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_alternative_learning_path, container, false);
        // Binds all six layout fields; the call throws if the inflated layout lacks any of their
        // ids.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every layout field is already bound when the listeners are
        // attached.
        setActionListeners();
    }

    private void setActionListeners() {

        // Starts a fresh activity with an explicit intent that carries no extras; the same pattern
        // is used for the opinion poll and the media library.
        layoutGamification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ia = new Intent(getActivity(), GamificationActivity.class);
                startActivity(ia);
            }
        });

        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast; no screen is opened for video, and the radio and webinar
                // listeners behave the same way.
                Toast.makeText(getActivity(), "I am Video", Toast.LENGTH_SHORT).show();
            }
        });
        layoutRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "I am Radio", Toast.LENGTH_SHORT).show();
            }
        });
        layoutWebinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "I am Webinar", Toast.LENGTH_SHORT).show();
            }
        });
        layoutOpinionPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent ia = new Intent(getActivity(), OpinionPollListActivity.class);
                startActivity(ia);
            }
        });
        layoutMediaLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ia1 = new Intent(getActivity(), MediaLibraryListActivity.class);
                startActivity(ia1);
            }
        });
    }
}
