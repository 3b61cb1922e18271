package com.selvetro.openbank.opensdk.common.cipher;

import java.security.Key;

/**
 * <DES安全编码组件>
 */

public class DES {

    /**
     * 构造函数
     */
    public DES() {
        com.fort.andJni.JniLib1735611755.cV(this, 437);
    }

    /**
     * 解密
     *
     * @param source
     * @param privateKeyStr
     * @return
     * @throws Exception
     */
    public static byte[] decrypt(byte[] source, String privateKeyStr) throws Exception {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(source, privateKeyStr, 438);
    }

    /**
     * 加密
     *
     * @param source
     * @param privateKeyStr
     * @return
     * @throws Exception
     */
    public static byte[] encrypt(byte[] source, String privateKeyStr) throws Exception {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(source, privateKeyStr, 439);
    }

    /**
     * 生成密钥
     *
     * @return
     * @throws Exception
     */
    public static String initKey() throws Exception {
        return (String)com.fort.andJni.JniLib1735611755.cL(440);
    }

    /**
     * 根据密钥种子生成密钥
     *
     * @param seed
     *            密钥种子
     * @return
     */
    public static String initKey(String seed) throws Exception {
        return (String)com.fort.andJni.JniLib1735611755.cL(seed, 441);
    }

    /**
     * DES转换密钥
     *
     * @param key
     * @return
     * @throws Exception
     */
    public static Key toKey(byte[] key) throws Exception {
        return (Key)com.fort.andJni.JniLib1735611755.cL(key, 442);
    }

}
