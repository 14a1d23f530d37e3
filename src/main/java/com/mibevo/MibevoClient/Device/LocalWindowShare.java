/*
 * Wraps a native shared window behind the long handle nativePointer. The private natives attach it
 * to local and remote renderers and set or clear capture constraints. They read process, window
 * and application names, and adjust scale, cursor, latency, frame interval, capability bits,
 * preview label and redaction. Preview and application-icon images are fetched asynchronously.
 * dispose releases the native share once, with finalize as a fallback.
 */
package com.mibevo.MibevoClient.Device;

public class LocalWindowShare {

    /**
     * Calls destructNative only while a handle is held and then zeroes it, so a second dispose
     * does nothing.
     */
    protected void dispose() {
        if (nativePointer != 0)
            destructNative(nativePointer);
        nativePointer = 0;
    }

    /**
     * Runs dispose on collection and reaches the superclass finalizer through finally.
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
     * Native window-share address; 0 means none.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    private native long addToLocalRendererNative(long nativePointer, LocalRenderer localRenderer);

    private native boolean removeFromLocalRendererNative(long nativePointer, LocalRenderer localRenderer);

    private native boolean addToRemoteRendererNative(long nativePointer, RemoteRenderer remoteRenderer);

    private native boolean removeFromRemoteRendererNative(long nativePointer, RemoteRenderer remoteRenderer);

    /**
     * The discrete form uses a width range and a float aspect ratio, while the bounds form uses
     * width and height limits.
     */
    private native boolean setDiscreteConstraintsNative(long nativePointer, long maxBandwidth, long maxFrameRate, int minWidth, int maxWidth, float aspectRatio);

    private native boolean setBoundsConstraintsNative(long nativePointer, long maxBandwidth, long maxFrameRate, int minWidth, int minHeight, int maxWidth, int maxHeight);

    private native void clearConstraintsNative(long nativePointer);

    /**
     * The process id is an int and the process name a separate string.
     */
    private native int getProcessIdNative(long nativePointer);

    private native String getProcessNameNative(long nativePointer);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    /**
     * Name and application name each have an is-set query beside their getter.
     */
    private native boolean isNameSetNative(long nativePointer);

    private native boolean setScaleFactorNative(long nativePointer, float scaleFactor);

    private native boolean setCursorVisibilityNative(long nativePointer, boolean showCursor);

    private native String getApplicationNameNative(long nativePointer);

    private native boolean isApplicationNameSetNative(long nativePointer);

    private native boolean setPositionInLocalRendererNative(long nativePointer, LocalRenderer localRenderer, int x, int y, int width, int height, long tile);

    private native boolean setLowLatencyProfileNative(long nativePointer, boolean lowLatency);

    private native boolean setFrameIntervalNative(long nativePointer, long millisecondInterval);

    /**
     * Takes a long capability mask with enable and sticky flags.
     */
    private native boolean setCapabilityNative(long nativePointer, long capabilityMask, boolean enable, boolean sticky);

    /**
     * Both asynchronous image calls take a callback and user data as long values and return a
     * boolean.
     */
    private native boolean getPreviewFrameDataUriAsyncNative(long nativePointer, long callback, long userData);

    private native boolean getApplicationIconFrameDataUriAsyncNative(long nativePointer, long callback, long userData);

    private native String getPreviewLabelNative(long nativePointer);

    private native boolean setPreviewLabelNative(long nativePointer, String previewLabel);

    private native boolean setRedactOccludedAreasNative(long nativePointer, boolean redactOccludedAreas);

    /**
     * Read separately from getNameNative.
     */
    private native String getUpdatedNameNative(long nativePointer);

}
