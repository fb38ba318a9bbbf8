/*
 * Keeps the settings for uploading to object storage (endpoint, callback URL, bucket, temporary
 * STS token, access key id and secret, their expiration and a fixed directory), each under its own
 * Hawk key with a setter and getter. The string getters pass no default, so unset values come back
 * null; only getStsExpiration has a default, 0L. clearAll removes all eight keys together, so
 * after it every getter returns its unset value.
 */
package cn.quaviro.dfchatlib.sp;

import com.orhanobut.hawk.Hawk;

public final class SpOss {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private SpOss() { };
    private static final String OSS_ENDPOINT            = "oss_endpoint";
    private static final String OSS_CALLBACK_URL        = "oss_callback_url";
    private static final String OSS_BUCKET_NAME         = "oss_bucket_name";
    private static final String OSS_SECURITY_TOKEN      = "oss_security_token";
    private static final String OSS_ACCESS_KEY_ID       = "oss_access_key_id";
    private static final String OSS_ACCESS_KEY_SECRET   = "oss_access_key_secret";
    /**
     * Stored as a long; read back through getStsExpiration, which gives 0L when nothing has been
     * saved.
     */
    private static final String OSS_STS_EXPIRATION      = "oss_sts_expiration";
    private static final String OSS_FIXATION_DIR        = "oss_fixation_dir";
    public static void setOssEndpoint(String endpoint) {
        Hawk.put(OSS_ENDPOINT, endpoint); }
    public static String getOssEndpoint() {
        // No default is passed, so an endpoint that was never stored reads as null.
        return Hawk.get(OSS_ENDPOINT); }
    public static void setCallbackUrl(String callbackUrl) {
        Hawk.put(OSS_CALLBACK_URL, callbackUrl); }
    public static String getCallbackUrl() {
        return Hawk.get(OSS_CALLBACK_URL); }
    public static void setBucketName(String bucketName) {
        Hawk.put(OSS_BUCKET_NAME, bucketName); }
    public static String getBucketName() {
        return Hawk.get(OSS_BUCKET_NAME); }
    public static void setOssToken(String ossToken) {
        Hawk.put(OSS_SECURITY_TOKEN, ossToken); }
    public static String getOssToken() {
        return Hawk.get(OSS_SECURITY_TOKEN); }
    public static void setAccessKeyId(String accessKeyId) {
        Hawk.put(OSS_ACCESS_KEY_ID, accessKeyId); }
    public static String getAccessKeyId() {
        return Hawk.get(OSS_ACCESS_KEY_ID); }
    public static void setAccessKeySecret(String accessKeySecret) {
        // The secret is stored under its own key like the other values, and clearAll removes it
        // with them.
        Hawk.put(OSS_ACCESS_KEY_SECRET, accessKeySecret); }
    public static String getAccessKeySecret() {
        return Hawk.get(OSS_ACCESS_KEY_SECRET); }
    public static void setStsExpiration(long expiration) {
        Hawk.put(OSS_STS_EXPIRATION, expiration); }
    public static long getStsExpiration() {
        return Hawk.get(OSS_STS_EXPIRATION, 0L); }
    public static void setOssFixationDir(String fixationDir) {
        Hawk.put(OSS_FIXATION_DIR, fixationDir); }
    public static String getOssFixationDir() {
        return Hawk.get(OSS_FIXATION_DIR); }
    /**
     * Deletes every key the setters above write, credentials and expiration included, so a later
     * read sees no stale values from the previous credentials.
     */
    public static void clearAll() {
        Hawk.delete(OSS_ENDPOINT);
        Hawk.delete(OSS_CALLBACK_URL);
        Hawk.delete(OSS_BUCKET_NAME);
        Hawk.delete(OSS_SECURITY_TOKEN);
        Hawk.delete(OSS_ACCESS_KEY_ID);
        Hawk.delete(OSS_ACCESS_KEY_SECRET);
        Hawk.delete(OSS_STS_EXPIRATION);
        Hawk.delete(OSS_FIXATION_DIR);
    }
    }
