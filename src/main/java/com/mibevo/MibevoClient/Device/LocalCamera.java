/*
 * Wraps a native local camera behind the long handle nativePointer and declares its trade-off
 * profiles and facing positions. The private natives, all keyed by that handle, attach the camera
 * to local and remote renderers and drive pan-tilt-zoom. They also set capture constraints,
 * trade-off profiles and bit rate, and read or set pause state, preview label and backlight
 * compensation. dispose releases the native camera once, and finalize repeats it as a fallback.
 */
package com.mibevo.MibevoClient.Device;

import java.util.ArrayList;

public class LocalCamera {

    /**
     * One scale shared by the frame-rate and resolution trade-off setters and returned by their
     * two getters.
     */
    public enum LocalCameraTradeOffProfile {
        MIBEVO_LOCALCAMERATRADEOFFPROFILE_High,
        MIBEVO_LOCALCAMERATRADEOFFPROFILE_Medium,
        MIBEVO_LOCALCAMERATRADEOFFPROFILE_Low
    };

    /**
     * Facing reported by getPositionNative, with Unknown as a separate value from Front and Back.
     */
    public enum LocalCameraPosition {
        MIBEVO_LOCALCAMERAPOSITION_Unknown,
        MIBEVO_LOCALCAMERAPOSITION_Front,
        MIBEVO_LOCALCAMERAPOSITION_Back
    };

    /**
     * Destroys the native camera only if a handle is held, then zeroes it so repeated calls skip
     * the destroy.
     */
    protected void dispose() {
        if (nativePointer != 0)
            destructNative(nativePointer);
        nativePointer = 0;
    }

    /**
     * Garbage-collection fallback for dispose; the superclass finalizer runs even if dispose
     * throws.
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
     * Native camera address, 0 when nothing is held.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    /**
     * Adding to a local renderer returns a long, while the remove call and both remote-renderer
     * calls return a boolean.
     */
    private native long addToLocalRendererNative(long nativePointer, LocalRenderer localRenderer);

    private native boolean removeFromLocalRendererNative(long nativePointer, LocalRenderer localRenderer);

    private native boolean showCameraControlNative(long nativePointer, boolean show);

    private native boolean allowRemoteCameraControlNative(long nativePointer, boolean allow);

    private native boolean addToRemoteRendererNative(long nativePointer, RemoteRenderer remoteRenderer);

    private native boolean removeFromRemoteRendererNative(long nativePointer, RemoteRenderer remoteRenderer);

    /**
     * Relative move with signed int steps for pan, tilt and zoom. The start call below instead
     * takes a PtzControlMode and a long speed, and the stop call takes only the handle.
     */
    private native boolean controlPTZNative(long nativePointer, int panBy, int tiltBy, int zoomBy);

    private native boolean controlPTZStartNative(long nativePointer, ControlCapabilities.PtzControlMode ptzControlMode, long speed);

    private native boolean controlPTZStopNative(long nativePointer);

    private native LocalCameraPosition getPositionNative(long nativePointer);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    /**
     * Returns only a boolean, so capability entries can come back only through the caller's list.
     */
    private native boolean getVideoCapabilitiesNative(long nativePointer, ArrayList<Object> vertCapabilities);

    /**
     * Places the camera at x, y with the given width and height inside one local renderer, plus a
     * long anchor point.
     */
    private native boolean setPositionInLocalRendererNative(long nativePointer, LocalRenderer localRenderer, int x, int y, int width, int height, long anchorPoint);

    /**
     * Carries size bounds, step sizes, an int frame-rate range, a bandwidth cap and a capability
     * list in one call. The bounds and max setters below take frame rates as long instead.
     */
    private native boolean setConstraintsNative(long nativePointer, int lowerBoundWidth, int lowerBoundHeight, int upperBoundWidth, int upperBoundHeight, int discreetStepWidth, int discreetStepHeight, int minFrameRate, int maxFrameRate, int maxBandwidth, ArrayList<Object> capabilities);

    private native boolean setBoundsConstraintNative(long nativePointer, int minWidth, int minHeight, int maxWidth, int maxHeight, long minFrameRate, long maxFrameRate, int maxBandwidth, int discreetStepWidth, int discreetStepHeight);

    private native boolean setMaxConstraintNative(long nativePointer, int maxWidth, int maxHeight, long maxFrameRate);

    private native boolean setAspectRatioConstraintNative(long nativePointer, int aspectRatioWidth, int aspectRatioHeight);

    /**
     * The capability count is passed beside the list rather than read from it.
     */
    private native boolean setCapabilitiesConstraintNative(long nativePointer, ArrayList<Object> capabilities, int numCapabilities);

    private native boolean setFramerateTradeOffProfileNative(long nativePointer, LocalCameraTradeOffProfile localCameraTradeOffProfile);

    private native boolean setResolutionTradeOffProfileNative(long nativePointer, LocalCameraTradeOffProfile localCameraTradeOffProfile);

    /**
     * Returns void, so unlike most setters here it reports no result.
     */
    private native void setTargetBitRateNative(long nativePointer, int targetBitRate);

    private native void setControlDigitalNative(long nativePointer, boolean controlDigital);

    private native boolean isControlDigitalNative(long nativePointer);

    /**
     * Takes one long time each for pan, tilt and zoom.
     */
    private native boolean setNudgeTimesNative(long nativePointer, long panNudgeTime, long tiltNudgeTime, long zoomNudgeTime);

    private native boolean setControlCapabilitiesNative(long nativePointer, ControlCapabilities controlCapabilities);

    private native LocalCameraTradeOffProfile getFramerateTradeOffProfileNative(long nativePointer);

    private native LocalCameraTradeOffProfile getResolutionTradeOffProfileNative(long nativePointer);

    /**
     * Resume returns void. isPaused and isSuspended report two separate states.
     */
    private native void resumeNative(long nativePointer);

    private native boolean isPausedNative(long nativePointer);

    private native boolean isSuspendedNative(long nativePointer);

    private native boolean setPreviewLabelNative(long nativePointer, String previewLabel);

    private native String getPreviewLabelNative(long nativePointer);

    private native boolean getBacklightCompensationNative(long nativePointer);

    private native boolean setBacklightCompensationNative(long nativePointer, boolean backlightCompensation);

    /**
     * Returns the same ControlCapabilities type that setControlCapabilitiesNative accepts.
     */
    private native ControlCapabilities getControlCapabilitiesNative(long nativePointer);

}
