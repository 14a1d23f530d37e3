/*
 * Drives the video popup through the plug-in's initPopupMibevo action and checks what a user sees
 * and what reaches the video engine. Each test opens a popup through a new Host, then clicks,
 * touches and types on its views. A RecordingConnector created after opening registers itself as
 * MibevoInitializer.connector and writes down the engine calls the popup then makes, so a test can
 * compare them in order. Launch intents carry the extras and join URIs that change how the popup
 * starts. The storage permission activity is driven directly to check when the video is shown.
 */
package com.zenbevex.upperplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mibevo.MibevoClient.Connector.Connector;
import com.mibevo.MibevoClient.Device.LocalCamera;
import com.mibevo.MibevoClient.Device.LocalMicrophone;
import com.mibevo.MibevoClient.Device.LocalSpeaker;
import com.zenbevex.milescare.R;
import com.zenbevex.upperplugins.popupvidyo.MibevoInitializer;
import com.zenbevex.upperplugins.popupvidyo.vidyoframelayout.CheckStoragePermissionsActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPopupTest {
    /**
     * The order matters: the grant arrays below line up with it by index, so index 1 is
     * RECORD_AUDIO.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private Host host;
    private Dialog popup;

    /** The engine as the popup drives it, with each call that the tests look for written down. */
    static class RecordingConnector extends Connector {
        /**
         * Filled by each override before it hands on to the engine, so a test sees which calls
         * came and in what order.
         */
        final List<String> calls = new ArrayList<>();

        RecordingConnector() {
            super(null, ViewStyle.MIBEVO_CONNECTORVIEWSTYLE_Default, 7, "", "", 0);
            // Each test builds one of these after open and before the actions it checks, so only
            // calls made from then on are recorded.
            MibevoInitializer.connector = this;
        }

        @Override
        public boolean showViewAt(Object view, int x, int y, int width, int height) {
            // Recording happens first and the superclass call follows, so the engine still does
            // its own part and the popup gets its real return value.
            calls.add("showViewAt " + x + "," + y + " " + width + "x" + height);
            return super.showViewAt(view, x, y, width, height);
        }

        @Override
        public boolean setMode(Mode mode) {
            calls.add("setMode " + mode);
            return super.setMode(mode);
        }

        @Override
        public boolean selectLocalCamera(LocalCamera camera) {
            calls.add("selectLocalCamera " + camera);
            return super.selectLocalCamera(camera);
        }

        @Override
        public boolean selectLocalMicrophone(LocalMicrophone microphone) {
            calls.add("selectLocalMicrophone " + microphone);
            return super.selectLocalMicrophone(microphone);
        }

        @Override
        public boolean selectLocalSpeaker(LocalSpeaker speaker) {
            calls.add("selectLocalSpeaker " + speaker);
            return super.selectLocalSpeaker(speaker);
        }

        @Override
        public boolean setCameraPrivacy(boolean privacy) {
            calls.add("setCameraPrivacy " + privacy);
            return super.setCameraPrivacy(privacy);
        }

        @Override
        public boolean setMicrophonePrivacy(boolean privacy) {
            calls.add("setMicrophonePrivacy " + privacy);
            return super.setMicrophonePrivacy(privacy);
        }

        @Override
        public boolean cycleCamera() {
            calls.add("cycleCamera");
            return super.cycleCamera();
        }

        @Override
        public boolean connectToRoomAsGuest(String portal, String name, String key, String pin, ConnectionListener listener) {
            calls.add("connectToRoomAsGuest " + portal + " " + name + " " + key + " " + pin);
            return super.connectToRoomAsGuest(portal, name, key, pin, listener);
        }
    }

    /**
     * Every call makes a new Host and activity, so a second open in one test starts from scratch;
     * the popup read afterwards is the latest dialog shown.
     */
    private void open(Intent launch, String hostName, String resourceId, String color) throws JSONException {
        host = new Host(launch);
        // The token "t0k" and display name "Ana" are fixed here; tests look for them in the text
        // boxes and in guest joins.
        assertTrue(host.execute("initPopupMibevo", new JSONObject().put("host", hostName).put("token", "t0k")
                .put("displayName", "Ana").put("resourceId", resourceId).put("headerTitle", "Video call")
                .put("headerColor", color)));
        popup = host.popup();
    }

    private void open(Intent launch) throws JSONException {
        open(launch, "portal.example", "room1", "#1565C0");
    }

    private String text(int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        popup.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return popup.findViewById(id).getVisibility();
    }

    private int toolbarColor() {
        // Holds only while the toolbar background is a plain ColorDrawable; any other background
        // fails the cast.
        return ((ColorDrawable) popup.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    @Test
    public void initPopupMibevoOpensTheVideoPopup() throws JSONException {
        open(new Intent());
        assertTrue(popup.isShowing());
        assertEquals("Video call", text(R.id.header_title));
        assertEquals(0xFF1565C0, toolbarColor());
        assertEquals(Arrays.asList("portal.example", "t0k", "Ana", "room1"), Arrays.asList(text(R.id.hostTextBox),
                text(R.id.tokenTextBox), text(R.id.displayNameTextBox), text(R.id.resourceIdTextBox)));
        // The version text is filled in even when hidden; it shows only with enableDebug, as
        // launchExtrasTakeEffect checks.
        assertEquals("MibevoClient-AndroidSDK " + MibevoInitializer.connector.getVersion(), text(R.id.clientVersion));
        assertEquals(View.GONE, visibility(R.id.clientVersion));
        // Opening the popup is expected to start the storage permission activity on the host
        // activity.
        assertEquals(CheckStoragePermissionsActivity.class.getName(),
                shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());

        open(new Intent(), "portal.example", "room1", "#fff");
        // A three-digit colour such as "#fff" is expected to give opaque black, not white.
        assertEquals(0xFF000000, toolbarColor());
    }

    @Test
    public void aCallConnectsAndEnds() throws JSONException {
        open(new Intent());
        // The connect button toggles: the first press connects and hides the controls, the second
        // disconnects and shows them again.
        click(R.id.connect);
        assertEquals("Connected", text(R.id.toolbarStatusText));
        assertEquals(View.GONE, visibility(R.id.controlsLayout));
        click(R.id.connect);
        assertEquals("Disconnected", text(R.id.toolbarStatusText));
        assertEquals(View.VISIBLE, visibility(R.id.controlsLayout));
        assertTrue(popup.findViewById(R.id.connect).isEnabled());

        // With allowReconnect false, ending the call is expected to say "Call ended" and disable
        // the button for good.
        open(new Intent().putExtra("allowReconnect", false));
        click(R.id.connect);
        click(R.id.connect);
        assertEquals("Call ended", text(R.id.toolbarStatusText));
        assertFalse(popup.findViewById(R.id.connect).isEnabled());
    }

    @Test
    public void anInvalidResourceIdMakesNoAttemptAndAnEmptyHostFails() throws JSONException {
        // The space in "room 1" makes the ID invalid, so the popup must refuse it and keep the
        // controls visible.
        open(new Intent(), "portal.example", "room 1", "#1565C0");
        click(R.id.connect);
        assertEquals("Invalid Resource ID", text(R.id.toolbarStatusText));
        assertEquals(View.VISIBLE, visibility(R.id.controlsLayout));

        // Had the invalid ID reached the engine, a call would be up and this attempt refused.
        ((TextView) popup.findViewById(R.id.resourceIdTextBox)).setText("room1");
        click(R.id.connect);
        assertEquals("Connected", text(R.id.toolbarStatusText));
        click(R.id.connect);

        ((TextView) popup.findViewById(R.id.hostTextBox)).setText("");
        click(R.id.connect);
        assertEquals("Connection failed", text(R.id.toolbarStatusText));
    }

    /**
     * The first x is sent as ACTION_DOWN and the last as ACTION_UP, with any others as
     * ACTION_MOVE, all at y 20 and one millisecond apart. touch(v, 20, 25, 20) goes down at 20,
     * moves to 25 and lifts back at 20. A single x sends only a DOWN.
     */
    private void touch(View view, float... xs) {
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xs[i], 20, 0));
        }
    }

    private void assertWindowHeight(double share) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) host.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // The popup height is the screen height times the share, cut to an int; on an
        // 800-pixel-high screen 0.11 gives 88.
        assertEquals((int) (metrics.heightPixels * share), popup.getWindow().getAttributes().height);
    }

    @Test
    public void theControlsReachTheEngineAndTheVideoTogglesTheToolbarOnlyInACall() throws JSONException {
        open(new Intent());
        RecordingConnector engine = new RecordingConnector();
        View video = popup.findViewById(R.id.videoFrame);
        // Before a call, a tap leaves the toolbar visible.
        touch(video, 20, 20);
        assertEquals(View.VISIBLE, visibility(R.id.toolbarLayout));

        click(R.id.connect);
        // In a call, a tap that wanders 5 pixels and comes back still counts and hides the
        // toolbar; the next tap shows it again.
        touch(video, 20, 25, 20);
        assertEquals(View.INVISIBLE, visibility(R.id.toolbarLayout));
        touch(video, 20, 20);
        assertEquals(View.VISIBLE, visibility(R.id.toolbarLayout));
        // A drag from 20 to 40 is not a tap, so the toolbar stays as it was.
        touch(video, 20, 31, 40);
        assertEquals(View.VISIBLE, visibility(R.id.toolbarLayout));

        click(R.id.camera_privacy);
        click(R.id.microphone_privacy);
        click(R.id.camera_switch);
        click(R.id.camera_privacy);
        // Each privacy click flips its state, so the second camera click turns privacy off; the
        // camera switch cycles cameras.
        assertEquals(Arrays.asList("setCameraPrivacy true", "setMicrophonePrivacy true", "cycleCamera",
                "setCameraPrivacy false"), engine.calls);

        assertWindowHeight(0.85);
        // The less_view button toggles the window between 0.85 and 0.11 of the screen height.
        click(R.id.less_view);
        assertWindowHeight(0.11);
        click(R.id.less_view);
        assertWindowHeight(0.85);
    }

    @Test
    public void closeAnswersCordovaAndReleasesTheDevicesOnlyWithoutACall() throws JSONException {
        open(new Intent());
        RecordingConnector engine = new RecordingConnector();
        click(R.id.close_view);
        // Closing answers Cordova with CLOSE_POPUP and dismisses the popup.
        assertEquals("OK \"CLOSE_POPUP\"", host.lastResult());
        assertFalse(popup.isShowing());
        // With no call up, closing first lets go of camera, microphone and speaker by selecting
        // null, and only then sends the engine to background mode.
        assertEquals(Arrays.asList("selectLocalCamera null", "selectLocalMicrophone null", "selectLocalSpeaker null",
                "setMode MIBEVO_CONNECTORMODE_Background"), engine.calls);

        open(new Intent());
        engine = new RecordingConnector();
        click(R.id.connect);
        click(R.id.close_view);
        assertEquals("OK \"CLOSE_POPUP\"", host.lastResult());
        // During a call the devices are kept, and only the background mode is set.
        assertEquals(Collections.singletonList("setMode MIBEVO_CONNECTORMODE_Background"), engine.calls);
    }

    @Test
    public void launchExtrasTakeEffect() throws JSONException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.travel");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.travel";
        launcher.activityInfo.name = "com.example.travel.Main";
        // Registers a launcher activity for the travel package, so the returnURL extra below has
        // something to open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launcher);

        open(new Intent().putExtra("autoJoin", true).putExtra("hideConfig", true).putExtra("cameraPrivacy", true)
                .putExtra("microphonePrivacy", true).putExtra("enableDebug", true)
                .putExtra("returnURL", "com.example.travel"));
        // autoJoin connects as soon as the popup opens, and hideConfig keeps the controls hidden.
        assertEquals("Connected", text(R.id.toolbarStatusText));
        assertEquals(View.GONE, visibility(R.id.controlsLayout));
        assertEquals(View.VISIBLE, visibility(R.id.clientVersion));
        assertTrue(((CompoundButton) popup.findViewById(R.id.camera_privacy)).isChecked());
        assertTrue(((CompoundButton) popup.findViewById(R.id.microphone_privacy)).isChecked());

        // Takes the storage permission activity started on open off the queue, so the next read
        // gets the launch back to the travel app.
        shadowOf(host.activity).getNextStartedActivity();
        click(R.id.connect);
        assertEquals(View.GONE, visibility(R.id.controlsLayout));
        Intent back = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("com.example.travel.Main", back.getComponent().getClassName());
        // Ending the call opens the return package's launcher with a callstate extra of 1.
        assertEquals(1, back.getIntExtra("callstate", -1));

        // A return package with no launcher is not opened, and the popup goes on.
        open(new Intent().putExtra("returnURL", "com.example.missing"));
        click(R.id.connect);
        click(R.id.connect);
        assertEquals("Disconnected", text(R.id.toolbarStatusText));
    }

    @Test
    public void aJoinUriConnectsToTheRoomAsGuest() throws JSONException {
        // The JOIN URI provides the portal, room key and PIN, so the host parameter is left empty
        // here.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("upperplugins://JOIN?portal=portal.example&roomKey=K1&roomPin=123")),
                "", "room1", "#1565C0");
        RecordingConnector engine = new RecordingConnector();
        assertEquals(View.GONE, visibility(R.id.controlsLayout));
        click(R.id.connect);
        assertEquals("Connected", text(R.id.toolbarStatusText));
        // The guest join uses the URI's portal, key and PIN together with the display name from
        // the action's arguments.
        assertEquals(Collections.singletonList("connectToRoomAsGuest portal.example Ana K1 123"), engine.calls);
    }

    @Test
    public void theVideoShowsOnlyWhenEveryPermissionIsGranted() throws JSONException {
        open(new Intent());
        RecordingConnector engine = new RecordingConnector();
        View frame = popup.findViewById(R.id.videoFrame);

        CheckStoragePermissionsActivity denied = Robolectric.buildActivity(CheckStoragePermissionsActivity.class).create().get();
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED, so one denied permission must finish
        // the activity without showing video.
        denied.onRequestPermissionsResult(1988, PERMISSIONS, new int[] {0, -1, 0, 0});
        assertTrue(denied.isFinishing());
        Robolectric.buildActivity(CheckStoragePermissionsActivity.class).create().get()
                .onRequestPermissionsResult(1988, new String[0], new int[0]);
        assertEquals(Collections.emptyList(), engine.calls);

        Robolectric.buildActivity(CheckStoragePermissionsActivity.class).create().get()
                .onRequestPermissionsResult(1988, PERMISSIONS, new int[] {0, 0, 0, 0});
        // With all four granted, the video is shown at the frame's origin, sized to the frame.
        String shown = "showViewAt 0,0 " + frame.getWidth() + "x" + frame.getHeight();
        assertEquals(Collections.singletonList(shown), engine.calls);

        // Granted before: the video is shown at once.
        engine.calls.clear();
        // With the permissions granted up front, the activity is expected to finish as it is
        // created, set its static granted flag and show the video at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        assertTrue(Robolectric.buildActivity(CheckStoragePermissionsActivity.class).create().get().isFinishing());
        assertTrue(CheckStoragePermissionsActivity.granted);
        assertEquals(Collections.singletonList(shown), engine.calls);
    }
}
