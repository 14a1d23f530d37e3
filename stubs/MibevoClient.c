/*
 * libMibevoClient: a plain stand-in for the Mibevo conferencing engine, the native library that
 * ConnectorPkg loads. The real engine (video renderer, camera, microphone, speaker and the link to
 * the conferencing service) is not rebuilt here. This library implements only the natives that the
 * plug-in reaches, keeps the state that each call sets, prints one line a call to standard error,
 * and reports connections to the listener that Connector stores for the native layer.
 * The stand-in service is reached whenever a host is given.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

#define VERSION "1.0.0-stand-in"

struct engine {
    char mode[64];
    int cameraSelected, microphoneSelected, speakerSelected;
    int cameraIndex;
    int viewX, viewY, viewWidth, viewHeight;
    int cameraPrivacy, microphonePrivacy;
    int debugPort;
    int inCall;
};

static int uiContextSet;

static void say(const char *format, ...) {
    va_list args;
    va_start(args, format);
    fputs("MibevoClient stand-in: ", stderr);
    vfprintf(stderr, format, args);
    fputc('\n', stderr);
    fflush(stderr);
    va_end(args);
}

static struct engine *engineOf(jlong handle) {
    return (struct engine *)(intptr_t)handle;
}

/* Copies a Java string into buf; null becomes "". */
static const char *text(JNIEnv *env, jstring s, char *buf, size_t size) {
    buf[0] = 0;
    if (s != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
    return buf;
}

/* The name of an enum constant; null becomes "". */
static const char *enumName(JNIEnv *env, jobject constant, char *buf, size_t size) {
    buf[0] = 0;
    if (constant != NULL) {
        jclass cls = (*env)->GetObjectClass(env, constant);
        jmethodID name = (*env)->GetMethodID(env, cls, "name", "()Ljava/lang/String;");
        text(env, (jstring)(*env)->CallObjectMethod(env, constant, name), buf, size);
    }
    return buf;
}

/* Calls method on the ConnectionListener that the Connector holds, if it holds one. */
static void report(JNIEnv *env, jobject connector, const char *method, const char *reason) {
    jclass cls = (*env)->GetObjectClass(env, connector);
    jfieldID field = (*env)->GetFieldID(env, cls, "connectionListener",
                                        "Lcom/mibevo/MibevoClient/Connector/Connector$ConnectionListener;");
    jobject listener = (*env)->GetObjectField(env, connector, field);
    if (listener == NULL) {
        return;
    }
    jclass listenerClass = (*env)->FindClass(env, "com/mibevo/MibevoClient/Connector/Connector$ConnectionListener");
    if (reason == NULL) {
        (*env)->CallVoidMethod(env, listener, (*env)->GetMethodID(env, listenerClass, method, "()V"));
    } else {
        const char *type = "Lcom/mibevo/MibevoClient/Connector/Connector$DisconnectReason;";
        jclass reasonClass = (*env)->FindClass(env, "com/mibevo/MibevoClient/Connector/Connector$DisconnectReason");
        jobject value = (*env)->GetStaticObjectField(env, reasonClass, (*env)->GetStaticFieldID(env, reasonClass, reason, type));
        (*env)->CallVoidMethod(env, listener,
                               (*env)->GetMethodID(env, listenerClass, method, "(Lcom/mibevo/MibevoClient/Connector/Connector$DisconnectReason;)V"),
                               value);
    }
}

/* A call attempt: the service is reached when a host is given. */
static jboolean attempt(JNIEnv *env, jobject connector, jlong handle, jstring host, const char *what) {
    struct engine *e = engineOf(handle);
    char h[256];
    text(env, host, h, sizeof h);
    if (e->inCall) {
        say("%s host=\"%s\": a call is already up", what, h);
        return JNI_FALSE;
    }
    e->inCall = h[0] != 0;
    say("%s host=\"%s\": %s", what, h, e->inCall ? "connected" : "no host, failed");
    report(env, connector, e->inCall ? "onSuccess" : "onFailure", NULL);
    return JNI_TRUE;
}

/* ConnectorPkg */

JNIEXPORT void JNICALL Java_com_mibevo_MibevoClient_Connector_ConnectorPkg_setApplicationUIContextNative(JNIEnv *env, jclass cls, jobject activity) {
    uiContextSet = activity != NULL;
    say("setApplicationUIContext %s", uiContextSet ? "set" : "cleared");
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_ConnectorPkg_initializeNative(JNIEnv *env, jclass cls) {
    say("initialize: %s", uiContextSet ? "ready" : "no UI context");
    return uiContextSet ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_ConnectorPkg_setExperimentalOptionsNative(JNIEnv *env, jclass cls, jstring options) {
    char o[1024];
    say("setExperimentalOptions \"%s\"", text(env, options, o, sizeof o));
    return JNI_TRUE;
}

/* Connector */

JNIEXPORT jlong JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_constructNative(JNIEnv *env, jobject self, jobject viewId, jobject viewStyle,
        jint maxRemoteViewCount, jstring logLevels, jstring userAgent, jlong controlEvents) {
    struct engine *e = calloc(1, sizeof *e);
    char style[64], levels[512];
    snprintf(e->mode, sizeof e->mode, "MIBEVO_CONNECTORMODE_Foreground");
    e->cameraSelected = e->microphoneSelected = e->speakerSelected = 1;
    say("construct style=%s maxRemoteViews=%d logLevels=\"%s\"", enumName(env, viewStyle, style, sizeof style),
        (int)maxRemoteViewCount, text(env, logLevels, levels, sizeof levels));
    return (jlong)(intptr_t)e;
}

JNIEXPORT void JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_destructNative(JNIEnv *env, jobject self, jlong handle) {
    say("destruct");
    free(engineOf(handle));
}

JNIEXPORT jstring JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_getVersionNative(JNIEnv *env, jobject self, jlong handle) {
    say("getVersion %s", VERSION);
    return (*env)->NewStringUTF(env, VERSION);
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_registerLocalCameraEventListenerNative(JNIEnv *env, jobject self, jlong handle) {
    say("registerCameraEventListener");
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_registerLogEventListenerNative(JNIEnv *env, jobject self, jlong handle, jstring filter) {
    char f[512];
    say("registerLogEventListener \"%s\"", text(env, filter, f, sizeof f));
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_registerNetworkInterfaceEventListenerNative(JNIEnv *env, jobject self, jlong handle) {
    say("registerNetworkInterfaceEventListener");
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_enableDebugNative(JNIEnv *env, jobject self, jlong handle, jint port, jstring filter) {
    char f[512];
    engineOf(handle)->debugPort = port;
    say("enableDebug port=%d \"%s\"", (int)port, text(env, filter, f, sizeof f));
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_disableDebugNative(JNIEnv *env, jobject self, jlong handle) {
    engineOf(handle)->debugPort = 0;
    say("disableDebug");
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_setModeNative(JNIEnv *env, jobject self, jlong handle, jobject mode) {
    struct engine *e = engineOf(handle);
    say("setMode %s", enumName(env, mode, e->mode, sizeof e->mode));
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_selectLocalCameraNative(JNIEnv *env, jobject self, jlong handle, jobject camera) {
    engineOf(handle)->cameraSelected = camera != NULL;
    say("selectLocalCamera %s", camera != NULL ? "selected" : "released");
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_selectLocalMicrophoneNative(JNIEnv *env, jobject self, jlong handle, jobject microphone) {
    engineOf(handle)->microphoneSelected = microphone != NULL;
    say("selectLocalMicrophone %s", microphone != NULL ? "selected" : "released");
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_selectLocalSpeakerNative(JNIEnv *env, jobject self, jlong handle, jobject speaker) {
    engineOf(handle)->speakerSelected = speaker != NULL;
    say("selectLocalSpeaker %s", speaker != NULL ? "selected" : "released");
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_showViewAtNative(JNIEnv *env, jobject self, jlong handle, jobject viewId,
        jint x, jint y, jint width, jint height) {
    struct engine *e = engineOf(handle);
    e->viewX = x;
    e->viewY = y;
    e->viewWidth = width;
    e->viewHeight = height;
    say("showViewAt %d,%d %dx%d", (int)x, (int)y, (int)width, (int)height);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_setCameraPrivacyNative(JNIEnv *env, jobject self, jlong handle, jboolean privacy) {
    engineOf(handle)->cameraPrivacy = privacy;
    say("setCameraPrivacy %s", privacy ? "on" : "off");
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_setMicrophonePrivacyNative(JNIEnv *env, jobject self, jlong handle, jboolean privacy) {
    engineOf(handle)->microphonePrivacy = privacy;
    say("setMicrophonePrivacy %s", privacy ? "on" : "off");
    return JNI_TRUE;
}

/* The stand-in has two cameras, front (0) and back (1). */
JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_cycleCameraNative(JNIEnv *env, jobject self, jlong handle) {
    struct engine *e = engineOf(handle);
    e->cameraIndex = (e->cameraIndex + 1) % 2;
    say("cycleCamera to %s", e->cameraIndex == 0 ? "front" : "back");
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_connectNative(JNIEnv *env, jobject self, jlong handle, jstring host,
        jstring token, jstring displayName, jstring resourceId) {
    char name[256], resource[256], what[600];
    snprintf(what, sizeof what, "connect as \"%s\" to \"%s\"", text(env, displayName, name, sizeof name),
             text(env, resourceId, resource, sizeof resource));
    return attempt(env, self, handle, host, what);
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_connectToRoomAsGuestNative(JNIEnv *env, jobject self, jlong handle, jstring portal,
        jstring displayName, jstring roomKey, jstring roomPin) {
    char name[256], key[256], what[600];
    snprintf(what, sizeof what, "connectToRoomAsGuest as \"%s\" to room key \"%s\"", text(env, displayName, name, sizeof name),
             text(env, roomKey, key, sizeof key));
    return attempt(env, self, handle, portal, what);
}

JNIEXPORT jboolean JNICALL Java_com_mibevo_MibevoClient_Connector_Connector_disconnectNative(JNIEnv *env, jobject self, jlong handle) {
    struct engine *e = engineOf(handle);
    if (!e->inCall) {
        say("disconnect: no call is up");
        return JNI_FALSE;
    }
    e->inCall = 0;
    say("disconnect: call ended");
    report(env, self, "onDisconnected", "MIBEVO_CONNECTORDISCONNECTREASON_Disconnected");
    return JNI_TRUE;
}
