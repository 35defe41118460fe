/*
 * Static helpers that convert between bytes, int arrays holding byte values, multi-byte integers
 * and text for binary data and files. Integer readers come in big-endian (high byte first) and
 * little-endian (low byte first) forms. The unsigned variants zero-extend the value, and the
 * signed variants sign-extend from the top byte. Several of them reject a bad length by logging
 * through LogUtils and returning 0 instead of throwing. The text helpers render bytes as uppercase
 * hex with no separator, or with spaces, colons or dots, and most return an empty string for null
 * or empty input. The file readers load a whole file into memory and return null on an I/O
 * failure.
 */
package com.rd.rdutils;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

public class ByteUtils {

    public static int readBigEndianShortFromInts(int[] data, int index) {
        // Two ints are needed from index onward; a shorter array yields 0, which cannot be told
        // apart from a real zero.
        if (data.length < index + 2) {
            return 0;
        }
        // Each int contributes only its low 8 bits, so {0x12, 0x34} at index 0 gives 0x1234 =
        // 4660.
        return ((data[index] << 8) & 0xFF00) | (data[index + 1] & 0xFF);
    }

    public static String bytesToString(byte[] bytes, Charset charset) {
        try {
            return new String(bytes, charset);
        } catch (Exception e) {
            // Any exception during decoding, such as one from a null array, is printed and turned
            // into an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * short转换为高字节在前的byte[]
     */
    public static byte[] shortToBytes(int mShort) {
        byte[] bs = new byte[2];
        // Bits above the low 16 are dropped: 0x12345 gives {0x23, 0x45}.
        bs[0] = (byte) ((mShort >> 8) & 0xff);
        bs[1] = (byte) ((mShort) & 0xff);
        return bs;
    }

    public static String shortToHexString(int mShort) {
        // Builds the same two big-endian bytes as shortToBytes and renders them with bytesToHex,
        // so 0x1234 gives "1234" and 0xAB gives "00AB".
        byte[] bytes = new byte[]{(byte) ((mShort >> 8) & 0xff), (byte) (mShort & 0xff)};
        return ByteUtils.bytesToHex(bytes);
    }

    /**
     * int数组转16进制，用空格隔开。如：00 01 02 03
     *
     * @param intArray int数组
     * @return 16进制 字符串
     */
    public static String intArrayToSpacedHex(int[] intArray) {
        if (intArray == null) return "";
        if (intArray.length == 0) return "";
        // Each int is truncated to its low byte before formatting, and the result keeps a trailing
        // space: {1, 255} gives "01 FF ".
        byte[] bytes = intArrayToBytes(intArray);
        return bytesToSpacedHex(bytes);
    }

    /**
     * int数组转16进制，不带分隔，如：00010203
     *
     * @param intArray int数组
     * @return 16进制 字符串
     */
    public static String intArrayToHex(int[] intArray) {
        if (intArray == null) return "";
        if (intArray.length == 0) return "";
        // {1, 255} gives "01FF"; ints above 255 lose their high bits.
        byte[] bytes = intArrayToBytes(intArray);
        return bytesToHex(bytes);
    }

    /**
     * int转换为低字节在前的byte[]
     */
    public static byte[] intToBytesLE(int mInt) {
        byte[] bs = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Byte i takes bits 8i to 8i+7, so 0x12345678 becomes 78 56 34 12.
            bs[i] = (byte) (mInt >> (i * 8));
        }
        return bs;
    }

    public static byte[] longToBytesBE(long mInt) {
        // Only four bytes are produced, so bits above 32 are dropped: 0x100000102L gives 00 00 01
        // 02 in big-endian order.
        byte[] bs = new byte[4];
        for (int i = 0; i < 4; i++) {
            bs[3 - i] = (byte) (mInt >> (i * 8));
        }
        return bs;
    }


    public static byte[] intArrayToBytes(int[] intList) {
        byte[] bytes = new byte[intList.length];
        for (int i = 0; i < intList.length; i++) {
            // The cast keeps the low 8 bits: 300 (0x12C) becomes 0x2C, and -1 becomes 0xFF.
            bytes[i] = (byte) intList[i];
        }
        return bytes;
    }

    /**
     * 将一个int数据的4个字节转换为无符号long
     */
    public static long readUnsignedIntFromInts(@NonNull int[] data, int start, int len) {
        // At most four bytes are accepted; a longer length, or a range running past the array's
        // end, logs an error and returns 0.
        if (len > 4) {
            LogUtils.logErrorMessage("byteToIntBig4() len > 4!");
            return 0;
        }
        if (data.length < start + len) {
            LogUtils.logErrorMessage("byteToIntBig4() start + len :" + (start + len) + "  ints.length:" + data.length);
            return 0;
        }
        byte[] lenArray = new byte[4];
        for (int i = 0; i < len; i++) {
            // Ints are copied right-aligned into the 4-byte buffer so the leading positions stay
            // zero: start 0 and len 2 over {0x01, 0x02} fill {0, 0, 1, 2} and yield 258.
            lenArray[4 - len + i] = (byte) data[start + i];
        }
        // Working in long and masking with 0xFFFFFFFFL keeps the result unsigned, so FF FF FF FF
        // reads as 4294967295 and not -1.
        return ((((long) lenArray[0] << 24) & 0xFF000000) |
                (((long) lenArray[1] << 16) & 0xFF0000) |
                (((long) lenArray[2] << 8) & 0xFF00) |
                (long) (lenArray[3] & 0xFF)) & 0xFFFFFFFFL;
    }


    /**
     * 读取文件字节
     */
    public static byte[] readFileToBytes(String filePath) {
        File file = new File(filePath);
        try (FileInputStream in = new FileInputStream(file)) {
            // The output buffer is presized to the file length, and reading goes in 1 KB blocks
            // until read reports the end of the stream.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] b = new byte[1024];
            int n;
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
            in.close();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, including one for a missing file, so callers must
        // handle null.
        return null;
    }

    public static byte[] readFileBytesExact(String filePath) {
        File file = new File(filePath);
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            // A single buffer as large as the file is used; for an empty file it has length 0,
            // read returns 0, the loop ends at once and an empty array is returned.
            byte[] b = new byte[(int) file.length()];
            int n;
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
            in.close();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] hexStringsToBytes(final String[] hexStrings) {
        // Null or empty input gives an empty array, not null.
        if (hexStrings == null || hexStrings.length == 0) {
            return new byte[0];
        }
        byte[] data = new byte[hexStrings.length];
        for (int i = 0; i < hexStrings.length; i++) {
            // Each string is parsed as base 16 and then cast, so "FF" gives -1; text that is not
            // valid hex throws NumberFormatException to the caller.
            data[i] = (byte) Integer.parseInt(hexStrings[i], 16);
        }
        return data;
    }

    /**
     * @param byte1 字节数组
     * @param byte2 字节数组
     * @return 字节数组
     * @Description: 合并byte数组
     */
    public static byte[] concatBytes(final byte[] byte1, final byte[] byte2) {
        byte[] merged = null;
        final int bt1Length = byte1 != null ? byte1.length : 0;
        final int bt2Length = byte2 != null ? byte2.length : 0;
        final int totalLength = bt1Length + bt2Length;
        // When both inputs are null or empty, merged stays null, so null is returned rather than
        // an empty array.
        if (totalLength > 0) {
            merged = new byte[totalLength];
        }
        if (bt1Length > 0) {
            System.arraycopy(byte1, 0, merged, 0, bt1Length);
        }
        if (bt2Length > 0) {
            // The second array is placed right after the first, so {1, 2} and {3} give {1, 2, 3};
            // a null side adds nothing.
            System.arraycopy(byte2, 0, merged, bt1Length, bt2Length);
        }
        return merged;
    }


    public static int readBigEndianShort(byte[] data, int index) {
        if (data.length < index + 2) {
            return 0;
        }
        // Masking after the shift removes the sign extension of the high byte, so 0xFF 0x00 gives
        // 65280 rather than a negative value.
        return ((data[index] << 8) & 0xFF00) | (data[index + 1] & 0xFF);
    }


    /**
     * 将一个字节数组的数据，逐个转换为字符，并返回字符串
     */
    public static String bytesToCharString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        StringBuilder builder = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            // Each byte becomes the char with the same unsigned code from 0 to 255, so 0x41 gives
            // 'A' and 0xE9 gives 'é'.
            builder.append((char) (b & 0xFF));
        }
        return builder.toString();
    }

