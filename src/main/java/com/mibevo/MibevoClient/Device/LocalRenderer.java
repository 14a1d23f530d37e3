/*
 * Wraps a native local renderer behind the long handle nativePointer and declares its view,
 * picture-in-picture position and border styles. The private natives cover position and labels,
 * picture-in-picture, cropping, colours, stream limits, and per-screen settings keyed by a screen
 * index. They also cover participant pinning, centring, pause state and on-screen meters and
 * stats. dispose releases the native renderer once, and finalize calls it as a fallback.
 */
package com.mibevo.MibevoClient.Device;

import com.mibevo.MibevoClient.Endpoint.Participant;

public class LocalRenderer {

    /**
     * Default, tiled, and tiled with the second remote-camera-control variant.
     */
    public enum LocalRendererViewStyle {
        MIBEVO_LOCALRENDERERVIEWSTYLE_Default,
        MIBEVO_LOCALRENDERERVIEWSTYLE_Tiles,
        MIBEVO_LOCALRENDERERVIEWSTYLE_TilesWithRemoteCameraControlV2
    };

    /**
     * Minimum, centre and maximum positions used for each axis by setPipPositionNative.
     */
    public enum LocalRendererPipPosition {
        MIBEVO_LOCALRENDERERPIPPOSITION_MIN,
        MIBEVO_LOCALRENDERERPIPPOSITION_CENTER,
        MIBEVO_LOCALRENDERERPIPPOSITION_MAX
    };

    /**
     * Border style passed to setBorderStyleNative, from None through Same and Highlight to Flash.
     */
    public enum LocalRendererBorderStyle {
        MIBEVO_LOCALRENDERERBORDERSTYLE_None,
        MIBEVO_LOCALRENDERERBORDERSTYLE_Same,
        MIBEVO_LOCALRENDERERBORDERSTYLE_Highlight,
        MIBEVO_LOCALRENDERERBORDERSTYLE_Flash
    };

    /**
     * Calls destructNative once per handle and zeroes it afterwards, so repeated dispose calls are
     * harmless.
     */
    protected void dispose() {
        if (nativePointer != 0)
            destructNative(nativePointer);
        nativePointer = 0;
    }

    /**
     * Runs dispose on collection, then the superclass finalizer via finally.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    /**
     * Native renderer address; 0 means nothing is held.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    /**
     * Sets the renderer rectangle from int x, y, width and height.
     */
    private native boolean setPositionNative(long nativePointer, int x, int y, int width, int height);

    private native boolean showLabelNative(long nativePointer, boolean show);

    /**
     * Registering and unregistering the picture-in-picture listener take only the handle.
     */
    private native boolean registerPipEventListenerNative(long nativePointer);

    private native boolean unregisterPipEventListenerNative(long nativePointer);

    /**
     * Takes two LocalRendererPipPosition values, the second named pipPositionY, plus a pixelOffset
     * flag.
     */
    private native boolean setPipPositionNative(long nativePointer, LocalRendererPipPosition LocalRendererPipPosition, LocalRendererPipPosition pipPositionY, boolean pixelOffset);

    private native boolean setCroppedNative(long nativePointer, boolean isCropped);

    /**
     * Cropping is switched on and off separately from its int maximum.
     */
    private native boolean setMaxCroppingNative(long nativePointer, int maxCropping);

    private native void setBorderStyleNative(long nativePointer, LocalRendererBorderStyle localRendererBorderStyle);

    private native void enableSelfViewCustomLayoutNative(long nativePointer, boolean enable);

    private native boolean enableFECCIconCustomLayoutNative(long nativePointer, boolean enable);

    private native boolean isFECCIconCustomLayoutEnabledNative(long nativePointer);

    private native boolean setParametersForHighDPIDeviceNative(long nativePointer, float layoutScaleFactor, float remoteCameraTiltScaleFactor, boolean removeNeighborTileControls);

    private native boolean setRemoteWindowSharePinModeNative(long nativePointer, boolean configuredInTilesMode);

    private native boolean setNumPreferredNative(long nativePointer, int numPreferred);

    private native boolean disableNative(long nativePointer);

    /**
     * Colour channels are Java bytes, which are signed, so component values above 127 hold
     * negative numbers on the Java side.
     */
    private native boolean setTilesBackgroundColorNative(long nativePointer, byte r, byte g, byte b);

    private native boolean setBackgroundColorNative(long nativePointer, byte r, byte g, byte b);

    private native boolean setMaxStreamsNative(long nativePointer, int maxStreams);

    /**
     * Each multi-screen setter takes its screenIndex as the last argument.
     */
    private native boolean setPriorityMultiScreenNative(long nativePointer, int priority, int screenIndex);

    private native boolean setAllowContentMultiScreenNative(long nativePointer, boolean allow, int screenIndex);

    private native boolean setAllowPreviewMultiScreenNative(long nativePointer, boolean allow, int screenIndex);

    private native boolean setMaxStreamsMultiScreenNative(long nativePointer, int maxStreams, int screenIndex);

    private native boolean setAnimationSpeedNative(long nativePointer, int animationSpeed);

    /**
     * Pins one Participant, with allowUnPin passed alongside.
     */
    private native boolean pinParticipantNative(long nativePointer, Participant participant, boolean allowUnPin);

    private native boolean isSelectedTileControllingRemoteCameraNative(long nativePointer);

    private native boolean isVerticalVideoCenteringEnabledNative(long nativePointer);

    private native boolean enableVerticalVideoCenteringNative(long nativePointer, boolean enableVerticalVideoCentering);

    /**
     * Pause and resume return void; isPaused reports the state.
     */
    private native void pauseNative(long nativePointer);

    private native void resumeNative(long nativePointer);

    private native boolean isPausedNative(long nativePointer);

    /**
     * Audio meters and debug stats are toggled by separate boolean calls.
     */
    private native boolean showAudioMetersNative(long nativePointer, boolean showAudioMeter);

    private native boolean showDebugStatsNative(long nativePointer, boolean showDebugStats);

}
