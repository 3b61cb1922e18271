package com.selvetro.openbank.opensdk.common.cipher;

/**
 * SHA摘要组件
 */


public class SHA {

    /**
     * 构造函数
     */
    public SHA() {
        com.fort.andJni.JniLib1735611755.cV(this, 461);
    }

    /**
     * SHA 编码
     * @param data
     * @return
     * @throws Exception
     */

    public static byte[] encrypt(byte[] data) throws Exception {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(data, 462);
    }

}
