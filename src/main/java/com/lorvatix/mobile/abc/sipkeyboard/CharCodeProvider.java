package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * Turns a key's text into the cryptor's opaque value for it.
 */
public interface CharCodeProvider {

    long getCharCode(String text);
}
