/*
 * Abstract base whose constructor creates a native counterpart and keeps its handle in
 * nativeHandle.
 */
package com.mibevo.MibevoClient.CalendarManager;

public abstract class CalendarManagerFeedback extends Object {

    private long nativeHandle;

    private native long constructNative();

    public CalendarManagerFeedback() {
        nativeHandle = constructNative();
    }
}
