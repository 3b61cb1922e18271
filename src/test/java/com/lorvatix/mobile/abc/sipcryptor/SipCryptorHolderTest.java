/*
 * Exercises the input holder the way the keyboard uses it. typed() builds a new holder and feeds
 * each character through its cryptor's mapping call into addChar, so every test starts from a
 * holder whose content is known only through that mapping. The tests then check counting and
 * deletion, refusal of values the mapping did not produce, hex output that differs between calls
 * and between inputs, error codes with messages in the cryptor's language, equality by content,
 * and that the key layout is a permutation.
 */
package com.lorvatix.mobile.abc.sipcryptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvatix.mobile.abc.log.CodeException;
import com.lorvatix.mobile.abc.sipkeyboard.SipCryptorHolder;
import com.lorvatix.mobile.abc.sipkeyboard.SipResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The cryptor as the keyboard drives it: keys typed through the char mapping into the holder. */
@RunWith(RobolectricTestRunner.class)
public class SipCryptorHolderTest {

    /**
     * Passed as the output type for every encrypt call in the encryption test; SipCryptorTest uses
     * the same value.
     */
    private static final int OUTPUT_VALUE_ORIGINAL = 2;

    private static SipCryptorHolder typed(String text) {
        SipCryptorHolder holder = new SipCryptorHolder();
        for (char c : text.toCharArray()) {
            // Each value comes from this holder's own cryptor. addChar must return true for every
            // one, or the helper fails the test.
            long mapped = holder.cryptor._10b7a8807832e0b6748db0e6fc0f6baa8815c92371f63d95c165d68b33b57df3(c);
            assertTrue(holder.addChar(mapped));
        }
        return holder;
    }

    @Test
    public void typedCharactersAreCountedDeletedAndCleared() {
        SipCryptorHolder holder = typed("ab1");
        assertEquals(3, holder.getCount());

        assertTrue(holder.removeLast());
        assertEquals(2, holder.getCount());
        // Removing the last character of "ab1" leaves a holder equal to a fresh one typed "ab".
        assertTrue(holder.equalsCryptor(typed("ab")));

        holder.reset();
        assertEquals(0, holder.getCount());
        assertTrue(holder.equalsCryptor(typed("")));
        // Removing from an empty holder returns false and leaves the count at 0.
        assertFalse(holder.removeLast());
        assertEquals(0, holder.getCount());
    }

    @Test
    public void aValueNotMappedByThisCryptorIsRefused() {
        SipCryptorHolder holder = typed("7");
        // Neither -1 nor the mapped value of '7' with its lowest bit flipped is accepted, and the
        // count stays at 1.
        assertFalse(holder.addChar(-1L));
        assertFalse(holder.addChar(holder.cryptor
                ._10b7a8807832e0b6748db0e6fc0f6baa8815c92371f63d95c165d68b33b57df3('7') ^ 1L));
        assertEquals(1, holder.getCount());
    }

    @Test
    public void encryptGivesFreshCiphertextsForTheInput() throws CodeException {
        SipCryptorHolder holder = typed("135790");
        // Both holders get the same server random, so the only difference for third is the last
        // digit typed.
        holder.setServerRandom("server-random-1");
        SipResult first = holder.encrypt(OUTPUT_VALUE_ORIGINAL);
        SipResult second = holder.encrypt(OUTPUT_VALUE_ORIGINAL);
        SipCryptorHolder other = typed("135791");
        other.setServerRandom("server-random-1");
        SipResult third = other.encrypt(OUTPUT_VALUE_ORIGINAL);

        for (SipResult result : Arrays.asList(first, second, third)) {
            // Every result must be a non-empty lowercase hex string made of whole bytes.
            assertTrue(result.getEncryptInput().matches("([0-9a-f]{2})+"));
            assertTrue(result.getEncryptRandomNum().matches("([0-9a-f]{2})+"));
        }
        // Encrypting the same input twice gives a different ciphertext and random number each
        // time.
        assertNotEquals(first.getEncryptInput(), second.getEncryptInput());
        assertNotEquals(first.getEncryptRandomNum(), second.getEncryptRandomNum());
        assertNotEquals(first.getEncryptInput(), third.getEncryptInput());
        assertNotEquals(first.getEncryptRandomNum(), third.getEncryptRandomNum());
    }

    @Test
    public void aFailedEncryptionThrowsItsCodeWithTheMessageInTheCryptorsLanguage() {
        SipCryptorHolder holder = typed("1");
        // Language 1 is the one SipCryptorTest checks for English messages.
        holder.cryptor.setLanguageType(1);
        try {
            // Output type 0 is expected to be refused with a non-zero code.
            holder.encrypt(0);
            fail();
        } catch (CodeException e) {
            assertNotEquals(0, e.getCode());
            assertEquals(SipCryptor.getErrorMessage(1, e.getCode()), e.getMessage());
        }
    }

    @Test
    public void holdersCompareByTheirInput() {
        assertTrue(typed("pass12").equalsCryptor(typed("pass12")));
        assertFalse(typed("pass12").equalsCryptor(typed("pass13")));
        // A prefix of the input is not equal, and comparing with null returns false instead of
        // throwing.
        assertFalse(typed("pass12").equalsCryptor(typed("pass1")));
        assertFalse(typed("pass12").equalsCryptor(null));
    }

    @Test
    public void theDisorderOrderIsAPermutation() {
        SipCryptorHolder holder = typed("");
        // Without disorder, the layout maps each position i to i.
        int[] identity = holder.getKeyLayout(false);
        for (int i = 0; i < identity.length; i++) {
            assertEquals(i, identity[i]);
        }
        boolean shuffled = false;
        // Each of five shuffles must sort back to the identity, so no key is lost or repeated, and
        // at least one of them must differ from the identity.
        for (int run = 0; run < 5; run++) {
            int[] order = holder.getKeyLayout(true);
            shuffled |= !Arrays.equals(identity, order);
            int[] sorted = order.clone();
            Arrays.sort(sorted);
            assertArrayEquals(identity, sorted);
        }
        assertTrue(shuffled);
    }
}
