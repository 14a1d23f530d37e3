/*
 * Wraps a native audio frame reached only through the long handle nativePointer. Each private
 * native method takes that handle and reads one property, such as sample rate, format, size,
 * channels, timestamp or sample count. Speech, energy and discontinuity each come with a matching
 * "bit present" query. dispose frees the native frame, and finalize calls it as a fallback.
 */
package com.mibevo.MibevoClient.Device;

public class AudioFrame {

    /**
     * Calls destructNative only while a handle is held, then zeroes it. A second call, including
     * the one from finalize after an explicit dispose, therefore does nothing.
     */
    protected void dispose() {
        if (nativePointer != 0)
            destructNative(nativePointer);
        nativePointer = 0;
    }

    /**
     * Fallback cleanup when the wrapper is garbage collected. The finally block still runs the
     * superclass finalizer if dispose throws.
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
     * Address of the native frame; 0 means none is held.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    private native long getSampleRateNative(long nativePointer);

    private native String getFormatNative(long nativePointer);

    private native long getDataNative(long nativePointer);

    private native long getSizeNative(long nativePointer);

    private native long getBitsPerSampleNative(long nativePointer);

    private native long getNumberOfChannelsNative(long nativePointer);

    private native boolean getSpeechNative(long nativePointer);

    private native boolean getSpeechBitPresentNative(long nativePointer);

    private native int getEnergyNative(long nativePointer);

    private native boolean getEnergyBitPresentNative(long nativePointer);

    private native long getTimestampNative(long nativePointer);

    private native boolean getDiscontinuityNative(long nativePointer);

    private native boolean getDiscontinuityBitPresentNative(long nativePointer);

    private native long getElapsedTimeNative(long nativePointer);

    private native long getNumberOfSamplesNative(long nativePointer);

}