    public static int bytesToUnsignedLE(byte[] bytes) {
        // The whole array is converted, so because the overload decodes only 1 to 3 bytes, an
        // empty array or one longer than three gives 0.
        return bytesToUnsignedLE(bytes, 0, bytes.length);
    }

    /**
     * 将字节转换为小于4字节的int，低字节在前
     */
    public static int bytesToUnsignedLE(@NonNull byte[] data, int startPos, int intByteSize) {
        byte[] ints = new byte[intByteSize];
        // A range that reaches past the array makes System.arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(data, startPos, ints, 0, ints.length);
        // Only sizes 1 to 3 are decoded; a size of 0, or of 4 and more, logs an error and returns
        // 0.
        switch (ints.length) {
            case 1:
                return ints[0] & 0xFF;
            case 2:
                // Low byte first: {0x34, 0x12} gives 0x1234 = 4660.
                return ((ints[1] << 8) & 0xFF00) + (ints[0] & 0xFF) & 0xFFFF;
            case 3:
                return ((ints[2] << 16) & 0xFF0000) + ((ints[1] << 8) & 0xFF00) + (ints[0] & 0xFF) & 0xFFFFFF;
            default:
                LogUtils.logErrorMessage("byteToIntBigSg 超出int范围");
                return 0;
        }
    }

