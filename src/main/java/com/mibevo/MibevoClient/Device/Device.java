/*
 * Wraps a native device behind the long handle nativePointer and defines enums shared across this
 * package: device kinds, device state changes and audio signal types. The private native methods
 * take the handle to read the device id, name and type. dispose releases the native object once,
 * with finalize calling it as a fallback.
 */
package com.mibevo.MibevoClient.Device;

public class Device {

    /**
     * Device kinds split into local and remote variants, plus a virtual video source.
     * getTypeNative returns one of these constants directly rather than a number.
     */
    public enum DeviceType {
        MIBEVO_DEVICETYPE_LocalCamera,
        MIBEVO_DEVICETYPE_LocalMicrophone,
        MIBEVO_DEVICETYPE_LocalMonitor,
        MIBEVO_DEVICETYPE_LocalWindowShare,
        MIBEVO_DEVICETYPE_LocalSpeaker,
        MIBEVO_DEVICETYPE_LocalRenderer,
        MIBEVO_DEVICETYPE_RemoteCamera,
        MIBEVO_DEVICETYPE_RemoteMicrophone,
        MIBEVO_DEVICETYPE_RemoteWindowShare,
        MIBEVO_DEVICETYPE_RemoteSpeaker,
        MIBEVO_DEVICETYPE_RemoteRenderer,
        MIBEVO_DEVICETYPE_VirtualVideoSource
    };

    /**
     * State changes a device can report, mostly as opposite pairs such as Added/Removed,
     * Started/Stopped and Paused/Resumed, followed by configuration outcomes and a general error.
     */
    public enum DeviceState {
        MIBEVO_DEVICESTATE_Added,
        MIBEVO_DEVICESTATE_Removed,
        MIBEVO_DEVICESTATE_Started,
        MIBEVO_DEVICESTATE_Stopped,
        MIBEVO_DEVICESTATE_Suspended,
        MIBEVO_DEVICESTATE_Unsuspended,
        MIBEVO_DEVICESTATE_InUse,
        MIBEVO_DEVICESTATE_Available,
        MIBEVO_DEVICESTATE_Paused,
        MIBEVO_DEVICESTATE_Resumed,
        MIBEVO_DEVICESTATE_ControlledByRemoteEntity,
        MIBEVO_DEVICESTATE_NotControlledByRemoteEntity,
        MIBEVO_DEVICESTATE_Controllable,
        MIBEVO_DEVICESTATE_NotControllable,
        MIBEVO_DEVICESTATE_DefaultChanged,
        MIBEVO_DEVICESTATE_ConfigureSuccess,
        MIBEVO_DEVICESTATE_ConfigureError,
        MIBEVO_DEVICESTATE_ConfigurationChanged,
        MIBEVO_DEVICESTATE_Error
    };

    /**
     * Two signal kinds, read and written by the microphone classes through their signal-type
     * natives.
     */
    public enum DeviceAudioSignalType {
        MIBEVO_DEVICEAUDIOSIGNALTYPE_Voice,
        MIBEVO_DEVICEAUDIOSIGNALTYPE_Unprocessed
    };

    /**
     * The zero check keeps destructNative from running without a handle. Zeroing afterwards turns
     * later calls into no-ops instead of a second destroy of the same pointer.
     */
    protected void dispose() {
        if (nativePointer != 0)
            destructNative(nativePointer);
        nativePointer = 0;
    }

    /**
     * Runs dispose when the object is collected. The finally block still lets the superclass
     * finalizer run if dispose throws.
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
     * Native device address; 0 means no native object is held.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    /**
     * Takes only this device's handle, with no second device passed in.
     */
    private native boolean derivedEqualNative(long nativePointer);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    private native DeviceType getTypeNative(long nativePointer);

}
