/*
 * Binds the poll screen's views to the fields of an OpinionPollActivity and clears them again. The
 * constructor finds each view by its layout id under a root view and assigns it to the matching
 * field. unbind sets the same fields to null and detaches the target, so a binding can be cleared
 * only once. The one-argument constructor uses the activity's window decor view as the root, so it
 * has to run after the activity's content view is set.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.github.mikephil.charting.charts.PieChart;

public class OpinionPollActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private OpinionPollActivity target;

  @UiThread
  public OpinionPollActivity_ViewBinding(OpinionPollActivity target) {
    // Searches the whole window's decor view, so every view in the content layout can be reached.
    // If this runs before the layout is set, the ids are not found and the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionPollActivity_ViewBinding(OpinionPollActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is not under source or
    // the view is not of the given class. A layout that lacks any of these views therefore cannot
    // be bound at all; no partial binding is left behind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioOption1 = Utils.findRequiredViewAsType(source, R.id.radioOption1, "field 'mRadioOption1'", AppCompatRadioButton.class);
    target.mRadioOption2 = Utils.findRequiredViewAsType(source, R.id.radioOption2, "field 'mRadioOption2'", AppCompatRadioButton.class);
    target.mRadioOption3 = Utils.findRequiredViewAsType(source, R.id.radioOption3, "field 'mRadioOption3'", AppCompatRadioButton.class);
    target.mRadioOption4 = Utils.findRequiredViewAsType(source, R.id.radioOption4, "field 'mRadioOption4'", AppCompatRadioButton.class);
    target.mRadioOption5 = Utils.findRequiredViewAsType(source, R.id.radioOption5, "field 'mRadioOption5'", AppCompatRadioButton.class);
    target.mNoPolls = Utils.findRequiredViewAsType(source, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
    target.mQuestionLabel = Utils.findRequiredViewAsType(source, R.id.questionLabel, "field 'mQuestionLabel'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The five option containers are bound as plain View, so unlike the typed fields no class
    // check is made on them.
    target.viewOption1 = Utils.findRequiredView(source, R.id.viewOption1, "field 'viewOption1'");
    target.optionText1 = Utils.findRequiredViewAsType(source, R.id.optionText1, "field 'optionText1'", AppCompatTextView.class);
    target.viewOption2 = Utils.findRequiredView(source, R.id.viewOption2, "field 'viewOption2'");
    target.optionText2 = Utils.findRequiredViewAsType(source, R.id.optionText2, "field 'optionText2'", AppCompatTextView.class);
    target.viewOption3 = Utils.findRequiredView(source, R.id.viewOption3, "field 'viewOption3'");
    target.optionText3 = Utils.findRequiredViewAsType(source, R.id.optionText3, "field 'optionText3'", AppCompatTextView.class);
    target.viewOption4 = Utils.findRequiredView(source, R.id.viewOption4, "field 'viewOption4'");
    target.optionText4 = Utils.findRequiredViewAsType(source, R.id.optionText4, "field 'optionText4'", AppCompatTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewOption5 = Utils.findRequiredView(source, R.id.viewOption5, "field 'viewOption5'");
    target.optionText5 = Utils.findRequiredViewAsType(source, R.id.optionText5, "field 'optionText5'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, so the shared reference can be cleared before the
    // activity's fields are reset.
    OpinionPollActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the fields the constructor assigned, so the activity keeps no view references
    // after unbind.
    target.toolbar = null;
    target.mQuestionText = null;
    target.mButtonSubmit = null;
    target.mPieChart = null;
    target.mRadioGroup = null;
    target.mRadioOption1 = null;
    target.mRadioOption2 = null;
    target.mRadioOption3 = null;
    target.mRadioOption4 = null;
    target.mRadioOption5 = null;
    target.mNoPolls = null;
    target.mQuestionLabel = null;
    target.mProgressBar = null;
    target.viewOption1 = null;
    target.optionText1 = null;
    target.viewOption2 = null;
    target.optionText2 = null;
    target.viewOption3 = null;
    target.optionText3 = null;
    target.viewOption4 = null;
    target.optionText4 = null;
    target.scrollView = null;
    target.viewOption5 = null;
    target.optionText5 = null;
  }
}
