/*
 * Wraps a native participant by its long handle. Two wrappers are equal when equalNative matches
 * their handles, and they hash by the participant's ID. release frees the handle once, and
 * finalization calls it.
 */
package com.mibevo.MibevoClient.Endpoint;

import java.util.Objects;

public class Participant {

    /**
     * Native participant handle; 0 means none, and release zeroes it after freeing.
     */
    private long nativeHandle = 0;

    public static enum ParticipantTrust {
        MIBEVO_PARTICIPANTTRUST_Local,
    MIBEVO_PARTICIPANTTRUST_Federated,
    MIBEVO_PARTICIPANTTRUST_Anonymous;
    }

    public static enum ParticipantApplicationType {

    MIBEVO_PARTICIPANT_APPLICATIONTYPE_None,
    MIBEVO_PARTICIPANT_APPLICATIONTYPE_Recorder,
    MIBEVO_PARTICIPANT_APPLICATIONTYPE_Gateway;

    }

    /**
     * Public so that equals can pass another wrapper's handle to equalNative.
     */
    public long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * Zeroing after destructNative makes a repeat call, such as one from finalize, do nothing.
     */
    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        nativeHandle = 0;
    }

    @Override
    protected void finalize() throws java.lang.Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-Participant argument fails instanceof and gives false; otherwise native
        // code decides, so wrappers with different handles can still be equal.
        if (obj instanceof Participant) {
            Participant participant = (Participant )obj;
            return equalNative(nativeHandle, participant.getNativeHandle());
        } else {
            return false;
        }
    }

    /**
     * Wrappers that equalNative finds equal stand for one participant, and so share its ID.
     */
    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 when the ID is null.
        return Objects.hashCode(getIdNative(nativeHandle));
    }

    private native void destructNative(long nativeHandle);

    private native long constructCopyNative(long nativeHandle0);

    private native boolean equalNative(long nativeHandle, long id);

    private native String getIdNative(long nativeHandle0);

    private native String getNameNative(long nativeHandle0);

    private native Contact getContactNative(long nativeHandle0, Contact contact);

    private native ParticipantApplicationType getApplicationTypeNative(long nativeHandle0);

    private native ParticipantTrust getTrustNative(long nativeHandle0);

    private native boolean isRecordingNative(long nativeHandle0);

    private native boolean isSelectableNative(long nativeHandle0);

    private native boolean isHiddenNative(long nativeHandle0);

    private native boolean isLocalNative(long nativeHandle0);

    private native String getUserIdNative(long nativeHandle0);

}
