// native-lib: the config server's URLs and the product list's asset name, set at build time
// (pom.xml properties config.url and product.asset) so that they stay out of the Java code.
#include <jni.h>

extern "C" {

JNIEXPORT jstring JNICALL
Java_com_galtara_malayalamcalendar2018_activity_MalyaCal20SplashScreenActivity_AdsUrl(JNIEnv *env, jobject) {
    return env->NewStringUTF(CONFIG_URL "ads.json");
}

JNIEXPORT jstring JNICALL
Java_com_galtara_malayalamcalendar2018_activity_MalyaCal20SplashScreenActivity_CustomAdsUrl(JNIEnv *env, jobject) {
    return env->NewStringUTF(CONFIG_URL "customads.json");
}

JNIEXPORT jstring JNICALL
Java_com_galtara_malayalamcalendar2018_activity_MalyaCal20SplashScreenActivity_ProductList(JNIEnv *env, jobject) {
    return env->NewStringUTF(PRODUCT_ASSET);
}

JNIEXPORT jstring JNICALL
Java_com_galtara_malayalamcalendar2018_activity_MalyaCal20MoreAppsActivity_MoreAppsUrl(JNIEnv *env, jobject) {
    return env->NewStringUTF(CONFIG_URL "moreapps.json");
}

}
