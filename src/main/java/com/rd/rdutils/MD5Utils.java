/*
 * Computes MD5 digests of strings (their UTF-8 bytes) and of files, each as lower-case hex;
 * newDigest gives each call its own MessageDigest and toHex formats the 16 result bytes.
 */
package com.rd.rdutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 结果为 32 位小写十六进制
 */
public class MD5Utils {

    public static String md5(String text) {
        MessageDigest digest = newDigest();
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 文件的 MD5, 读取失败时返回空字符串
     */
    public static String md5(File file) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            // The file is read in 8 KB blocks, so it is never held in memory whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (IOException e) {
            return "";
        }
        return toHex(digest.digest());
    }

    /**
     * 密码加密 (MD5)
     */
    public static String encrypt(String password) {
        return md5(password);
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // "%02x" pads each byte to two digits and shows a negative byte unsigned, so 10 gives
            // "0a" and -1 gives "ff"; the output is always 32 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
