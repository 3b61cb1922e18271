/*
 * Checks the cipher helpers: AES and DES round trips, BASE64, fixed MD5, SHA-1 and HMAC digests of
 * known inputs, and RSA encryption both ways plus signing. hex() turns raw digests into lowercase
 * strings to compare with known values.
 */
package com.selvetro.openbank.opensdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selvetro.openbank.opensdk.common.cipher.AES;
import com.selvetro.openbank.opensdk.common.cipher.BASE64;
import com.selvetro.openbank.opensdk.common.cipher.CipherType;
import com.selvetro.openbank.opensdk.common.cipher.DES;
import com.selvetro.openbank.opensdk.common.cipher.HMAC;
import com.selvetro.openbank.opensdk.common.cipher.MD5;
import com.selvetro.openbank.opensdk.common.cipher.RSA;
import com.selvetro.openbank.opensdk.common.cipher.SHA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.InvalidAlgorithmParameterException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CipherTest {
    private static final byte[] ABC = "abc".getBytes(StandardCharsets.UTF_8);

    private static String hex(byte[] bytes) {
        // The byte array is read as a positive number and zero-padded to two digits per byte, so
        // leading zero bytes survive: {0x00, 0x0f} gives 000f.
        return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
    }

    @Test
    public void symmetricCiphersRoundTrip() throws Exception {
        // KeyCreate(16) returns a 16-character string, used here both as key and as IV.
        String key = AES.KeyCreate(16);
        String iv = AES.KeyCreate(16);
        assertEquals(16, key.length());
        byte[] sealed = AES.encrypt("转账 100.00", key, iv);
        // The sealed bytes must differ from the plain UTF-8 bytes.
        assertFalse(Arrays.equals("转账 100.00".getBytes(StandardCharsets.UTF_8), sealed));
        assertEquals("转账 100.00", new String(AES.decrypt(sealed, key, iv), StandardCharsets.UTF_8));
        // a cut cipher text gives null; a bad iv is the declared failure
        assertNull(AES.decrypt(Arrays.copyOf(sealed, sealed.length - 1), key, iv));
        assertThrows(InvalidAlgorithmParameterException.class, () -> AES.encrypt("x", key, "short"));

        String desKey = DES.initKey();
        assertArrayEquals(ABC, DES.decrypt(DES.encrypt(ABC, desKey), desKey));
        String seeded = DES.initKey("seed");
        // A seed string also yields a key that round-trips.
        assertArrayEquals(ABC, DES.decrypt(DES.encrypt(ABC, seeded), seeded));

        assertArrayEquals(ABC, BASE64.decode(BASE64.encode(ABC)));
        // NO_WRAP keeps a trailing newline out of the encoded text.
        assertEquals("YWJj", BASE64.encodeToString(ABC, android.util.Base64.NO_WRAP));
    }

    @Test
    public void digestsMatchKnownValues() throws Exception {
        String md5 = "900150983cd24fb0d6963f7d28e17f72";
        assertEquals(md5, MD5.getMD5("abc"));
        // The same digest is reached through raw bytes, a byte-array call, a stream read with a
        // second argument of 2, and a file.
        assertEquals(md5, hex(MD5.getRawDigest(ABC)));
        assertEquals(md5, MD5.getMessageDigest(ABC));
        assertEquals(md5, MD5.getMD5(new ByteArrayInputStream(ABC), 2));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), ABC);
        assertEquals(md5, MD5.getMD5(file));
        assertTrue(file.delete());
        // Once the file is deleted, the file variant returns null instead of throwing.
        assertNull(MD5.getMD5(file));

        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(SHA.encrypt(ABC)));

        // RFC 2202 test case 2; HMAC keys travel as BASE64
        byte[] data = "what do ya want for nothing?".getBytes(StandardCharsets.UTF_8);
        String jefe = BASE64.encodeToString("Jefe".getBytes(StandardCharsets.UTF_8));
        assertEquals("750c783e6ab0b503eaa86e310a5db738", hex(HMAC.encrypt(data, jefe, CipherType.HMAC_MD5)));
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", hex(HMAC.encrypt(data, jefe, CipherType.HMAC_SHA1)));
        // A generated random key; a SHA-256 MAC is always 32 bytes.
        String macKey = HMAC.initMacKey(CipherType.HMAC_SHA256);
        assertEquals(32, HMAC.encrypt(data, macKey, CipherType.HMAC_SHA256).length);
    }

    @Test
    public void rsaRoundTripsWithEitherKeyAndSigns() throws Exception {
        Map<String, Object> keys = RSA.initKey();
        String publicKey = RSA.getPublicKey(keys);
        String privateKey = RSA.getPrivateKey(keys);
        // longer than one RSA block
        byte[] data = new byte[600];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // 600 bytes cannot fit in one RSA block, so the helpers must split and rejoin it in both
        // key directions.
        assertArrayEquals(data, RSA.decryptByPrivateKey(RSA.encryptByPublicKey(data, publicKey), privateKey));
        assertArrayEquals(data, RSA.decryptByPublicKey(RSA.encryptByPrivateKey(data, privateKey), publicKey));

        String sealed = RSA.encryptByPublicKeyRSAECB("hello", publicKey);
        // The ECB helper returns BASE64 text, which decryptByPrivateKey reads once it is decoded.
        assertEquals("hello", new String(RSA.decryptByPrivateKey(BASE64.decode(sealed), privateKey), StandardCharsets.UTF_8));

        String sign = RSA.sign(data, privateKey);
        assertTrue(RSA.verify(data, publicKey, sign));
        // Flipping one bit of the signed data makes verification fail.
        data[0] ^= 1;
        assertFalse(RSA.verify(data, publicKey, sign));

        // a public key where a private one belongs
        assertThrows(InvalidKeySpecException.class, () -> RSA.decryptByPrivateKey(ABC, publicKey));
    }
}
