/*
 * Carries one meeting's details as public fields: strings, long timestamps and counters, lists of
 * Attendee and UserStats, and a nested Roster. Every string, list and the roster start as empty
 * objects, not null, so equals can call their equals methods directly on a fresh instance.
 * Equality is deep and field by field, descending into Roster, Attendee and UserStats, and through
 * UserStats into AttendeeList and RoomStats.
 */
package com.mibevo.MibevoClient.model;

import java.util.ArrayList;

public class MeetingInfo {
    public String title = new String();
    public String organizer = new String();
    public long startTime;
    public long endTime;
    public long createdTime;
    public long modifiedTime;
    public String description = new String();
    public String location = new String();
    public String subject = new String();
    /**
     * These typed lists compare their elements with Attendee.equals, so two meetings match only
     * when the same attendees appear in the same order. The Object lists rely on whatever equals
     * their elements provide.
     */
    public ArrayList<Attendee> invitees = new ArrayList<Attendee>();
    public ArrayList<Object> invitedRooms = new ArrayList<Object>();
    public ArrayList<Attendee> attendees = new ArrayList<Attendee>();
    public ArrayList<Object> attachments = new ArrayList<Object>();
    public ArrayList<Object> links = new ArrayList<Object>();
    public ArrayList<Attendee> recurrences = new ArrayList<Attendee>();
    /**
     * Starts as an empty Roster, so roster.equals below has a non-null receiver unless the field
     * is reassigned.
     */
    public Roster roster = new Roster();
    public long flagsA;
    public long flagsB;
    public long startOffset;
    public long endOffset;
    public long updateCount;
    public ArrayList<Object> reminders = new ArrayList<Object>();
    public String ownerName = new String();
    public String ownerEmail = new String();
    public String timeZone = new String();
    public int status;
    public String password = new String();
    public int attendeeCount;
    public int maxAttendees;
    public long recurrenceId;
    public String meetingUrl = new String();
    public ArrayList<UserStats> rooms = new ArrayList<UserStats>();
    public ArrayList<Attendee> extraAttendees = new ArrayList<Attendee>();
    public ArrayList<Attendee> removedAttendees = new ArrayList<Attendee>();

    @Override
    public boolean equals(Object other) {
        if (other instanceof MeetingInfo) {
            MeetingInfo o = (MeetingInfo) other;
            // Each && stops at the first mismatching field. A null string, list or roster on this
            // side throws NullPointerException, while a null in the same field of the other object
            // only makes the result false.
            return title.equals(o.title) &&
                    organizer.equals(o.organizer) &&
                    startTime == o.startTime &&
                    endTime == o.endTime &&
                    createdTime == o.createdTime &&
                    modifiedTime == o.modifiedTime &&
                    description.equals(o.description) &&
                    location.equals(o.location) &&
                    subject.equals(o.subject) &&
                    invitees.equals(o.invitees) &&
                    invitedRooms.equals(o.invitedRooms) &&
                    attendees.equals(o.attendees) &&
                    attachments.equals(o.attachments) &&
                    links.equals(o.links) &&
                    recurrences.equals(o.recurrences) &&
                    roster.equals(o.roster) &&
                    flagsA == o.flagsA &&
                    flagsB == o.flagsB &&
                    startOffset == o.startOffset &&
                    endOffset == o.endOffset &&
                    updateCount == o.updateCount &&
                    reminders.equals(o.reminders) &&
                    ownerName.equals(o.ownerName) &&
                    ownerEmail.equals(o.ownerEmail) &&
                    timeZone.equals(o.timeZone) &&
                    status == o.status &&
                    password.equals(o.password) &&
                    attendeeCount == o.attendeeCount &&
                    maxAttendees == o.maxAttendees &&
                    recurrenceId == o.recurrenceId &&
                    meetingUrl.equals(o.meetingUrl) &&
                    rooms.equals(o.rooms) &&
                    extraAttendees.equals(o.extraAttendees) &&
                    removedAttendees.equals(o.removedAttendees);
        }

        // Any argument that is not a MeetingInfo, including null, yields false, because instanceof
        // is false for null.
        return false;
    }
}
