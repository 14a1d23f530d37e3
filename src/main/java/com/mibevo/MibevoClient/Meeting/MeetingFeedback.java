/*
 * Abstract base that creates a native object in its constructor and keeps its handle. Release
 * destroys that object once and zeroes the handle, and finalize calls release as a fallback.
 */
package com.mibevo.MibevoClient.Meeting;

public abstract class MeetingFeedback {
    private long nativeHandle;

    public MeetingFeedback() {
        nativeHandle = constructNative();
    }

    protected void release() {
        if (nativeHandle != 0) {
            destructNative(
                    nativeHandle);
            nativeHandle = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    private native long constructNative();

    private native void destructNative(long nativeHandle);
}