    public static int bytePairToShort(byte one, byte two) {
        // The first byte is shifted without masking, so it is sign-extended: 0xFF, 0x00 gives
        // -256, while 0x12, 0x34 gives 4660.
        return (one << 8) | (two & 255);
    }

    public static int bytesToUnsignedBE(@NonNull byte[] bytes) {
        return bytesToUnsignedBE(bytes, 0, bytes.length);
    }

    /**
     * 高字节在前，例如：04 17 00 00
     */
    public static int bytesToUnsignedBE(@NonNull byte[] data, int startPos, int intByteSize) {
        byte[] bytes = new byte[intByteSize];
        System.arraycopy(data, startPos, bytes, 0, bytes.length);
        // As in bytesToUnsignedLE, only sizes 1 to 3 decode; any other size logs an error and
        // returns 0.
        switch (bytes.length) {
            case 1:
                return bytes[0] & 0xFF;
            case 2:
                return (((bytes[0] << 8) & 0xFF00) + (bytes[1] & 0xFF)) & 0x0000FFFF;
            case 3:
                // High byte first: {0x04, 0x17, 0x00} gives 0x041700 = 268032.
                return ((((bytes[0] << 16) & 0xFF0000) + ((bytes[1] << 8) & 0xFF00) + (bytes[2] & 0xFF)) & 0x00FFFFFF);
            default:
                LogUtils.logErrorMessage("byteToIntBigSg 超出int范围");
                return 0;
        }
    }

    /**
     * 将16进制的字节，转换为长度不定的长整型
     */
    public static long bytesToUnsignedIntBE(@NonNull byte[] data) {
        // The whole array is converted, so an array longer than four bytes logs an error and
        // returns 0.
        return bytesToUnsignedIntBE(data, 0, data.length);
    }


    /**
     * 高字节在前，例如：04 17 00 00
     */
    public static long bytesToUnsignedIntBE(@NonNull byte[] data, int startPos, int intByteSize) {
        // A length over 4 or a negative start logs an error and returns 0; a zero length passes
        // and yields 0.
        if (intByteSize > 4 || startPos < 0) {
            LogUtils.logErrorMessage("byteToIntBig4() len > 4 || start < 0!");
            return 0;
        }
        if (data.length < startPos + intByteSize) {
            LogUtils.logErrorMessage("byteToIntBig4() start + len :" + (startPos + intByteSize) + "  bytes.length:" + data.length);
            return 0;
        }
        byte[] bytes = new byte[4];
        // Copying to offset 4 - intByteSize right-aligns the bytes so the missing high bytes are
        // zero: {0x04, 0x17} becomes {0, 0, 0x04, 0x17}, which is 1047.
        System.arraycopy(data, startPos, bytes, 4 - intByteSize, intByteSize);

        return ((((long) bytes[0] << 24) & 0xFF000000) |
                (((long) bytes[1] << 16) & 0xFF0000) |
                (((long) bytes[2] << 8) & 0xFF00) |
                (long) (bytes[3] & 0xFF)) & 0xFFFFFFFFL;
    }

