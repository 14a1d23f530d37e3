package com.zenbevex.upperplugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbevex.milescare.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts UpperPlugins as its host does, with Robolectric standing for Android: an activity of the
 * type Cordova 10 hands out, wrapped in Cordova's CordovaInterfaceImpl, the plug-in initialised
 * through privateInitialize, then execute with the action and JSON arguments given as -Daction and
 * -Dargs. Prints what execute returned, each PluginResult sent back and the title of the popup
 * now showing. An example, not a test: only the start profile runs it (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpperPlugins {
    @Test
    public void start() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        UpperPlugins plugin = new UpperPlugins();
        // The web view and preferences are passed as null, so the plug-in has only the interface
        // that wraps the activity.
        plugin.privateInitialize("UpperPlugins", new CordovaInterfaceImpl(activity), null, null);
        // Results go to standard output instead of a page. The id is the same one Cordova passes
        // to privateInitialize.
        CallbackContext callback = new CallbackContext("UpperPlugins", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                // StatusMessages is indexed by status number, so an OK result prints as status 1
                // (OK).
                System.out.println("PluginResult: status " + result.getStatus() + " ("
                        + PluginResult.StatusMessages[result.getStatus()] + "), message " + result.getMessage());
            }
        };

        // With no -Daction the empty action is executed. With no -Dargs the arguments are an empty
        // array.
        String action = System.getProperty("action", "");
        boolean handled = plugin.execute(action, new JSONArray(System.getProperty("args", "[]")), callback);
        System.out.println("execute(\"" + action + "\") returned " + handled);
        // Runs what execute posted to the main looper, so a popup it opens is already showing when
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog popup = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that has since been dismissed, so only one still
        // showing is reported.
        if (popup != null && popup.isShowing()) {
            TextView title = popup.findViewById(R.id.header_title);
            System.out.println("Popup showing: \"" + title.getText() + "\"");
        }
    }
}
