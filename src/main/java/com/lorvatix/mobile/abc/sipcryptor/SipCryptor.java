/*
 * Wraps a handle kept by the AbcSipCryptor native library: create() loads the library and builds
 * an instance, the constructor initializes the handle, and finalize releases it when the object is
 * collected. Most public methods forward to one native entry point. Native status codes use 0 for
 * success and are logged in hex otherwise. insertMappedValue and deleteCharacter turn failure into
 * false, getEncryptedValue and getEncryptedClientRandom throw CodeException with a message chosen
 * by languageType, and setServerRandom, clearAllCharacters and setKeyAlgType only log.
 */
package com.lorvatix.mobile.abc.sipcryptor;

import com.lorvatix.mobile.abc.common.log.AbcLogger;
import com.lorvatix.mobile.abc.log.CodeException;
import com.lorvatix.mobile.abc.sipedit.SipUtils;

import java.util.List;

@SuppressWarnings("unused")
public class SipCryptor {

    public static final Class<?> LOG_TAG = SipCryptor.class;

    public long[] mappedValues;
    public long handle;
    /**
     * Used only to pick the language of CodeException messages in the two throwing getters; it
     * stays 0 until setLanguageType is called.
     */
    public int languageType = 0;

    public SipCryptor() {
        // The native library must already be loaded, as create() does, or this first native call
        // fails with UnsatisfiedLinkError. A nonzero result is only logged, so construction still
        // succeeds.
        int ret = _5cd862984759472c977f5f7b6e88d791f9662ed609070a0a18bf50cf17e88465();
        if (ret != 0) {
            AbcLogger.log(LOG_TAG, "initializeSIPHandleInner failed: %x", ret);
        }
    }

    // Native entry points; their names are bound by the native library.

    private native boolean _21d8d69cd22cab70301fb1f6fbb1ad27dff56a8877e9e46c92175557f951356e();

    // Initializes the native SIP handle
    private native int _5cd862984759472c977f5f7b6e88d791f9662ed609070a0a18bf50cf17e88465();

    // Returns the error message for a language type and an error code
    public static native String _979366b56759cc4b6a9dc87a710d7cf0ddb3a2b95c871e709a06629ca3d1f42e(int languageType, int code);

    // Releases the native SIP handle
    private native int _f33040d751c07d4a528ff82590e3f357ad6d7f3f9e6883c630bc357d5ab084e1();

    // Clears all entered characters
    private native int _24736de1686a0697818524e07ff7b5bebb230b02cf459829ae41a37435182626();

    // Sets the character set
    private native void _83d0354561907e21aae6c39e68af190fbfa0962d299cd9346c2e8577d7e64e94(List<String> characterSet);

    public native long _10b7a8807832e0b6748db0e6fc0f6baa8815c92371f63d95c165d68b33b57df3(char value);

    // Inserts a mapped value
    private native int _755fdd63ca4ca1d376ab8b25a27a0b4e8a3d16e39421091bcf7b9dd4b4d950fb(long mappedValue);

    // Sets the server random
    private native int _bccc1bd94ce7537eac83c074f67c228e006a74123d77d6334e3cfb967701d0fb(String encodedServerRandom);

    // Returns the encrypted client random
    private native JniResult<String> _2367043cfb9fdc03452cd83a57993e967cec50a05559d2af4a20b2b8b7588b43();

    private native JniResult<String> _b6c8ff16a2625aecbe2ea3688601a55dd5d3122ba2353d28a7f203195658d044();

    // Returns the encrypted value
    private native JniResult<String> _c376b1bc9707c46f4f5bbabdc2b51a1ca79099ed44c80382558a0ccb14c43dc8(int role);

    private native JniResult<String> _8f32bc133da8b00e66c39fed00961d9369bd472fe0399ecf1c2067cc0126b767(int errorCode, int languageType);

    // Checks whether another cryptor is compatible with this one
    private native boolean _64139efc983780516ab27e9d8d034e9e6acb04737748554970860713533f04db(SipCryptor cryptor);

    // Returns the disorder order
    private native int[] _b547fcfe753162ee6e3b4c71ca0a9edc240ff1ae3aaf724a29c728eadab85663(boolean disorder);

    // Encrypts the given input
    private native JniEncryptPlainResult _3f738e8674b4597fdffe35ec8c3a4e2bbe5d23f6b641ce9ac88c40df5277fe91(int characterType, int maxCipherTextLength,
                                                            String password, String numberPattern);

    // Deletes the last character
    private native int _e817d73f1e87e6f938ad5e9528c6787b380b9840d23708941f27b90307eebc12();

    private native boolean _95f51237be2c0317bc4940cb7f6ba217eb679f5ab36c009c854daa68674e64c9(byte[] bytes, int len);

    // Sets the key algorithm type
    private native int _2ea00b7d3b32d16505513277a0c654e35c4ea241ccfd1d2ca74105c1600228a7(int keyAlgType);

    public static SipCryptor create() {
        // Loading must come before construction because the constructor calls native code; the
        // runtime ignores later loads of the same library name, so repeated calls to create() only
        // repeat the construction.
        System.loadLibrary("AbcSipCryptor");
        return new SipCryptor();
    }

