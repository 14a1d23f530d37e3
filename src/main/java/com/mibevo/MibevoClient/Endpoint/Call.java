/*
 * Represents a call as an opaque native handle. Its JNI methods initiate, accept, reject and hang
 * up, set or read the subject, send messages, register subject and message listeners, and return a
 * User. Remote speakers, remote renderers and participants are collected into caller-supplied
 * lists. release destroys the native call at most once, and finalize calls it as a fallback.
 */
package com.mibevo.MibevoClient.Endpoint;

import com.mibevo.MibevoClient.Device.RemoteRenderer;
import com.mibevo.MibevoClient.Device.RemoteSpeaker;

import java.util.ArrayList;

public class Call {

    private long   nativeHandle;

    private native void        destructNative(long nativeHandle);
    private native boolean     initiateNative(long nativeHandle);
    private native boolean     acceptNative(long nativeHandle);
    private native void        rejectNative(long nativeHandle);
    /**
     * Takes an ArrayList from the caller rather than returning a collection, alongside a boolean
     * result.
     */
    private native boolean     getRemoteSpeakersNative(long nativeHandle, ArrayList<RemoteSpeaker> result);
    private native boolean     getRemoteRenderersNative(long nativeHandle, ArrayList<RemoteRenderer> result);
    private native String      getIdNative(long nativeHandle);
    private native void        hangUpNative(long nativeHandle);
    private native long        constructCopyNative(long nativeHandle);
    private native boolean     setSubjectNative(long nativeHandle, String subject);
    private native User        getUserNative(long nativeHandle);
    private native boolean     registerSubjectEventListenerNative(long nativeHandle);
    private native String      getSubjectNative(long nativeHandle);
    private native boolean     registerMessageEventListenerNative(long nativeHandle);
    private native boolean     sendMessageNative(long nativeHandle, String subject);
    private native boolean     getParticipantsNative(long nativeHandle, ArrayList<Participant> result);

    /**
     * The zero check and reset make release idempotent, so finalize after an explicit release does
     * nothing.
     */
    protected void release() {
        if (nativeHandle != 0) {
            destructNative(nativeHandle);
        }
        nativeHandle = 0;
    }

    protected void finalize()throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }
}
