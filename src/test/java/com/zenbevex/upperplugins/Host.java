/*
 * Plays the Cordova host's part in the tests. It builds a Robolectric activity from a launch
 * intent and initialises the plug-in against it. It runs actions with a single JSON object as the
 * argument array, and it keeps each PluginResult the plug-in sends. Reads first run the main
 * looper's pending work, so results and dialogs posted to it are in place.
 */
package com.zenbevex.upperplugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The host's part, as Cordova does it, and the results that the plug-in sends back to the page. */
class Host {
    final AppCompatActivity activity;
    final UpperPlugins plugin = new UpperPlugins();
    final List<PluginResult> results = new ArrayList<>();

    Host(Intent launch) {
        activity = Robolectric.buildActivity(AppCompatActivity.class, launch).create().get();
        plugin.privateInitialize("UpperPlugins", new CordovaInterfaceImpl(activity), null, null);
    }

    boolean execute(String action, JSONObject args) throws JSONException {
        // Results are collected instead of reaching a page, in the order they were sent.
        return plugin.execute(action, new JSONArray().put(args), new CallbackContext("UpperPlugins1", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                results.add(result);
            }
        });
    }

    Dialog popup() {
        // Running the queued main-looper tasks first lets a dialog shown through a post count as
        // the latest one; null when no dialog was ever shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The last result as the page receives it, or "" when none came. */
    String lastResult() {
        shadowOf(Looper.getMainLooper()).idle();
        if (results.isEmpty()) {
            return "";
        }
        PluginResult last = results.get(results.size() - 1);
        // The status name and the message as JSON text: an OK result carrying the string
        // CLOSE_POPUP reads OK "CLOSE_POPUP", as the tests compare it.
        return PluginResult.StatusMessages[last.getStatus()] + " " + last.getMessage();
    }
}
