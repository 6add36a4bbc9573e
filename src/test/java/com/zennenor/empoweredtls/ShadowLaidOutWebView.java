package com.zennenor.empoweredtls;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's WebView: Robolectric's WebView provider does nothing, so a WebView never gets a size
 * and a page drawn from it (CertificateActivity's Save) has none. Like a device's provider, this
 * one measures and places the view as a plain View does; the rest stays Robolectric's.
 */
@Implements(WebView.class)
public class ShadowLaidOutWebView extends ShadowWebView {
    @RealObject
    private WebView webView;

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        reflector(PlainView.class, webView).onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(PlainView.class, webView).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface PlainView {
        @Direct
        void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
