/*
 * Receives a keyboard view's key events: press, release, sliding from one key to another,
 * cancellation and repeat.
 */
package com.lorvatix.mobile.abc.sipkeyboard.view;

import com.lorvatix.mobile.abc.sipkeyboard.KeyModel;

/**
 * Key events of a KeyboardView.
 */
public interface KeyListener {

    void onKeyDown(KeyModel key);

    void onKeyUp(KeyModel key);

    void onKeyMoved(KeyModel previous, KeyModel current);

    void onKeyCancel(KeyModel key);

    void onKeyRepeat(KeyModel key);
}
