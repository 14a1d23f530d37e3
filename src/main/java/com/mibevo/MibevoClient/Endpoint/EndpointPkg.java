/*
 * Loads the MibevoClient native library when the class is first initialized, and declares static
 * natives for library setup and teardown, version queries, UI context and experimental options.
 */
package com.mibevo.MibevoClient.Endpoint;

import android.app.Activity;

public class EndpointPkg {

    static {
        System.loadLibrary("MibevoClient");
    }

    private static native boolean initializeNative();

    private static native void uninitializeNative();

    private static native String getVersionNative();

    private static native String getBuildTagNative();

    private static native String getVersionWithoutBuildNumberNative();

    private static native void setApplicationUIContextNative(Activity applicationUIContext);

    private static native boolean setExperimentalOptionsNative(String options);

}
