/*
 * Wraps a native window-share source, identified by id, name and application name, through an
 * opaque handle. Its JNI methods read labels and names, feed frames, and set frame interval, size
 * and frame-rate constraints or a scale factor. They also read statistics into an Attendee and add
 * the source to or remove it from local and remote renderers. release and finalize free the native
 * object at most once.
 */
package com.mibevo.MibevoClient.Device;

import com.mibevo.MibevoClient.Endpoint.MediaFormat;
import com.mibevo.MibevoClient.model.Attendee;

public class VirtualWindowShare {
    private long  nativeHandle;

    //JNI WRAPPERS
    private native void     destructNative(long nativeHandle);
    private native long     constructCopyNative(long source);
    private native long     constructNative(String id,String name,String applicationName);
    private native String   getPreviewLabelNative(long source);
    private native String   getNameNative(long source);
    private native String   getIdNative(long source);
    private native String   getApplicationNameNative(long source);
    /**
     * Places the source in a local renderer by x, y, width and height, with a layer value passed
     * alongside.
     */
    private native boolean  setPositionInLocalRendererNative(long source,LocalRenderer localRenderer,int x, int y, int width, int height, long layer);
    private native boolean  setPreviewLabelNative(long source, String label);
    private native void     onFrameNative(long source, VideoFrame videoFrame,MediaFormat mediaFormat);
    private native boolean  setFrameIntervalNative(long source, long frameInterval);
    private native boolean  setBoundsConstraintsNative(long source, long minFps, long maxFps, int minWidth, int minHeight, int maxWidth, int maxHeight);
    /**
     * Unlike the bounds form, the discrete form also carries a scale factor.
     */
    private native boolean  setDiscreteConstraintsNative(long source, long minFPS, long maxFPS, int minWidth, int minHeight,float scaleFactor);
    /**
     * Passes a caller-created Attendee to native code as the statistics target.
     */
    private native boolean  getStatsNative(long source, Attendee stats);
    private native boolean  setScaleFactorNative(long source, float scaleFactor);
    private native boolean  setLowLatencyProfileNative(long source, boolean enabled);
    private native void     clearConstraintsNative(long source);
    private native boolean  addToRemoteRendererNative(long source, RemoteRenderer remoteRenderer);
    private native boolean  removeFromRemoteRendererNative(long source, RemoteRenderer remoteRenderer);
    private native long     addToLocalRendererNative(long source, LocalRenderer localRenderer);
    private native boolean  removeFromLocalRendererNative(long source, LocalRenderer localRenderer);

    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        // The zero reset stops finalize from destroying an already released native object.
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
