package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.StaticValues;

import org.json.JSONObject;

/**
 * Full-screen dialog showing the user's QR code, which a trainer scans to mark ILT attendance
 * (QRCodeScanActivity). The code holds JSON with an integer "Id" and the strings "UserId",
 * "UserName" and "UserEmail". The email stays encrypted as the profile holds it, and the scanner
 * decrypts it.
 */
public class QRCodeDialog extends Dialog {

    private static final int QR_PIXELS = 400;

    private ModelProfile modelProfile;
    private AppCompatImageView qrCodeImage;
    private AppCompatTextView qrUserName;
    private AppCompatImageView qrClose;

    public QRCodeDialog(Context context, ModelProfile modelProfile) {
        super(context);
        this.modelProfile = modelProfile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_dialog);

        // FLAG_SECURE keeps the code out of screenshots and off non-secure displays.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        qrCodeImage = (AppCompatImageView) findViewById(R.id.qrCodeImage);
        qrUserName = (AppCompatTextView) findViewById(R.id.qrUserName);
        qrClose = (AppCompatImageView) findViewById(R.id.qrClose);

        qrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The profile may still be null when the screen's request has not answered yet. Then no
        // code is drawn and only the close button works.
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("Id", modelProfile.getId());
            jsonData.put("UserId", modelProfile.getUserId());
            jsonData.put("UserName", modelProfile.getUserName());
            jsonData.put("UserEmail", modelProfile.getEmailId());
            qrUserName.setText(modelProfile.getUserName());
            qrCodeImage.setImageBitmap(getQRCodeBitmap(jsonData.toString()));
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Draws the code black on white, with zxing's default quiet zone around it.
     */
    private Bitmap getQRCodeBitmap(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_PIXELS, QR_PIXELS);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
