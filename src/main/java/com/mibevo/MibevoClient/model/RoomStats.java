/*
 * Holds one room's values: int counts and settings, long timestamps, flags and offsets, strings,
 * Object lists, and nested LongSextet and Dimensions objects. Every object field starts as an
 * empty instance, so a newly built RoomStats can be compared without null checks. UserStats
 * compares its rooms lists with this equals.
 */
package com.mibevo.MibevoClient.model;

import java.util.ArrayList;

public class RoomStats {
    public int roomType;
    public int maxUsers;
    public int capacity;
    public int currentUsers;
    /**
     * The three sextets are separate instances, so on a fresh object changing one never alters
     * another. Equals compares them by value, not by identity.
     */
    public LongSextet primaryRect = new LongSextet();
    public LongSextet secondaryRect = new LongSextet();
    public LongSextet tertiaryRect = new LongSextet();
    public String roomName = new String();
    public String roomUri = new String();
    public int layout;
    public long startMillis;
    public long lastUpdateMillis;
    public long createdMillis;
    public long expiryMillis;
    public String owner = new String();
    public long flagsA;
    public long flagsB;
    public int hostCount;
    public ArrayList<Object> members = new ArrayList<Object>();
    public ArrayList<Object> guests = new ArrayList<Object>();
    /**
     * Compared with Dimensions.equals, so two RoomStats whose size objects are distinct but hold
     * the same values are still equal.
     */
    public Dimensions sizeA = new Dimensions();
    public Dimensions sizeB = new Dimensions();
    public Dimensions sizeC = new Dimensions();
    public long offsetX;
    public long offsetY;
    public String description = new String();
    public long endTimeMillis;
    public long updateTimeMillis;
    public int accessLevel;
    public ArrayList<Object> extras = new ArrayList<Object>();

    @Override
    public boolean equals(Object other) {
        if (other instanceof RoomStats) {
            RoomStats o = (RoomStats) other;

            // Compares all thirty fields in declaration order and stops at the first difference.
            // Lists compare element by element in order, so members [a, b] and [b, a] make two
            // rooms unequal.
            return roomType == o.roomType &&
                    maxUsers == o.maxUsers &&
                    capacity == o.capacity &&
                    currentUsers == o.currentUsers &&
                    primaryRect.equals(o.primaryRect) &&
                    secondaryRect.equals(o.secondaryRect) &&
                    tertiaryRect.equals(o.tertiaryRect) &&
                    roomName.equals(o.roomName) &&
                    roomUri.equals(o.roomUri) &&
                    layout == o.layout &&
                    startMillis == o.startMillis &&
                    lastUpdateMillis == o.lastUpdateMillis &&
                    createdMillis == o.createdMillis &&
                    expiryMillis == o.expiryMillis &&
                    owner.equals(o.owner) &&
                    flagsA == o.flagsA &&
                    flagsB == o.flagsB &&
                    hostCount == o.hostCount &&
                    members.equals(o.members) &&
                    guests.equals(o.guests) &&
                    sizeA.equals(o.sizeA) &&
                    sizeB.equals(o.sizeB) &&
                    sizeC.equals(o.sizeC) &&
                    offsetX == o.offsetX &&
                    offsetY == o.offsetY &&
                    description.equals(o.description) &&
                    endTimeMillis == o.endTimeMillis &&
                    updateTimeMillis == o.updateTimeMillis &&
                    accessLevel == o.accessLevel &&
                    extras.equals(o.extras);
        }

        return false;
    }
}
