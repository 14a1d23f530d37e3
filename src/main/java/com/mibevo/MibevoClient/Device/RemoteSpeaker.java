/*
 * Wraps a native remote speaker behind the long handle nativePointer. The private natives read its
 * id and name, pause and resume it, and report paused state and whether the client can resume.
 * dispose releases it once, and finalize calls it as a fallback.
 */
package com.mibevo.MibevoClient.Device;

public class RemoteSpeaker {

    /**
     * Destroys only while a handle is held, then clears it so later calls do nothing.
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
     * Native remote-speaker address; 0 means none.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    private native boolean pauseNative(long nativePointer);

    private native boolean resumeNative(long nativePointer);

    private native boolean isPausedNative(long nativePointer);

    private native boolean isClientCanResumeNative(long nativePointer);
}
