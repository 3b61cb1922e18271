/*
 * Stand-in: libAbcSipCryptor, the secure keyboard's native library, which cannot be had.
 * A small JNI replacement for com.lorvatix.mobile.abc.sipcryptor.SipCryptor, built with gcc
 * during the Maven build (target/native/libAbcSipCryptor.so). It binds the native methods under
 * their declared names (RegisterNatives in JNI_OnLoad) and keeps, per SipCryptor object, the typed
 * characters, the server random, the character set, the key algorithm type and the client random
 * in native memory. The ciphers are handed on to SipCipherEngine (stubs/, BouncyCastle).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/random.h>

#define ERR_LENGTH_RANGE    0x20031001
#define ERR_NOT_INITIALIZED 0x20031002
#define ERR_INVALID_VALUE   0x20031003
#define ERR_INPUT_FULL      0x20031004
#define ERR_INPUT_EMPTY     0x20031005
#define ERR_INVALID_PARAM   0x20031006
#define ERR_ENCRYPT_FAILED  0x20031007
#define ERR_NO_MEMORY       0x20031008

#define MAX_CHARS 128
#define CLIENT_RANDOM_LEN 16
#define DISORDER_KEYS 10 /* the digit keys that are not position-fixed */
#define CIPHER_SM2 0
#define CIPHER_RSA 1
#define OUTPUT_HASH 1
#define OUTPUT_ORIGINAL 2
#define MASK62 ((UINT64_C(1) << 62) - 1)

typedef struct {
    jchar chars[MAX_CHARS];
    int count;
    /* char <-> token: ((tag << 16 | c) ^ key) * mul mod 2^62, tag checked on the way back */
    uint64_t tag, key, mul, mulInverse;
    char *serverRandom;
    char **characterSet;
    int characterSetSize;
    int keyAlgType;
    jbyte clientRandom[CLIENT_RANDOM_LEN];
    int hasClientRandom;
} SipContext;

static const struct {
    int code;
    const char *zh;
    const char *en;
} MESSAGES[] = {
    {ERR_LENGTH_RANGE, "密码长度不在有效范围内", "password length is out of range"},
    {ERR_NOT_INITIALIZED, "安全键盘未初始化", "the cryptor is not initialized"},
    {ERR_INVALID_VALUE, "无效的输入字符", "invalid input character"},
    {ERR_INPUT_FULL, "输入长度超出上限", "the input is too long"},
    {ERR_INPUT_EMPTY, "没有可删除的字符", "no character to delete"},
    {ERR_INVALID_PARAM, "参数无效", "invalid parameter"},
    {ERR_ENCRYPT_FAILED, "加密失败", "encryption failed"},
    {ERR_NO_MEMORY, "内存不足", "out of memory"},
};

static jfieldID handleField;
static jclass jniResultClass, plainResultClass, engineClass;
static jmethodID jniResultInit, plainResultInit, engineEncryptInput, engineEncryptClientRandom;
static jmethodID listSize, listGet;

static void wipe(void *p, size_t n) {
    volatile unsigned char *v = p;
    while (n--) *v++ = 0;
}

static int fillRandom(void *buf, size_t n) {
    unsigned char *p = buf;
    while (n > 0) {
        ssize_t got = getrandom(p, n, 0);
        if (got < 0) return -1;
        p += got;
        n -= (size_t) got;
    }
    return 0;
}

static SipContext *contextOf(JNIEnv *env, jobject self) {
    return (SipContext *) (intptr_t) (*env)->GetLongField(env, self, handleField);
}

