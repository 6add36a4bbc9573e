/*
 * native-lib: the nine native methods of view.WelcomeActivity. WelcomeActivity copies each value
 * into utils.NativeData once, in onCreate. The cipher parameters are the protocol's, shared with
 * the server stand-in: AES/CBC/PKCS5Padding with a 16-byte key and a 16-byte IV (DECODE_KEY).
 */
#include <jni.h>

#define JNI_METHOD(name) Java_com_zennenor_empoweredtls_view_WelcomeActivity_##name

/* NativeData.ALGORITHM */
JNIEXPORT jstring JNICALL JNI_METHOD(getAlgorithmMethod)(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "AES");
}

/* NativeData.key */
JNIEXPORT jstring JNICALL JNI_METHOD(getKEY)(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "EmpTLSStandInKey");
}

/* NativeData.ENC_DEC_METHOD */
JNIEXPORT jstring JNICALL JNI_METHOD(getEncryptionDescritionMethod)(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "AES/CBC/PKCS5Padding");
}

/* NativeData.tableNames */
JNIEXPORT jstring JNICALL JNI_METHOD(tableName)(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "EmployeeLogin");
}

/* NativeData.databaseName */
JNIEXPORT jstring JNICALL JNI_METHOD(dataBaseName)(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "EmpoweredTLS");
}

/* NativeData.APP_SIGNATURE (only read while StaticValues.IS_SIGN_ENABLE is set) */
JNIEXPORT jstring JNICALL JNI_METHOD(isAllowedToProceed)(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "STAND-IN-APP-SIGNATURE");
}

/* NativeData.SHA_APP_SIGNATURE (only read while StaticValues.IS_SIGN_ENABLE is set) */
JNIEXPORT jstring JNICALL JNI_METHOD(isAllowedToProceedSHA)(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "STAND-IN-SHA-APP-SIGNATURE");
}

/* NativeData.DECODE_KEY: the IV */
JNIEXPORT jstring JNICALL JNI_METHOD(decodeKey)(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "EmpTLSStandIn-IV");
}

/* NativeData.HEX */
JNIEXPORT jstring JNICALL JNI_METHOD(hexKey)(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "0123456789ABCDEF");
}
