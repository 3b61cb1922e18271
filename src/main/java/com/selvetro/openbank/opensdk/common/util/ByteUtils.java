/*
 * Turns byte arrays into strings of '0' and '1' characters, most significant bit first. Conversion
 * between objects and byte arrays is handed to a native bridge.
 */
package com.selvetro.openbank.opensdk.common.util;

import com.fort.andJni.JniLib1735611755;

public final class ByteUtils {
    //二进制操作
    public static void byteToBit(byte[] data, StringBuilder sb) {

        for (int i = 0; i < data.length * 8; i++) {

            // Shifting byte i/8 left by i%8 moves bit i into the 0x80 position, so a byte of 0x05
            // gives 00000101. An empty array appends nothing.
            if ((data[i / 8] << (i % 8) & 0x80) == 0)

                sb.append('0');

            else

                sb.append('1');

        }

    }
    public static String byteToBit(byte[] data) {
        StringBuilder sb = new StringBuilder();
        // Same bit walk as the overload above, but into a new builder, so an empty array gives an
        // empty string.
        for (int i = 0; i < data.length * 8; i++) {

            if ((data[i / 8] << (i % 8) & 0x80) == 0)

                sb.append('0');

            else

                sb.append('1');

        }
        return sb.toString();
    }

    public static Object byteToObject(byte[] bytes) throws Exception {
        return JniLib1735611755.cL(bytes, 741);
    }

    public static byte[] objectToByte(Object obj) throws Exception {
        return (byte[])JniLib1735611755.cL(obj, 742);
    }
    public ByteUtils() {
        JniLib1735611755.cV(this, 740);
    }
}
