/*
 * Shows a bottom-anchored dialog that hosts a video call and drives a connector object from its
 * buttons. The constructor builds the window, then initViews looks up the views, creates a static
 * connector bound to the video frame, loads settings from the launching activity's intent and
 * applies them. Button clicks go through onClick to toggleConnection. The connector's connection
 * callbacks then call setState, which stores the state and updates the UI on the UI thread. The
 * connector, videoFrame and clientVersionView fields are static and are replaced by each new
 * instance, and resizeVideo reads them when the permission activity calls it.
 */
package com.zenbevex.upperplugins.popupvidyo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenbevex.milescare.R;
import com.zenbevex.upperplugins.popupvidyo.vidyoframelayout.CheckStoragePermissionsActivity;
import com.zenbevex.upperplugins.popupvidyo.vidyoframelayout.TouchReleaseListener;
import com.zenbevex.upperplugins.popupvidyo.vidyoframelayout.VideoFrameLayout;
import com.mibevo.MibevoClient.Connector.Connector;
import com.mibevo.MibevoClient.Connector.ConnectorPkg;
import com.mibevo.MibevoClient.Device.LocalCamera;
import com.mibevo.MibevoClient.Device.LocalMicrophone;
import com.mibevo.MibevoClient.Device.LocalSpeaker;

import java.util.HashMap;
import java.util.Map;

/*
{@link MibevoInitializer}
Dialog for the popup to initialize video connection
 */
