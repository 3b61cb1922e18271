// Stand-in for the liveness SDK's crypto library (SM2 public-key encryption): hands on to
// BouncyCastle's SM2Engine on curve sm2p256v1. The public key is X||Y (64 bytes) or 04||X||Y
// (65 bytes); the ciphertext is C1||C3||C2 with C1 as an uncompressed point.
package com.sansec.engine.sm;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.security.SecureRandom;

public class SM2Utils {
    public static byte[] encryptblock(byte[] publicKey, byte[] data) throws InvalidCipherTextException {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
        byte[] encoded = publicKey;
        if (publicKey.length == 64) {
            encoded = new byte[65];
            encoded[0] = 0x04;
            System.arraycopy(publicKey, 0, encoded, 1, 64);
        }
        ECPublicKeyParameters key = new ECPublicKeyParameters(x9.getCurve().decodePoint(encoded), domain);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
        return engine.processBlock(data, 0, data.length);
    }
}
