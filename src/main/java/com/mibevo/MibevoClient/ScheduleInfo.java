package com.mibevo.MibevoClient;

/**
 * When a scheduled room takes place: handed to the native layer by User.createScheduledRoomNative
 * and held by Room.RoomProperties.schedule. Like the model records, the reference field starts
 * non-null so equals can dereference it directly.
 */
public class ScheduleInfo {
    public long startTime;
    public long endTime;
    /**
     * Starts empty rather than null, so equals can call timeZone.equals. Setting this field to
     * null makes equals throw.
     */
    public String timeZone = new String();

    @Override
    public boolean equals(Object other) {
        // Anything that is not a ScheduleInfo, null included, is unequal.
        if (other instanceof ScheduleInfo) {
            ScheduleInfo o = (ScheduleInfo) other;

            return startTime == o.startTime &&
                    endTime == o.endTime &&
                    timeZone.equals(o.timeZone);
        }

        return false;
    }
}