static char *copyUtf(JNIEnv *env, jstring s) {
    if (s == NULL) return strdup("");
    const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
    if (utf == NULL) return NULL;
    char *copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

static void freeCharacterSet(SipContext *ctx) {
    for (int i = 0; i < ctx->characterSetSize; i++) free(ctx->characterSet[i]);
    free(ctx->characterSet);
    ctx->characterSet = NULL;
    ctx->characterSetSize = 0;
}

static jobject jniResult(JNIEnv *env, int code, jstring value) {
    return (*env)->NewObject(env, jniResultClass, jniResultInit, (jint) code, value);
}

/* A Java string from the engine, or NULL (exception cleared) when it failed. */
static jstring engineCall(JNIEnv *env, jmethodID method, ...) {
    va_list args;
    va_start(args, method);
    jstring out = (jstring) (*env)->CallStaticObjectMethodV(env, engineClass, method, args);
    va_end(args);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return out;
}

static jbyteArray byteArray(JNIEnv *env, const jbyte *bytes, int n) {
    jbyteArray array = (*env)->NewByteArray(env, n);
    if (array != NULL) (*env)->SetByteArrayRegion(env, array, 0, n, bytes);
    return array;
}

static jstring encryptChars(JNIEnv *env, int cipherType, int outputValue, const jchar *chars,
                            int count, jstring serverRandom, const jbyte *clientRandom) {
    jcharArray input = (*env)->NewCharArray(env, count);
    jbyteArray random = byteArray(env, clientRandom, CLIENT_RANDOM_LEN);
    if (input == NULL || random == NULL) return NULL;
    (*env)->SetCharArrayRegion(env, input, 0, count, chars);
    return engineCall(env, engineEncryptInput, (jint) cipherType, (jint) outputValue, input,
                      serverRandom, random);
}

static jstring encryptRandom(JNIEnv *env, int cipherType, const jbyte *clientRandom) {
    jbyteArray random = byteArray(env, clientRandom, CLIENT_RANDOM_LEN);
    if (random == NULL) return NULL;
    return engineCall(env, engineEncryptClientRandom, (jint) cipherType, random);
}

/* initializeSIPHandleInner */
static jint nativeInit(JNIEnv *env, jobject self) {
    SipContext *ctx = calloc(1, sizeof(SipContext));
    if (ctx == NULL) return ERR_NO_MEMORY;
    uint64_t r[3];
    if (fillRandom(r, sizeof r) != 0) {
        free(ctx);
        return ERR_NO_MEMORY;
    }
    ctx->tag = r[0] & ((UINT64_C(1) << 46) - 1);
    ctx->key = r[1] & MASK62;
    ctx->mul = (r[2] & MASK62) | 1;
    uint64_t inv = ctx->mul; /* Newton's iteration: inverse of an odd number mod 2^64 */
    for (int i = 0; i < 6; i++) inv *= 2 - ctx->mul * inv;
    ctx->mulInverse = inv & MASK62;
    ctx->serverRandom = strdup("");
    ctx->keyAlgType = CIPHER_SM2;
    (*env)->SetLongField(env, self, handleField, (jlong) (intptr_t) ctx);
    return 0;
}

/* uninitializeSIPHandle */
static jint nativeRelease(JNIEnv *env, jobject self) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return ERR_NOT_INITIALIZED;
    (*env)->SetLongField(env, self, handleField, 0);
    freeCharacterSet(ctx);
    if (ctx->serverRandom != NULL) {
        wipe(ctx->serverRandom, strlen(ctx->serverRandom));
        free(ctx->serverRandom);
    }
    wipe(ctx, sizeof(SipContext));
    free(ctx);
    return 0;
}

static jint clearAllCharacters(JNIEnv *env, jobject self) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return ERR_NOT_INITIALIZED;
    wipe(ctx->chars, sizeof ctx->chars);
    ctx->count = 0;
    return 0;
}

static void setCharacterSet(JNIEnv *env, jobject self, jobject list) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return;
    freeCharacterSet(ctx);
    jint size = list == NULL ? 0 : (*env)->CallIntMethod(env, list, listSize);
    if (size <= 0 || (*env)->ExceptionCheck(env)) return;
    ctx->characterSet = calloc((size_t) size, sizeof(char *));
    if (ctx->characterSet == NULL) return;
    for (jint i = 0; i < size; i++) {
        jstring item = (jstring) (*env)->CallObjectMethod(env, list, listGet, i);
        if ((*env)->ExceptionCheck(env)) return;
        char *copy = copyUtf(env, item);
        (*env)->DeleteLocalRef(env, item);
        if (copy == NULL) return;
        ctx->characterSet[ctx->characterSetSize++] = copy;
    }
}

static jlong mapCharacter(JNIEnv *env, jobject self, jchar value) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return -1;
    uint64_t plain = (ctx->tag << 16) | value;
    return (jlong) (((plain ^ ctx->key) * ctx->mul) & MASK62);
}

