/*
 * Wraps one native connector object addressed by a long handle, which the constructor gets from
 * constructNative and release destroys and resets to 0. finalize calls release as a fallback. Each
 * public method passes the handle and its own arguments to a private native method and returns
 * that result unchanged, adding no checks. The connect and listener-registration methods store the
 * caller's listener in a field before the native call, so the field is replaced even when that
 * call returns false. The native methods bind only after the library is loaded, which
 * ConnectorPkg's static initializer does.
 */
package com.mibevo.MibevoClient.Connector;

import com.mibevo.MibevoClient.Device.LocalCamera;
import com.mibevo.MibevoClient.Device.LocalMicrophone;
import com.mibevo.MibevoClient.Device.LocalMonitor;
import com.mibevo.MibevoClient.Device.LocalSpeaker;
import com.mibevo.MibevoClient.Device.LocalWindowShare;
import com.mibevo.MibevoClient.Device.RemoteCamera;
import com.mibevo.MibevoClient.Device.RemoteMicrophone;
import com.mibevo.MibevoClient.Device.RemoteWindowShare;
import com.mibevo.MibevoClient.Device.VirtualVideoSource;
import com.mibevo.MibevoClient.Device.VirtualWindowShare;
import com.mibevo.MibevoClient.NetworkInterface;

public class Connector
{
    /**
     * Callbacks for a connection attempt; connect and connectToRoomAsGuest each store the instance
     * they receive in connectionListener before making their native call, and onDisconnected
     * carries a DisconnectReason.
     */
    public interface ConnectionListener {
        void onSuccess();
        void onFailure();
        void onDisconnected(DisconnectReason reason);
    }

    /**
     * Declares no methods, so any implementing object can be passed; registerCameraEventListener
     * keeps it in cameraListener.
     */
    public interface CameraEventListener {
    }

    /**
     * Also has no methods; registerLogEventListener keeps it in logListener, while the log path is
     * handed to native code separately.
     */
    public interface LogEventListener {
    }

    /**
     * Also has no methods; registerNetworkInterfaceEventListener keeps it in networkListener.
     */
    public interface NetworkInterfaceEventListener {
    }

    /**
     * Result type of getStateNative, listing the stages from Idle and Ready through establishing a
     * connection, finding and connecting to a resource and enabling media, up to Connected.
     */
    public enum State {
        MIBEVO_CONNECTORSTATE_Idle,
        MIBEVO_CONNECTORSTATE_Ready,
        MIBEVO_CONNECTORSTATE_EstablishingConnection,
        MIBEVO_CONNECTORSTATE_FindingResource,
        MIBEVO_CONNECTORSTATE_ConnectingToResource,
        MIBEVO_CONNECTORSTATE_EnablingMedia,
        MIBEVO_CONNECTORSTATE_Connected
    }

    /**
     * Argument of setMode, the only public method here that takes it.
     */
    public enum Mode {
        MIBEVO_CONNECTORMODE_Default,
        MIBEVO_CONNECTORMODE_Foreground,
        MIBEVO_CONNECTORMODE_Background
    }

    /**
     * Given per TURN server in setTURNAddressCredentialsNative, together with that server's
     * address, port and credentials.
     */
    public enum BaseTransportType {
        MIBEVO_CONNECTORBASETRANSPORTTYPE_TLS,
        MIBEVO_CONNECTORBASETRANSPORTTYPE_TCP,
        MIBEVO_CONNECTORBASETRANSPORTTYPE_UDP
    }

    /**
     * Passed to ConnectionListener.onDisconnected so a plain disconnect can be told apart from a
     * lost connection.
     */
    public enum DisconnectReason {
        MIBEVO_CONNECTORDISCONNECTREASON_Disconnected,
        MIBEVO_CONNECTORDISCONNECTREASON_ConnectionLost
    }

    /**
     * Used at construction and by assignViewToCompositeRendererNative, and both pair it with a
     * maximum remote view count.
     */
    public enum ViewStyle {
        MIBEVO_CONNECTORVIEWSTYLE_Default,
        MIBEVO_CONNECTORVIEWSTYLE_Tiles
    }

    /**
     * Value type shared by the getter and setter pair getCpuTradeOffProfileNative and
     * setCpuTradeOffProfileNative.
     */
    public enum CpuTradeOffProfile {
        MIBEVO_CONNECTORTRADEOFFPROFILE_High,
        MIBEVO_CONNECTORTRADEOFFPROFILE_Medium,
        MIBEVO_CONNECTORTRADEOFFPROFILE_Low
    }

