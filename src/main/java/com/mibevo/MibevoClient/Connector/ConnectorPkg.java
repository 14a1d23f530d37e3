/*
 * Loads the native library once, when the class initializes, and exposes static wrappers for
 * process-wide setup: the UI Activity, initialization and experimental options.
 */
package com.mibevo.MibevoClient.Connector;

import android.app.Activity;

public class ConnectorPkg {
    static {
        // If loading fails, class initialization throws and the static methods here cannot be
        // used.
        System.loadLibrary("MibevoClient");
    }

    public static void setApplicationUIContext(Activity act)
    {
        setApplicationUIContextNative(act);
    }

    private static native void setApplicationUIContextNative(Activity act);

    public static boolean initialize()
    {
        return initializeNative();
    }

    private static native boolean initializeNative();

    private static native void uninitializeNative();

    public static boolean setExperimentalOptions(String options)
    {
        return setExperimentalOptionsNative(options);
    }

    private static native boolean setExperimentalOptionsNative(String options);
}
