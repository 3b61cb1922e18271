package com.selvetro.openbank.opensdk.common.cipher;

import java.util.Map;

/** 
 * <RSA安全编码组件>
 */
public class RSA {

    public static final String PUBLIC_KEY = "RSAPublicKey";
    public static final String PRIVATE_KEY = "RSAPrivateKey";
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";

    /**
     * 构造函数
     */
    public RSA() {
        com.fort.andJni.JniLib1735611755.cV(this, 450);
    }

    /**
     * <p>
     * 私钥解密
     * </p>
     *
     * @param encryptedData
     *            已加密数据
     * @param privateKey
     *            私钥
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPrivateKey(byte[] encryptedData, String privateKey) throws Exception {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(encryptedData, privateKey, 451);
    }

    /**
     * <p>
     * 公钥解密
     * </p>
     *
     * @param encryptedData
     *            已加密数据
     * @param publicKey
     *            公钥
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPublicKey(byte[] encryptedData, String publicKey) throws Exception {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(encryptedData, publicKey, 452);
    }

    /**
     * <p>
     * 私钥加密
     * </p>
     *
     * @param data
     *            源数据
     * @param privateKey
     *            私钥
     * @return
     * @throws Exception
     */
    public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(data, privateKey, 453);
    }

    /**
     * <p>
     * 公钥加密
     * </p>
     *
     * @param data
     *            源数据
     * @param publicKey
     *            公钥
     * @return
     * @throws Exception
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(data, publicKey, 454);
    }

    /**
     * 公钥加密(RSA/ECB)
     * @param content
     * @param publicKeyStr
     * @return
     * @throws Exception
     */
    public static String encryptByPublicKeyRSAECB(String content, String publicKeyStr) throws Exception {
        return (String)com.fort.andJni.JniLib1735611755.cL(content, publicKeyStr, 455);
    }

    /**
     * <p>
     * 取得私钥
     * </p>
     *
     * @param keyMap
     * @return
     * @throws Exception
     */
    public static String getPrivateKey(Map<String, Object> keyMap) throws Exception {
        return (String)com.fort.andJni.JniLib1735611755.cL(keyMap, 456);
    }

    /**
     * <p>
     * 取得公钥
     * </p>
     *
     * @param keyMap
     * @return
     * @throws Exception
     */
    public static String getPublicKey(Map<String, Object> keyMap) throws Exception {
        return (String)com.fort.andJni.JniLib1735611755.cL(keyMap, 457);
    }

    /**
     * <p>
     * 初始化密钥
     * </p>
     *
     * @return
     * @throws Exception
     */
    public static Map<String, Object> initKey() throws Exception {
        return (Map<String, Object>)com.fort.andJni.JniLib1735611755.cL(458);
    }

    /**
     * <p>
     * 用私钥对信息生成数字签名
     * </p>
     *
     * @param data
     *            数据
     * @param privateKey
     *            私钥
     *
     * @return
     * @throws Exception
     */
    public static String sign(byte[] data, String privateKey) throws Exception {
        return (String)com.fort.andJni.JniLib1735611755.cL(data, privateKey, 459);
    }

    /**
     * <p>
     * 校验数字签名
     * </p>
     *
     * @param data
     *            数据
     * @param publicKey
     *            公钥
     * @param sign
     *            数字签名
     *
     * @return
     * @throws Exception
     *
     */
    public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
        return com.fort.andJni.JniLib1735611755.cZ(data, publicKey, sign, 460);
    }

}
