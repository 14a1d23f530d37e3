/*
 * Holds a native handle built from an Endpoint, with JNI methods to start and stop an update
 * service, register its event listener and set web proxy credentials. release frees the handle at
 * most once.
 */
package com.mibevo.MibevoClient.Endpoint;

public class Application {
    private long  nativeHandle;

    private native void    destructNative(long nativeHandle);
    /**
     * The first argument is the native handle, even though it is named updaterObj here.
     */
    private native boolean startUpdateServiceNative(long updaterObj,String url, String channelId,String clientVersion, String language, String country,String testId);
    private native boolean registerUpdaterEventListenerNative(long nativeHandle);
    private native void    setWebProxyCredentialsNative(long updaterObj, String user, String password);
    private native long     constructNative(Endpoint Endpoint);
    private native long     constructCopyNative(long nativeHandle);
    private native void    stopUpdateServiceNative(long nativeHandle);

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