    /**
     * 将16进制的字节，转换为长度不定的整型，flash读取大小端
     */
    public static int bytesToIntBE(@NonNull byte[] data) {
        return bytesToIntBE(data, 0, data.length);
    }


    /**
     * 高字节在前，例如：04 17 00 00
     */
    public static int bytesToIntBE(@NonNull byte[] data, int startPos, int intByteSize) {
        byte[] bytes = new byte[intByteSize];
        System.arraycopy(data, startPos, bytes, 0, bytes.length);
        // The result is signed: sizes 2 and 3 pack the bytes at the top of an int and shift them
        // down arithmetically, copying the first byte's sign bit upward. Sizes 1 to 4 decode, and
        // any other size logs an error and returns 0.
        switch (bytes.length) {
            case 1:
                // A single byte is returned as Java's signed byte, so 0x80 gives -128.
                return bytes[0];
            case 2:
                // {0xFF, 0xFE} packs to 0xFFFE0000, and >> 16 gives 0xFFFFFFFE = -2, while {0x01,
                // 0x00} gives 256.
                return (bytes[0] << 24 & 0xFF000000 | bytes[1] << 16 & 0xFF0000) >> 16;
            case 3:
                return (bytes[0] << 24 & 0xFF000000 | bytes[1] << 16 & 0xFF0000 | bytes[2] << 8 & 0xFF00) >> 8;
            case 4:
                return (bytes[0] << 24 & 0xFF000000) | (bytes[1] << 16 & 0xFF0000) | (bytes[2] << 8 & 0xFF00) | (bytes[3] & 0xFF);
            default:
                LogUtils.logErrorMessage("byteToIntBigSg 超出int范围");
                return 0;
        }
    }


    /**
     * 低字节在前，例如：00 00 19 04
     */
    public static int bytesToIntLE(@NonNull byte[] data, int startPos, int intByteSize) {
        byte[] bytes = new byte[intByteSize];
        System.arraycopy(data, startPos, bytes, 0, bytes.length);
        switch (bytes.length) {
            case 1:
                return bytes[0];
            case 2:
                // This mirrors the big-endian case with the last byte as the most significant:
                // {0xFE, 0xFF} packs to 0xFFFE0000 and gives -2.
                return (bytes[1] << 24 & 0xFF000000 | bytes[0] << 16 & 0xFF0000) >> 16;
            case 3:
                return (bytes[2] << 24 & 0xFF000000 | bytes[1] << 16 & 0xFF0000 | bytes[0] << 8 & 0xFF00) >> 8;
            case 4:
                return bytes[3] << 24 & 0xFF000000 | bytes[2] << 16 & 0xFF0000 | bytes[1] << 8 & 0xFF00 | bytes[0] & 0xFF;
            default:
                LogUtils.logErrorMessage("byteToIntBigSg 超出int范围");
                return 0;
        }
    }

    /**
     * 将16进制的字节，转换为长度不定的整型, 低字节在前
     */
    public static int bytesToIntLE(@NonNull byte[] data) {
        return bytesToIntLE(data, 0, data.length);
    }

