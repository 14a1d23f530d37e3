/*
 * Calendar service states returned by Calendar's native state query, covering the connect and
 * disconnect lifecycle.
 */
package com.mibevo.MibevoClient.CalendarSchedule;

public enum CalendarState {
    MIBEVO_CALENDARSTATE_Unavailable,
    MIBEVO_CALENDARSTATE_Initialized,
    MIBEVO_CALENDARSTATE_Connecting,
    MIBEVO_CALENDARSTATE_Connected,
    MIBEVO_CALENDARSTATE_Disconnecting,
    MIBEVO_CALENDARSTATE_Disconnected,
}
