/*
 * Holds one keyboard's settings as public fields with getters and setters, and writes them to and
 * reads them back from an Android Parcel. A Parcel carries no field names, so the Parcel
 * constructor must read the fields in exactly the order that writeToParcel writes them. A new
 * field therefore has to be added at the same place in both methods. Two derived checks,
 * isEncryptionEnabled and isDigitOnly, answer from the keyboard type alone.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvatix.mobile.abc.sipedit.grid.SecureEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one secure keyboard, kept across a configuration change.
 */
public class SipKeyboardParams implements Parcelable {

    /**
     * The enum fields travel through the Parcel as their constant names. Renaming a constant
     * therefore stops Enum.valueOf from restoring a saved instance that holds the old name.
     */
    public SIPKeyboardType keyboardType = SIPKeyboardType.QWERT_KEYBOARD;
    public DisorderType disorderType = DisorderType.NONE;
    public DisplayMode displayMode = DisplayMode.LIGHT;
    /**
     * 0 Chinese, 1 English
     */
    public int errorLanguage = SecureEditText.LANGUAGE_ZH_CN;
    /**
     * Booleans travel as ints, 1 for true and 0 for false, and the reader takes any nonzero int as
     * true.
     */
    public boolean accessibilityEnabled = true;
    public boolean hasButtonClickSound = false;
    public boolean lastCharacterShown = true;
    /**
     * Hide the keyboard on a touch outside it and the field.
     */
    public boolean outsideDisappear = true;
    /**
     * Draw keys pressed while they are held.
     */
    public boolean keyAnimation = true;
    /**
     * Null until set. Parcel strings carry a null through a write and read round trip, so a null
     * regex survives restoring.
     */
    public String inputRegex;
    public List<String> keywords = new ArrayList<>();
    /**
     * Integer.MAX_VALUE leaves the length unbounded in practice, and the minimum of 0 allows empty
     * input.
     */
    public int passwordMaxLength = Integer.MAX_VALUE;
    public int passwordMinLength = 0;
    public String serverRandom = "";
    /**
     * Output of the encrypted input: 2 the original characters (SecureEditText.OUTPUT_VALUE_ORIGINAL),
     * 1 their hash.
     */
    public int encryptType = SecureEditText.OUTPUT_VALUE_ORIGINAL;

    /**
     * Starts from the defaults given in the field initialisers.
     */
    public SipKeyboardParams() {
    }

    /**
     * Reads in writeToParcel's order. A null or unknown enum name makes Enum.valueOf throw, so the
     * enums must be the first three strings, matching the writer.
     */
    protected SipKeyboardParams(Parcel in) {
        keyboardType = SIPKeyboardType.valueOf(in.readString());
        disorderType = DisorderType.valueOf(in.readString());
        displayMode = DisplayMode.valueOf(in.readString());
        errorLanguage = in.readInt();
        accessibilityEnabled = in.readInt() != 0;
        hasButtonClickSound = in.readInt() != 0;
        lastCharacterShown = in.readInt() != 0;
        outsideDisappear = in.readInt() != 0;
        keyAnimation = in.readInt() != 0;
        inputRegex = in.readString();
        // Rebuilds the keyword list from the string list that writeToParcel wrote at this same
        // position.
        keywords = in.createStringArrayList();
        passwordMaxLength = in.readInt();
        passwordMinLength = in.readInt();
        serverRandom = in.readString();
        encryptType = in.readInt();
    }

    /**
     * The order of these writes is the wire format that the Parcel constructor reads back field
     * for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyboardType.name());
        dest.writeString(disorderType.name());
        dest.writeString(displayMode.name());
        dest.writeInt(errorLanguage);
        dest.writeInt(accessibilityEnabled ? 1 : 0);
        dest.writeInt(hasButtonClickSound ? 1 : 0);
        dest.writeInt(lastCharacterShown ? 1 : 0);
        dest.writeInt(outsideDisappear ? 1 : 0);
        dest.writeInt(keyAnimation ? 1 : 0);
        dest.writeString(inputRegex);
        dest.writeStringList(keywords);
        dest.writeInt(passwordMaxLength);
        dest.writeInt(passwordMinLength);
        dest.writeString(serverRandom);
        dest.writeInt(encryptType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, and arrays of
     * instances, from a Parcel.
     */
    public static final Creator<SipKeyboardParams> CREATOR = new Creator<SipKeyboardParams>() {
        @Override
        public SipKeyboardParams createFromParcel(Parcel in) {
            return new SipKeyboardParams(in);
        }

        @Override
        public SipKeyboardParams[] newArray(int size) {
            return new SipKeyboardParams[size];
        }
    };

