package com.lorvatix.mobile.abc.sipedit;

import com.lorvatix.mobile.abc.sipedit.grid.SecureEditText;

/**
 * The app's callbacks from a secure edit field.
 */
public interface SipEditTextDelegator {

    /**
     * The keyboard's done key was pressed.
     */
    void afterClickDone(SecureEditText editText);

    /**
     * The keyboard has just been shown.
     */
    void beforeKeyboardShow(SecureEditText editText, int keyboardHeight);

    /**
     * The keyboard has just been hidden.
     */
    void afterKeyboardHidden(SecureEditText editText, int keyboardHeight);

    /**
     * The field's text changed from lengthBefore to lengthAfter characters.
     */
    void onTextChangeListener(int lengthBefore, int lengthAfter);

    /**
     * The done button of the default top bar was pressed.
     */
    void onDefaultTopBarDoneButtonClicked(SecureEditText editText);
}
