/*
 * Turns each call's JSON string argument into popup settings, stores them in fields, then builds
 * and shows the matching popup on the UI thread. The two actions share the headerTitle and
 * headerColor fields, so each call overwrites what the previous one stored. A parse failure
 * reports an error through the callback before any UI work is queued. A close or dismiss reports
 * closeMessage as success, and a purchase reports the purchase object.
 */
package com.zenbevex.upperplugins;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenbevex.upperplugins.popupvidyo.MibevoInitializer;
import com.zenbevex.upperplugins.popupweb.Travel.TravelWebPanel;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova plugin with two actions, "openWebView" and "initPopupMibevo". Each opens a popup on the
 * UI thread and answers through the callback given with the call.
 */
public class UpperPlugins extends CordovaPlugin {
    /**
     * Success payload sent when either popup is closed or dismissed.
     */
    private String closeMessage = "CLOSE_POPUP";


    /**
     * These fields hold the values from the last parsed call. They are read inside the UI-thread
     * runnable when it runs, not copied at parse time.
     */
    private String url = "";
    /**
     * Service type code: 1 flights, 2 hotels, 3 concierge, 4 car, as mapped in openWebView.
     */
    private int serviceType = 0;
    private String headerTitle = "";
    private String headerColor = "";
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Action names are matched case-sensitively. Returning false tells Cordova the action is
        // not handled by this plugin.
        if (action.equals("openWebView")) {
            // A call with no arguments makes getString(0) throw a JSONException, which propagates
            // out of execute.
            String message = args.getString(0);
            this.openWebView(message, callbackContext);
            return true;
        }
        if (action.equals("initPopupMibevo")) {
            String message = args.getString(0);
            this.initPopupMibevo(message, callbackContext);
            return true;
        }
        return false;
    }

    /**
     * Every key is required: malformed JSON or a missing key fails the call and opens nothing. A
     * serviceType that matches none of the names below keeps the previous number, which is 0 on
     * first use.
     */
    private void openWebView(String message, final CallbackContext callbackContext) {
        Log.d("message", message);
        try {
            JSONObject data = new JSONObject(message);
            url = data.getString("url");
            headerTitle = data.getString("headerTitle");
            headerColor = data.getString("headerColor");
            String serviceTypeString = data.getString("serviceType");
            // The match ignores case, so "popupservicetypehotels" still sets 2.
            if (serviceTypeString.equalsIgnoreCase("PopupServiceTypeFligth")) {
                serviceType = 1;
            } else if (serviceTypeString.equalsIgnoreCase("PopupServiceTypeHotels")) {
                serviceType = 2;
            } else if (serviceTypeString.equalsIgnoreCase("PopupServiceTypeConcierge")) {
                serviceType = 3;
            } else if (serviceTypeString.equalsIgnoreCase("PopupServiceTypeCar")) {
                serviceType = 4;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error callback carries the parser's message, and the return stops the popup from
            // opening.
            callbackContext.error(e.getMessage());
            return;
        }

        // View creation must happen on the UI thread, so it is posted to the activity.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new TravelWebPanel(cordova.getActivity(), new TravelWebPanel.WebPanelCallback() {
                    @Override
                    public void onClose() {
                        callbackContext.success(closeMessage);
                    }
                    @Override
                    public void onDismissed() {}

                    @Override
                    public void onPurchase(final JSONObject purchase) {
                        // Posting to the main looper makes the callback run on the main thread,
                        // whichever thread delivered the purchase.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callbackContext.success(purchase);
                            }
                        });
                    }
                }, serviceType, headerTitle, headerColor, url).show(url);
            }
        });


    }

    /**
     * Connection parameters for the video popup, filled by initPopupMibevo.
     */
    private String host = "";
    private String token = "";
    private String displayName = "";
    private String resourceId = "";

    /**
     * Every key is optional and a missing one becomes "". headerColor falls back to "#000000"
     * unless it has at least six characters, so "#fff" becomes "#000000". Malformed JSON fails the
     * call and opens nothing.
     */
    private void initPopupMibevo(String message, final CallbackContext callbackContext) {


        try {
            JSONObject data = new JSONObject(message);

            // has() guards each read, so an absent key yields "" instead of a JSONException.
            headerTitle = data.has("headerTitle") ? data.getString("headerTitle") : "";
            headerColor = (data.has("headerColor") && !data.getString("headerColor").equals("") && data.getString("headerColor").length() >= 6) ? data.getString("headerColor") : "#000000";
            host = data.has("host")? data.getString("host") : "";
            token = data.has("token")? data.getString("token") : "";
            displayName = data.has("displayName")? data.getString("displayName") : "";
            resourceId = data.has("resourceId")? data.getString("resourceId") : "";


        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(e.getMessage());
            return;
        }




        // The video popup is built on the UI thread because its constructor creates and lays out
        // the dialog.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MibevoInitializer(cordova.getActivity(), new MibevoInitializer.PopupListener() {
                    @Override
                    public void onDismissed() {
                        // Dismissal is reported as success with closeMessage. Resize events are
                        // not forwarded.
                        callbackContext.success(closeMessage);
                    }

                    @Override
                    public void onResized() {

                    }
                },headerColor,headerTitle, host, token, displayName, resourceId).show();
            }
        });

    }


}
