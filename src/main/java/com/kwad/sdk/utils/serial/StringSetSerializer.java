/*
 * Converts a set of strings to bytes and back for Serialization.Serializer, under the type name
 * "StringSet". Each entry is written as a varint length followed by the string's bytes, with no
 * count prefix, so the decoder keeps reading entries until it reaches the end of the given slice.
 * An empty set encodes to zero bytes, and a zero length decodes to an empty set.
 */
package com.kwad.sdk.utils.serial;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

final class StringSetSerializer implements Serialization.Serializer {
    static final StringSetSerializer INSTANCE = new StringSetSerializer();

    private StringSetSerializer() {
    }

    private static byte[] encodeSet(Set<String> set) {
        if (set.isEmpty()) {
            return new byte[0];
        }
        // The first pass adds up the exact encoded size so ByteStream is allocated once. For
        // example, an entry with a byte length of 2 whose length varint takes 1 byte adds 3.
        int size = set.size();
        int[] iArr = new int[size];
        String[] strArr = new String[size];
        Iterator<String> it = set.iterator();
        int i = 0;
        int i2 = 0;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                // A null entry is stored as length -1, which takes 5 bytes.
                iArr[i2] = -1;
                i += 5;
            } else {
                int it2 = ByteStream.byteLength(next);
                strArr[i2] = next;
                iArr[i2] = it2;
                i += ByteStream.varIntSize(it2) + it2;
            }
            i2++;
        }
        ByteStream byteStream = new ByteStream(i);
        for (int i3 = 0; i3 < size; i3++) {
            int i4 = iArr[i3];
            byteStream.writeVarInt(i4);
            if (i4 >= 0) {
                byteStream.writeStringBytes(strArr[i3]);
            }
        }
        return byteStream.bytes;
    }

    private static Set<String> decodeSet(byte[] bArr, int i, int i2) {
        // LinkedHashSet keeps entries in the order they were encoded; duplicate entries in the
        // bytes collapse into one.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (i2 > 0) {
            ByteStream byteStream = new ByteStream(bArr, i);
            int i3 = i + i2;
            while (byteStream.position < i3) {
                linkedHashSet.add(byteStream.getString(byteStream.readVarInt()));
            }
            // If the last entry's length reaches past i + i2, the position ends beyond the slice,
            // and that case is rejected here.
            if (byteStream.position != i3) {
                throw new IllegalArgumentException("Invalid String set");
            }
        }
        return linkedHashSet;
    }

    @Override
    public final String typeName() {
        return "StringSet";
    }

    @Override
    public final Object deserialize(byte[] bArr, int i, int i2) {
        return decodeSet(bArr, i, i2);
    }

    @Override
    public final byte[] serialize(Object obj) {
        return encodeSet((Set) obj);
    }
}
