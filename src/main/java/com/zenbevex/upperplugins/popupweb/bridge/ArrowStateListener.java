/*
 * Callbacks reporting whether a web view can currently go back or forward.
 */
package com.zenbevex.upperplugins.popupweb.bridge;

public interface ArrowStateListener {
    void onBackStateChanged(boolean isWebViewCanGoBack);

    void onForwardStateChanged(boolean isWebViewCanGoForward);
}
