/*
 * Pairs an attendee list with a room list. Two rosters are equal only when both lists hold equal
 * elements in the same order.
 */
package com.mibevo.MibevoClient.model;

import java.util.ArrayList;

public class Roster {
    public ArrayList<Object> attendeeList = new ArrayList<Object>();
    public ArrayList<Object> roomList = new ArrayList<Object>();

    @Override
    public boolean equals(Object other) {
        if (other instanceof Roster) {
            Roster o = (Roster) other;
            return attendeeList.equals(o.attendeeList) &&
                    roomList.equals(o.roomList);
        }
        return false;
    }
}