    /**
     * Input is held only in the cryptor, the field shows masks; the amount keyboard
     * (NUMBER_DECIMAL_KEYBOARD) types in clear.
     */
    public boolean isEncryptionEnabled() {
        // Every keyboard type except NUMBER_DECIMAL_KEYBOARD counts as encrypted. For example,
        // NUMBER_KEYBOARD returns true and NUMBER_DECIMAL_KEYBOARD returns false.
        return keyboardType != SIPKeyboardType.NUMBER_DECIMAL_KEYBOARD;
    }

    /**
     * Keyboards whose keys are only digits.
     */
    public boolean isDigitOnly() {
        // Only these two types count. NUMBER_DECIMAL_KEYBOARD is left out, so it returns false
        // here.
        return keyboardType == SIPKeyboardType.NUMBER_KEYBOARD
                || keyboardType == SIPKeyboardType.PERSONAL_DIGIT_KEYBOARD;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public int getErrorLanguage() {
        return errorLanguage;
    }

    public void setErrorLanguage(int errorLanguage) {
        this.errorLanguage = errorLanguage;
    }

    public SIPKeyboardType getKeyboardType() {
        return keyboardType;
    }

    public void setKeyboardType(SIPKeyboardType keyboardType) {
        this.keyboardType = keyboardType;
    }

    public DisorderType getDisorderType() {
        return disorderType;
    }

    public void setDisorderType(DisorderType disorderType) {
        this.disorderType = disorderType;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public boolean isAccessibilityEnabled() {
        return accessibilityEnabled;
    }

    public void setAccessibilityEnabled(boolean accessibilityEnabled) {
        this.accessibilityEnabled = accessibilityEnabled;
    }

    public boolean isHasButtonClickSound() {
        return hasButtonClickSound;
    }

    public void setHasButtonClickSound(boolean hasButtonClickSound) {
        this.hasButtonClickSound = hasButtonClickSound;
    }

    public boolean isLastCharacterShown() {
        return lastCharacterShown;
    }

    public void setLastCharacterShown(boolean lastCharacterShown) {
        this.lastCharacterShown = lastCharacterShown;
    }

    public boolean isOutsideDisappear() {
        return outsideDisappear;
    }

    public void setOutsideDisappear(boolean outsideDisappear) {
        this.outsideDisappear = outsideDisappear;
    }

    /**
     * The same setting as {@link #isOutsideDisappear()}, as the outside-touch listener reads it.
     */
    public boolean isCancelOnOutsideTouch() {
        // This has no setter of its own, so setOutsideDisappear changes both this answer and
        // isOutsideDisappear.
        return outsideDisappear;
    }

    public boolean isWithKeyAnimation() {
        return keyAnimation;
    }

    public void setKeyAnimation(boolean keyAnimation) {
        this.keyAnimation = keyAnimation;
    }

    public String getInputRegex() {
        return inputRegex;
    }

    public void setInputRegex(String inputRegex) {
        this.inputRegex = inputRegex;
    }

    public List<String> getKeywords() {
        // Returns the held list itself, so a caller's changes to it change these settings.
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        // Copies the given list, so later changes to the caller's list don't reach these settings.
        // A null argument throws NullPointerException.
        this.keywords = new ArrayList<>(keywords);
    }

    public int getPasswordMaxLength() {
        return passwordMaxLength;
    }

    public void setPasswordMaxLength(int passwordMaxLength) {
        this.passwordMaxLength = passwordMaxLength;
    }

    public int getPasswordMinLength() {
        return passwordMinLength;
    }

    public void setPasswordMinLength(int passwordMinLength) {
        this.passwordMinLength = passwordMinLength;
    }

    public String getServerRandom() {
        return serverRandom;
    }

    public void setServerRandom(String serverRandom) {
        this.serverRandom = serverRandom;
    }
}
