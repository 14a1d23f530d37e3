/*
 * Wraps a native local speaker behind the long handle nativePointer. Its private natives read the
 * id and name, get and set an int volume, play a tone chosen by a char, pause, resume, query pause
 * state and stop sound. dispose releases the native speaker once, and finalize calls it as a
 * fallback.
 */
package com.mibevo.MibevoClient.Device;

public class LocalSpeaker {

    /**
     * Destroys the native speaker only when a handle is held, then clears it so dispose is
     * idempotent.
     */
    protected void dispose() {
        if (nativePointer != 0)
            destructNative(nativePointer);
        nativePointer = 0;
    }

    /**
     * Collection-time fallback for dispose; finally keeps the superclass finalizer running.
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
     * Native speaker address, 0 when none.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    private native int getVolumeNative(long nativePointer);

    private native void setVolumeNative(long nativePointer, int volume);

    private native void playToneNative(long nativePointer, char c);

    private native void pauseNative(long nativePointer);

    private native boolean isPausedNative(long nativePointer);

    private native void resumeNative(long nativePointer);

    /**
     * A separate call from pause, taking only the handle.
     */
    private native void stopSoundNative(long nativePointer);

}
