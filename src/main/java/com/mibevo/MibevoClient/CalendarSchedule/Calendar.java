/*
 * Java wrapper around a native calendar instance addressed by nativeHandle, which every native
 * method takes as its first argument. The native calls cover identity, service state, single
 * sign-on, capabilities, connecting, meeting creation and meeting search, reporting state as
 * CalendarState and search outcomes as MeetingSearchResult. finalize calls release so an
 * unreleased instance is still freed.
 */
package com.mibevo.MibevoClient.CalendarSchedule;

import com.mibevo.MibevoClient.Meeting.MeetingFeedback;

import java.util.ArrayList;

public class Calendar {

    private long nativeHandle;

    private native long constructCopyNative(long nativeObjectHandle);
    private native void destructNative(long nativeObjectHandle);
    private native String getIdNative(long nativeObjectHandle);
    private native String getServiceTypeNative(long nativeObjectHandle);
    private native CalendarState getServiceStateNative(long nativeObjectHandle);
    private native boolean setSingleSignOnNative(long nativeObjectHandle, boolean enable);
    private native boolean getCapabilitiesNative(long nativeObjectHandle, ArrayList<Object> capabilitiesList);
    private native boolean connectNative(long nativeObjectHandle, ArrayList<Object> listOfProperties);
    private native boolean disconnectNative(long nativeObjectHandle);
    private native boolean createMeetingWithIdNative(long nativeObjectHandle, String meetingId, MeetingFeedback feedback, String guestName);
    private native boolean searchMeetingsByDayNative(long nativeObjectHandle, int year, int month, int day, String requestId);
    private native MeetingSearchResult searchMeetingsNative(long nativeObjectHandle, String startDate, String endDate, String searchString, int offset, int limit);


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
