/*
 * Contract that pairs conversion between image bytes and text with string conversion and two
 * separator marks; Base64ImageEncoder supplies one implementation.
 */
package cn.lansatec.agr.enc;

/**
 * 加密/解密接口
 *
 */
@Deprecated
public interface IEnc {

    byte[] decodeImage(String str);

    String decodeString(String str);

    String encodeImage(byte[] bArr);

    String encodeString(String str);

    String getFaceInfoSplicingMark();

    String getFaceSplicingMark();
}
