/*
 * Decrypts Base64 text with AES, using the password's UTF-8 bytes directly as the key, and returns
 * the plaintext, or null when decoding, key setup or decryption throws.
 */
package com.rd.rdutils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    public static String decryptAes(String data, String password)
    {
        String decryptString = "";
        SecretKeySpec key = new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "AES");
        try
        {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptData = cipher.doFinal(Base64Util.decode(data));
            // The decrypted bytes are turned into text with the platform default charset.
            decryptString = new String(decryptData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return decryptString;
    }
}
