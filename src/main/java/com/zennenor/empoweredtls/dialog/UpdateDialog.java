/*
 * Presents an available app update in a full-screen dialog. It shows the release notes rendered
 * from HTML in a scrollable text view, an upgrade button that opens the app link, and a dismiss
 * button that is hidden for priority level 1. All setup happens in onCreate from the
 * ModelVersionHistory passed to the constructor. That object must be non-null there, because its
 * release note and priority level are read without a check.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelVersionHistory;

public class UpdateDialog extends Dialog {

    @BindView(R.id.updateAvailable)
    AppCompatTextView updateAvailable;
    @BindView(R.id.releaseNote)
    AppCompatTextView releaseNote;
    @BindView(R.id.btnUpgrade)
    AppCompatButton btnUpgrade;
    @BindView(R.id.btnDismiss)
    AppCompatButton btnDismiss;

    private Context mContext;
    private ModelVersionHistory modelVersionHistory;

    public UpdateDialog(@NonNull Context context, ModelVersionHistory modelVersionHistory) {
        // Applies the full_screen_dialog style instead of the default dialog theme.
        super(context, R.style.full_screen_dialog);
        this.mContext = context;
        this.modelVersionHistory = modelVersionHistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        ButterKnife.bind(this);

        // The single-argument Html.fromHtml turns the note's markup into styled text.
        // ScrollingMovementMethod lets notes taller than the view scroll inside it.
        releaseNote.setText(Html.fromHtml(modelVersionHistory.getReleaseNote()));
        releaseNote.setMovementMethod(new ScrollingMovementMethod());
        // Priority level 1 marks a mandatory update, so it cannot be dismissed
        if (modelVersionHistory.getPriorityLevel()==1){
            btnDismiss.setVisibility(View.GONE);
        }
        else {
            // Any other level, e.g. 2, keeps the dismiss button available.
            btnDismiss.setVisibility(View.VISIBLE);
        }

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, so it closes even when there is no usable link.
                dismiss();
                // Requires a link longer than one character, so null, "" or "a" skip the launch.
                // ACTION_VIEW lets the system choose an app that handles the URI.
                if (modelVersionHistory!=null&&modelVersionHistory.getAppLink()!=null&&modelVersionHistory.getAppLink().length()>1){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(modelVersionHistory.getAppLink()));
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
