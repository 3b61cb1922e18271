package com.selvetro.openbank.opensdk.common.cipher;

/**
 * <HMAC安全编码组件>
 */

public class HMAC {

    /**
     * 构造函数
     */
    public HMAC() {
        com.fort.andJni.JniLib1735611755.cV(this, 443);
    }

    /**
     * HMAC 加密
     * 
     * @param input
     *            待加密数据
     * @return 加密后数据
     * @throws Exception
     */
    public static byte[] encrypt(byte[] input, String key, CipherType type) throws Exception {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(input, key, type, 444);
    }

    /**
     * <pre>
     * 初始化HMAC密钥
     * &#064;return
     * &#064;throws Exception                                            String
     * </pre>
     */
    public static String initMacKey(CipherType type) throws Exception {
        return (String)com.fort.andJni.JniLib1735611755.cL(type, 445);
    }

}
