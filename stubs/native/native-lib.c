/*
 * Stand-in for the app's native library "native-lib", which is not in the repository. It hands
 * ChangePasswordFragment the key material that encrypts the remembered login on the device: an
 * AES-128 key and a CBC initialisation vector, both this stand-in's own.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_dormevex_mychatrapp_change_1password_ChangePasswordFragment_stringFromJni(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "k3Lp9QwZ2vR7xT4m");
}

JNIEXPORT jstring JNICALL
Java_com_dormevex_mychatrapp_change_1password_ChangePasswordFragment_getIVString(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "a8Nf2Ju6Ye1Hc5Ds");
}
