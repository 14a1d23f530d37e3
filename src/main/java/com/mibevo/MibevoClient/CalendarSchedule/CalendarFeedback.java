/*
 * Abstract base owning a native feedback object: the constructor creates it, release destroys it
 * and zeroes the handle so repeat calls do nothing, and finalize calls release.
 */
package com.mibevo.MibevoClient.CalendarSchedule;

public abstract class CalendarFeedback extends Object {

    private long nativeHandle;

    private native long constructNative();
    private native void destructNative(long nativeObjectHandle);

    public CalendarFeedback() {
        nativeHandle = constructNative();
    }

    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        nativeHandle = 0;
    }

    @Override
    protected void finalize() throws Throwable
    {
        try {
            release();
        } finally {
            super.finalize();
        }
    }
}
