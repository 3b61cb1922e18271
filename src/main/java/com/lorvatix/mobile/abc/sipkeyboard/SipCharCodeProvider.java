/*
 * Turns typed text into the cryptor's code for its first character only, reading the keyboard's
 * current cryptor on each call. Null or empty text yields -1.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

import com.lorvatix.mobile.abc.sipcryptor.SipCryptor;

public final class SipCharCodeProvider implements CharCodeProvider {

    public SipKeyboard keyboard;

    public SipCharCodeProvider(SipKeyboard sipKeyboard) {
        keyboard = sipKeyboard;
    }

    @Override
    public long getCharCode(String text) {
        SipCryptor cryptor = keyboard.cryptor;
        if (text == null || text.isEmpty()) {
            return -1;
        }
        return cryptor._10b7a8807832e0b6748db0e6fc0f6baa8815c92371f63d95c165d68b33b57df3(text.charAt(0));
    }
}
