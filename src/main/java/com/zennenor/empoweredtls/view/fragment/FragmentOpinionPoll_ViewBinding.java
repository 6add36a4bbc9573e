/*
 * Connects the views of the opinion poll layout to the matching fields of a FragmentOpinionPoll
 * and later releases them. The constructor looks up each view by resource id under the given root
 * and assigns it to the fragment, and unbind() clears those same fields. A binding object serves
 * one bind and one unbind; the retained target is what marks it as live.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentOpinionPoll_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null value means the fields have already
   * been cleared.
   */
  private FragmentOpinionPoll target;

  /**
   * Source is the root of the inflated layout; each lookup must find its id there with the
   * expected class, or construction fails. The quoted field name is used only to describe that
   * failure.
   */
  public FragmentOpinionPoll_ViewBinding(FragmentOpinionPoll target, View source) {
    this.target = target;

    // The order of lookups does not matter, since each assigns an independent field; adding a view
    // means adding one line here and a matching null assignment in unbind().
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
    // The viewOption fields are fetched as plain View without a type cast, so any view class in
    // the layout is accepted for them.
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
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second call hits the null
    // check and throws instead of clearing again.
    FragmentOpinionPoll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views; the fragment must
    // not touch them after unbinding.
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
