/*
 * Computes digests for files, strings, streams and byte arrays. The stream and byte-array variants
 * run MD5 through java.security.MessageDigest in Java and render it as 32 lowercase hex
 * characters. The sized File variant, the String variant, getRawDigest and the constructor go
 * through JniLib1735611755, and getMD5(File) only fixes the buffer size. Failures in the Java
 * variants are swallowed and reported as null.
 */
package com.selvetro.openbank.opensdk.common.cipher;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 *   @description : md5工具类
 */
public class MD5 {


    /**
     * 构造方法
     */
    public MD5() {
        com.fort.andJni.JniLib1735611755.cV(this, 446);
    }

    /**
     * 获取文件MD5
     * @param file
     * @param bufferSize
     * @return
     */
    public static String getMD5(File file, int bufferSize) {
        return (String)com.fort.andJni.JniLib1735611755.cL(file, bufferSize, 447);
    }

    /**
     * 获取文件MD5
     * @param file
     * @return
     */
    public static String getMD5(File file) {
        // 102400 bytes, 100 × 1024, is the read buffer size passed on.
        return getMD5(file, 102400);
    }

    /**
     * 获取摘要
     * @param data
     * @return
     */
    public static byte[] getRawDigest(byte[] data) {
        return (byte[])com.fort.andJni.JniLib1735611755.cL(data, 449);
    }

    /**
     * 获取MD5
     * @param str
     * @return
     */
    public static String getMD5(String str) {
        return (String)com.fort.andJni.JniLib1735611755.cL(str, 448);
    }

    /**
     * 按流获取
     * @param is
     * @param bufferSize
     * @return
     */
    public static String getMD5(InputStream is, int bufferSize) {
        // A non-positive size must be rejected, because a zero-length buffer makes read return 0
        // each time and the loop below would never end.
        if(is == null || bufferSize <=0){
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance(CipherType.MD5.getType());
            StringBuilder md5StrBuff = new StringBuilder(32);
            byte[] buffer = new byte[bufferSize];
            // The loop feeds only the first length bytes of each read, because a short read leaves
            // stale data in the rest of the buffer. The stream is left open for the caller.
            while (true) {
                int length = is.read(buffer);
                if (length == -1) {
                    break;
                }
                messageDigest.update(buffer, 0, length);
            }
            byte[] digest = messageDigest.digest();
            for (int i = 0; i < digest.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 so
                // leading zeros survive. For example, byte 0x0A becomes 0x10A, which gives "10a"
                // and then "0a".
                md5StrBuff.append(Integer.toString(
                        (0xFF & digest[i]) + 0x100, 16).substring(1));
            }
            return md5StrBuff.toString();
        } catch (Exception e) {
            // Any failure, including an IOException mid-read, is printed, and the method then
            // falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the MD5 of source as 32 lowercase hex characters. Any exception, such as one from a
     * null source, is caught silently and leaves s null.
     */
    public static String getMessageDigest(byte[] source) {
        String s = null;
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance( CipherType.MD5.getType() );
            md.update( source );
            byte tmp[] = md.digest();          // MD5 的计算结果是一个 128 位的长整数，
            char str[] = new char[tmp.length * 2];   // 每个字节用 16 进制表示的话，使用两个字符，
            int k = 0;                                // 表示转换结果中对应的字符位置
            for (int i = 0; i < tmp.length; i++) {          // 从第一个字节开始，对 MD5 的每一个字节
                // 转换成 16 进制字符的转换
                byte byte0 = tmp[i];                 // 取第 i 个字节
                // Precedence makes this (byte0 >>> 4) & 0xf; the mask clears the sign bits brought
                // in by widening. For example, byte 0xF3 is -13, shifts to 0x0FFFFFFF, and masks
                // to 0xf.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];  // 取字节中高 4 位的数字转换,
                // >>> 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 & 0xf];            // 取字节中低 4 位的数字转换
            }
            s = new String( str );                                 // 换后的结果转换为字符串
        }
        catch (Exception e) {
        }
        return s;
    }
}
