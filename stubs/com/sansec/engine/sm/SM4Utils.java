// Stand-in for the liveness SDK's crypto library (SM4 helpers): a random key from the JDK's
// SecureRandom.
package com.sansec.engine.sm;

import java.security.SecureRandom;

public class SM4Utils {
    public static byte[] generateKey(int length) {
        byte[] key = new byte[length];
        new SecureRandom().nextBytes(key);
        return key;
    }
}
