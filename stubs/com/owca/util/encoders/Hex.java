// Stand-in for the liveness SDK's crypto library (hex encoder): hands on to BouncyCastle.
package com.owca.util.encoders;

public class Hex {
    public static String toHexString(byte[] data) {
        return org.bouncycastle.util.encoders.Hex.toHexString(data);
    }
}
