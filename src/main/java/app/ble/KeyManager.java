/*
 * Provides a lazily created shared instance and a random key pair. generateKeys joins four
 * hex-encoded 4-byte SecureRandom blocks into one string, hashes that string's UTF-8 bytes with
 * Sha256Util.sha256, and returns both values as hex strings.
 */
package app.ble;

import charset.CharsetConstants;
import app.digest.Sha256Util;
import log.Logger;
import util.ByteUtils2;

import java.security.SecureRandom;

public class KeyManager {

    public static KeyManager instance;

    /**
     * 单例模式
     */
    public static KeyManager getInstance() {
        // Checks the field twice, once outside and once inside the class lock, so concurrent first
        // calls create just one instance.
        if (instance == null) {
            synchronized (KeyManager.class) {
                if (instance == null) {
                    instance = new KeyManager();
                }
            }
        }

        return instance;
    }

    public byte [] keyData;



    public String [] cachedKeys;



    public byte[] encodedKey;


    public String sessionToken;

    public byte[] hashedKey;

    public byte[] rawKey;

    /**
     * Each call draws fresh random bytes. Element 0 is the random hex string and element 1 is the
     * hex form of its digest.
     */
    public final String[] generateKeys() {
        StringBuffer ranSb = new StringBuffer();
        for (int i = 0; i < 4; i++) {
            byte []byteran = new byte[4];
            new SecureRandom().nextBytes(byteran);
            ranSb.append(ByteUtils2.bytesToHex(byteran));
        }

        // Only the length is logged, so the random value itself stays out of the log.
        Logger.debug("KeyManager", "ranSb---"+ranSb.length());

        byte[]data= ranSb.toString().getBytes(CharsetConstants.UTF8charset);
        byte[] hash = Sha256Util.sha256(data);

        String[] keyArr = new String[2];
        keyArr[0] = ranSb.toString();
        keyArr[1] = ByteUtils2.bytesToHex(hash);

        return keyArr;
    }

    public String [] randomKeys;
}
