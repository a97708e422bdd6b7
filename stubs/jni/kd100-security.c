/*
 * Stand-in for the app's own signing library libkd100-security.so, absent from the first commit, which
 * com.Dornemex.Express.module.security.MD5 loads with System.loadLibrary. It signs as the names say: the
 * lower-case hex MD5 of paramSrc (getParamsSign) or of param followed by key (getMD5Sign), through the JVM's
 * java.security.MessageDigest. build/aapt.sh compiles it into target/jni like empty.c.
 */
#include <jni.h>
#include <stdio.h>

static jstring md5hex(JNIEnv *env, jstring a, jstring b) {
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jmethodID concat = (*env)->GetMethodID(env, str, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    jmethodID getBytes = (*env)->GetMethodID(env, str, "getBytes", "(Ljava/lang/String;)[B");
    jclass md = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, md, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digest = (*env)->GetMethodID(env, md, "digest", "([B)[B");
    jstring src = a == NULL ? (*env)->NewStringUTF(env, "") : a;
    if (b != NULL) src = (jstring) (*env)->CallObjectMethod(env, src, concat, b);
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, src, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    jobject m = (*env)->CallStaticObjectMethod(env, md, getInstance, (*env)->NewStringUTF(env, "MD5"));
    jbyteArray sum = (jbyteArray) (*env)->CallObjectMethod(env, m, digest, bytes);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyte d[16];
    char hex[33];
    (*env)->GetByteArrayRegion(env, sum, 0, 16, d);
    for (int i = 0; i < 16; i++) sprintf(hex + 2 * i, "%02x", (unsigned char) d[i]);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL Java_com_Dornemex_Express_module_security_MD5_getParamsSign(JNIEnv *env, jclass c, jstring src) {
    return md5hex(env, src, NULL);
}

JNIEXPORT jstring JNICALL Java_com_Dornemex_Express_module_security_MD5_getMD5Sign(JNIEnv *env, jclass c, jstring param, jstring key) {
    return md5hex(env, param, key == NULL ? (*env)->NewStringUTF(env, "") : key);
}
