/*
 * Wraps one native video frame through an opaque handle. Every accessor, constructor and time
 * setter is a JNI method that either takes the handle or returns a new one. The pitches, widths,
 * heights, sizes, offsets and plane data for Y, Cb and Cr are all read from the native side.
 * release destroys the native frame at most once, and finalize calls it as a fallback when no
 * earlier release happened.
 */
package com.mibevo.MibevoClient.Device;

import com.mibevo.MibevoClient.Endpoint.MediaFormat;

public class VideoFrame {

    /**
     * Zero means no native frame is attached, and release tests this value before destroying
     * anything.
     */
    private long  nativeHandle;

    /**
     * JNI binds each native method by class, name and signature, so renaming or retyping any of
     * them breaks linking at the first call.
     */
    private native void     destructNative(long nativeHandle);
    private native long     getPitchYNative(long nativeHandle);
    private native long     getPitchCbNative(long nativeHandle);
    private native long     getPitchCrNative(long nativeHandle);
    private native long     getWidthYNative(long nativeHandle);
    private native long     getHeightYNative(long nativeHandle);
    private native long     getSizeYNative(long nativeHandle);
    private native long     getOffsetYNative(long nativeHandle);
    private native long     getWidthNative(long nativeHandle);
    private native long     getWidthCbNative(long nativeHandle);
    private native long     getWidthCrNative(long nativeHandle);
    private native long     getHeightNative(long nativeHandle);
    private native long     getHeightCbNative(long nativeHandle);
    private native long     getHeightCrNative(long nativeHandle);
    private native long     getDataYNative(long nativeHandle);
    private native long     getDataCbNative(long nativeHandle);
    private native long     getDataCrNative(long nativeHandle);
    private native long     getSizeNative(long nativeHandle);
    private native long     getSizeCbNative(long nativeHandle);
    private native long     getSizeCrNative(long nativeHandle);
    private native long     getOffsetCbNative(long nativeHandle);
    private native long     getOffsetCrNative(long nativeHandle);
    private native long     getElapsedTimeNative(long nativeHandle);
    private native long     getTimestampNative(long nativeHandle);
    private native String   getFormatNative(long nativeHandle);
    private native long     constructCopyNative(long nativeHandle);
    private native long     constructFromKnownFormatWithExternalBufferNative(MediaFormat mediaFormat,byte[] data,long size, long timestamp, long elapsedTime);
    private native boolean  setTimePropertiesNative(long nativeHandle, long timestamp, long elapsedTime);

    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        // Zeroing after destruction makes a repeated release, including the one from finalize,
        // skip destructNative.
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