    /**
     * 将字节数组转换为无符号长整型，低字节在前
     */
    public static long bytesToUnsignedIntLE(@NonNull byte[] bytes, int start, int len) {

        // The length and bounds rules match bytesToUnsignedIntBE.
        if (len > 4 || start < 0) {
            LogUtils.logErrorMessage("byteToIntBig4() len > 4 || start < 0!");
            return 0;
        }
        if (bytes.length < start + len) {
            LogUtils.logErrorMessage("byteToIntBig4() start + len :" + (start + len) + "  bytes.length:" + bytes.length);
            return 0;
        }
        byte[] lenArray = new byte[4];
        // Bytes are copied left-aligned so the unused high positions stay zero: {0x04, 0x19}
        // becomes {0x04, 0x19, 0, 0} and yields 0x1904 = 6404.
        System.arraycopy(bytes, start, lenArray, 0, len);
        return ((((long) lenArray[3] << 24) & 0xFF000000) |
                (((long) lenArray[2] << 16) & 0xFF0000) |
                (((long) lenArray[1] << 8) & 0xFF00) |
                (long) (lenArray[0] & 0xFF)) & 0xFFFFFFFFL;
    }

    /**
     * 字节数组逆序以冒号隔开，如：AA:CC:08
     */
    public static String bytesToReversedHexColon(byte[] data) {
        if (data == null || data.length == 0) return "";
        String hexStr;
        int dataLen = data.length;
        StringBuilder sb = new StringBuilder(data.length);
        // 按字节取值，转换为16进制字符，进行拼接
        for (int j = dataLen - 1; j >= 0; j--) {
            // %02X on a byte prints its unsigned value, so -1 gives "FF".
            hexStr = String.format(Locale.ENGLISH, "%02X", data[j]);
            sb.append(hexStr);
            // No separator follows index 0, the last byte written, so {0x08, 0xCC, 0xAA} gives
            // "AA:CC:08" with no trailing colon.
            if (j != 0) sb.append(":");
        }
        return sb.toString();
    }

    /**
     * 将字节数组转为字符串
     * 如ble广播的deviceMac地址 02:00:00:00:00:5C
     *
     * @param data 需要转换的字节数组
     * @return 16进制字符串
     */
    public static String bytesToHexColon(byte[] data) {

        if (data == null || data.length == 0) return "";
        int dataLen = data.length;
        String hexStr;
        StringBuilder sb = new StringBuilder(data.length);

        // 按字节取值，转换为16进制字符，进行拼接
        for (int j = 0; j < dataLen; j++) {
            hexStr = String.format(Locale.ENGLISH, "%02X", data[j]);
            sb.append(hexStr);
            // No colon follows the final byte: {0x02, 0x5C} gives "02:5C".
            if (j != dataLen - 1) sb.append(":");
        }
        return sb.toString();
    }

    /**
     * 将一个字节数组以空格分隔转成16进制字符串排列，例如：AA BB CC =>"AA BB CC "
     */
    public static String bytesToSpacedHex(byte[] data) {
        if (data == null || data.length == 0) return "";
        StringBuilder sb = new StringBuilder(data.length);
        for (byte datum : data) {
            // Each pair carries its own space, so a non-empty result ends in a space.
            String hexStr = String.format(Locale.ENGLISH, "%02X ", datum);
            sb.append(hexStr);
        }
        return sb.toString();

    }

    /**
     * 将字节数组中每个字节的十进制数值依次拼接
     */
    public static String bytesToConcatString(byte[] data) {
        if (data == null || data.length == 0) return "";
        StringBuilder sb = new StringBuilder(data.length);
        for (byte datum : data) {
            // Each byte's signed decimal value is appended with no separator, so {1, -1, 12} gives
            // "1-112" and the boundaries between bytes are lost.
            sb.append(datum);
        }
        return sb.toString();
    }


    /**
     * @param data 字节数组
     * @return 字符串
     * @Title: bytesToHex
     * @Description: 字节数组转16进制字符串
     */
    public static String bytesToHex(byte[] data) {
        if (data == null || data.length == 0) return "";
        final char[] out = new char[data.length * 2];
        final char[] dToH = "0123456789ABCDEF".toCharArray();
        for (int i = 0; i < data.length; i++) {
            // 转换为无符号之后再取值
            byte temp = data[i];
            // Masking to 0..255 keeps >>> 4 within 0..15 for negative bytes.
            int currentByte = temp & 0xFF;
            // The nibbles index the table, so 0xAB writes 'A' and then 'B', and the output is
            // twice the input length.
            out[i * 2] = dToH[currentByte >>> 4];//取字节的高四位，转化为字符

            out[i * 2 + 1] = dToH[currentByte & 0x0F];//取字节的低四位，转化为字符
        }
        return new String(out);
    }

