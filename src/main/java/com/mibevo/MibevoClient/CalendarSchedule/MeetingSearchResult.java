/*
 * Outcomes of Calendar's native meeting search: success, still processing, no records, bad index
 * or date range, no response, not connected, or plugin, local or remote errors.
 */
package com.mibevo.MibevoClient.CalendarSchedule;

public enum MeetingSearchResult {
    MIBEVO_MEETINGSEARCHRESULT_Ok,
    MIBEVO_MEETINGSEARCHRESULT_Processing,
    MIBEVO_MEETINGSEARCHRESULT_NoRecords,
    MIBEVO_MEETINGSEARCHRESULT_InvalidIndex,
    MIBEVO_MEETINGSEARCHRESULT_InvalidDateTimeRange,
    MIBEVO_MEETINGSEARCHRESULT_NoResponse,
    MIBEVO_MEETINGSEARCHRESULT_NotConnected,
    MIBEVO_MEETINGSEARCHRESULT_PluginError,
    MIBEVO_MEETINGSEARCHRESULT_MiscLocalError,
    MIBEVO_MEETINGSEARCHRESULT_MiscRemoteError,
}
