/*
 * Java wrapper around a native network interface description addressed by nativeHandle. Its native
 * methods read the name, address, family, type and state, returning the last three as the nested
 * enums. release destroys the native object, and finalize calls it so an unreleased instance is
 * still freed.
 */
package com.mibevo.MibevoClient;

public class NetworkInterface {

    private long nativeHandle;

    public enum NetworkInterfaceFamily {
        MIBEVO_NETWORKINTERFACEFAMILY_Unspecified,
        MIBEVO_NETWORKINTERFACEFAMILY_IPV4,
        MIBEVO_NETWORKINTERFACEFAMILY_IPV6
    }

    public enum NetworkInterfaceType {
        MIBEVO_NETWORKINTERFACETYPE_Wired,
        MIBEVO_NETWORKINTERFACETYPE_WiFi,
        MIBEVO_NETWORKINTERFACETYPE_Wwan,
        MIBEVO_NETWORKINTERFACETYPE_Loopback,
        MIBEVO_NETWORKINTERFACETYPE_Tunneled,
        MIBEVO_NETWORKINTERFACETYPE_Other,
        MIBEVO_NETWORKINTERFACETYPE_NotApplicable
    }

    public enum NetworkInterfaceState {
        MIBEVO_NETWORKINTERFACESTATE_Unknown,
        MIBEVO_NETWORKINTERFACESTATE_Up,
        MIBEVO_NETWORKINTERFACESTATE_Down
    }


    private native long constructCopyNative(long nativeObjectHandle);
    private native void destructNative(long nativeObjectHandle);
    private native String getNameNative(long nativeObjectHandle);
    private native String getAddressNative(long nativeObjectHandle);
    private native NetworkInterfaceFamily getFamilyNative(long nativeObjectHandle);
    private native NetworkInterfaceType getTypeNative(long nativeObjectHandle);
    private native NetworkInterfaceState getStateNative(long nativeObjectHandle);


    /**
     * A zero handle is skipped and the handle is zeroed afterwards, so repeat calls and a later
     * finalize do nothing.
     */
    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        nativeHandle = 0;
    }

    /**
     * super.finalize sits in finally, so it runs even if release throws.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try {
            release();
        } finally {
            super.finalize();
        }
    }
}