public class MibevoInitializer implements
        View.OnClickListener,
        TouchReleaseListener,
        Connector.ConnectionListener,
        Connector.CameraEventListener,
        Connector.LogEventListener,
        Connector.NetworkInterfaceEventListener {
    /**
     * The host activity supplies the dialog context, system services, the UI thread and the launch
     * intent that settings are read from.
     */
    private final Activity activity;
    /**
     * Every ConnectionState constant has an entry, so setState always finds a status text.
     */
    private final static Map<ConnectionState, String> statusMessages = new HashMap<ConnectionState, String>() {{
        put(ConnectionState.Connecting, "Connecting...");
        put(ConnectionState.Connected, "Connected");
        put(ConnectionState.Disconnecting, "Disconnecting...");
        put(ConnectionState.Disconnected, "Disconnected");
        put(ConnectionState.DisconnectedUnexpected, "Unexpected disconnection");
        put(ConnectionState.Failure, "Connection failed");
        put(ConnectionState.FailureInvalidResource, "Invalid Resource ID");
    }};
    // Connector
    public static Connector connector = null;
    // UI Elements
    public static boolean debugEnabled = false;
    /**
     * These static fields are reassigned by each instance's initViews, so static callers always
     * see the most recently built popup.
     */
    public static VideoFrameLayout videoFrame = null;
    public static TextView clientVersionView = null;
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    /**
     * onDismissed is called once per dismissPopup, and onResized on each minimize or maximize.
     */
    private final PopupListener popupListener;
    // Window
    private Dialog dialog;
    private RelativeLayout contentView;
    private EditText hostBox;
    private EditText tokenBox;
    private EditText displayNameBox;
    private EditText resourceIdBox;
    private ToggleButton connectButton;
    private ToggleButton microphoneButton;
    private ToggleButton cameraButton;
    private TextView statusText;
    private ProgressBar connectionSpinner;
    private LinearLayout controlsLayout;
    private LinearLayout toolbarLayout;
    private ImageButton lessButton;
    private ImageButton closeButton;
    // State
    private ConnectionState state = ConnectionState.Disconnected;
    // Camera
    private LocalCamera localCamera = null;
    // Settings
    private boolean hideConfig = false;
    private boolean autoJoin = false;
    /**
     * When false, an ordinary Disconnected state disables the connect button and shows "Call
     * ended".
     */
    private boolean allowReconnect = true;
    private boolean cameraPrivacy = false;
    private boolean microphonePrivacy = false;
    /**
     * Package name whose launch intent is started when a call ends or fails.
     */
    private String returnUrl = null;
    private String experimentalOptions = null;
    /**
     * A new instance starts with firstRun true, so each construction loads settings once in
     * initViews.
     */
    private boolean firstRun = true;
    private boolean devicesAttached = true;
    /**
     * True when the launch URI's host is "join". The connect button then joins a room as a guest
     * using portal, roomKey and roomPin.
     */
    private boolean joinMode = false;
    private String portal;
    private String roomKey;
    private String roomPin;
    /**
     * Set by dismissPopup before it calls dialog.dismiss, so the dismiss listener can tell its own
     * dismissal apart from others. It is volatile so a write from one thread is visible to readers
     * on another.
     */
    private volatile boolean dismissing;
    private boolean minimized = false;

    // Header
    private String headerColor;
    private String headerTitle;

    // Connection parameters
    private String host;
    private String token;
    private String displayName;
    private String resourceId;

    public interface PopupListener {
        /**
         * Triggered when the popup is dismissed
         */
        void onDismissed();
        /**
         * Triggered when the popup is resized
         */
        void onResized();
    }

    /**
     * createDialog must run before initViews, because initViews finds every view inside the
     * dialog's content layout.
     */
    public MibevoInitializer(final Activity activity, PopupListener popupListener, String headerColor, String headerTitle,
                            String host, String token, String displayName, String resourceId) {
        this.activity = activity;
        this.popupListener = popupListener;
        this.headerColor = headerColor;
        this.headerTitle = headerTitle;
        this.host = host;
        this.token = token;
        this.displayName = displayName;
        this.resourceId = resourceId;

        createDialog();
        initViews();
    }

    enum ConnectionState
    {
        Connecting,
        Connected,
        Disconnecting,
        Disconnected,
        DisconnectedUnexpected,
        Failure,
        FailureInvalidResource
    };

    /**
     * The field is set at once, but the UI update is posted. The runnable reads state when it
     * runs, so it shows whatever state is current at that moment.
     */
    private void setState(ConnectionState newState) {
        this.state = newState;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setText(statusMessages.get(state));

                // Disconnected, DisconnectedUnexpected and Failure have no break. They fall
                // through into the FailureInvalidResource block, so all four end states share the
                // same teardown.
                switch(state)
                {
                    case Connecting:
                        connectButton.setChecked(false);
                        connectionSpinner.setVisibility(View.VISIBLE);
                        break;

                    case Connected:
                        connectButton.setChecked(false);
                        controlsLayout.setVisibility(View.GONE);
                        connectionSpinner.setVisibility(View.INVISIBLE);
                        // The screen is kept on only while connected. The shared end-state block
                        // clears the flag again.
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;

                    case Disconnecting:
                        connectButton.setChecked(true);
                        break;

                    case Disconnected:
                        connectButton.setChecked(true);

                    case DisconnectedUnexpected:
                        connectButton.setChecked(true);

                    case Failure:
                        connectButton.setChecked(true);

                    case FailureInvalidResource:
                        connectButton.setChecked(true);
                        toolbarLayout.setVisibility(View.VISIBLE);
                        connectionSpinner.setVisibility(View.INVISIBLE);
                        if (returnUrl != null) {
                            // returnUrl is treated as a package name. The launch intent is null
                            // when that package has no launcher entry.
                            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(returnUrl);
                            // callstate is 1 only for a plain Disconnected. The three failure or
                            // unexpected states send 0. A package with no launcher is not opened.
                            if (launch != null) {
                                launch.putExtra("callstate", (state == ConnectionState.Disconnected ? 1 : 0));
                                activity.startActivity(launch);
                            }
                        }
                        // For example, with allowReconnect=false a normal hang-up leaves the
                        // button disabled. A failure leaves it enabled.
                        if (!allowReconnect && state == ConnectionState.Disconnected) {
                            connectButton.setEnabled(false);
                            statusText.setText("Call ended");
                        }
                        if (!hideConfig) {
                            controlsLayout.setVisibility(View.VISIBLE);
                        }
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fits the connector's video to the full size of the frame. It needs the static videoFrame and
     * connector set by initViews. Without the permission flag, the layout listener stays
     * registered and runs on every later layout pass, so the video follows the frame's current
     * size.
     */
    public static void resizeVideo() {
        final ViewTreeObserver vto = videoFrame.getViewTreeObserver();
        if (vto.isAlive()) {
            if (CheckStoragePermissionsActivity.granted) {
                connector.showViewAt(videoFrame, 0, 0, videoFrame.getWidth(), videoFrame.getHeight());
            } else {
                // Show the video once the frame has been laid out
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        connector.showViewAt(videoFrame, 0, 0, videoFrame.getWidth(), videoFrame.getHeight());
                        layoutListener = this;
                    }
                });
            }
        }
    }

    /**
     * Called by CheckStoragePermissionsActivity once every permission it asks for is granted.
     */
    public static void onPermissionsGranted() {
        resizeVideo();
    }

    /*
    Set up the UI
     */
    private void initViews() {
        RelativeLayout toolbar = dialog.findViewById(R.id.toolbar);
        TextView headerTitleView = dialog.findViewById(R.id.header_title);

        // The plugin only checks length, so a value such as "#12345G" reaches Color.parseColor,
        // which throws IllegalArgumentException out of the constructor.
        if (this.headerColor != null && !this.headerColor.equals("")) {
            toolbar.setBackgroundColor(Color.parseColor(this.headerColor));
        }

        lessButton = dialog.findViewById(R.id.less_view);
        closeButton = dialog.findViewById(R.id.close_view);
        contentView = dialog.findViewById(R.id.content_view);

        headerTitleView.setText(this.headerTitle == null ? "" : this.headerTitle);

        // One button toggles between the two sizes, based on the minimized flag.
        lessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!minimized) {
                    minimize();
                } else {
                    maximize();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();

            }
        });

        // A new instance starts unminimized, so this picks ic_less.
        if (minimized) {
            lessButton.setImageResource(R.drawable.ic_arrow_drop);//set drawable
        } else {
            lessButton.setImageResource(R.drawable.ic_less);//set drawable
        }

        controlsLayout = dialog.findViewById(R.id.controlsLayout);

        toolbarLayout = dialog.findViewById(R.id.toolbarLayout);

        videoFrame = dialog.findViewById(R.id.videoFrame);

        // Taps on the video frame arrive in onTap.
        videoFrame.setTouchListener(this);

        hostBox = dialog.findViewById(R.id.hostTextBox);

        displayNameBox = dialog.findViewById(R.id.displayNameTextBox);

        tokenBox = dialog.findViewById(R.id.tokenTextBox);

        resourceIdBox = dialog.findViewById(R.id.resourceIdTextBox);

        statusText = dialog.findViewById(R.id.toolbarStatusText);

        clientVersionView = dialog.findViewById(R.id.clientVersion);

        connectionSpinner = dialog.findViewById(R.id.connectionSpinner);

        connectButton = dialog.findViewById(R.id.connect);
        // The connect, privacy and camera-switch buttons share onClick, which dispatches on the
        // view id.
        connectButton.setOnClickListener(this);

        microphoneButton = dialog.findViewById(R.id.microphone_privacy);
        microphoneButton.setOnClickListener(this);

        cameraButton = dialog.findViewById(R.id.camera_privacy);
        cameraButton.setOnClickListener(this);

        dialog.findViewById(R.id.camera_switch).setOnClickListener(this);

        dialog.findViewById(R.id.toggle_debug).setOnClickListener(this);

        // Initialize the connector package
        ConnectorPkg.setApplicationUIContext(activity);
        // The connector is built only when ConnectorPkg.initialize() returns true. Otherwise the
        // static connector keeps its previous value, which is null on first use, and onClick then
        // ignores every button.
        if (ConnectorPkg.initialize()) {
            try
            {
                // Construct the connector with the log levels for the current debug setting
                final String debugOptions = debugEnabled ? "warning debug@MibevoClient all@LmiPortalSession all@LmiPortalMembership info@LmiResourceManagerUpdates info@LmiPace info@LmiIce all@LmiSignaling"
                        : "warning info@MibevoClient info@LmiPortalSession info@LmiPortalMembership info@LmiResourceManagerUpdates info@LmiPace info@LmiIce";

                // The connector renders into videoFrame and uses debugOptions as its log filter,
                // which is chosen from the static debugEnabled value left by the previous
                // instance.
                connector = new Connector(
                        videoFrame,
                        Connector.ViewStyle.MIBEVO_CONNECTORVIEWSTYLE_Default,
                        7,
                        debugOptions,
                        "",
                        0);

                clientVersionView.setText("MibevoClient-AndroidSDK " + connector.getVersion());

                // Register this object as event listener
                connector.registerCameraEventListener(this);

                connector.registerNetworkInterfaceEventListener(this);

                connector.registerLogEventListener(this,"info@MibevoClient info@MibevoConnector warning");

                // From Android M, permissions are granted at runtime, so the permission activity
                // is started and later calls onPermissionsGranted. Earlier versions grant them at
                // install, so the video is placed at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(activity, CheckStoragePermissionsActivity.class);
                    activity.startActivity(intent);
                } else {
                    resizeVideo();
                }
            } catch (Exception e) {
                // Connector setup failed; the popup stays open without video
            }
        }

        // Load the settings on the first run
        if (firstRun && (state != ConnectionState.Connected) && (state != ConnectionState.Connecting)) {
            // Check if the app was launched with any configuration parameters. Otherwise use defaults.
            Intent intent = activity.getIntent();
            // The URI the activity was launched with. When it is present, its query parameters
            // supply the settings. Otherwise the intent extras do.
            Uri data = intent.getData();
            if (data != null) {
                // Use provided parameters to load text boxes
                data.getQueryParameter("host");
                // The text boxes take the values passed to the constructor.
                hostBox.setText(this.host);

                data.getQueryParameter("token");
                tokenBox.setText(this.token);

                data.getQueryParameter("displayName");
                displayNameBox.setText(this.displayName);

                data.getQueryParameter("resourceId");
                resourceIdBox.setText(this.resourceId);

                returnUrl = data.getQueryParameter("returnURL");

                hideConfig = data.getBooleanQueryParameter("hideConfig", false);
                autoJoin = data.getBooleanQueryParameter("autoJoin", false);
                allowReconnect = data.getBooleanQueryParameter("allowReconnect", true);
                cameraPrivacy = data.getBooleanQueryParameter("cameraPrivacy", false);
                microphonePrivacy = data.getBooleanQueryParameter("microphonePrivacy", false);
                debugEnabled = data.getBooleanQueryParameter("enableDebug", false);
                experimentalOptions = data.getQueryParameter("experimentalOptions");

                // For example, a URI whose host is "join" sets joinMode, forces hideConfig, and
                // turns any missing portal, roomKey or roomPin into "".
                joinMode = data.getHost() != null && data.getHost().equalsIgnoreCase("join");
                if (joinMode) {
                    hideConfig	= true;
                    String value = data.getQueryParameter("portal");
                    portal = value == null ? "" : value;
                    value = data.getQueryParameter("roomKey");
                    roomKey = value == null ? "" : value;
                    value = data.getQueryParameter("roomPin");
                    roomPin = value == null ? "" : value;
                }
            } else {
                // Use provided parameters to load text boxes
                hostBox.setText(this.host);
                tokenBox.setText(this.token);
                displayNameBox.setText(this.displayName);
                resourceIdBox.setText(this.resourceId);
                // Extras use the same defaults as the URI branch, and joinMode is always off here.
                returnUrl = intent.hasExtra("returnURL") ? intent.getStringExtra("returnURL") :  null;
                hideConfig = intent.getBooleanExtra("hideConfig", false);
                autoJoin = intent.getBooleanExtra("autoJoin", false);
                allowReconnect = intent.getBooleanExtra("allowReconnect", true);
                cameraPrivacy = intent.getBooleanExtra("cameraPrivacy", false);
                microphonePrivacy = intent.getBooleanExtra("microphonePrivacy", false);
                debugEnabled = intent.getBooleanExtra("enableDebug", false);
                experimentalOptions =  intent.hasExtra("experimentalOptions") ? intent.getStringExtra("experimentalOptions") : null;
                joinMode = false;
            }

            // Hide controls if requested
            if (hideConfig) {
                controlsLayout.setVisibility(View.GONE);
            }

            // Runs after the settings are loaded, because it acts on them. For example, autoJoin
            // clicks connect.
            applyConnectorOptions();
        }
        // Done initializing
        firstRun	= false;
    }

    /**
     * The flag is set before dialog.dismiss, so the dismiss listener only resets it instead of
     * calling dismissPopup again. The listener is told before the window closes.
     */
    private void dismissPopup() {
        dismissing = true;
        popupListener.onDismissed();
        dialog.dismiss();

        if (connector != null) {
            // Release the devices only if the user was not in a call
            if (state != ConnectionState.Connected && state != ConnectionState.Connecting) {
                // Selecting null detaches each local device. During a call the devices stay
                // attached.
                connector.selectLocalCamera(null);
                connector.selectLocalMicrophone(null);
                connector.selectLocalSpeaker(null);
                devicesAttached = false;
            }
            // Background mode is set whenever a connector exists, whether or not a call is active.
            connector.setMode(Connector.Mode.MIBEVO_CONNECTORMODE_Background);
        }
    }

    /**
     * Shrinks the dialog to a full-width strip that is 11% of the screen height. For example, a
     * 2000-pixel-high screen gives (int)(2000 * 0.11) = 220 pixels.
     */
    private void minimize() {
        minimized = true;
        lessButton.setImageResource(R.drawable.ic_arrow_drop);

        popupListener.onResized();

        Window window = dialog.getWindow();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = displayMetrics.widthPixels;
        wlp.height = (int) (displayMetrics.heightPixels * 0.11);

        window.setAttributes(wlp);
    }

    /**
     * Restores the 85% height used by createDialog. For example, 2000 pixels gives 1700.
     */
    private void maximize() {
        minimized = false;
        lessButton.setImageResource(R.drawable.ic_less);

        popupListener.onResized();

        Window window = dialog.getWindow();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = displayMetrics.widthPixels;
        wlp.height = (int) (displayMetrics.heightPixels * 0.85);

        window.setAttributes(wlp);
    }

    private void createDialog() {
        dialog =
                new Dialog(
                        activity,
                        R.style.TravelDialog);

        // Catches dismissals that did not start in dismissPopup and routes them through it, so the
        // listener and the connector cleanup still run.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!dismissing) {
                    dismissPopup();
                } else {
                    dismissing = false;
                }

            }
        });

        // Not cancelable, so back and outside touches do not close the dialog. Only the close
        // button or code can.
        dialog.setCancelable(false);
        // Android requires window features to be requested before setContentView, which is why
        // this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.view_popup_mibevo);

        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = displayMetrics.widthPixels;
        wlp.height = (int) (displayMetrics.heightPixels * 0.85);

        window.setAttributes(wlp);
    }

    /**
     * Does nothing until a connector exists. Each privacy button is first unchecked, then clicked
     * if privacy is wanted. The click toggles it to checked, and onClick passes true to the
     * connector.
     */
    private void applyConnectorOptions() {
        if (connector != null) {
            if (debugEnabled) {
                // Turn debugging on
                connector.enableDebug(7776, "warning info@MibevoClient info@MibevoConnector");
                // Debugging also reveals the client version label.
                clientVersionView.setVisibility(View.VISIBLE);
            } else {
                connector.disableDebug();
            }

            // Initialize privacy buttons
            cameraButton.setChecked(false);
            if (cameraPrivacy) {
                cameraButton.performClick();
            }
            microphoneButton.setChecked(false);
            if (microphonePrivacy) {
                microphoneButton.performClick();
            }

            // Set experimental options if configured
            if (experimentalOptions != null) {
                ConnectorPkg.setExperimentalOptions(experimentalOptions);
            }

            // Automatically join the room if requested
            if (autoJoin) {
                // The click toggles the button before onClick runs, and toggleConnection then
                // picks connect or disconnect from the new checked state.
                connectButton.performClick();
            }
        }
    }

    /*
    Show the dialog
     */
    public void show() {
        dialog.show();
    }

    /**
     * The button has already been toggled by the click. Checked means the user asked to hang up,
     * and unchecked means they asked to connect, which matches setState unchecking it while
     * connecting or connected.
     */
    public void toggleConnection() {
        if (connectButton.isChecked()) {
            setState(ConnectionState.Disconnecting);

            // Disconnect from the Conference
            connector.disconnect();
        } else {
            if (!joinMode) {
                // Validate the resource ID
                String resourceId = resourceIdBox.getText().toString().trim();
                // For example, "room 1" or "a@b" fails at once without connecting. An empty ID
                // passes this check.
                if (resourceId.contains(" ") || resourceId.contains("@")) {
                    // Resource ID seems invalid
                    setState(ConnectionState.FailureInvalidResource);
                    return;
                }

                setState(ConnectionState.Connecting);

                // Connect to the Conference
                if (!connector.connect(
                        hostBox.getText().toString().trim(),
                        tokenBox.getText().toString().trim(),
                        displayNameBox.getText().toString().trim(),
                        resourceId,
                        this)) {
                    // Connect failed
                    setState(ConnectionState.Failure);
                }
            } else {
                setState(ConnectionState.Connecting);

                // Connect to the room
                if (!connector.connectToRoomAsGuest(
                        portal,
                        displayNameBox.getText().toString().trim(),
                        roomKey,
                        roomPin,
                        this)) {
                    // Connect failed
                    setState(ConnectionState.Failure);
                }
            }
        }
    }

    @Override
    public void onSuccess() {
        setState(ConnectionState.Connected);
    }

    @Override
    public void onFailure() {
        setState(ConnectionState.Failure);
    }

    @Override
    public void onDisconnected(Connector.DisconnectReason reason) {
        // Only the connector's ordinary disconnect reason counts as Disconnected. Every other
        // reason becomes DisconnectedUnexpected, which sends callstate 0 to the return app.
        setState(reason == Connector.DisconnectReason.MIBEVO_CONNECTORDISCONNECTREASON_Disconnected
                ? ConnectionState.Disconnected : ConnectionState.DisconnectedUnexpected);
    }

    @Override
    public void onTap() {
        // During a call a tap shows or hides the toolbar. For example, a visible toolbar becomes
        // invisible. In other states taps are ignored.
        if (this.state == ConnectionState.Connected) {
            this.toolbarLayout.setVisibility(this.toolbarLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button is ignored while no connector exists.
        if (connector != null) {
            switch (v.getId()) {
                case R.id.connect:
                    toggleConnection();
                    break;

                case R.id.microphone_privacy:
                    // The click has already toggled the button, so isChecked is the new privacy
                    // setting.
                    microphonePrivacy = microphoneButton.isChecked();
                    connector.setMicrophonePrivacy(microphonePrivacy);
                    break;

                case R.id.camera_privacy:
                    cameraPrivacy = cameraButton.isChecked();
                    connector.setCameraPrivacy(cameraPrivacy);
                    break;

                case R.id.camera_switch:
                    connector.cycleCamera();
                    break;

                default:
                    break;
            }
        }
    }
}
