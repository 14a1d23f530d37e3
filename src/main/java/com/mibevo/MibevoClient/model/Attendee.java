/*
 * Plain value holder for one attendee. Its string and list fields start empty rather than null,
 * and type starts at the first MediaFormat constant.
 */
package com.mibevo.MibevoClient.model;

import com.mibevo.MibevoClient.Endpoint.MediaFormat;

import java.util.ArrayList;
import java.util.Objects;

public class Attendee {
    public String name = new String();
    public MediaFormat type = MediaFormat.values()[0];
    public ArrayList<Object> emails = new ArrayList<Object>();
    public String uri = new String();
    public ArrayList<Object> tags = new ArrayList<Object>();
    public long id;
    public long joinTime;
    public long leaveTime;
    public long roleId;
    public int state;
    public long flags;


    @Override
    public boolean equals(Object other) {
        if (other instanceof Attendee) {
            Attendee o = (Attendee) other;
            // Compares every field, with lists matched element by element in order. A null name,
            // emails, uri or tags on this side throws NullPointerException, while a null on the
            // other side only yields false.
            return type == o.type &&
                    id == o.id &&
                    joinTime == o.joinTime &&
                    leaveTime == o.leaveTime &&
                    name.equals(o.name) &&
                    emails.equals(o.emails) &&
                    uri.equals(o.uri) &&
                    tags.equals(o.tags) &&
                    roleId == o.roleId &&
                    state == o.state &&
                    flags == o.flags;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal attendees get equal hash codes.
        return Objects.hash(type, id, joinTime, leaveTime, name, emails, uri, tags, roleId, state, flags);
    }
}
