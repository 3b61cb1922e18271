package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * What the keyboard tells the field it types into, and asks it.
 */
public interface SipKeyboardCallback {

    void onDone();

    /**
     * One character was deleted from the cryptor.
     */
    void onBackspace();

    /**
     * text was added to the cryptor.
     */
    void onInput(String text);

    /**
     * @return {x, y, width, height} of the edit field on screen
     */
    int[] getKeyboardBounds();

    void onKeyboardShown();

    void onKeyboardHidden();

    /**
     * @return true to accept text
     */
    boolean shouldInterceptInput(String text);

    void clearText();
}
