/*
 * Builds a nested meeting record and checks how its equality works. Attendees carry emails, and a
 * group holds a room with its rectangle and size. Two separately built copies must be equal.
 * Moving one attendee, or changing one deep value (a room's rectangle or size, an attendee's
 * email, a group's member list), must make them unequal.
 */
package com.mibevo.MibevoClient.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class RecordsTest {
    private static Attendee attendee(String name) {
        Attendee attendee = new Attendee();
        attendee.name = name;
        attendee.emails.add(name + "@example.com");
        return attendee;
    }

    private static MeetingInfo meeting() {
        MeetingInfo meeting = new MeetingInfo();
        meeting.title = "Trip review";
        meeting.attendees.add(attendee("ana"));
        meeting.attendees.add(attendee("luis"));
        RoomStats room = new RoomStats();
        room.roomName = "Lobby";
        room.primaryRect.sixth = 6;
        room.sizeB.depth = 2;
        UserStats group = new UserStats();
        group.groupName = "Ops";
        group.members.items.add("ana");
        group.rooms.add(room);
        meeting.rooms.add(group);
        return meeting;
    }

    @Test
    public void recordsCompareFieldByFieldDeeplyAndInOrder() {
        // The two builds share no objects, so this passes only when equals compares contents
        // rather than identity.
        assertEquals(meeting(), meeting());

        MeetingInfo reordered = meeting();
        // Moves the first attendee to the end, giving luis then ana: the same attendees in another
        // order must compare unequal.
        reordered.attendees.add(reordered.attendees.remove(0));
        assertNotEquals(meeting(), reordered);

        MeetingInfo otherRect = meeting();
        otherRect.rooms.get(0).rooms.get(0).primaryRect.sixth = 7;
        assertNotEquals(meeting(), otherRect);

        MeetingInfo otherDepth = meeting();
        otherDepth.rooms.get(0).rooms.get(0).sizeB.depth = 3;
        assertNotEquals(meeting(), otherDepth);

        MeetingInfo otherEmail = meeting();
        otherEmail.attendees.get(1).emails.set(0, "luis@example.org");
        assertNotEquals(meeting(), otherEmail);

        MeetingInfo otherMember = meeting();
        otherMember.rooms.get(0).members.items.add("luis");
        assertNotEquals(meeting(), otherMember);
    }
}
