/*
 * Exposes postMessage to WebView JavaScript through @JavascriptInterface and hands each message
 * string to the JsCallback given at construction.
 */
package com.zenbevex.upperplugins.popupweb.bridge;

import android.webkit.JavascriptInterface;

public class JsBridge {

    private JsCallback listener;

    public JsBridge(JsCallback listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        this.listener.onMessage(message);
    }

    public interface JsCallback {
        public void onMessage(String message);
    }
}