static jint insertMappedValue(JNIEnv *env, jobject self, jlong mapped) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return ERR_NOT_INITIALIZED;
    if (mapped < 0 || (uint64_t) mapped > MASK62) return ERR_INVALID_VALUE;
    uint64_t plain = ((((uint64_t) mapped) * ctx->mulInverse) & MASK62) ^ ctx->key;
    if ((plain >> 16) != ctx->tag) return ERR_INVALID_VALUE;
    if (ctx->count >= MAX_CHARS) return ERR_INPUT_FULL;
    ctx->chars[ctx->count++] = (jchar) (plain & 0xFFFF);
    return 0;
}

static jint deleteCharacter(JNIEnv *env, jobject self) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return ERR_NOT_INITIALIZED;
    if (ctx->count == 0) return ERR_INPUT_EMPTY;
    ctx->chars[--ctx->count] = 0;
    return 0;
}

static jint setServerRandom(JNIEnv *env, jobject self, jstring serverRandom) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return ERR_NOT_INITIALIZED;
    char *copy = copyUtf(env, serverRandom);
    if (copy == NULL) return ERR_NO_MEMORY;
    free(ctx->serverRandom);
    ctx->serverRandom = copy;
    return 0;
}

static jint setKeyAlgType(JNIEnv *env, jobject self, jint keyAlgType) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return ERR_NOT_INITIALIZED;
    if (keyAlgType != CIPHER_SM2 && keyAlgType != CIPHER_RSA) return ERR_INVALID_PARAM;
    ctx->keyAlgType = keyAlgType;
    return 0;
}

/* The input under a fresh client random, which getEncryptedClientRandom then gives out. */
static jobject getEncryptedValue(JNIEnv *env, jobject self, jint role) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return jniResult(env, ERR_NOT_INITIALIZED, NULL);
    if (role != OUTPUT_HASH && role != OUTPUT_ORIGINAL) return jniResult(env, ERR_INVALID_PARAM, NULL);
    if (fillRandom(ctx->clientRandom, CLIENT_RANDOM_LEN) != 0) {
        ctx->hasClientRandom = 0;
        return jniResult(env, ERR_ENCRYPT_FAILED, NULL);
    }
    ctx->hasClientRandom = 1;
    jstring serverRandom = (*env)->NewStringUTF(env, ctx->serverRandom);
    jstring value = serverRandom == NULL ? NULL
            : encryptChars(env, ctx->keyAlgType, role, ctx->chars, ctx->count, serverRandom,
                           ctx->clientRandom);
    if (value == NULL) return jniResult(env, ERR_ENCRYPT_FAILED, NULL);
    return jniResult(env, 0, value);
}

static jobject getEncryptedClientRandom(JNIEnv *env, jobject self) {
    SipContext *ctx = contextOf(env, self);
    if (ctx == NULL) return jniResult(env, ERR_NOT_INITIALIZED, NULL);
    if (!ctx->hasClientRandom) {
        if (fillRandom(ctx->clientRandom, CLIENT_RANDOM_LEN) != 0) return jniResult(env, ERR_ENCRYPT_FAILED, NULL);
        ctx->hasClientRandom = 1;
    }
    jstring value = encryptRandom(env, ctx->keyAlgType, ctx->clientRandom);
    if (value == NULL) return jniResult(env, ERR_ENCRYPT_FAILED, NULL);
    return jniResult(env, 0, value);
}

/* languageType 1 is English, any other Chinese */
static jstring getErrorMessage(JNIEnv *env, jclass clazz, jint languageType, jint code) {
    for (size_t i = 0; i < sizeof MESSAGES / sizeof MESSAGES[0]; i++) {
        if (MESSAGES[i].code == code) {
            return (*env)->NewStringUTF(env, languageType == 1 ? MESSAGES[i].en : MESSAGES[i].zh);
        }
    }
    char text[64];
    snprintf(text, sizeof text, languageType == 1 ? "unknown error 0x%08x" : "未知错误 0x%08x",
             (unsigned) code);
    return (*env)->NewStringUTF(env, text);
}

