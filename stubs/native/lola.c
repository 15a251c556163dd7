/*
 * Stand-in for the sign-in SDK's native library "lola" (a sign-in service's secure store, plain).
 * It implements LOLaCore's and NativeApi's native methods over files in the store folder: a token
 * request issues tokens from the code it is given and keeps the refresh token in
 * <store>/<clientID>.rt; a refresh issues new tokens from that file (refusing with null when the
 * file does not hold a refresh token); an import keeps the given AST token the same way.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static char store_dir[4096];
static long issued;

static void token_path(JNIEnv *env, jstring client_id, char *path, size_t size) {
    const char *id = (*env)->GetStringUTFChars(env, client_id, NULL);
    char safe[256];
    size_t i;
    for (i = 0; id[i] && i < sizeof(safe) - 1; i++) {
        char c = id[i];
        safe[i] = ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_') ? c : '_';
    }
    safe[i] = 0;
    snprintf(path, size, "%s/%s.rt", store_dir, safe);
    (*env)->ReleaseStringUTFChars(env, client_id, id);
}

static void throw_invalid(JNIEnv *env, const char *message) {
    jclass cls = (*env)->FindClass(env, "com/lanretix/android/lola/secure/exception/InvalidParameterException");
    (*env)->ThrowNew(env, cls, message);
}

static void throw_storage(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "com/lanretix/android/lola/secure/exception/SecureStorageException");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(I)V");
    (*env)->Throw(env, (jthrowable) (*env)->NewObject(env, cls, init, 2));
}

/* Reads a String field of a parameter object into buf; returns 0 when it is null or empty. */
static int read_field(JNIEnv *env, jobject param, const char *name, char *buf, size_t size) {
    jclass cls = (*env)->GetObjectClass(env, param);
    jfieldID field = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
    jstring value = (jstring) (*env)->GetObjectField(env, param, field);
    if (value == NULL) return 0;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(buf, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return buf[0] != 0;
}

static int keep_refresh_token(JNIEnv *env, jstring client_id, const char *subject) {
    char path[4352];
    token_path(env, client_id, path, sizeof(path));
    FILE *file = fopen(path, "w");
    if (file == NULL) return 0;
    fprintf(file, "rt.%s", subject);
    fclose(file);
    return 1;
}

/* Tokens for the subject (a code or an imported token): a new access token each time. */
static jobject issue(JNIEnv *env, jstring client_id, const char *subject) {
    char access[1200], id_token[1600];
    const char *id = (*env)->GetStringUTFChars(env, client_id, NULL);
    issued++;
    snprintf(access, sizeof(access), "at.%s.%ld", subject, issued);
    snprintf(id_token, sizeof(id_token), "id.%s.%s", id, subject);
    (*env)->ReleaseStringUTFChars(env, client_id, id);
    jclass cls = (*env)->FindClass(env, "com/lanretix/android/lola/secure/TokenResponse");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>",
        "(Ljava/lang/String;Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;)V");
    return (*env)->NewObject(env, cls, init, (*env)->NewStringUTF(env, access),
        (*env)->NewStringUTF(env, id_token), (jlong) 3600, NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_lanretix_android_lola_secure_LOLaCore_initializeNative(
        JNIEnv *env, jobject self, jobject context, jint environment, jstring dir) {
    const char *chars = (*env)->GetStringUTFChars(env, dir, NULL);
    snprintf(store_dir, sizeof(store_dir), "%s", chars);
    (*env)->ReleaseStringUTFChars(env, dir, chars);
}

JNIEXPORT jstring JNICALL Java_com_lanretix_android_lola_secure_LOLaCore_getVersionNative(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "1.0.0-stand-in");
}

JNIEXPORT jobject JNICALL Java_com_lanretix_android_lola_secure_NativeApi_getAuthTokenNative(
        JNIEnv *env, jobject self, jstring client_id, jstring user_agent, jobject param) {
    char code[1024], verifier[256];
    if (param == NULL || !read_field(env, param, "code", code, sizeof(code))
            || !read_field(env, param, "codeVerifier", verifier, sizeof(verifier))) {
        throw_invalid(env, "code and codeVerifier are required");
        return NULL;
    }
    if (!keep_refresh_token(env, client_id, code)) {
        throw_storage(env);
        return NULL;
    }
    return issue(env, client_id, code);
}

JNIEXPORT jobject JNICALL Java_com_lanretix_android_lola_secure_NativeApi_refreshAuthTokenNative(
        JNIEnv *env, jobject self, jstring client_id, jstring user_agent) {
    char path[4352], kept[1100];
    token_path(env, client_id, path, sizeof(path));
    FILE *file = fopen(path, "r");
    if (file == NULL) return NULL;
    size_t length = fread(kept, 1, sizeof(kept) - 1, file);
    fclose(file);
    kept[length] = 0;
    if (strncmp(kept, "rt.", 3) != 0 || kept[3] == 0) return NULL;
    return issue(env, client_id, kept + 3);
}

JNIEXPORT jboolean JNICALL Java_com_lanretix_android_lola_secure_NativeApi_hasRefreshTokenNative(
        JNIEnv *env, jobject self, jstring client_id) {
    char path[4352];
    token_path(env, client_id, path, sizeof(path));
    return access(path, F_OK) == 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jobject JNICALL Java_com_lanretix_android_lola_secure_NativeApi_migrateFromASTNative(
        JNIEnv *env, jobject self, jstring client_id, jstring user_agent, jobject param) {
    char token[1024];
    if (param == NULL || !read_field(env, param, "astToken", token, sizeof(token))) {
        throw_invalid(env, "astToken is required");
        return NULL;
    }
    if (!keep_refresh_token(env, client_id, token)) {
        throw_storage(env);
        return NULL;
    }
    return issue(env, client_id, token);
}
