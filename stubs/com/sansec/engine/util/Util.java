// Stand-in for the liveness SDK's crypto library (byte utilities): hands on to BouncyCastle.
package com.sansec.engine.util;

import org.bouncycastle.util.encoders.Hex;

public class Util {
    public static byte[] hexToByte(String hex) {
        return Hex.decode(hex);
    }
}
