/*
 * Connects the suggestion screen's annotated view fields to views found by id, and later clears
 * them. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. A lookup throws if an id is missing or the view is not
 * of the field's type. unbind sets all seven fields to null and can run only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AddSuggestionActivity_ViewBinding implements Unbinder {
  private AddSuggestionActivity target;

  @UiThread
  public AddSuggestionActivity_ViewBinding(AddSuggestionActivity target) {
    // Searches the decor view, so the layout must already be set, as onCreate does with
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSuggestionActivity_ViewBinding(AddSuggestionActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; the quoted text only labels the error
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuggestionEditText = Utils.findRequiredViewAsType(source, R.id.suggestionEditText, "field 'mSuggestionEditText'", AppCompatEditText.class);
    target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'mDescriptionEditText'", AppCompatEditText.class);
    target.mAreaOfBusinessSpinner = Utils.findRequiredViewAsType(source, R.id.areaOfBusinessSpinner, "field 'mAreaOfBusinessSpinner'", AppCompatSpinner.class);
    target.mSuggestionMedia = Utils.findRequiredViewAsType(source, R.id.suggestionMedia, "field 'mSuggestionMedia'", AppCompatImageView.class);
    target.mSuggestionMediaRecycle = Utils.findRequiredViewAsType(source, R.id.suggestionMediaRecycle, "field 'mSuggestionMediaRecycle'", RecyclerView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSuggestionActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any listener that still reads these fields gets null.
    target.toolbar = null;
    target.mSuggestionEditText = null;
    target.mDescriptionEditText = null;
    target.mAreaOfBusinessSpinner = null;
    target.mSuggestionMedia = null;
    target.mSuggestionMediaRecycle = null;
    target.mSaveButton = null;
  }
}
