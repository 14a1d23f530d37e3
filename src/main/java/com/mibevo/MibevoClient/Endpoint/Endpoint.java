/*
 * Holds the handle of a native endpoint and declares the native calls that act on it: device
 * detection, selection and privacy, views and renderers, event and frame listeners, logging and
 * debug, bitrate limits, network and TURN setup, licensing, stats and virtual sources. Every
 * native except constructNative takes a long handle as its first parameter, nativeHandle0. A
 * handle of 0 means nothing is held. release frees a nonzero handle and zeroes it, and
 * finalization calls release. The nested enums are passed to, or returned from, several natives as
 * Java enum objects.
 */
package com.mibevo.MibevoClient.Endpoint;

import com.mibevo.MibevoClient.Device.LocalCamera;
import com.mibevo.MibevoClient.Device.LocalMicrophone;
import com.mibevo.MibevoClient.Device.LocalMonitor;
import com.mibevo.MibevoClient.Device.LocalRenderer;
import com.mibevo.MibevoClient.Device.LocalSpeaker;
import com.mibevo.MibevoClient.Device.LocalWindowShare;
import com.mibevo.MibevoClient.Device.RemoteCamera;
import com.mibevo.MibevoClient.Device.RemoteMicrophone;
import com.mibevo.MibevoClient.Device.RemoteWindowShare;
import com.mibevo.MibevoClient.Device.VirtualVideoSource;
import com.mibevo.MibevoClient.Device.VirtualWindowShare;
import com.mibevo.MibevoClient.NetworkInterface;

import java.util.ArrayList;

public class Endpoint {
    /**
     * Address of the native endpoint, with 0 meaning none; release checks for 0 so that it calls
     * destructNative only on a nonzero handle.
     */
    private long nativeHandle = 0;

