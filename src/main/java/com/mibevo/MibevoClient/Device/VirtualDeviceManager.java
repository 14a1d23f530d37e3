/*
 * Holds an opaque native handle for a manager whose JNI methods pass native code an Endpoint
 * together with either a local camera, microphone or speaker and its Device.DeviceState, or a
 * media failure. release frees the native object at most once.
 */
package com.mibevo.MibevoClient.Device;

import com.mibevo.MibevoClient.Endpoint.Endpoint;

public class VirtualDeviceManager {

    private long     nativeHandle;

    private native void    destructNative(long nativeHandle);
    private native boolean localCameraEventNative(long nativeHandle,Endpoint endpoint, LocalCamera localCamera,Device.DeviceState deviceEvent);
    private native boolean localMicrophoneEventNative(long nativeHandle,Endpoint endpoint, LocalMicrophone localMicrophone,Device.DeviceState deviceEvent);
    private native boolean localSpeakerEventNative(long nativeHandle,Endpoint endpoint, LocalSpeaker localSpeaker,Device.DeviceState deviceEvent);
    private native boolean mediaFailedEventNative(long nativeHandle,Endpoint endpoint);
    private native long     constructCopyNative(long nativeHandle);

    /**
     * Clearing the handle after destroying it turns later calls, such as the one from the
     * finalizer, into no-ops.
     */
    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        nativeHandle = 0;
    }

    protected void finalize()throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

}