    /**
     * Creates the native object at once and keeps whatever handle constructNative returns. If that
     * value is 0, release has nothing to destroy, and the public methods still pass 0 on to native
     * code.
     */
    public Connector(Object viewId, ViewStyle viewStyle, int maxRemoteViewCount,
             String experimentalOptions, String userAgentString, long controlEvents) {
        handle = constructNative(viewId, viewStyle, maxRemoteViewCount,
                                 experimentalOptions, userAgentString, controlEvents);
    }

    /**
     * Destroys the native object at most once. The handle is zeroed after the first call, so later
     * calls skip destructNative, including the one from finalize after an explicit release.
     * Methods called after release pass handle 0 to native code.
     */
    protected void release() {
        if (handle != 0)
            destructNative(handle);
        handle = 0;
    }

    /**
     * Cleanup that runs when the garbage collector finalizes the object. The finally block makes
     * sure Object.finalize still runs if release throws. Finalization timing is not guaranteed, so
     * an explicit release frees the native object sooner.
     */
    @Override protected void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

	/**
	 * Returns the native result directly; port and filePath go through to native code without any
	 * validation here.
	 */
	public boolean enableDebug(int port, String filePath) {
		return enableDebugNative(handle, port, filePath);
	}

    /**
     * Has no return value, so a failure on the native side cannot be seen by the caller.
     */
    public void disableDebug() {
        disableDebugNative(handle);
    }

    /**
     * Returns the native verdict on the mode; no Java-side state changes either way.
     */
    public boolean setMode(Mode mode) {
        return setModeNative(handle, mode);
    }

    private native boolean setModeNative(long handle, Mode mode);

    /**
     * The listener is assigned before registration, so cameraListener already holds the new
     * listener even if this returns false. A second call replaces the first listener rather than
     * adding to it.
     */
    public boolean registerCameraEventListener(CameraEventListener stateUpdatedListener) {
        cameraListener = stateUpdatedListener;
        return registerLocalCameraEventListenerNative(handle);
    }

    private native boolean registerLocalCameraEventListenerNative(long handle);

    /**
     * Follows the same store-then-register order as the camera listener; path goes only to native
     * code and is not kept in Java.
     */
    public boolean registerLogEventListener(LogEventListener log, String path) {
        logListener = log;
        return registerLogEventListenerNative(handle, path);
    }

    private native boolean registerLogEventListenerNative(long handle, String path);
    private native boolean unregisterLogEventListenerNative(long handle);

    /**
     * Replaces networkListener first, then registers natively and returns that result.
     */
    public boolean registerNetworkInterfaceEventListener(NetworkInterfaceEventListener event) {
        networkListener = event;
        return registerNetworkInterfaceEventListenerNative(handle);
    }

    private native boolean registerNetworkInterfaceEventListenerNative(long handle);
    private native boolean unregisterNetworkInterfaceEventListenerNative(long handle);


    /**
     * Returns the value that is stored in handle and then passed to every other native method.
     */
    private native long constructNative(Object viewId, ViewStyle viewStyle, int maxRemoteViewCount,
                      String experimentalOptions, String userAgentString, long controlEvents);
    /**
     * Receives the handle value; release calls it only when that value is non-zero.
     */
    private native void destructNative(long pointer);
    private native void disableNative(long handle);
    private native boolean enableDebugNative(long handle, int port, String filePath);
    private native void disableDebugNative(long handle);

    /**
     * Returns the native result as is; selectLocalMicrophone and selectLocalSpeaker below follow
     * the same pattern with their device types.
     */
    public boolean selectLocalCamera(LocalCamera camera) {
        return selectLocalCameraNative(handle, camera);
    }
    private native boolean selectLocalCameraNative(long handle, LocalCamera camera);

    public boolean selectLocalMicrophone(LocalMicrophone microphone) {
        return selectLocalMicrophoneNative(handle, microphone);
    }
    private native boolean selectLocalMicrophoneNative(long handle, LocalMicrophone microphone);

    public boolean selectLocalSpeaker(LocalSpeaker speaker) {
        return selectLocalSpeakerNative(handle, speaker);
    }
    private native boolean selectLocalSpeakerNative(long handle, LocalSpeaker speaker);
    private native boolean selectLocalMonitorNative(long handle, LocalMonitor monitor);
    private native boolean selectLocalWindowShareNative(long handle, LocalWindowShare windowShare);
    private native boolean selectAudioContentShareNative(long handle, LocalMicrophone microphone);

    /**
     * Stores listener first, replacing the one from any earlier attempt. It then passes host,
     * token, displayName and resourceID to native code and returns its boolean.
     */
    public boolean connect(String host, String token, String displayName, String resourceID, ConnectionListener listener) {
        connectionListener = listener;
        return connectNative(handle, host, token, displayName, resourceID);
    }

