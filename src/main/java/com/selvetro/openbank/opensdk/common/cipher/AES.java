/*
 * Symmetric-cipher helpers: KeyCreate builds a random alphanumeric key string in plain Java. The
 * constructor, encrypt and decrypt instead hand their arguments and a fixed integer to
 * JniLib1735611755 and cast what it returns.
 */
package com.selvetro.openbank.opensdk.common.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Random;

public class AES {
    /**
     * 构造函数
     */
    public AES() {
        com.fort.andJni.JniLib1735611755.cV(this, 430);
    }

    /**
     * 产生对称密钥随机值
     * 
     * @param keyLen
     * @return
     */
    public static String KeyCreate(int keyLen) {
        String seed = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // SecureRandom draws the indices; the variable is typed as Random only in its declaration.
        Random rand = new SecureRandom();
        StringBuffer sf = new StringBuffer();
        for (int i = 0; i < keyLen; i++) {
            // nextInt(62) yields 0 to 61, exactly the indices of the 62-character seed, so each
            // position is one of 26 lowercase letters, 26 uppercase letters or 10 digits. A keyLen
            // of 16 gives a 16-character key, while 0 or a negative keyLen skips the loop and
            // returns an empty string.
            sf.append(seed.charAt(rand.nextInt(62)));
        }
        return sf.toString();

    }

    /**
     * 解密
     *
     * @param contentBytes
     * @param privateKeyStr
     * @param iv
     * @return
     * @throws InvalidAlgorithmParameterException
     */
    public static byte[] decrypt(byte[] contentBytes, String privateKeyStr, String iv)
            throws InvalidAlgorithmParameterException {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(contentBytes, privateKeyStr, iv, 431);
    }

    /**
     * 加密
     */
    public static byte[] encrypt(String contentStr, String source, String iv) throws NoSuchProviderException,
            InvalidAlgorithmParameterException {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(contentStr, source, iv, 432);
    }
}
