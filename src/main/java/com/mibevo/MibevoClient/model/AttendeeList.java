/*
 * Wraps a list of items; two instances are equal when their lists hold equal elements in the same
 * order.
 */
package com.mibevo.MibevoClient.model;

import java.util.ArrayList;

public class AttendeeList {
    public ArrayList<Object> items = new ArrayList<Object>();

    public boolean equals(Object other) {
        if (other instanceof AttendeeList) {
            AttendeeList o = (AttendeeList) other;
            return this.items.equals(o.items);
        }
        return false;
    }
}
