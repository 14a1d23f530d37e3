/*
 * Wraps a native remote camera behind the long handle nativePointer and declares its facing
 * positions and rendering modes. The private natives attach it to a local renderer in a given mode
 * and position it there. They also control pan-tilt-zoom by start, stop and nudge, look up a
 * rendering stream id, and register a frame-size listener. dispose releases the native camera
 * once, and finalize calls it as a fallback.
 */
package com.mibevo.MibevoClient.Device;

public class RemoteCamera {

    /**
     * Facing returned by getPositionNative.
     */
    public enum RemoteCameraPosition {
        MIBEVO_REMOTECAMERAPOSITION_Unknown,
        MIBEVO_REMOTECAMERAPOSITION_Front,
        MIBEVO_REMOTECAMERAPOSITION_Back
    };

    /**
     * Mode passed when adding the camera to a local renderer.
     */
    public enum RemoteCameraMode {
        MIBEVO_REMOTECAMERAMODE_Dynamic,
        MIBEVO_REMOTECAMERAMODE_Static
    };
    
    /**
     * Destroys the native object only when a handle exists, then zeroes it so repeated calls skip
     * the destroy.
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
     * Native remote-camera address, 0 when none.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    /**
     * Unlike the local camera's add call, this one also takes a RemoteCameraMode.
     */
    private native long addToLocalRendererNative(long nativePointer, LocalRenderer localRenderer, RemoteCameraMode cameraMode);

    private native boolean removeFromLocalRendererNative(long nativePointer, LocalRenderer localRenderer);

    private native boolean showCameraControlNative(long nativePointer, boolean show);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    private native boolean setPositionInLocalRendererNative(long nativePointer, LocalRenderer localRenderer, int x, int y, int width, int height, long anchorPoint);

    private native boolean isControllableNative(long nativePointer);

    private native ControlCapabilities getControlCapabilitiesNative(long nativePointer);

    private native boolean controlPTZStartNative(long nativePointer, ControlCapabilities.PtzControlMode ptzControlMode, long speed);

    private native boolean controlPTZStopNative(long nativePointer);

    /**
     * Relative nudge with signed int pan, tilt and zoom steps, separate from the start/stop pair
     * above.
     */
    private native boolean controlPTZNudgeNative(long nativePointer, int panBy, int tiltBy, int zoomBy);

    private native RemoteCameraPosition getPositionNative(long nativePointer);

    /**
     * Takes an int type and returns a long stream id.
     */
    private native long getLocalRenderingStreamIdNative(long nativePointer, int type);

    private native boolean registerFrameSizeListenerNative(long nativePointer);

    private native boolean unregisterFrameSizeListenerNative(long nativePointer);

}
