/*
 * Wraps a SipCryptor created at construction and keeps a count of the characters it holds. The
 * count rises only when insertMappedValue succeeds, falls only when deleteCharacter succeeds, and
 * returns to zero on reset. Setters, layout and comparison calls pass through to the cryptor and
 * do nothing when it is null. encrypt builds a SipResult from the cryptor's encrypted value and
 * its encrypted client random.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

import com.lorvatix.mobile.abc.log.CodeException;
import com.lorvatix.mobile.abc.sipcryptor.SipCryptor;

import java.util.List;

/**
 * 包装SipCryptor
 */
public class SipCryptorHolder {

    public SipCryptor cryptor;

    /**
     * Equals successful adds minus successful removals since the last reset. For example, two adds
     * and one removeLast leave 1.
     */
    public int count;

    public SipCryptorHolder() {
        this.count = 0;
        this.cryptor = SipCryptor.create();
    }

    /**
     * 重置Cryptor
     */
    public final void reset() {
        if (cryptor != null) {
            cryptor.clearAllCharacters();
            count = 0;
        }
    }

    /**
     * 设置Cryptor参数
     *
     * @param keyAlgType 密钥算法类型（SecureEditText.CIPHER_TYPE_*）
     */
    public final void setKeyAlgType(int keyAlgType) {
        if (cryptor != null) {
            cryptor.setKeyAlgType(keyAlgType);
        }
    }

    /**
     * 设置服务器随机数
     *
     * @param serverRandom 服务器随机数
     */
    public final void setServerRandom(String serverRandom) {
        if (cryptor != null) {
            cryptor.setServerRandom(serverRandom);
        }
    }

    /**
     * 设置字符集合
     *
     * @param characterSet 字符集合
     */
    public final void setCharacterSet(List<String> characterSet) {
        if (cryptor != null) {
            cryptor.setCharacterSet(characterSet);
        }
    }

    /**
     * 添加字符
     *
     * @param mappedValue 需要添加的字符
     */
    public final boolean addChar(long mappedValue) {
        boolean success = false;
        if (cryptor != null) {
            success = cryptor.insertMappedValue(mappedValue);
            if (success) {
                count++;
            }
        }
        return success;
    }

    /**
     * 比较两个cryptor
     *
     * @param otherCryptor 其它的cryptor
     * @return true 对比成功
     */
    public final boolean equalsCryptor(SipCryptorHolder otherCryptor) {
        // Returns false when no other holder is given or this cryptor is null. The other holder's
        // cryptor is passed on as it is, even if null.
        if (this.cryptor == null || otherCryptor == null) {
            return false;
        }
        return cryptor.isCompatibleWith(otherCryptor.cryptor);
    }

    /**
     * @param disorder 是否打乱输入顺序
     * @return 键盘布局 按钮 value
     */
    public final int[] getKeyLayout(boolean disorder) {
        if (cryptor != null) {
            // The disorder flag is passed through unchanged, and the cryptor decides the order.
            return cryptor.getDisorderOrder(disorder);
        }
        // With no cryptor, callers get null rather than an empty array.
        return null;
    }

    /**
     * 生成加密密文
     *
     * @param outputValue 摘要输出类型（SecureEditText.OUTPUT_VALUE_*）
     * @return 加密结果对象
     */
    public final SipResult encrypt(int outputValue) throws CodeException {
        SipResult result = new SipResult();
        result.setEncryptInput(cryptor.getEncryptedValue(outputValue));
        result.setEncryptRandomNum(cryptor.getEncryptedClientRandom());
        return result;
    }

    /**
     * 移除最后一个数
     */
    public final boolean removeLast() {
        boolean success = false;
        if (cryptor != null) {
            success = cryptor.deleteCharacter();
            if (success) {
                count--;
            }
        }
        return success;
    }

    /**
     * @return 输入数量
     */
    public final int getCount() {
        return count;
    }
}
