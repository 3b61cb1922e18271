/*
 * Stand-in: the cipher work of the secure keyboard's native library libAbcSipCryptor, which cannot
 * be had. The replacement library (stubs/native/AbcSipCryptor.c) keeps the typed characters and
 * the client random in native memory and calls here only to encrypt them, through BouncyCastle.
 * The server's key pair is a stand-in made once per process (SM2 on sm2p256v1, RSA 1024); the
 * bank's real public key lives only in the maker's library.
 */
package com.lorvatix.mobile.abc.sipcryptor;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Cipher types are those of SecureEditText (SM2 0, RSA 1), output values HASH 1 (the digest of the
 * input is encrypted) and ORIGINAL 2 (the input itself). The input is encrypted with a session key
 * taken from the digest of the server random and the client random (SM4-CBC under SM3 for SM2,
 * AES-CBC under SHA-256 for RSA) and given as hex of IV and ciphertext; the client random is
 * encrypted with the server's public key. A server holding the private key and its own random
 * recovers both.
 */
final class SipCipherEngine {

    static final int CIPHER_SM2 = 0;
    static final int OUTPUT_HASH = 1;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static AsymmetricKeyParameter sm2ServerKey;
    private static AsymmetricKeyParameter rsaServerKey;

    private SipCipherEngine() {
    }

    /** Called by the native library: the input, encrypted for the server. Wipes {@code input}. */
    static String encryptInput(int cipherType, int outputValue, char[] input, String serverRandom,
                               byte[] clientRandom) throws InvalidCipherTextException {
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(input));
        byte[] plain = new byte[encoded.remaining()];
        encoded.get(plain);
        Arrays.fill(input, '\0');
        Arrays.fill(encoded.array(), (byte) 0);
        if (outputValue == OUTPUT_HASH) {
            byte[] digest = digest(cipherType, plain);
            Arrays.fill(plain, (byte) 0);
            plain = digest;
        }
        byte[] seed = serverRandom.getBytes(StandardCharsets.UTF_8);
        byte[] keyMaterial = digest(cipherType, seed, clientRandom);
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        BlockCipher block = cipherType == CIPHER_SM2 ? new SM4Engine() : new AESEngine();
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(block));
        cipher.init(true, new ParametersWithIV(new KeyParameter(keyMaterial, 0, 16), iv));
        byte[] out = new byte[iv.length + cipher.getOutputSize(plain.length)];
        System.arraycopy(iv, 0, out, 0, iv.length);
        int len = cipher.processBytes(plain, 0, plain.length, out, iv.length);
        len += cipher.doFinal(out, iv.length + len);
        Arrays.fill(plain, (byte) 0);
        Arrays.fill(keyMaterial, (byte) 0);
        return Hex.toHexString(out, 0, iv.length + len);
    }

    /** Called by the native library: the client random under the server's public key. */
    static String encryptClientRandom(int cipherType, byte[] clientRandom) throws InvalidCipherTextException {
        if (cipherType == CIPHER_SM2) {
            SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
            sm2.init(true, new ParametersWithRandom(sm2ServerKey(), RANDOM));
            return Hex.toHexString(sm2.processBlock(clientRandom, 0, clientRandom.length));
        }
        AsymmetricBlockCipher cipher = new PKCS1Encoding(new RSAEngine());
        cipher.init(true, new ParametersWithRandom(rsaServerKey(), RANDOM));
        return Hex.toHexString(cipher.processBlock(clientRandom, 0, clientRandom.length));
    }

    private static byte[] digest(int cipherType, byte[]... parts) {
        Digest digest = cipherType == CIPHER_SM2 ? new SM3Digest() : new SHA256Digest();
        for (byte[] part : parts) {
            digest.update(part, 0, part.length);
        }
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    private static synchronized AsymmetricKeyParameter sm2ServerKey() {
        if (sm2ServerKey == null) {
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECKeyPairGenerator generator = new ECKeyPairGenerator();
            generator.init(new ECKeyGenerationParameters(new ECDomainParameters(curve), RANDOM));
            sm2ServerKey = generator.generateKeyPair().getPublic();
        }
        return sm2ServerKey;
    }

    private static synchronized AsymmetricKeyParameter rsaServerKey() {
        if (rsaServerKey == null) {
            RSAKeyPairGenerator generator = new RSAKeyPairGenerator();
            generator.init(new RSAKeyGenerationParameters(BigInteger.valueOf(0x10001), RANDOM, 1024, 80));
            rsaServerKey = generator.generateKeyPair().getPublic();
        }
        return rsaServerKey;
    }
}
