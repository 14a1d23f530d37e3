package com.zenbevex.upperplugins.popupweb.bridge;

/**
 * Two independent flags, each reported through its own callback.
 */
public interface ArrowStateListener {
    void onVisibleChanged(boolean isVisible);

    void onLoadingChanged(boolean isLoading);
}
