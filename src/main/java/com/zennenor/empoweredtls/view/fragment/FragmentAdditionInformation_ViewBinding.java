/*
 * Looks up the four views named by FragmentAdditionInformation's bound fields under the given root
 * and assigns them, then sets all four back to null on unbind.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentAdditionInformation_ViewBinding implements Unbinder {
    private FragmentAdditionInformation target;

    public FragmentAdditionInformation_ViewBinding(FragmentAdditionInformation target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in the message.
        target.mSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mSpinnerTimeZone = Utils.findRequiredViewAsType(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
        target.mRecyclerProfileField = Utils.findRequiredViewAsType(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentAdditionInformation target = this.target;
        // Only one unbind is allowed per binding; target is cleared before the fields, so a repeat
        // call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpinnerCurrency = null;
        target.mProgressBar = null;
        target.mSpinnerTimeZone = null;
        target.mRecyclerProfileField = null;
    }

}
