/*
 * Stand-in for the game's native engine library, libcocos2dlua (cocos2d-x and the Lua game are not
 * here). It implements every native method that JNIManager, SdkManager and RealTimeChatManager
 * declare by writing the call to android.util.Log under the tag "cocos2dlua", as
 * Class.method(arg, arg), e.g. "JNIManager.newTextMsg(1, hello)".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

/* Logs the call; types has one letter an argument: 'i' a jint, 's' a jstring. */
static void logCall(JNIEnv *env, const char *method, const char *types, ...)
{
	char line[4096];
	size_t n = snprintf(line, sizeof line, "%s(", method);
	va_list args;
	va_start(args, types);
	for (const char *t = types; *t && n < sizeof line; t++) {
		const char *sep = t == types ? "" : ", ";
		if (*t == 'i') {
			n += snprintf(line + n, sizeof line - n, "%s%d", sep, va_arg(args, jint));
		} else {
			jstring s = va_arg(args, jstring);
			const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
			n += snprintf(line + n, sizeof line - n, "%s%s", sep, c ? c : "null");
			if (c)
				(*env)->ReleaseStringUTFChars(env, s, c);
		}
	}
	va_end(args);
	if (n < sizeof line - 1)
		strcat(line, ")");
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dlua"),
			(*env)->NewStringUTF(env, line));
}

#define NATIVE(cls, name) JNIEXPORT void JNICALL Java_com_garneto_manager_##cls##_##name
#define S jstring
#define I jint

NATIVE(JNIManager, showExitMenu)(JNIEnv *e, jclass c) { logCall(e, "JNIManager.showExitMenu", ""); }
NATIVE(JNIManager, showDebugMenu)(JNIEnv *e, jclass c) { logCall(e, "JNIManager.showDebugMenu", ""); }
NATIVE(JNIManager, getPower)(JNIEnv *e, jclass c) { logCall(e, "JNIManager.getPower", ""); }
NATIVE(JNIManager, setBattery)(JNIEnv *e, jclass c, I n) { logCall(e, "JNIManager.setBattery", "i", n); }
NATIVE(JNIManager, setSignal)(JNIEnv *e, jclass c, I state, I percent)
{ logCall(e, "JNIManager.setSignal", "ii", state, percent); }
NATIVE(JNIManager, setVoiceVolume)(JNIEnv *e, jclass c, I v) { logCall(e, "JNIManager.setVoiceVolume", "i", v); }
NATIVE(JNIManager, updateLuaVoiceItem)(JNIEnv *e, jclass c, I type, S path, S sk, S text)
{ logCall(e, "JNIManager.updateLuaVoiceItem", "isss", type, path, sk, text); }
NATIVE(JNIManager, asyncLuaUpload)(JNIEnv *e, jclass c, S path) { logCall(e, "JNIManager.asyncLuaUpload", "s", path); }
NATIVE(JNIManager, newVoiceMsg)(JNIEnv *e, jclass c, I id, S time, I sk)
{ logCall(e, "JNIManager.newVoiceMsg", "isi", id, time, sk); }
NATIVE(JNIManager, newTextMsg)(JNIEnv *e, jclass c, I id, S text) { logCall(e, "JNIManager.newTextMsg", "is", id, text); }
NATIVE(JNIManager, notifyWhenRecognizingError)(JNIEnv *e, jclass c, S sk)
{ logCall(e, "JNIManager.notifyWhenRecognizingError", "s", sk); }

NATIVE(SdkManager, noticeLoginFailed)(JNIEnv *e, jclass c) { logCall(e, "SdkManager.noticeLoginFailed", ""); }
NATIVE(SdkManager, noticeLoginSuccess)(JNIEnv *e, jclass c, S uid) { logCall(e, "SdkManager.noticeLoginSuccess", "s", uid); }
NATIVE(SdkManager, noticeLogout)(JNIEnv *e, jclass c) { logCall(e, "SdkManager.noticeLogout", ""); }
NATIVE(SdkManager, noticePay)(JNIEnv *e, jclass c) { logCall(e, "SdkManager.noticePay", ""); }
NATIVE(SdkManager, noticeSdkInfo)(JNIEnv *e, jclass c, S info) { logCall(e, "SdkManager.noticeSdkInfo", "s", info); }

NATIVE(RealTimeChatManager, loginResp)(JNIEnv *e, jclass c, I result, S ex, I mode, I leader)
{ logCall(e, "RealTimeChatManager.loginResp", "isii", result, ex, mode, leader); }
NATIVE(RealTimeChatManager, logoutResp)(JNIEnv *e, jclass c, I result, S ex)
{ logCall(e, "RealTimeChatManager.logoutResp", "is", result, ex); }
NATIVE(RealTimeChatManager, micResp)(JNIEnv *e, jclass c, I result, S ex, I status)
{ logCall(e, "RealTimeChatManager.micResp", "isi", result, ex, status); }
NATIVE(RealTimeChatManager, sendTextResp)(JNIEnv *e, jclass c, I result, S ex)
{ logCall(e, "RealTimeChatManager.sendTextResp", "is", result, ex); }
NATIVE(RealTimeChatManager, recvTextResp)(JNIEnv *e, jclass c, S expand, S ex, I time)
{ logCall(e, "RealTimeChatManager.recvTextResp", "ssi", expand, ex, time); }
NATIVE(RealTimeChatManager, sendVoiceResp)(JNIEnv *e, jclass c, I result, S ex)
{ logCall(e, "RealTimeChatManager.sendVoiceResp", "is", result, ex); }
NATIVE(RealTimeChatManager, recvVoiceResp)(JNIEnv *e, jclass c, I id, S result)
{ logCall(e, "RealTimeChatManager.recvVoiceResp", "is", id, result); }
NATIVE(RealTimeChatManager, audioRecordUnavailableResp)(JNIEnv *e, jclass c, I ret, S ex)
{ logCall(e, "RealTimeChatManager.audioRecordUnavailableResp", "is", ret, ex); }
