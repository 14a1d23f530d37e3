/*
 * Wraps a native remote microphone behind the long handle nativePointer. Its private natives add
 * it to or remove it from a local speaker, with a mode on add. Others read the id, name and audio
 * signal type. dispose releases the native microphone once, and finalize calls it as a fallback.
 */
package com.mibevo.MibevoClient.Device;

public class RemoteMicrophone {

    /**
     * Mode passed to addToLocalSpeakerNative.
     */
    public enum RemoteMicrophoneMode {
        MIBEVO_REMOTEMICROPHONEMODE_Dynamic,
        MIBEVO_REMOTEMICROPHONEMODE_Static
    };
    
    /**
     * Calls destructNative only for a held handle and zeroes it afterwards.
     */
    protected void dispose() {
        if (nativePointer != 0)
            destructNative(nativePointer);
        nativePointer = 0;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    /**
     * Native remote-microphone address; 0 means none.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    private native boolean addToLocalSpeakerNative(long nativePointer, LocalSpeaker localSpeaker, RemoteMicrophoneMode remoteMicrophoneMode);

    private native boolean removeFromLocalSpeakerNative(long nativePointer, LocalSpeaker localSpeaker);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    private native Device.DeviceAudioSignalType getSignalTypeNative(long nativePointer);
}
