/*
 * Connects AdaptiveAssessmentActivity's eight view fields to the views with matching IDs and nulls
 * them again on unbind. The fields are three text views, a list view, a button, two image views
 * and a progress bar.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AdaptiveAssessmentActivity_ViewBinding implements Unbinder {
    private AdaptiveAssessmentActivity target;

    public AdaptiveAssessmentActivity_ViewBinding(AdaptiveAssessmentActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, naming the field, if its ID is missing or the view has another type. So
     * all eight fields are non-null once the constructor returns.
     */
    public AdaptiveAssessmentActivity_ViewBinding(AdaptiveAssessmentActivity target, View source) {
        this.target = target;

        target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
        target.mQuestionTime = Utils.findRequiredViewAsType(source, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
        target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
        target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
        target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
        target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        AdaptiveAssessmentActivity target = this.target;
        // Guards against a repeat call: target is dropped before the fields are nulled, so a
        // second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any use of them after
        // unbind meets null.
        target.mQuestionNumber = null;
        target.mQuestionTime = null;
        target.mQuestionText = null;
        target.mListOptions = null;
        target.mButtonSubmit = null;
        target.mButtonPrev = null;
        target.mButtonNext = null;
        target.mProgressBar = null;
    }
}