    /**
     * Works like connect but names the room by roomExtension and calls connectToRoomAsGuestNative.
     * Both methods share the single connectionListener field, so the listener from the latest call
     * is the one kept.
     */
    public boolean connectToRoomAsGuest(String host, String token, String displayName, String roomExtension, ConnectionListener listener) {
        connectionListener = listener;
        return connectToRoomAsGuestNative(handle, host, token, displayName, roomExtension);
    }
    private native boolean connectNative(long handle, String host, String token, String displayName, String resourceID);
    private native boolean connectToRoomWithKeyNative(long handle, String host, String token, String displayName,
                                                      String portalInitiatedConversionKey, String tenant);
    private native boolean connectToRoomWithIdNative(long handle, String host, String token, String displayName,
                                                     String roomExtension, String tenant);
    private native boolean connectToRoomAsGuestNative(long handle, String host, String token, String displayName,
                                                      String roomExtension);
    private native boolean connectToRoomWithTokenAndIdNative(long handle, String host, String token, String displayName,
                                                             String roomExtension, String tenant);
    private native boolean connectToRoomWithTokenAndKeyNative(long handle, String host, String token, String displayName,
                                                              String roomKey, String tenant);
    private native boolean disconnectNative(long handle);

    /**
     * Forwards the options string unchanged; Java neither parses nor checks it.
     */
    public boolean setAdvancedOptions(String options) {
        return setAdvancedOptionsNative(handle, options);
    }
    private native boolean setAdvancedOptionsNative(long handle, String options);

    private native boolean requestToSpeakNative(long handle);
    private native boolean requestToResumeVideoNative(long handle);
    private native boolean registerMessageEventListenerNative(long handle);
    private native boolean unregisterMessageEventListenerNative(long handle);
    private native boolean addMessageClassNative(long handle, String messageClass);
    private native boolean sendChatMessageNative(long handle, String message);
    private native boolean selectVideoContentShareNative(long handle, LocalCamera camera);
    private native boolean selectVirtualSourceWindowShareNative(long handle, VirtualVideoSource source);
    private native boolean selectNetworkInterfaceForSignalingNative(long handle, NetworkInterface networkInterface);
    private native boolean selectNetworkInterfaceForMediaNative(long handle, NetworkInterface networkInterface);
    private native boolean reportLocalParticipantOnJoinedNative(long handle, boolean participant);
    private native boolean selectDefaultNetworkInterfaceForSignalingNative(long handle);
    private native boolean selectDefaultNetworkInterfaceForMediaNative(long handle);
    private native boolean registerLocalWindowShareFrameListenerNative(long handle, LocalWindowShare windowShare, int width, int height, long windowHandle);
    private native boolean  unregisterLocalWindowShareFrameListenerNative(long handle, LocalWindowShare windowShare);
    private native boolean registerRemoteWindowShareFrameListenerNative(long handle, RemoteWindowShare windowShare, int width, int height, long windowHandle);
    private native boolean unregisterRemoteWindowShareFrameListenerNative(long handle, RemoteWindowShare windowShare);
    private native boolean registerRemoteWindowShareEventListenerNative(long handle);
    private native boolean unregisterRemoteWindowShareEventListenerNative(long handle);

    /**
     * Passes viewId and a rectangle given as x, y, width and height; no bounds checks happen in
     * Java, so negative or zero sizes reach native code as given.
     */
    public boolean showViewAt(Object viewId, int x, int y, int width, int height) {
        return showViewAtNative(handle, viewId, x, y, width, height);
    }
    private native boolean showViewAtNative(long handle, Object viewId, int x, int y, int width, int height);

    /**
     * True requests camera privacy and false clears it; no copy of this state is kept in Java.
     */
    public boolean setCameraPrivacy(boolean privacyState) {
        return setCameraPrivacyNative(handle, privacyState);
    }

    private native boolean setCameraPrivacyNative(long handle, boolean privacyState);

    /**
     * Takes no camera argument, so the native side decides which camera comes next.
     */
    public boolean cycleCamera() {
        return cycleCameraNative(handle);
    }

    private native boolean cycleCameraNative(long handle);

    /**
     * Mirrors setCameraPrivacy for the microphone, with no Java-side copy of the state.
     */
    public boolean setMicrophonePrivacy(boolean privacyState) {
        return setMicrophonePrivacyNative(handle, privacyState);
    }

    private native boolean setMicrophonePrivacyNative(long handle, boolean privacyState);

