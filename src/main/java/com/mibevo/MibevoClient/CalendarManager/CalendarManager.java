/*
 * Java holder for a native calendar manager, referenced by the handle in nativeHandle that most of
 * the private native methods take. release destroys the native object, and finalize calls release
 * so an instance that was never released explicitly is still freed when collected.
 */
package com.mibevo.MibevoClient.CalendarManager;

import com.mibevo.MibevoClient.CalendarSchedule.Calendar;
import com.mibevo.MibevoClient.CalendarSchedule.CalendarFeedback;

import java.util.ArrayList;

public class CalendarManager {

    private long nativeHandle;

    private native long constructNative(CalendarManagerFeedback feedbackObject);
    private native long constructCopyNative(long nativeObjectHandle);
    private native void destructNative(long nativeObjectHandle);
    private native boolean getCalendarRegisteredServicesNative(long nativeObjectHandle, ArrayList<String> serviceList);
    private native boolean registerCalendarServiceNative(long nativeObjectHandle, String serviceName, String serviceUrl);
    private native boolean createCalendarInstanceNative(long nativeObjectHandle, CalendarFeedback calendarFeedback, String serviceName, String instanceName, String userName);
    private native boolean destroyCalendarInstanceNative(long nativeObjectHandle, Calendar instance);


    /**
     * A zero handle is skipped and the handle is zeroed afterwards, so repeat calls and a later
     * finalize do nothing.
     */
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