    /**
     * Takes languageType first and errorCode second, the reverse of SipUtils.getErrorMessage; as a
     * static native call it also needs the library already loaded.
     */
    public static String getErrorMessage(int languageType, int errorCode) {
        return _979366b56759cc4b6a9dc87a710d7cf0ddb3a2b95c871e709a06629ca3d1f42e(languageType, errorCode);
    }

    public final JniEncryptPlainResult encryptInput(int cipherType, int outputValue,
                                              String input, String serverRandom) {
        // Arguments go to native code unchanged and in the same order, and the result, including
        // its status, is returned without any check.
        return _3f738e8674b4597fdffe35ec8c3a4e2bbe5d23f6b641ce9ac88c40df5277fe91(cipherType, outputValue, input, serverRandom);
    }

    public final void setLanguageType(int languageType){
        this.languageType = languageType;
    }

    public final void setServerRandom(String serverRandom) {
        // A nonzero status is logged and not reported to the caller, so later steps run whether or
        // not the call succeeded.
        int ret = _bccc1bd94ce7537eac83c074f67c228e006a74123d77d6334e3cfb967701d0fb(serverRandom);
        if (ret != 0) {
            AbcLogger.log(LOG_TAG, "setServerRandom failed: %x", ret);
        }
    }

    public final void setCharacterSet(List<String> characterSet) {
        _83d0354561907e21aae6c39e68af190fbfa0962d299cd9346c2e8577d7e64e94(characterSet);
    }

    public final boolean insertMappedValue(long mappedValue) {
        // Returns false on any nonzero native status after logging it in hex, so callers can stop
        // adding input.
        int ret = _755fdd63ca4ca1d376ab8b25a27a0b4e8a3d16e39421091bcf7b9dd4b4d950fb(mappedValue);
        if (ret != 0) {
            AbcLogger.log(LOG_TAG, "insertMappedValue failed: %x", ret);
            return false;
        }
        return true;
    }

    public final boolean isCompatibleWith(SipCryptor cryptor) {
        return _64139efc983780516ab27e9d8d034e9e6acb04737748554970860713533f04db(cryptor);
    }

    public final int[] getDisorderOrder(boolean disorder) {
        return _b547fcfe753162ee6e3b4c71ca0a9edc240ff1ae3aaf724a29c728eadab85663(disorder);
    }

    public final String getEncryptedValue(int outputValue) throws CodeException {
        JniResult<String> value = _c376b1bc9707c46f4f5bbabdc2b51a1ca79099ed44c80382558a0ccb14c43dc8(outputValue);
        if (!value.isSuccess()) {
            AbcLogger.log(LOG_TAG, "getEncryptedValue failed: %x", value.getCode());
            // The message is looked up with languageType; SipUtils handles one code itself and
            // asks the native library for the rest. The value is not read on failure.
            throw new CodeException(value.getCode(), SipUtils.getErrorMessage(value.getCode(), languageType));
        }
        return value.getValue();
    }

    public final boolean deleteCharacter() {
        int ret = _e817d73f1e87e6f938ad5e9528c6787b380b9840d23708941f27b90307eebc12();
        if (ret != 0) {
            AbcLogger.log(LOG_TAG, "deleteCharacter failed: %x", ret);
            return false;
        }
        return true;
    }

    public final void clearAllCharacters() {
        // Failure is only logged; callers cannot tell whether the entered characters were cleared.
        int ret = _24736de1686a0697818524e07ff7b5bebb230b02cf459829ae41a37435182626();
        if (ret != 0) {
            AbcLogger.log(LOG_TAG, "clearAllCharacters failed: %x", ret);
        }
    }

    public final void setKeyAlgType(int keyAlgType) {
        int ret = _2ea00b7d3b32d16505513277a0c654e35c4ea241ccfd1d2ca74105c1600228a7(keyAlgType);
        if (ret != 0) {
            AbcLogger.log(LOG_TAG, "setKeyAlgType failed: %x", ret);
        }
    }

    public final String getEncryptedClientRandom() throws CodeException {
        // Same check as getEncryptedValue: only code 0 returns the value, anything else is logged
        // and thrown.
        JniResult<String> value = _2367043cfb9fdc03452cd83a57993e967cec50a05559d2af4a20b2b8b7588b43();
        if (!value.isSuccess()) {
            AbcLogger.log(LOG_TAG, "getEncryptedClientRandom failed: %x", value.getCode());
            throw new CodeException(value.getCode(), SipUtils.getErrorMessage(value
                    .getCode(),languageType));
        }
        return value.getValue();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Runs when the collector finalizes the object; the finally block makes sure
            // super.finalize is called even if the native release throws.
            int ret = _f33040d751c07d4a528ff82590e3f357ad6d7f3f9e6883c630bc357d5ab084e1();
            if (ret != 0) {
                AbcLogger.log(LOG_TAG, "uninitializeSIPHandle failed: %x", ret);
            }
        } finally {
            super.finalize();
        }
    }
}