    /**
     * Frees the native endpoint and clears the handle. Because the handle is zeroed afterwards, a
     * second call, whether explicit or from finalize, skips destructNative instead of freeing the
     * same handle twice.
     */
    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        // Zeroing after destruction is what makes release safe to repeat; when the handle was
        // already 0 this line changes nothing.
        nativeHandle = 0;
    }

    /**
     * Runs when the garbage collector finalizes the wrapper and releases the native endpoint it
     * holds at that point.
     */
    @Override
    protected void finalize() throws java.lang.Throwable {
        try {
            release();
        } finally {
            // Placed in finally so that the superclass finalizer still runs when release throws.
            super.finalize();
        }
    }

    /**
     * CPU trade-off levels, read and written through getCpuTradeOffProfileNative and
     * setCpuTradeOffProfileNative. Reordering the constants changes their ordinal() values; High
     * is 0 and LowAlt is 3 as declared.
     */
    public static enum CpuTradeOffProfile {

        MIBEVO_ENDPOINTTRADEOFFPROFILE_High,
        MIBEVO_ENDPOINTTRADEOFFPROFILE_Medium,
        MIBEVO_ENDPOINTTRADEOFFPROFILE_Low,
        MIBEVO_ENDPOINTTRADEOFFPROFILE_LowAlt;
    }

    /**
     * Mode value passed to setModeNative.
     */
    public static enum EndpointMode {

       MIBEVO_ENDPOINTMODE_Default,
       MIBEVO_ENDPOINTMODE_Foreground,
       MIBEVO_ENDPOINTMODE_Background;
    }

    /**
     * Transport passed together with the TURN address and credentials to
     * setTURNAddressCredentialsNative.
     */
    public static enum BaseTransportType {
        MIBEVO_ENDPOINTBASETRANSPORTTYPE_TLS,               ///< TCP/TLS
        MIBEVO_ENDPOINTBASETRANSPORTTYPE_TCP,               ///< TCP
        MIBEVO_ENDPOINTBASETRANSPORTTYPE_UDP                ///< UDP
    }

    /**
     * Severity passed to appLogNative along with the message.
     */
    public static enum AppLogLevel {
        MIBEVO_CLIENTAPPLOGLEVEL_Info,
        MIBEVO_CLIENTAPPLOGLEVEL_Debug,
        MIBEVO_CLIENTAPPLOGLEVEL_Warning,
        MIBEVO_CLIENTAPPLOGLEVEL_Error
    }

    

    /**
     * Creates the native endpoint and returns its handle. Besides the UI context, view style and
     * view id for the initial view, it takes a log file filter and name, and an overwrite setting
     * passed as a String rather than a boolean.
     */
    private native long constructNative(Object applicationUIContext, LocalRenderer.LocalRendererViewStyle viewStyle, int viewId, String logFileFilter, String logFileName, String overwrite);

    /**
     * Takes an existing handle and returns another long handle.
     */
    private native long constructCopyNative(long nativeHandle0);

    /**
     * Frees the native object for the given handle; in this class only release calls it, and only
     * with a nonzero handle.
     */
    private native void destructNative(long nativeHandle0);

    private native void disableNative(long nativeHandle0);

    /**
     * Options arrive as one String. As with the other boolean natives, a false return is the only
     * failure signal Java sees.
     */
    private native boolean setAdvancedOptionsNative(long nativeHandle0, String options);

    private native boolean setPoolNative(long nativeHandle0, String poolName);

    private native boolean setMicrophonePrivacyNative(long nativeHandle0, boolean disabled);

    private native boolean setCameraPrivacyNative(long nativeHandle0, boolean disabled);

    private native boolean setSpeakerPrivacyNative(long nativeHandle0, boolean disabled);

    private native boolean setPreviewNative(long nativeHandle0, boolean preview);

    private native boolean setReceiveRawMessageNative(long nativeHandle0, boolean enable);

    private native boolean setLicenseKeyNative(long nativeHandle0, String licenseKey);

    /**
     * Unlike setLicenseKeyNative, this takes a vendor id alongside the key.
     */
    private native boolean validateLicenseKeyNative(long nativeHandle0, String vendorId, String licenseKey);

    private native boolean setFontFileNameNative(long nativeHandle0, String fontName);

    private native boolean setModeNative(long nativeHandle0, EndpointMode mode);

    private native boolean showPreviewNative(long nativeHandle0, boolean preview);

    private native boolean showWindowSharePreviewNative(long nativeHandle0, boolean preview);

    /**
     * Detection natives come in start/stop pairs for each device kind. Start returns a boolean,
     * but stop returns void, so a failed stop cannot be seen from Java.
     */
    private native boolean startLocalCameraDetectionNative(long nativeHandle0);

    private native void stopLocalCameraDetectionNative(long nativeHandle0);

    private native boolean startLocalMicrophoneDetectionNative(long nativeHandle0);

    private native void stopLocalMicrophoneDetectionNative(long nativeHandle0);

    private native boolean startLocalSpeakerDetectionNative(long nativeHandle0);

    private native void stopLocalSpeakerDetectionNative(long nativeHandle0);

    private native boolean startLocalMonitorDetectionNative(long nativeHandle0);

    private native void stopLocalMonitorDetectionNative(long nativeHandle0);

    private native boolean startLocalWindowShareDetectionNative(long nativeHandle0);

    private native void stopLocalWindowShareDetectionNative(long nativeHandle0);

    private native boolean startLocationDetectionNative(long nativeHandle0);

    /**
     * Binds a composite renderer to the view given by UI context, view style and view id, the same
     * three values constructNative takes.
     */
    private native boolean assignViewToCompositeRendererNative(long nativeHandle0, Object applicationUIContext, LocalRenderer.LocalRendererViewStyle viewStyle, int viewId);

    private native void removeRendererNative(long nativeHandle0, LocalRenderer renderer);

    private native void stopLocationDetectionNative(long nativeHandle0);

    /**
     * Takes a rectangle as x, y, width and height; showViewAtPointsNative below has the same
     * parameters.
     */
    private native boolean showViewAtNative(long nativeHandle0, Object applicationUIContext, int x, int y, int width, int height);

    /**
     * The assignViewTo natives share one shape: UI context, the source device, whether to display
     * local video in multiview, and whether to mirror. Only the device type differs.
     */
    private native boolean assignViewToLocalCameraNative(long nativeHandle0, Object applicationUIContext, LocalCamera camera, boolean displayLocalVideoInMultiview, boolean enableMirrorEffect);

    private native boolean hideViewNative(long nativeHandle0, Object applicationUIContext);

    private native boolean assignViewToLocalMonitorNative(long nativeHandle0, Object applicationUIContext, LocalMonitor monitor, boolean displayLocalVideoInMultiview, boolean enableMirrorEffect);

    private native boolean assignViewToLocalWindowShareNative(long nativeHandle0, Object applicationUIContext, LocalWindowShare windowShare, boolean displayLocalVideoInMultiview, boolean enableMirrorEffect);

    private native boolean showViewLabelNative(long nativeHandle0, Object applicationUIContext, boolean show);

    private native boolean assignViewToRemoteCameraNative(long nativeHandle0, Object applicationUIContext, RemoteCamera camera, boolean displayLocalVideoInMultiview, boolean enableMirrorEffect);

    private native boolean showViewAtPointsNative(long nativeHandle0, Object applicationUIContext, int x, int y, int width, int height);

    private native boolean assignViewToRemoteWindowShareNative(long nativeHandle0, Object applicationUIContext, RemoteWindowShare windowShare, boolean displayLocalVideoInMultiview, boolean enableMirrorEffect);

    private native boolean assignViewToVirtualVideoSourceNative(long nativeHandle0, Object applicationUIContext, VirtualVideoSource source, boolean displayLocalVideoInMultiview, boolean enableMirrorEffect);

    /**
     * Colour channels are Java bytes, which are signed. A channel value of 200 is passed as (byte)
     * 200, which is -56 in Java; values 0 to 127 pass unchanged.
     */
    private native boolean setViewBackgroundColorNative(long nativeHandle0, Object applicationUIContext, byte red, byte green, byte blue);

    /**
     * Identifies the view by an Object viewId, not by applicationUIContext as the neighbouring
     * view natives do.
     */
    private native boolean setViewAnimationSpeedNative(long nativeHandle0, Object viewId, int animationSpeed);

    /**
     * The cycle natives take only the handle and no device argument.
     */
    private native boolean cycleCameraNative(long nativeHandle0);

    private native boolean cycleMicrophoneNative(long nativeHandle0);

    private native boolean cycleSpeakerNative(long nativeHandle0);

    private native boolean setDebugFilterNative(long nativeHandle0, String filter);

    /**
     * Takes a port and a log filter; pairs with disableDebugNative and isDebugEnabledNative.
     */
    private native boolean enableDebugNative(long nativeHandle0, int port, String logFileFilter);

    private native void disableDebugNative(long nativeHandle0);

    private native boolean isDebugEnabledNative(long nativeHandle0);

    /**
     * Setter and getter for the send bitrate cap as an int; the receive pair below mirrors it.
     */
    private native void setMaxSendBitRateNative(long nativeHandle0, int maxSendBitrate);

    private native int getMaxSendBitRateNative(long nativeHandle0);

    private native void setMaxReceiveBitRateNative(long nativeHandle0, int maxReceiveBitrate);

    private native int getMaxReceiveBitRateNative(long nativeHandle0);

    private native boolean setFileLoggerUTCNative(long nativeHandle0, boolean localTime);

    private native boolean setConsoleLoggerUTCNative(long nativeHandle0, boolean localTime);

    private native boolean selectDefaultNetworkInterfaceForSignalingNative(long nativeHandle0);

    private native boolean enableFileLoggerNative(long nativeHandle0, String loggerFileName, String options);

    /**
     * Takes three long limits in order: size per file, size across all files, and an interval.
     * Since all three are long, passing them in the wrong order still compiles.
     */
    private native boolean setFileLoggerRotationParametersNative(long nativeHandle0, long totalSizePerFile, long totalSizeAllFiles, long interval);

    private native boolean setFileLoggerFilterNative(long nativeHandle0, String filter);

    /**
     * The console variant below takes the same level, category and replace arguments.
     */
    private native boolean setFileLoggerLevelAndCategoryNative(long nativeHandle0, String level, String category, boolean replace);

    private native boolean setConsoleLoggerFilterNative(long nativeHandle0, String filter);

    private native boolean setConsoleLoggerLevelAndCategoryNative(long nativeHandle0, String level, String category, boolean replace);

    /**
     * Takes a caller-supplied ArrayList rather than returning a list, and reports success as a
     * boolean.
     */
    private native boolean getFileLoggerCategoryListNative(long nativeHandle0, java.util.ArrayList<Object> indicator);

    /**
     * Listener natives come in register/unregister pairs that take only the handle; the frame
     * listener variants name a specific device instead.
     */
    private native boolean registerLocalCameraEventListenerNative(long nativeHandle0);

    private native boolean unregisterLocalCameraEventListenerNative(long nativeHandle0);

    private native boolean registerLocalMicrophoneEventListenerNative(long nativeHandle0);

    private native boolean unregisterLocalMicrophoneEventListenerNative(long nativeHandle0);

    private native boolean registerLocalMicrophoneEnergyListenerNative(long nativeHandle0);

    private native boolean unregisterLocalMicrophoneEnergyListenerNative(long nativeHandle0);

    /**
     * Per-device frame listener: both register and unregister take the microphone, so
     * unregistering needs the same device that was registered.
     */
    private native boolean registerLocalMicrophoneFrameListenerNative(long nativeHandle0, LocalMicrophone device);

    private native boolean unregisterLocalMicrophoneFrameListenerNative(long nativeHandle0, LocalMicrophone device);

    private native boolean registerLocalSpeakerEventListenerNative(long nativeHandle0);

    private native boolean unregisterLocalSpeakerEventListenerNative(long nativeHandle0);

    private native boolean registerLocalMonitorEventListenerNative(long nativeHandle0);

    private native boolean unregisterLocalMonitorEventListenerNative(long nativeHandle0);

    private native boolean registerLocalWindowShareEventListenerNative(long nativeHandle0);

    private native boolean unregisterLocalWindowShareEventListenerNative(long nativeHandle0);

    private native boolean registerNetworkInterfaceEventListenerNative(long nativeHandle0);

    private native boolean unregisterNetworkInterfaceEventListenerNative(long nativeHandle0);

    /**
     * Log listener registration is the only one here that takes a filter; its unregister takes
     * none.
     */
    private native boolean registerLogEventListenerNative(long nativeHandle0, String filter);

    private native boolean unregisterLogEventListenerNative(long nativeHandle0);

    /**
     * Creates a renderer on the given monitor at the given width and height.
     */
    private native boolean createRendererNative(long nativeHandle0, LocalMonitor monitor, int width, int height);

    /**
     * The select and unselect Advanced natives come in pairs per device kind and return void, so a
     * failure cannot be seen from Java.
     */
    private native void localMonitorSelectAdvancedNative(long nativeHandle0, LocalMonitor monitor);

    private native void localMonitorUnselectAdvancedNative(long nativeHandle0, LocalMonitor monitor);

    /**
     * Of the select natives, only the microphone one carries a noise-cancel flag.
     */
    private native void localMicrophoneSelectAdvancedNative(long nativeHandle0, LocalMicrophone microphone, boolean useNoiseCancel);

    private native void localMicrophoneUnselectAdvancedNative(long nativeHandle0, LocalMicrophone microphone);

    private native void localSpeakerSelectAdvancedNative(long nativeHandle0, LocalSpeaker speaker);

    private native void localSpeakerUnselectAdvancedNative(long nativeHandle0, LocalSpeaker speaker);

    private native boolean createRendererMultiScreenNative(long nativeHandle0);

    private native void localRendererSelectAdvancedNative(long nativeHandle0, LocalRenderer renderer);

    private native void localRendererUnselectAdvancedNative(long nativeHandle0, LocalRenderer renderer);

    private native void localCameraSelectAdvancedNative(long nativeHandle0, LocalCamera camera);

    private native void localCameraUnselectAdvancedNative(long nativeHandle0, LocalCamera camera);

    private native void localWindowShareSelectAdvancedNative(long nativeHandle0, LocalWindowShare windowshare);

    private native void localWindowShareUnselectAdvancedNative(long nativeHandle0, LocalWindowShare windowshare);

    private native void virtualWindowShareSelectAdvancedNative(long nativeHandle0, VirtualWindowShare windowshare);

    private native void virtualWindowShareUnselectAdvancedNative(long nativeHandle0, VirtualWindowShare windowshare);

    private native void virtualCameraSelectAdvancedNative(long nativeHandle0, VirtualVideoSource camera);

    private native void virtualVideoSourceUnselectAdvancedNative(long nativeHandle0, VirtualVideoSource camera);

    /**
     * Takes a VirtualVideoSource, not a VirtualWindowShare, for window sharing.
     */
    private native void virtualSourceWindowShareSelectAdvancedNative(long nativeHandle0, VirtualVideoSource windowshare);


    
    private native boolean registerRemoteCameraEventListenerNative(long nativeHandle0);

    private native boolean unregisterRemoteCameraEventListenerNative(long nativeHandle0);

    private native boolean registerRemoteMicrophoneEventListenerNative(long nativeHandle0);

    private native boolean unregisterRemoteMicrophoneEventListenerNative(long nativeHandle0);

    private native boolean registerRemoteMicrophoneEnergyListenerNative(long nativeHandle0);

    private native boolean unregisterRemoteMicrophoneEnergyListenerNative(long nativeHandle0);

    /**
     * Remote microphone frame listeners follow the local pattern: both calls name the device.
     */
    private native boolean registerRemoteMicrophoneFrameListenerNative(long nativeHandle0, RemoteMicrophone device);

    private native boolean unregisterRemoteMicrophoneFrameListenerNative(long nativeHandle0, RemoteMicrophone device);

    private native boolean registerRemoteSpeakerEventListenerNative(long nativeHandle0);

    private native boolean unregisterRemoteSpeakerEventListenerNative(long nativeHandle0);

    private native boolean registerRemoteWindowShareEventListenerNative(long nativeHandle0);

    private native boolean unregisterRemoteWindowShareEventListenerNative(long nativeHandle0);

    private native boolean unregisterVirtualVideoSourceEventListenerNative(long nativeHandle0);

    private native boolean registerVirtualVideoSourceEventListenerNative(long nativeHandle0);

    private native boolean registerLocalRendererEventListenerNative(long nativeHandle0);

    private native boolean unregisterLocalRendererEventListenerNative(long nativeHandle0);

    private native boolean registerRemoteRendererEventListenerNative(long nativeHandle0);

    private native boolean unregisterRemoteRendererEventListenerNative(long nativeHandle0);

    private native boolean selectDefaultNetworkInterfaceForMediaNative(long nativeHandle0);

    /**
     * Frame listener registration takes a target width and height, plus a second long handle
     * passed after nativeHandle0 and separate from it; unregister needs only the device.
     */
    private native boolean registerLocalCameraFrameListenerNative(long nativeHandle0, LocalCamera camera, int width, int height, long nativeHandle);

    private native boolean unregisterLocalCameraFrameListenerNative(long nativeHandle0, LocalCamera camera);

    private native boolean registerLocalMonitorFrameListenerNative(long nativeHandle0, LocalMonitor monitor, int width, int height, long nativeHandle);

    private native boolean unregisterLocalMonitorFrameListenerNative(long nativeHandle0, LocalMonitor monitor);

    private native boolean registerLocalWindowShareFrameListenerNative(long nativeHandle0, LocalWindowShare windowShare, int width, int height, long nativeHandle);

    private native boolean unregisterLocalWindowShareFrameListenerNative(long nativeHandle0, LocalWindowShare windowShare);

    private native boolean registerRemoteCameraFrameListenerNative(long nativeHandle0, RemoteCamera remoteCamera, int width, int height, long nativeHandle);

    private native boolean unregisterRemoteCameraFrameListenerNative(long nativeHandle0, RemoteCamera remoteCamera);

    private native boolean registerRemoteWindowShareFrameListenerNative(long nativeHandle0, RemoteWindowShare remoteWindowShare, int width, int height, long nativeHandle);

    private native boolean unregisterRemoteWindowShareFrameListenerNative(long nativeHandle0, RemoteWindowShare remoteWindowShare);

    // CPU Trade-off Profile.
    private native CpuTradeOffProfile getCpuTradeOffProfileNative(long nativeHandle0);

    private native boolean setCpuTradeOffProfileNative(long nativeHandle0, CpuTradeOffProfile mode);

    /**
     * Get and set both take two caller-supplied lists, one for the version and one for the version
     * number.
     */
    private native boolean getProductInfoNative(long nativeHandle0, java.util.ArrayList<Object> version, java.util.ArrayList<Object> versionNumber);

    private native boolean setProductInfoNative(long nativeHandle0, java.util.ArrayList<Object> version, java.util.ArrayList<Object> versionNumber);

    private native boolean setApplicationTagNative(long nativeHandle0, String applicationTag);

    private native String getApplicationTagNative(long nativeHandle0);

    /**
     * Video content share is selected from a LocalCamera; audio content share below uses a
     * LocalMicrophone.
     */
    private native boolean selectVideoContentShareNative(long nativeHandle0, LocalCamera device);

    /**
     * Device select natives take the device wrapper, while the selectDefault variants take only
     * the handle.
     */
    private native boolean selectLocalCameraNative(long nativeHandle0, LocalCamera localCamera);

    private native boolean selectDefaultCameraNative(long nativeHandle0);

    private native boolean selectLocalMonitorNative(long nativeHandle0, LocalMonitor monitor);

    private native boolean selectLocalWindowShareNative(long nativeHandle0, LocalWindowShare windowShare);

    private native boolean selectVirtualCameraNative(long nativeHandle0, VirtualVideoSource localCamera);

    private native boolean selectVirtualWindowShareNative(long nativeHandle0, VirtualWindowShare source);

    private native boolean selectVirtualSourceWindowShareNative(long nativeHandle0, VirtualVideoSource source);

    private native boolean selectLocalMicrophoneNative(long nativeHandle0, LocalMicrophone localMicrophone);

    private native boolean selectLocalSpeakerNative(long nativeHandle0, LocalSpeaker localSpeaker);

    private native boolean selectDefaultMicrophoneNative(long nativeHandle0);

    private native boolean selectDefaultSpeakerNative(long nativeHandle0);

    private native boolean selectAudioContentShareNative(long nativeHandle0, LocalMicrophone device);

    private native boolean showAudioMetersNative(long nativeHandle0, Object applicationUIContext, boolean show);

    /**
     * Renderer options are kept per view id as a String; getRendererOptionsForViewIdNative below
     * reads them back for the same viewId.
     */
    private native boolean setRendererOptionsForViewIdNative(long nativeHandle0, Object viewId, String options);

    private native String getRendererOptionsForViewIdNative(long nativeHandle0, Object viewId);

    /**
     * Takes both a view width and height and a separate renderer width and height, so the two
     * sizes are given independently.
     */
    private native boolean createRendererFromViewIdNative(long nativeHandle0, Object viewId, int width, int height, int rendererWidth, int rendererHeight);

    /**
     * Signalling and media each have their own interface selection, and each also has a
     * selectDefault variant.
     */
    private native boolean selectNetworkInterfaceForSignalingNative(long nativeHandle0, com.mibevo.MibevoClient.NetworkInterface networkInterface);

    private native boolean selectNetworkInterfaceForMediaNative(long nativeHandle0, NetworkInterface networkInterface);

    /**
     * Stats come either as a MeetingInfo object or, from getStatsJsonNative, as a JSON String.
     */
    private native com.mibevo.MibevoClient.model.MeetingInfo getStatsNative(long nativeHandle0);

    private native String getStatsJsonNative(long nativeHandle0);

    /**
     * Takes the TURN server address, port, user name and password, plus the transport from
     * BaseTransportType.
     */
    private native boolean setTURNAddressCredentialsNative(long nativeHandle0, String address, int port, String userName, String password, BaseTransportType transportType);

    private native boolean setCameraNudgeConfigurationNative(long nativeHandle0, String nudgeConfiguration);

    /**
     * Takes latitude and then longitude, both as doubles; swapping them still compiles.
     */
    private native boolean setLocationNative(long nativeHandle0, double latitude, double longitude);

    private native boolean requestToResumeVideoNative(long nativeHandle0);

    private native boolean requestToSpeakNative(long nativeHandle0);

    private native String getIdNative(long nativeHandle0);

    private native boolean setTURNServerCertificateRequiredNative(long nativeHandle0, boolean disabled);

    private native boolean addMessageClassNative(long nativeHandle0, String messageClass);

    /**
     * Creates a virtual source of the given type with a caller-chosen id and name;
     * destroyVirtualVideoSourceNative takes the wrapper instead.
     */
    private native boolean createVirtualVideoSourceNative(long nativeHandle0, VirtualVideoSource.VideoSourceType type, String id, String name);

    private native boolean destroyVirtualVideoSourceNative(long nativeHandle0, VirtualVideoSource source);
   
    /**
     * Returns void, so a message that fails to log is not reported to Java.
     */
    private native void appLogNative(long nativeHandle0, AppLogLevel type, String message);
   
    /**
     * Takes the zip file name and reports success as a boolean.
     */
    private native boolean compressLogsNative(long nativeHandle0, String zipFileName);

}
