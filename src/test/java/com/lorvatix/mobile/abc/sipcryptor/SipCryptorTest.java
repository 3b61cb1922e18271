/*
 * Calls the cryptor with plain strings instead of typed keys, and maps error codes to messages.
 * One test encrypts the same text with the SM2 and RSA cipher types, checks that each call gives
 * fresh output, and checks that cipher type 5 is refused. The other test checks the message table
 * in both languages, including for the code that refusal returns.
 */
package com.lorvatix.mobile.abc.sipcryptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvatix.mobile.abc.sipedit.SipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cryptor's calls that need no typed input: plain-data encryption and error messages. */
@RunWith(RobolectricTestRunner.class)
public class SipCryptorTest {

    /**
     * These are passed to encryptInput: the first pair as the cipher type, the second pair as the
     * output type.
     */
    private static final int CIPHER_TYPE_SM2 = 0;
    private static final int CIPHER_TYPE_RSA = 1;
    private static final int OUTPUT_VALUE_HASH = 1;
    private static final int OUTPUT_VALUE_ORIGINAL = 2;

    @Test
    public void plainDataIsEncryptedAfreshWithEitherCipher() {
        SipCryptor cryptor = SipCryptor.create();
        JniEncryptPlainResult sm2 = cryptor.encryptInput(CIPHER_TYPE_SM2, OUTPUT_VALUE_ORIGINAL, "6222021234", "sr");
        JniEncryptPlainResult again = cryptor.encryptInput(CIPHER_TYPE_SM2, OUTPUT_VALUE_ORIGINAL, "6222021234", "sr");
        JniEncryptPlainResult rsa = cryptor.encryptInput(CIPHER_TYPE_RSA, OUTPUT_VALUE_HASH, "6222021234", "sr");

        assertEquals(0, sm2.getErrorCode());
        assertEquals(0, rsa.getErrorCode());
        assertTrue(sm2.getEncryptInput().matches("([0-9a-f]{2})+"));
        // A second SM2 call on identical text and server random still gives different output.
        assertNotEquals(sm2.getEncryptInput(), again.getEncryptInput());
        assertNotEquals(sm2.getEncryptRandomNum(), again.getEncryptRandomNum());
        // an RSA-1024 block is 128 bytes
        assertEquals(256, rsa.getEncryptRandomNum().length());

        // Cipher type 5 matches neither constant above; the result carries a non-zero error code
        // and a null ciphertext.
        JniEncryptPlainResult refused = cryptor.encryptInput(5, OUTPUT_VALUE_ORIGINAL, "1", "sr");
        assertNotEquals(0, refused.getErrorCode());
        assertNull(refused.getEncryptInput());
    }

    @Test
    public void errorCodesHaveMessagesInChineseAndEnglish() {
        // For the same code, language 0 gives the Chinese message and language 1 the English one.
        assertEquals("密码长度不在有效范围内", SipUtils.getErrorMessage(0x20031001, 0));
        assertEquals("password length is out of range", SipUtils.getErrorMessage(0x20031001, 1));

        int code = SipCryptor.create().encryptInput(5, OUTPUT_VALUE_ORIGINAL, "1", "sr").getErrorCode();
        String chinese = SipUtils.getErrorMessage(code, 0);
        String english = SipUtils.getErrorMessage(code, 1);
        // The refusal code's message must contain Han characters in language 0, be printable ASCII
        // in language 1, and differ from the message for the next code up.
        assertTrue(chinese, chinese.matches(".*\\p{IsHan}.*"));
        assertTrue(english, english.matches("[\\x20-\\x7e]+"));
        assertNotEquals(SipUtils.getErrorMessage(code + 1, 1), english);
    }
}
