/*
 * Shows an alert dialog whose colours, icon, title, message and buttons all come from a
 * ModelAlertDialog. onCreate binds the views, then setLayout styles them and setButtonClick
 * attaches click handlers only to the buttons the model enables. Button clicks call the optional
 * positive or negative callback and do nothing else, so dismissing is left to the caller's
 * listener. The dialog also overrides setCancelable and setCanceledOnTouchOutside so that both
 * always pass false.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelAlertDialog;

public class CustomAlertDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.dialogTitle)
    AppCompatTextView dialogTitle;
    @BindView(R.id.dialogMsg)
    AppCompatTextView dialogMsg;
    @BindView(R.id.btnPositive)
    AppCompatButton btnPositive;
    @BindView(R.id.btnNegative)
    AppCompatButton btnNegative;
    @BindView(R.id.statusImage)
    AppCompatImageView statusImage;
    @BindView(R.id.iconLayout)
    LinearLayout titleLayout;

    /**
     * Read when a button is clicked, not when it is attached, so the listener can be set before or
     * after the dialog is shown; if it is still null, the click does nothing.
     */
    private OnPositiveButtonClickListener onPositiveButtonClickListener;

    private OnNegativeButtonClickListener onNegativeButtonClickListener;

    private ModelAlertDialog modelAlertDialog;

    public CustomAlertDialog(Context context, ModelAlertDialog modelAlertDialog) {
        super(context);
        this.mContext = context;
        this.modelAlertDialog = modelAlertDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_alert_dialog);
        ButterKnife.bind(this);
        // Styling runs before click wiring. Both depend only on the model passed to the
        // constructor, so changing the model after onCreate does not update the dialog.
        setLayout();
        setButtonClick();
    }

    public interface OnPositiveButtonClickListener {
        void onClick();
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener listener) {
        this.onPositiveButtonClickListener = listener;
    }

    public interface OnNegativeButtonClickListener {
        void onClick();
    }

    public void setOnNegativeButtonClickListener(OnNegativeButtonClickListener listener) {
        this.onNegativeButtonClickListener = listener;
    }

    /**
     * A disabled button gets no handler here, and setLayout also hides it.
     */
    private void setButtonClick() {
        if (modelAlertDialog.isPositiveEnabled()) {
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPositiveButtonClickListener != null) {
                        onPositiveButtonClickListener.onClick();
                    }
                }
            });
        }

        if (modelAlertDialog.isNegativeEnabled()) {
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onNegativeButtonClickListener != null) {
                        onNegativeButtonClickListener.onClick();
                    }

                }
            });
        }
    }

    private void setLayout() {
        // isInfo is checked only when isSuccess is true: success with info gives the info style,
        // success alone gives the success style, and any non-success gives the failure style
        // whatever isInfo says.
        if (modelAlertDialog.isSuccess()) {
            if (modelAlertDialog.isInfo()) {
                titleLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorInfoDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.alert_info));
            } else {
                titleLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSuccessDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.alert_success));
            }
        } else {
            titleLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFailureDialog));
            statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.alert_failure));
        }

        // A null or empty title hides the title view entirely instead of showing a blank line.
        if (modelAlertDialog.getAlertTitle() != null && !TextUtils.isEmpty(modelAlertDialog.getAlertTitle())) {
            dialogTitle.setText(modelAlertDialog.getAlertTitle());
            dialogTitle.setVisibility(View.VISIBLE);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        dialogMsg.setText(modelAlertDialog.getAlertMsg());

        // Each button's visibility and label follow the same enabled flag that setButtonClick
        // uses.
        if (modelAlertDialog.isPositiveEnabled()) {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(modelAlertDialog.getTextPositiveBtn());
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        if (modelAlertDialog.isNegativeEnabled()) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(modelAlertDialog.getTextNegativeBtn());
        } else {
            btnNegative.setVisibility(View.GONE);
        }
    }

    /**
     * The argument is ignored: even setCancelable(true) passes false, so back-press cancelling
     * stays off whenever this is called.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(false);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Passes false whatever the caller asks for, so calling this never lets a touch outside
        // the dialog cancel it.
        super.setCanceledOnTouchOutside(false);
    }
}