    private native boolean cycleMicrophoneNative(long handle);
    private native boolean cycleSpeakerNative(long handle);
    private native boolean setSpeakerPrivacyNative(long handle, boolean privacy);
    private native boolean hideViewNative(long handle, Object viewId);
    private native String getStatsJsonNative(long handle);
    /**
     * Frame-listener natives take the device, a maximum width and height, and a long cb value.
     */
    private native boolean registerLocalCameraFrameListenerNative(long handle, LocalCamera camera, int maxWidth, int maxHeight, long cb);
    private native boolean unregisterLocalCameraEventListenerNative(long handle);
    private native boolean unregisterLocalCameraFrameListenerNative(long handle, LocalCamera camera);
    private native boolean registerRemoteCameraEventListenerNative(long handle);
    private native boolean unregisterRemoteCameraEventListenerNative(long handle);
    private native boolean registerRemoteCameraFrameListenerNative(long handle, RemoteCamera camera, int maxWidth, int maxHeight, long cb);
    private native boolean unregisterRemoteCameraFrameListenerNative(long handle, RemoteCamera camera);
    private native boolean registerLocalMonitorEventListenerNative(long handle);
    private native boolean unregisterLocalMonitorEventListenerNative(long handle);
    private native boolean registerLocalMonitorFrameListenerNative(long handle, LocalMonitor monitor, int maxWidth, int maxHeight, long cb);
    private native boolean unregisterLocalMonitorFrameListenerNative(long handle, LocalMonitor monitor);
    private native boolean registerLocalMicrophoneEventListenerNative(long handle);
    private native boolean unregisterLocalMicrophoneEventListenerNative(long handle);
    private native boolean registerLocalMicrophoneFrameListenerNative(long handle, LocalMicrophone localMicrophone);
    private native boolean unregisterLocalMicrophoneFrameListenerNative(long handle, LocalMicrophone localMicrophone);
    private native boolean registerRemoteMicrophoneEventListenerNative(long handle);
    private native boolean unregisterRemoteMicrophoneEventListenerNative(long handle);
    private native boolean registerRemoteMicrophoneFrameListenerNative(long handle, RemoteMicrophone remoteMicrophone);
    private native boolean unregisterRemoteMicrophoneFrameListenerNative(long handle, RemoteMicrophone remoteMicrophone);
    private native boolean registerLocalMicrophoneEnergyListenerNative(long handle);
    private native boolean unregisterLocalMicrophoneEnergyListenerNative(long handle);
    private native boolean registerRemoteMicrophoneEnergyListenerNative(long handle);
    private native boolean unregisterRemoteMicrophoneEnergyListenerNative(long handle);
    private native boolean registerLocalSpeakerEventListenerNative(long handle);
    private native boolean unregisterLocalSpeakerEventListenerNative(long handle);
    private native boolean registerRemoteSpeakerEventListenerNative(long handle);
    private native boolean unregisterRemoteSpeakerEventListenerNative(long handle);
    private native boolean unregisterLocalWindowShareEventListenerNative(long handle);
    private native boolean registerResourceManagerEventListenerNative(long handle);
    private native boolean selectDefaultCameraNative(long handle);
    private native boolean selectDefaultMicrophoneNative(long handle);
    private native boolean registerVirtualVideoSourceEventListenerNative(long handle);

