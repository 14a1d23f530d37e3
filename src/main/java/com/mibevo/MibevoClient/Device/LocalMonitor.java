/*
 * Wraps a native local monitor behind the long handle nativePointer. The private natives attach it
 * to local and remote renderers and set or clear capture constraints. They also exclude windows or
 * applications, tune latency and frame and capture intervals, and fetch preview frames. dispose
 * releases the native monitor once, with finalize as a fallback.
 */
package com.mibevo.MibevoClient.Device;

public class LocalMonitor {

    /**
     * Result type of the synchronous preview call getPreviewFrameDataUriNative.
     */
    public enum LocalMonitorState {
        MIBEVO_LOCALMONITORSTATE_Ok,
        MIBEVO_LOCALMONITORSTATE_NotVisible,
        MIBEVO_LOCALMONITORSTATE_MiscError
    };

    /**
     * Destroys the native monitor only when a handle exists, then zeroes it so a later call does
     * nothing.
     */
    protected void dispose() {
        if (nativePointer != 0)
            destructNative(nativePointer);
        nativePointer = 0;
    }

    /**
     * Fallback dispose on collection; finally keeps the superclass finalizer running if it throws.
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
     * Native monitor address, 0 when none is held.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    private native long addToLocalRendererNative(long nativePointer, LocalRenderer localRenderer);

    private native boolean removeFromLocalRendererNative(long nativePointer, LocalRenderer localRenderer);

    private native boolean addToRemoteRendererNative(long nativePointer, RemoteRenderer remoteRenderer);

    private native boolean removeFromRemoteRendererNative(long nativePointer, RemoteRenderer remoteRenderer);

    /**
     * The discrete form takes a width range and a float aspect ratio instead of heights. The
     * bounds form below takes both width and height limits.
     */
    private native boolean setDiscreteConstraintsNative(long nativePointer, long maxBandwidth, long maxFrameRate, int minWidth, int maxWidth, float aspectRatio);

    private native boolean setBoundsConstraintsNative(long nativePointer, long maxBandwidth, long maxFrameRate, int minWidth, int minHeight, int maxWidth, int maxHeight);

    private native void clearConstraintsNative(long nativePointer);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    /**
     * Both exclusion calls identify their target through a LocalWindowShare.
     */
    private native void precludeWindowNative(long nativePointer, LocalWindowShare localWindowShare);

    private native void precludeApplicationNative(long nativePointer, LocalWindowShare localWindowShare);

    private native boolean setLowLatencyProfileNative(long nativePointer, boolean lowLatency);

    private native boolean setPositionInLocalRendererNative(long nativePointer, LocalRenderer localRenderer, int x, int y, int width, int height, long tile);

    /**
     * Both interval setters take a long named millisecondInterval.
     */
    private native boolean setFrameIntervalNative(long nativePointer, long millisecondInterval);

    private native boolean setCaptureIntervalNative(long nativePointer, long millisecondInterval);

    private native boolean isPrimaryNative(long nativePointer);

    /**
     * The callback and user data are passed as raw long values, and the call returns only a
     * boolean.
     */
    private native boolean getPreviewFrameDataUriAsyncNative(long nativePointer, long callback, long userData);

    /**
     * Takes width, height and a type string and returns a LocalMonitorState rather than the data
     * itself.
     */
    private native LocalMonitorState getPreviewFrameDataUriNative(long nativePointer, long width, long height, String type);
}
