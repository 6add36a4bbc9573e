/*
 * Shows a menu screen of nine sections, each backed by a ConstraintLayout and a CardView, and
 * opens a separate activity for whichever section is tapped. onCreate inflates the layout, binds
 * the annotated fields, optionally blocks screenshots, installs the toolbar as the action bar and
 * then registers this activity as the click listener for all eighteen section views. onClick maps
 * both views of a section to the same target activity, so a tap on either behaves alike.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;

public class ActivitySocial extends ActivityBase implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate, which assigns these fields directly, so they must
     * stay non-private; they are null before bind runs and after the binding is undone.
     */
    @BindView(R.id.appBar) AppBarLayout appBarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.newsUpdate) ConstraintLayout newsUpdate;
    @BindView(R.id.cardNewsUpdate) CardView cardNewsUpdate;

    @BindView(R.id.mediaLibrary) ConstraintLayout mediaLibrary;
    @BindView(R.id.cardMediaLibrary) CardView cardMediaLibrary;

    @BindView(R.id.interestingArticle) ConstraintLayout interestingArticle;
    @BindView(R.id.cardInterestingArticle) CardView cardInterestingArticle;

    @BindView(R.id.quizCorner) ConstraintLayout quizCorner;
    @BindView(R.id.cardQuizCorner) CardView cardQuizCorner;

    @BindView(R.id.surveySection) ConstraintLayout surveySection;
    @BindView(R.id.cardSurveySection) CardView cardSurveySection;

    @BindView(R.id.opinionPoll) ConstraintLayout opinionPoll;
    @BindView(R.id.cardOpinionPoll) CardView cardOpinionPoll;

    @BindView(R.id.publication) ConstraintLayout publication;
    @BindView(R.id.cardPublication) CardView cardPublication;

    @BindView(R.id.centralLibrary) ConstraintLayout centralLibrary;
    @BindView(R.id.cardCentralLibrary) CardView cardCentralLibrary;

    @BindView(R.id.policyDocument) ConstraintLayout policyDocument;
    @BindView(R.id.cardPolicyDocuments) CardView cardPolicyDocuments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        // Must follow setContentView because binding searches the window's decor view; called
        // earlier, the required lookups find no views and throw.
        ButterKnife.bind(this);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings. The shared
        // static switch is checked only here at creation, so changing it later does not affect a
        // screen that is already open.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The toolbar field is only set after the bind call above, so this line must stay below
        // it.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null; any failure while setting up the back arrow and
        // title is logged, and the screen still opens without those toolbar extras.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception ex) {
            LogPrint.errorStack(ex);
        }

        // Both views of each section get the same listener so the whole card area reacts to taps.
        // A new section needs a line here as well as a matching case in onClick.
        newsUpdate.setOnClickListener(this);
        cardNewsUpdate.setOnClickListener(this);

        mediaLibrary.setOnClickListener(this);
        cardMediaLibrary.setOnClickListener(this);

        interestingArticle.setOnClickListener(this);
        cardInterestingArticle.setOnClickListener(this);

        quizCorner.setOnClickListener(this);
        cardQuizCorner.setOnClickListener(this);

        surveySection.setOnClickListener(this);
        cardSurveySection.setOnClickListener(this);

        opinionPoll.setOnClickListener(this);
        cardOpinionPoll.setOnClickListener(this);

        publication.setOnClickListener(this);
        cardPublication.setOnClickListener(this);

        centralLibrary.setOnClickListener(this);
        cardCentralLibrary.setOnClickListener(this);

        policyDocument.setOnClickListener(this);
        cardPolicyDocuments.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Paired case labels fall through to a single startActivity, and any other id does
        // nothing. No finish call follows a launch, so this screen stays on the back stack and
        // Back returns here.
        switch (view.getId()) {
            case R.id.newsUpdate :
            case R.id.cardNewsUpdate :
                startActivity(new Intent(ActivitySocial.this, NewsUpdateActivity.class));
                break;

            case R.id.mediaLibrary :
            case R.id.cardMediaLibrary :
                startActivity(new Intent(ActivitySocial.this, MediaLibraryImageActivity.class));
                break;

            case R.id.interestingArticle :
            case R.id.cardInterestingArticle :
                startActivity(new Intent(ActivitySocial.this, InterestingArticleActivity.class));
                break;

            case R.id.quizCorner :
            case R.id.cardQuizCorner :
                startActivity(new Intent(ActivitySocial.this, ActivityQuizCorner.class));
                break;

            case R.id.surveySection :
            case R.id.cardSurveySection :
                startActivity(new Intent(ActivitySocial.this, SurveyActivity.class));
                break;

            case R.id.opinionPoll :
            case R.id.cardOpinionPoll :
                startActivity(new Intent(ActivitySocial.this, OpinionPollListActivity.class));
                break;

            case R.id.publication :
            case R.id.cardPublication :
                startActivity(new Intent(ActivitySocial.this, PublicationActivity.class));
                break;

            case R.id.centralLibrary :
            case R.id.cardCentralLibrary :
                startActivity(new Intent(ActivitySocial.this, CentralLibraryActivity.class));
                break;

            case R.id.policyDocument :
            case R.id.cardPolicyDocuments :
                startActivity(new Intent(ActivitySocial.this, PolicyDocumentsActivity.class));
                break;
        }
    }
}
