/*
 * Enumerates cipher, digest and MAC algorithms, each carrying the JCA algorithm name that getType
 * returns, e.g. HMAC_SHA256 gives "HmacSHA256".
 */
package com.selvetro.openbank.opensdk.common.cipher;

/**
 * 算法类型，getType() 给出 JCA 算法名
 */
public enum CipherType {
    AES("AES"),
    DES("DES"),
    RSA("RSA"),
    MD5("MD5"),
    SHA("SHA"),
    HMAC_MD5("HmacMD5"),
    HMAC_SHA1("HmacSHA1"),
    HMAC_SHA256("HmacSHA256");

    public final String type;

    CipherType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
