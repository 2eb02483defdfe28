// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the owner that app.worker.SdkInitThread is started for, and the digest of a logged request body.
package com.google.android.gms.ads.internal.util.client;

public class zzf {
    /** The digest of text by algorithm (MD5 for app.worker.SpreadsheetAdapter's body), in hex; null if the algorithm is not there. */
    public static String d(String text, String algorithm) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance(algorithm).digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return String.format(java.util.Locale.US, "%0" + digest.length * 2 + "x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }
}
