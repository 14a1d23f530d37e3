/*
 * Binds a virtual video source of share or camera type to a native object through a handle. Native
 * calls construct it from an Endpoint, type, id and name. They push frames either as VideoFrame
 * objects or as raw byte arrays with a MediaFormat and timing, set frame-rate and resolution
 * constraints, and attach the source to local or remote renderers. release frees the native side
 * at most once.
 */
package com.mibevo.MibevoClient.Device;

import com.mibevo.MibevoClient.Endpoint.Endpoint;
import com.mibevo.MibevoClient.Endpoint.MediaFormat;

public class VirtualVideoSource {

    private long  nativeHandle;

    private native void     destructNative(long nativeHandle);
    private native long     constructCopyNative(long source);
    private native long     constructNative(Endpoint Endpoint,VideoSourceType VideoSourceType, String id,String name);
    private native String   getPreviewLabelNative(long source);
    private native String   getNameNative(long source);
    private native String   getIdNative(long source);
    private native boolean  setStreamParametersInLocalRendererNative(long source,LocalRenderer localRenderer,int previewWidth,int previewHeight,long minimumFrameInterval);
    private native boolean  setPreviewLabelNative(long source, String label);
    private native boolean  isSelectedNative(long source);
    private native boolean  isPreviewOnNative(long source);
    private native boolean  setMinFrameIntervalNative(long source, long minFrameInterval);
    private native void     onFrameNative(long source, VideoFrame videoFrame,MediaFormat mediaFormat);
    private native long     getCurrentEncodeFrameIntervalNative(long source);
    private native VideoSourceType getTypeNative(long source);
    private native boolean  registerEventListenerNative(long source);
    /**
     * Sends a frame from a plain byte array with its size and timing, as the alternative to
     * onFrameNative, which takes a VideoFrame.
     */
    private native boolean  sendFrameWithExternalDataNative(long source, MediaFormat format, byte[] data, long size, long timeStamp, long elapsedTime);
    private native MediaFormat getMediaTypeNative(long source);
    /**
     * The bounds form takes a maximum width and height, while the discrete form below takes only
     * the minimum sizes.
     */
    private native boolean  setBoundsConstraintsNative(long source, long minFPS, long maxFPS, int minWidth, int minHeight, int maxWidth, int maxHeight);
    private native boolean  setDiscreteConstraintsNative(long source, long minFPS, long maxFPS, int minWidth, int minHeight);
    private native boolean  setLowLatencyProfileNative(long source, boolean enabled);
    private native void     clearConstraintsNative(long source);
    private native boolean  addToRemoteRendererNative(long source, RemoteRenderer remoteRenderer);
    private native boolean  removeFromRemoteRendererNative(long source, RemoteRenderer remoteRenderer);
    /**
     * Unlike the other renderer calls, this one returns a long rather than a boolean.
     */
    private native long     addToLocalRendererNative(long source, LocalRenderer localRenderer);
    private native boolean  removeFromLocalRendererNative(long source, LocalRenderer localRenderer);


    public enum VideoSourceType {
        MIBEVO_VIRTUALVIDEOSOURCETYPE_SHARE,
        MIBEVO_VIRTUALVIDEOSOURCETYPE_CAMERA,
    }

    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        // Resetting to zero keeps the later release from finalize from destroying the object
        // twice.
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
