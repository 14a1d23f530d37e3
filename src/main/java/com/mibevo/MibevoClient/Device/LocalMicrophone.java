/*
 * Wraps a native local microphone behind the long handle nativePointer. Its private natives route
 * audio to local or remote speakers and control voice processing, auto gain, echo cancellation,
 * volume, tones, pause state, signal type and debug recording. dispose releases the native
 * microphone once, and finalize calls it as a fallback.
 */
package com.mibevo.MibevoClient.Device;

public class LocalMicrophone {

    /**
     * Selects a voice-processing variant; passed alongside the on/off flag to
     * setVoiceProcessingNative.
     */
    public enum VoiceProcessingMode {
        MIBEVO_VOICEPROCESSINGMODE_Default,
        MIBEVO_VOICEPROCESSINGMODE_Mibevo,
        MIBEVO_VOICEPROCESSINGMODE_Platform
    };

    /**
     * Skips destructNative when no handle is held and zeroes the handle after, so dispose can
     * safely run twice.
     */
    protected void dispose() {
        if (nativePointer != 0)
            destructNative(nativePointer);
        nativePointer = 0;
    }

    /**
     * Calls dispose on collection and always reaches the superclass finalizer through finally.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    /**
     * Native microphone address; 0 means released or never set.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    /**
     * Local and remote speakers each get an add and a remove call, all returning boolean.
     */
    private native boolean addToLocalSpeakerNative(long nativePointer, LocalSpeaker localSpeaker);

    private native boolean removeFromLocalSpeakerNative(long nativePointer, LocalSpeaker localSpeaker);

    private native boolean addToRemoteSpeakerNative(long nativePointer, RemoteSpeaker remoteSpeaker);

    private native boolean removeFromRemoteSpeakerNative(long nativePointer, RemoteSpeaker remoteSpeaker);

    private native boolean getVoiceProcessingNative(long nativePointer);

    private native boolean setVoiceProcessingNative(long nativePointer, boolean voiceProcessing, VoiceProcessingMode voiceProcessingMode);

    private native boolean getAutoGainNative(long nativePointer);

    private native boolean setAutoGainNative(long nativePointer, boolean autoGain);

    /**
     * Echo cancellation is set against a specific LocalSpeaker rather than as a plain flag.
     */
    private native boolean setEchoCancellationNative(long nativePointer, LocalSpeaker localSpeaker, boolean echoCancellation);

    private native int getVolumeNative(long nativePointer);

    /**
     * Volume is an int; the setter returns void, unlike the boolean setters above.
     */
    private native void setVolumeNative(long nativePointer, int volume);

    /**
     * The tone is chosen by a single char.
     */
    private native void playToneNative(long nativePointer, char c);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    private native void pauseNative(long nativePointer);

    private native void resumeNative(long nativePointer);

    private native boolean isPausedNative(long nativePointer);

    private native Device.DeviceAudioSignalType getSignalTypeNative(long nativePointer);

    /**
     * Accepts a DeviceAudioSignalType value even though the parameter is named signalUnprocessed.
     */
    private native boolean setSignalTypeNative(long nativePointer, Device.DeviceAudioSignalType signalUnprocessed);

    private native boolean disableDebugRecordingNative(long nativePointer);

    /**
     * Enabling takes a directory path string; disabling and the query take only the handle.
     */
    private native boolean enableDebugRecordingNative(long nativePointer, String tempDirectory);

    private native boolean isDebugRecordingEnabledNative(long nativePointer);

    /**
     * Show and hide both return void.
     */
    private native void showDebugDialogNative(long nativePointer);

    private native void hideDebugDialogNative(long nativePointer);
}
