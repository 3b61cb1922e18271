// Stand-in for the liveness SDK's crypto library (SM4 block cipher): hands on to BouncyCastle's
// SM4Engine in ECB mode. The flag turns PKCS#7 padding on; without it the data must be whole
// 16-byte blocks.
package com.selvetro.uep.gm.sm4;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

public class SM4 {
    public byte[] encryptEcbWithPadding(byte[] data, byte[] key, boolean padding) throws InvalidCipherTextException {
        BufferedBlockCipher cipher = padding
                ? new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding())
                : new BufferedBlockCipher(new SM4Engine());
        cipher.init(true, new KeyParameter(key));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int len = cipher.processBytes(data, 0, data.length, out, 0);
        len += cipher.doFinal(out, len);
        return Arrays.copyOf(out, len);
    }
}