/* Same input, compared without an early exit. */
static jboolean isCompatibleWith(JNIEnv *env, jobject self, jobject other) {
    SipContext *ctx = contextOf(env, self);
    SipContext *otherCtx = other == NULL ? NULL : contextOf(env, other);
    if (ctx == NULL || otherCtx == NULL || ctx->count != otherCtx->count) return JNI_FALSE;
    jchar diff = 0;
    for (int i = 0; i < ctx->count; i++) diff |= ctx->chars[i] ^ otherCtx->chars[i];
    return diff == 0 ? JNI_TRUE : JNI_FALSE;
}

/* The order of the digit keys: identity, or a uniform random permutation (Fisher-Yates). */
static jintArray getDisorderOrder(JNIEnv *env, jobject self, jboolean disorder) {
    jint order[DISORDER_KEYS];
    for (int i = 0; i < DISORDER_KEYS; i++) order[i] = i;
    if (disorder) {
        for (int i = DISORDER_KEYS - 1; i > 0; i--) {
            uint32_t r, bound = UINT32_MAX - UINT32_MAX % (uint32_t) (i + 1);
            do {
                if (fillRandom(&r, sizeof r) != 0) return NULL;
            } while (r >= bound);
            int j = (int) (r % (uint32_t) (i + 1));
            jint t = order[i];
            order[i] = order[j];
            order[j] = t;
        }
    }
    jintArray out = (*env)->NewIntArray(env, DISORDER_KEYS);
    if (out != NULL) (*env)->SetIntArrayRegion(env, out, 0, DISORDER_KEYS, order);
    return out;
}

/* Plain-data encryption: (cipherType SM2 0 / RSA 1, outputValue HASH 1 / ORIGINAL 2, input, server random). */
static jobject encryptInput(JNIEnv *env, jobject self, jint cipherType, jint outputValue,
                            jstring input, jstring serverRandom) {
    int code = 0;
    jstring value = NULL, random = NULL;
    if ((cipherType != CIPHER_SM2 && cipherType != CIPHER_RSA)
        || (outputValue != OUTPUT_HASH && outputValue != OUTPUT_ORIGINAL)
        || input == NULL || serverRandom == NULL) {
        code = ERR_INVALID_PARAM;
    } else {
        jbyte clientRandom[CLIENT_RANDOM_LEN];
        jsize length = (*env)->GetStringLength(env, input);
        jchar *chars = malloc(sizeof(jchar) * (size_t) (length > 0 ? length : 1));
        if (chars == NULL) {
            code = ERR_NO_MEMORY;
        } else if (fillRandom(clientRandom, sizeof clientRandom) != 0) {
            code = ERR_ENCRYPT_FAILED;
        } else {
            (*env)->GetStringRegion(env, input, 0, length, chars);
            value = encryptChars(env, cipherType, outputValue, chars, length, serverRandom, clientRandom);
            random = value == NULL ? NULL : encryptRandom(env, cipherType, clientRandom);
            if (random == NULL) {
                value = NULL;
                code = ERR_ENCRYPT_FAILED;
            }
        }
        if (chars != NULL) {
            wipe(chars, sizeof(jchar) * (size_t) length);
            free(chars);
        }
        wipe(clientRandom, sizeof clientRandom);
    }
    return (*env)->NewObject(env, plainResultClass, plainResultInit, (jint) code, value, random);
}

#define RESULT "Lcom/lorvatix/mobile/abc/sipcryptor/JniResult;"

