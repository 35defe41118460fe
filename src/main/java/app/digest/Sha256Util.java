/*
 * Computes a SHA-256 digest of a byte array, using a new MessageDigest on each call so no digest
 * state is shared between calls.
 */
package app.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Util {

    public static byte[] sha256(byte[] data) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // A platform without SHA-256 surfaces as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
        return md.digest(data);

    }

}
