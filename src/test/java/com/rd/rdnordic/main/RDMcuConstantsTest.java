package com.rd.rdnordic.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The frame checksum: CRC-8 with the reflected polynomial 0xB8, init 0xFF, no final XOR. */
public class RDMcuConstantsTest {

    @Test
    public void crc8MatchesTheCheckValueAndFrameExamples() {
        assertEquals(0x97, RDMcuConstants.computeCrc8("123456789".getBytes()));
        assertEquals(0xD3, RDMcuConstants.computeCrc8(new byte[]{0x01, 0x03, 0x01}));
        assertEquals(0xFF, RDMcuConstants.computeCrc8(new byte[0]));
    }
}
