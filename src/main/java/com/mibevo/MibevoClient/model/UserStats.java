/*
 * Describes a group with its name, id, type, description, members and rooms. Equality checks every
 * field, comparing members through AttendeeList.equals and each room through RoomStats.equals, so
 * nested structures must match in value and order.
 */
package com.mibevo.MibevoClient.model;

import java.util.ArrayList;

public class UserStats {
    public String groupName = new String();
    public String groupId = new String();
    public AttendeeList members = new AttendeeList();
    public int groupType;
    public ArrayList<RoomStats> rooms = new ArrayList<RoomStats>();
    public String groupDescription = new String();

    @Override
    public boolean equals(Object other) {
        if (other instanceof UserStats) {
            UserStats o = (UserStats) other;

            return groupName.equals(o.groupName) &&
                    groupId.equals(o.groupId) &&
                    members.equals(o.members) &&
                    groupType == o.groupType &&
                    rooms.equals(o.rooms) &&
                    groupDescription.equals(o.groupDescription);
        }

        return false;
    }

}
