/*
 * Groups six long values compared position by position. An instance with first=1 and second=2 does
 * not equal one with first=2 and second=1, even though both hold the same numbers.
 */
package com.mibevo.MibevoClient.model;

public class LongSextet {
    public long first;
    public long second;
    public long third;
    public long fourth;
    public long fifth;
    public long sixth;

    @Override
    public boolean equals(Object other) {
        if (other instanceof LongSextet) {
            LongSextet o = (LongSextet) other;

            return first == o.first &&
                    second == o.second &&
                    third == o.third &&
                    fourth == o.fourth &&
                    fifth == o.fifth &&
                    sixth == o.sixth;
        }

        return false;
    }
}
