/*
 * Wraps a native remote window share behind the long handle nativePointer. The private natives add
 * it to or remove it from a local renderer, position it there by rectangle and tile, and read its
 * id and name. dispose releases it once, with finalize as a fallback.
 */
package com.mibevo.MibevoClient.Device;

public class RemoteWindowShare {

    /**
     * Calls destructNative once per handle and zeroes it, so repeated dispose is harmless.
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
     * Native remote-share address, 0 when none.
     */
    private long nativePointer;

    private native void destructNative(long nativePointer);

    private native long constructCopyNative(long nativePointer);

    /**
     * Adding returns a long while removing returns a boolean.
     */
    private native long addToLocalRendererNative(long nativePointer, LocalRenderer localRenderer);

    private native boolean removeFromLocalRendererNative(long nativePointer, LocalRenderer localRenderer);

    private native String getIdNative(long nativePointer);

    private native String getNameNative(long nativePointer);

    private native boolean setPositionInLocalRendererNative(long nativePointer, LocalRenderer localRenderer, int x, int y, int width, int height, long tile);
}
