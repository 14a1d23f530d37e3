/*
 * Wraps a native object by a long handle; every getter and the copy are native methods that take
 * that handle, and a handle of zero means no object is held. Both cleanup paths go through
 * release.
 */
package com.mibevo.MibevoClient.Meeting;

public class Meeting {
    private long nativeHandle = 0;
    protected void release() {
        // Zeroing the handle after destruction makes later calls, such as finalization after an
        // explicit release, skip destroying the same object twice.
        if (nativeHandle != 0)
        {
            destructNative(
                    nativeHandle);
            nativeHandle = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // The finally block runs super.finalize even if release throws.
        try
        {
            release();
        }
        finally
        {
            super.finalize();
        }
    }
    private native void destructNative(long nativeHandle);
    private native String retrieveBodyNative(long nativeHandle);
    private native String getIdNative(long nativeHandle);
    private native String getBodyNative(long nativeHandle);
    private native boolean getAttendeesNative(long nativeHandle, int startIdx, int count);
    private native int getNumberOfAttendeesNative(long nativeHandle);
    private native boolean getIsMibevoMeetingNative(long nativeHandle);
    private native String getLocationNative(long nativeHandle);
    private native String getSubjectNative(long nativeHandle);
    private native String getMibevoMeetingRoomLinkNative(long nativeHandle);
    private native String getEndDateTimeNative(long nativeHandle);
    private native String getStartDateTimeNative(long nativeHandle);
    private native String getOwnerNameNative(long nativeHandle);
    private native String getOwnerEmailNative(long nativeHandle);
    private native long constructCopyNative(long srcHandle);
}
