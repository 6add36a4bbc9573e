/*
 * Shows the options as tiles and routes every tap through one listener: onCreate inflates the
 * layout, binds the views, sets up the toolbar with a back arrow and registers itself on each
 * tile, then onClick chooses the action from the tapped view's id.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.LogPrint;

/**
 * Hub of the alternative learning options, on the layout FragmentAlternativeLearning also
 * inflates. Gamification, opinion poll and media library open their screens, webinar the
 * coming-soon picture; video and radio only show a short toast, as in the fragment.
 */
public class ActivityAlternativeLearningPath extends ActivityBase implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView, since it finds the annotated fields in
        // the inflated layout; in the other order the tiles stay null and the listener calls below
        // fail.
        setContentView(R.layout.activity_alternative_learning_path);
        ButterKnife.bind(this);
        // Installing the toolbar first makes getSupportActionBar return the bar backed by it.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // If the bar is null the first call throws; the catch logs it and the screen still opens,
        // only without the up arrow and title.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            LogPrint.errorStack(ex);
        }

        // Every tile uses this activity as listener, so a new tile needs both a line here and a
        // case in onClick.
        layoutGamification.setOnClickListener(this);
        layoutOpinionPoll.setOnClickListener(this);
        layoutMediaLibrary.setOnClickListener(this);
        layoutWebinar.setOnClickListener(this);
        layoutVideo.setOnClickListener(this);
        layoutRadio.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This activity is not finished, so Back returns here from every screen opened below.
        switch (view.getId()) {
            case R.id.layoutGamification:
                startActivity(new Intent(ActivityAlternativeLearningPath.this, GamificationActivity.class));
                break;
            case R.id.layoutOpinionPoll:
                startActivity(new Intent(ActivityAlternativeLearningPath.this, OpinionPollListActivity.class));
                break;
            case R.id.layoutMediaLibrary:
                startActivity(new Intent(ActivityAlternativeLearningPath.this, MediaLibraryListActivity.class));
                break;
            case R.id.layoutWebinar:
                // "webinar" selects ActivityComingSoon's webinar picture.
                Intent intent = new Intent(ActivityAlternativeLearningPath.this, ActivityComingSoon.class);
                intent.putExtra("fromVirtualLib", "webinar");
                startActivity(intent);
                break;
            case R.id.layoutVideo:
                // Video and radio open nothing; a tap only shows the toast and the user stays on
                // this screen.
                Toast.makeText(this, "I am Video", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layoutRadio:
                Toast.makeText(this, "I am Radio", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