    /**
     * Leaves connectionListener set, so the listener from the last connect stays referenced after
     * disconnecting until a later connect replaces it.
     */
    public boolean disconnect() {
        return disconnectNative(handle);
    }
    private native boolean unregisterVirtualVideoSourceEventListenerNative(long handle);
    private native boolean selectDefaultSpeakerNative(long handle);
    private native boolean setTCPTransportNative(long handle, boolean enabled);
    private native boolean setUDPTransportNative(long handle, boolean enabled);
    private native boolean setWebProxyTransportNative(long handle, boolean enabled);
    private native boolean setWebProxyTransportAddressNative(long handle, String address, int port);
    private native void setWebProxyAddressCredentialsNative(long handle, String address, String username, String password);
    private native boolean setRendererOptionsForViewIdNative(long handle, Object viewId, String options);
    private native String getRendererOptionsForViewIdNative(long handle, Object viewId);
    private native void setCertificateAuthorityListNative(long handle, String filePath);
    private native void setCertificateAuthorityFileNative(long handle, String filePath);
    private native boolean setTURNServerCertificateRequiredNative(long handle, boolean required);
    private native boolean setTURNAddressCredentialsNative(long handle, String address, int port, String userName, String password, BaseTransportType baseTransportType);
    private native void setMaxReceiveBitRateNative(long handle, int val);
    private native void setMaxSendBitRateNative(long handle, int val);
    private native boolean assignViewToRemoteCameraNative(long handle, Object viewId, RemoteCamera remoteCamera, boolean shouldScale, boolean mirror);
    private native boolean assignViewToLocalCameraNative(long handle, Object viewId, LocalCamera localCamera, boolean shouldScale, boolean mirror);
    private native boolean assignViewToLocalWindowShareNative(long handle, Object viewId, LocalWindowShare localWindowShare, boolean shouldScale, boolean mirror);
    private native boolean assignViewToRemoteWindowShareNative(long handle, Object viewId, RemoteWindowShare remoteWindowShare, boolean shouldScale, boolean mirror);
    private native boolean assignViewToLocalMonitorNative(long handle, Object viewId, LocalMonitor localMonitor, boolean shouldScale, boolean mirror);
    private native boolean assignViewToCompositeRendererNative(long handle, Object viewId, ViewStyle viewStyle, int maxRemoteCount);
    /**
     * Java bytes are signed, so colour channels above 127 must be cast; for example, (byte) 200
     * holds -56 in Java.
     */
    private native boolean setViewBackgroundColorNative(long handle, Object viewId, byte red, byte green, byte blue);
    private native boolean setFontFileNameNative(long handle, String fontFileName);
    private native boolean setViewAnimationSpeedNative(long handle, Object viewId, int milliseconds);
    private native boolean showViewLabelNative(long handle, Object viewId, boolean enabled);
    private native boolean showAudioMetersNative(long handle, Object viewId, boolean enabled);
    private native boolean showViewAtPointsNative(long handle, Object viewId, int x, int y, int width, int height);
    private native boolean setLocationNative(long handle, double latitude, double longitude);

    /**
     * Returns whatever string native code produces each time it is called; nothing is cached here.
     */
    public String getVersion() {
        return getVersionNative(handle);
    }

    private native String getVersionNative(long handle);
    private native String getVersionWithoutBuildNumberNative(long handle);
    private native State getStateNative(long handle);
    private native boolean setCameraNudgeConfigurationNative(long handle, String directory);
    private native void setMaxBitRateNative(long handle, int val);
    private native int getMaxSendBitRateNative(long handle);
    private native int getMaxReceiveBitRateNative(long handle);
    private native CpuTradeOffProfile getCpuTradeOffProfileNative(long handle);
    private native boolean setCpuTradeOffProfileNative(long handle, CpuTradeOffProfile profile);
    private native boolean createVirtualVideoSourceNative(long handle, VirtualVideoSource.VideoSourceType sourceType, String uniqueId, String name);
    private native boolean destroyVirtualVideoSourceNative(long handle, VirtualVideoSource virtualVideoSource);
    private native boolean selectVirtualCameraNative(long handle, VirtualVideoSource virtualVideoSource);
    private native boolean unregisterWebProxyEventListenerNative(long handle);
    private native boolean registerWebProxyEventListenerNative(long handle);
    private native boolean selectVirtualWindowShareNative(long handle, VirtualWindowShare virtualWindowShare);
    private native boolean setPoolNative(long handle, String pool);
    private native boolean assignViewToVirtualVideoSourceNative(long handle, Object viewId, VirtualVideoSource virtualVideoSource, boolean shouldScale, boolean mirror);
    private native boolean showPreviewNative(long handle, boolean enabled);
    private native boolean showWindowSharePreviewNative(long handle, boolean enabled);
    private native boolean registerRemoteRendererEventListenerNative(long handle);
    private native boolean unregisterRemoteRendererEventListenerNative(long handle);
    private native boolean registerLocalWindowShareEventListenerNative(long handle);
    private native boolean registerParticipantEventListenerNative(long handle);
    private native boolean unregisterParticipantEventListenerNative(long handle);
    private native boolean unregisterResourceManagerEventListenerNative(long handle);

    private native boolean unregisterRecorderInCallEventListenerNative(long handle);

    private native boolean registerRecorderInCallEventListenerNative(long handle);

    /**
     * Native object value where 0 means none exists, either because constructNative returned 0 or
     * because release has already run.
     */
    private long handle;
    /**
     * Strong references to the registered listeners. Each register or connect method overwrites
     * its own field, and release does not clear them.
     */
    private CameraEventListener    cameraListener;
    private ConnectionListener     connectionListener;
    private LogEventListener       logListener;
    private NetworkInterfaceEventListener networkListener;
    
    /**
     * Takes an existing handle and returns a long of the same kind as handle.
     */
    private native long constructCopyNative(long handle);
}