static const JNINativeMethod METHODS[] = {
    {"_5cd862984759472c977f5f7b6e88d791f9662ed609070a0a18bf50cf17e88465", "()I", (void *) nativeInit},
    {"_f33040d751c07d4a528ff82590e3f357ad6d7f3f9e6883c630bc357d5ab084e1", "()I", (void *) nativeRelease},
    {"_24736de1686a0697818524e07ff7b5bebb230b02cf459829ae41a37435182626", "()I", (void *) clearAllCharacters},
    {"_83d0354561907e21aae6c39e68af190fbfa0962d299cd9346c2e8577d7e64e94", "(Ljava/util/List;)V", (void *) setCharacterSet},
    {"_10b7a8807832e0b6748db0e6fc0f6baa8815c92371f63d95c165d68b33b57df3", "(C)J", (void *) mapCharacter},
    {"_755fdd63ca4ca1d376ab8b25a27a0b4e8a3d16e39421091bcf7b9dd4b4d950fb", "(J)I", (void *) insertMappedValue},
    {"_e817d73f1e87e6f938ad5e9528c6787b380b9840d23708941f27b90307eebc12", "()I", (void *) deleteCharacter},
    {"_bccc1bd94ce7537eac83c074f67c228e006a74123d77d6334e3cfb967701d0fb", "(Ljava/lang/String;)I", (void *) setServerRandom},
    {"_2367043cfb9fdc03452cd83a57993e967cec50a05559d2af4a20b2b8b7588b43", "()" RESULT, (void *) getEncryptedClientRandom},
    {"_c376b1bc9707c46f4f5bbabdc2b51a1ca79099ed44c80382558a0ccb14c43dc8", "(I)" RESULT, (void *) getEncryptedValue},
    {"_979366b56759cc4b6a9dc87a710d7cf0ddb3a2b95c871e709a06629ca3d1f42e", "(II)Ljava/lang/String;", (void *) getErrorMessage},
    {"_64139efc983780516ab27e9d8d034e9e6acb04737748554970860713533f04db", "(Lcom/lorvatix/mobile/abc/sipcryptor/SipCryptor;)Z", (void *) isCompatibleWith},
    {"_b547fcfe753162ee6e3b4c71ca0a9edc240ff1ae3aaf724a29c728eadab85663", "(Z)[I", (void *) getDisorderOrder},
    {"_3f738e8674b4597fdffe35ec8c3a4e2bbe5d23f6b641ce9ac88c40df5277fe91",
     "(IILjava/lang/String;Ljava/lang/String;)Lcom/lorvatix/mobile/abc/sipcryptor/JniEncryptPlainResult;", (void *) encryptInput},
    {"_2ea00b7d3b32d16505513277a0c654e35c4ea241ccfd1d2ca74105c1600228a7", "(I)I", (void *) setKeyAlgType},
};

static jclass globalClass(JNIEnv *env, const char *name) {
    jclass local = (*env)->FindClass(env, name);
    if (local == NULL) return NULL;
    jclass global = (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
    return global;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass cryptor = (*env)->FindClass(env, "com/lorvatix/mobile/abc/sipcryptor/SipCryptor");
    jclass list = (*env)->FindClass(env, "java/util/List");
    jniResultClass = globalClass(env, "com/lorvatix/mobile/abc/sipcryptor/JniResult");
    plainResultClass = globalClass(env, "com/lorvatix/mobile/abc/sipcryptor/JniEncryptPlainResult");
    engineClass = globalClass(env, "com/lorvatix/mobile/abc/sipcryptor/SipCipherEngine");
    if (cryptor == NULL || list == NULL || jniResultClass == NULL || plainResultClass == NULL
        || engineClass == NULL) {
        return JNI_ERR;
    }
    handleField = (*env)->GetFieldID(env, cryptor, "handle", "J");
    listSize = (*env)->GetMethodID(env, list, "size", "()I");
    listGet = (*env)->GetMethodID(env, list, "get", "(I)Ljava/lang/Object;");
    jniResultInit = (*env)->GetMethodID(env, jniResultClass, "<init>", "(ILjava/lang/Object;)V");
    plainResultInit = (*env)->GetMethodID(env, plainResultClass, "<init>",
                                          "(ILjava/lang/String;Ljava/lang/String;)V");
    engineEncryptInput = (*env)->GetStaticMethodID(env, engineClass, "encryptInput",
                                                   "(II[CLjava/lang/String;[B)Ljava/lang/String;");
    engineEncryptClientRandom = (*env)->GetStaticMethodID(env, engineClass, "encryptClientRandom",
                                                          "(I[B)Ljava/lang/String;");
    if (handleField == NULL || listSize == NULL || listGet == NULL || jniResultInit == NULL
        || plainResultInit == NULL || engineEncryptInput == NULL || engineEncryptClientRandom == NULL
        || (*env)->RegisterNatives(env, cryptor, METHODS, sizeof METHODS / sizeof METHODS[0]) != 0) {
        return JNI_ERR;
    }
    return JNI_VERSION_1_6;
}
