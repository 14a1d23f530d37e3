/*
 * Holds a native object by a long handle that release destroys once and then zeroes, with finalize
 * as a fallback; nothing here assigns the handle, so it starts at 0.
 */
package com.mibevo.MibevoClient.Connector;

public class Gateway {
    protected void release() {
        if (handle != 0)
            destructNative(handle);
        handle = 0;
    }

    @Override protected void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    private long handle;

    private native long constructCopyNative(long handle);
    private native boolean connectNative(long handle, String host, String token, String displayName,
            String roomExtension);
    private native void disconnectNative(long handle);
    private native void destructNative(long handle);
}
