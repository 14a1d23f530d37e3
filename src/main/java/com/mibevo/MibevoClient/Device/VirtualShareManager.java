/*
 * Keeps a native handle for a share manager whose JNI methods hand native code an Endpoint
 * together with either a local monitor or window share and its Device.DeviceState, or a media
 * failure.
 */
package com.mibevo.MibevoClient.Device;

import com.mibevo.MibevoClient.Endpoint.Endpoint;

public class VirtualShareManager {
    private long     nativeHandle;

    private native void    destructNative(long nativeHandle);
    private native boolean localMonitorEventNative(long nativeHandle, Endpoint Endpoint, LocalMonitor LocalMonitor, Device.DeviceState DeviceEvent);
    private native boolean localWindowShareEventNative(long nativeHandle, Endpoint Endpoint, LocalWindowShare LocalWindowShare, Device.DeviceState DeviceEvent);
    private native boolean mediaFailedEventNative(long nativeHandle, Endpoint Endpoint);
    private native long     constructCopyNative(long nativeHandle);

    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        // A zeroed handle lets the finalizer run release again without a second destroy.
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
