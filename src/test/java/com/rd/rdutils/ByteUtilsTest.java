package com.rd.rdutils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** Encoding a short, high byte first. */
public class ByteUtilsTest {
    @Test
    public void shortToBytesGivesTwoBytesHighFirst() {
        assertArrayEquals(new byte[]{0x12, 0x34}, ByteUtils.shortToBytes(0x1234));
    }
}
