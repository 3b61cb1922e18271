package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * A function key, drawn as its label when it has one, otherwise as its icon.
 */
public final class IconKey extends KeyModel {

    public String label;
    public String normalIcon;
    public String pressedIcon;

    public String getLabel() {
        return label;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public String getPressedIcon() {
        return pressedIcon;
    }
}