    /**
     * Gives the same uppercase text as bytesToHex, built through String.format instead of a lookup
     * table.
     */
    public static String bytesToHexFormatted(byte[] data) {
        if (data == null || data.length == 0) return "";


        StringBuilder sb = new StringBuilder(data.length);
        String hexStr;

        for (byte datum : data) {
            hexStr = String.format(Locale.ENGLISH, "%02X", datum);
            sb.append(hexStr);
        }
        return sb.toString();
    }


    /**
     * 转成16进制字符串后，每个字符之间以点隔开
     */
    public static String bytesToDottedHexChars(byte[] data) {
        if (data == null || data.length == 0) return "";

        String hexStr;

        StringBuilder sb = new StringBuilder(data.length);
        // 按字节取值，转换为16进制字符，进行拼接
        for (byte datum : data) {
            hexStr = String.format(Locale.ENGLISH, "%02X", datum);
            sb.append(hexStr);
        }

        int length = sb.toString().length();
        String str = sb.toString();
        StringBuilder dotted = new StringBuilder();
        // Every hex digit is separated, not every byte: {0x1A, 0x2B} gives "1A2B" and then
        // "1.A.2.B".
        for (int i = 0; i < length; i++) {
            dotted.append(str.substring(i, i + 1));
            if (i != length - 1)
                dotted.append(".");
        }
        return dotted.toString();
    }

    public static String bytesToHexFormattedCopy(byte[] data) {
        if (data == null || data.length == 0) return "";
        StringBuilder sb = new StringBuilder(data.length);
        for (byte datum : data) {
            String hexStr = String.format(Locale.ENGLISH, "%02X", datum);
            sb.append(hexStr);
        }
        return sb.toString();
    }

    /**
     * 根据字节数组版本，返回版本号 1708 ->1.7.0.8
     */
    public static String bytesToVersionString(byte[] data) {
        // Only the first two bytes are read; fewer than two give an empty string.
        if (data == null || data.length < 2) return "";
        StringBuffer sb = new StringBuffer();

        int fw_high = data[0] & 0xFF;
        int fw_low = data[1] & 0xFF;

        // Each byte becomes at least two decimal digits: 17 and 8 give "1708".
        if (fw_high < 10) {
            sb.append("0");
            sb.append(fw_high);
        } else {
            sb.append(fw_high);
        }
        if (fw_low < 10) {
            sb.append("0");
            sb.append(fw_low);
        } else {
            sb.append(fw_low);
        }


        int length = sb.toString().length();
        String str = sb.toString();
        StringBuffer dotted = new StringBuffer();
        for (int i = 0; i < length; i++) {
            dotted.append(str.substring(i, i + 1));
            if (i != length - 1)
                dotted.append(".");
        }
        return dotted.toString();
    }

    public static int[] bytesToUnsignedInts(byte[] src) {
        int[] dst = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            // Masking gives the unsigned value, so -1 becomes 255.
            dst[i] = src[i] & 0xff;
        }
        return dst;
    }

    public static byte[] getByteChunk(byte[] array, int index, int chunkSize) {
        int totalSize = array.length;

        // Chunks are counted from zero and the last one may be short: with 10 bytes and chunkSize
        // 4, index 2 gives bytes 8 and 9, while index 3 starts at 12, so realChunkSize is -2 and
        // null is returned.
        int startIndex = index * chunkSize;
        int realChunkSize = startIndex + chunkSize <= totalSize ? chunkSize : totalSize - startIndex;
        if (realChunkSize > 0) {
            byte[] chunk = new byte[realChunkSize];
            try {
                System.arraycopy(array, startIndex, chunk, 0, chunk.length);
                return chunk;
            } catch (Exception e) {
                // A failed copy, for example from a negative index, also yields null instead of
                // throwing.
                return null;
            }
        } else {
            return null;
        }
    }
}
