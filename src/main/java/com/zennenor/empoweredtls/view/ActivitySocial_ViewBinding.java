/*
 * Assigns the social menu's toolbar, app bar and eighteen section views into ActivitySocial's
 * fields, and clears them again on request. Construction performs every lookup up front, each of
 * them required. unbind then nulls each assigned field and can run only once per binding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivitySocial_ViewBinding implements Unbinder {
  private ActivitySocial target;

  public ActivitySocial_ViewBinding(ActivitySocial target) {
    // Searches under the window's decor view, so the activity must have set its content view
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySocial_ViewBinding(ActivitySocial target, View source) {
    this.target = target;

    // All twenty lookups are required, and a missing id or a view of another class under source
    // throws with the field's name. Adding or removing a section in activity_social therefore
    // means editing this list, the field declarations and unbind together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.newsUpdate = Utils.findRequiredViewAsType(source, R.id.newsUpdate, "field 'newsUpdate'", ConstraintLayout.class);
    target.cardNewsUpdate = Utils.findRequiredViewAsType(source, R.id.cardNewsUpdate, "field 'cardNewsUpdate'", CardView.class);
    target.mediaLibrary = Utils.findRequiredViewAsType(source, R.id.mediaLibrary, "field 'mediaLibrary'", ConstraintLayout.class);
    target.cardMediaLibrary = Utils.findRequiredViewAsType(source, R.id.cardMediaLibrary, "field 'cardMediaLibrary'", CardView.class);
    target.interestingArticle = Utils.findRequiredViewAsType(source, R.id.interestingArticle, "field 'interestingArticle'", ConstraintLayout.class);
    target.cardInterestingArticle = Utils.findRequiredViewAsType(source, R.id.cardInterestingArticle, "field 'cardInterestingArticle'", CardView.class);
    target.quizCorner = Utils.findRequiredViewAsType(source, R.id.quizCorner, "field 'quizCorner'", ConstraintLayout.class);
    target.cardQuizCorner = Utils.findRequiredViewAsType(source, R.id.cardQuizCorner, "field 'cardQuizCorner'", CardView.class);
    target.surveySection = Utils.findRequiredViewAsType(source, R.id.surveySection, "field 'surveySection'", ConstraintLayout.class);
    target.cardSurveySection = Utils.findRequiredViewAsType(source, R.id.cardSurveySection, "field 'cardSurveySection'", CardView.class);
    target.opinionPoll = Utils.findRequiredViewAsType(source, R.id.opinionPoll, "field 'opinionPoll'", ConstraintLayout.class);
    target.cardOpinionPoll = Utils.findRequiredViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
    target.publication = Utils.findRequiredViewAsType(source, R.id.publication, "field 'publication'", ConstraintLayout.class);
    target.cardPublication = Utils.findRequiredViewAsType(source, R.id.cardPublication, "field 'cardPublication'", CardView.class);
    target.centralLibrary = Utils.findRequiredViewAsType(source, R.id.centralLibrary, "field 'centralLibrary'", ConstraintLayout.class);
    target.cardCentralLibrary = Utils.findRequiredViewAsType(source, R.id.cardCentralLibrary, "field 'cardCentralLibrary'", CardView.class);
    target.policyDocument = Utils.findRequiredViewAsType(source, R.id.policyDocument, "field 'policyDocument'", ConstraintLayout.class);
    target.cardPolicyDocuments = Utils.findRequiredViewAsType(source, R.id.cardPolicyDocuments, "field 'cardPolicyDocuments'", CardView.class);
  }

  @Override
  public void unbind() {
    ActivitySocial target = this.target;
    // The target reference is cleared before the fields, so a repeated call finds null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity holds none of these view references, and any code that reads these
    // fields later must not assume they are set.
    target.toolbar = null;
    target.appBarLayout = null;
    target.newsUpdate = null;
    target.cardNewsUpdate = null;
    target.mediaLibrary = null;
    target.cardMediaLibrary = null;
    target.interestingArticle = null;
    target.cardInterestingArticle = null;
    target.quizCorner = null;
    target.cardQuizCorner = null;
    target.surveySection = null;
    target.cardSurveySection = null;
    target.opinionPoll = null;
    target.cardOpinionPoll = null;
    target.publication = null;
    target.cardPublication = null;
    target.centralLibrary = null;
    target.cardCentralLibrary = null;
    target.policyDocument = null;
    target.cardPolicyDocuments = null;
  }
}
