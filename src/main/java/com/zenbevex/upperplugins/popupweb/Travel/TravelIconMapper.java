/*
 * Maps a travel type code to a toolbar drawable: 1 flight, 2 hotels, 3 activities, 4 car; any
 * other code returns 0.
 */
package com.zenbevex.upperplugins.popupweb.Travel;

import com.zenbevex.milescare.R;

public class TravelIconMapper {
    public static int getIconResource(int iconType) {
        switch(iconType) {
            case 1:
                return R.drawable.icon_travel_flight;
            case 2:
                return R.drawable.icon_travel_hotels;
            case 3:
                return R.drawable.icon_travel_activities;
            case 4:
                return R.drawable.icon_travel_car;
            default:
                return 0;
        }
    }
}
