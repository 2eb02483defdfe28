/*
 * Wraps a JCE Mac for HMAC-SHA1. The constructor obtains the algorithm and records its tag length,
 * which is 20 bytes for SHA-1. setKey must run before the Mac can compute a tag.
 */
package app.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSha1Signer {
    public final Mac mac;
    public final int macLength;

    public HmacSha1Signer() {
        try {
            this.mac = Mac.getInstance("HmacSHA1");
            this.macLength = this.mac.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            // A missing HmacSHA1 provider fails at construction as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public final void setKey(byte[] key) {
        try {
            this.mac.init(new SecretKeySpec(key, "HmacSHA1"));
        } catch (InvalidKeyException e) {
            // Rejected keys surface unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
