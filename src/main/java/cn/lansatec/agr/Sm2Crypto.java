/*
 * Wraps Bouncy Castle for SM2 on the sm2p256v1 curve. The constructor loads the curve, caches the
 * curve, base point and domain parameters, and seeds a key-pair generator with SecureRandom. Every
 * key this class builds uses those same parameters. derivePublicKey and createPublicKey work with
 * raw 32-byte coordinates, and toFixedLength pads or trims values to that width. getInstance
 * returns one shared instance held by a nested holder class.
 */
package cn.lansatec.agr;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class Sm2Crypto {
    public final ECKeyPairGenerator keyPairGenerator;
    public final ECDomainParameters domainParameters;
    /**
     * curve and basePoint come from the same X9 parameters as domainParameters, so decoded and
     * derived points lie on the curve that the key parameters name.
     */
    public final ECCurve curve;
    public final ECPoint basePoint;

    public Sm2Crypto() {
        // 获取SM2曲线参数
        X9ECParameters x9ECParameters = ECNamedCurveTable.getByName("sm2p256v1");
        this.curve = x9ECParameters.getCurve();
        this.basePoint = x9ECParameters.getG();
        // Includes the order n, cofactor h and seed. isValidPrivateKey reads n from here, and
        // every key object built below shares this object.
        this.domainParameters = new ECDomainParameters(
                x9ECParameters.getCurve(),
                x9ECParameters.getG(),
                x9ECParameters.getN(),
                x9ECParameters.getH(),
                x9ECParameters.getSeed()
        );

        // 初始化密钥对生成器
        ECKeyGenerationParameters keyGenParams = new ECKeyGenerationParameters(
                domainParameters, new SecureRandom());
        // The generator is initialized once and then shared by every generateKeyPair call on this
        // instance.
        this.keyPairGenerator = new ECKeyPairGenerator();
        this.keyPairGenerator.init(keyGenParams);
    }

    /**
     * 单例模式
     */
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized. The JVM performs class initialization
         * once, even under concurrent first calls, so getInstance always yields this same object.
         */
        public static final Sm2Crypto INSTANCE = new Sm2Crypto();

        public static Sm2Crypto getInstance() {
            return INSTANCE;
        }
    }

    public static Sm2Crypto getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 静态工具方法
     */
    // 获取256位SM2密钥对的字节长度
    public static int getFieldSizeBytes(ECDomainParameters params) {
        // Rounds bits up to whole bytes: a 256-bit field gives (256 + 7) / 8 = 32, and a 255-bit
        // field would also give 32.
        return (params.getCurve().getFieldSize() + 7) / 8;
    }

    // 截取末尾或在前面补零到指定长度
    public static byte[] toFixedLength(int length, byte[] input) {
        // Returns the input array itself, not a copy, when it already has the requested length.
        if (input.length == length) {
            return input;
        }
        byte[] result = new byte[length];
        if (input.length > length) {
            // Longer input keeps only its last length bytes. For example, a 33-byte value with a
            // leading 0x00 sign byte becomes the 32 bytes after it. Dropped high bytes are
            // discarded even when non-zero.
            System.arraycopy(input, input.length - length, result, 0, length);
        } else {
            // Shorter input is right-aligned and zero-filled on the left. For example, 31 bytes
            // become one 0x00 followed by the input, which keeps the numeric value.
            System.arraycopy(input, 0, result, length - input.length, input.length);
        }
        return result;
    }

    /**
     * SM2密钥生成
     * @return 密钥对参数对象
     */
    public AsymmetricCipherKeyPair generateKeyPair() {
        return keyPairGenerator.generateKeyPair();
    }

    /**
     * 公钥派生
     * @param privateKey 私钥(32字节数组)
     * @return 公钥(64字节数组)
     */
    public byte[] derivePublicKey(byte[] privateKey) {
        // Signum 1 reads the bytes as an unsigned big-endian number, so a first byte of 0x80 or
        // above never yields a negative scalar.
        BigInteger d = new BigInteger(1, privateKey);
        FixedPointCombMultiplier multiplier = new FixedPointCombMultiplier();
        // Computes d·G with a fixed-base comb; d is not range-checked here.
        ECPoint Q = multiplier.multiply(basePoint, d);
        byte[] encoded = Q.getEncoded(false);
        // An uncompressed encoding is 65 bytes, 0x04 followed by 32-byte X and 32-byte Y. Dropping
        // the prefix leaves X||Y, 64 bytes. Any other length is returned unchanged.
        return encoded.length == 65 ? ByteUtils.subArray(encoded, 1, encoded.length) : encoded;
    }

    /**
     * 私钥验证
     * @param d 私钥(32字节数组)
     * @return true 有效，false 无效
     */
    public boolean isValidPrivateKey(byte[] d) {
        BigInteger bd = new BigInteger(1, d);
        BigInteger n = domainParameters.getN();
        // Accepts only 1 ≤ d ≤ n − 1. Zero, n itself and anything larger return false.
        return bd.compareTo(BigInteger.ONE) >= 0
                && bd.compareTo(n) < 0;
    }

    /**
     * 创建SM2私钥参数
     *
     * @param privateKeyBytes 32字节的SM2私钥数组
     * @return SM2私钥参数对象
     */
    public ECPrivateKeyParameters createPrivateKey(byte[] privateKeyBytes) {
        // Bytes are read as an unsigned big-endian integer, the same way derivePublicKey reads
        // them.
        BigInteger d = new BigInteger(1, privateKeyBytes);
        return new ECPrivateKeyParameters(d, domainParameters);
    }

    /**
     * 创建SM2公钥参数
     *
     * @param xBytes  公钥x坐标字节数组
     * @param yBytes  公钥y坐标字节数组
     * @return SM2公钥参数对象
     */
    public ECPublicKeyParameters createPublicKey(byte[] xBytes,
                                                 byte[] yBytes) {
        // 确保字节长度符合SM2要求（32字节）
        int fieldSize = getFieldSizeBytes(domainParameters);
        // Each coordinate is forced to the 32-byte field width via toFixedLength, so short values
        // are left-padded and long ones keep their low bytes.
        byte[] xPadded = toFixedLength(fieldSize, xBytes);
        byte[] yPadded = toFixedLength(fieldSize, yBytes);

        // 构造未压缩公钥：04 || X || Y
        byte[] encodedPublicKey = new byte[1 + xPadded.length + yPadded.length];
        // 0x04 is the SEC 1 prefix for an uncompressed point, the form that curve.decodePoint
        // parses into X and Y.
        encodedPublicKey[0] = 0x04;
        System.arraycopy(xPadded, 0, encodedPublicKey, 1, xPadded.length);
        System.arraycopy(yPadded, 0, encodedPublicKey, 1 + xPadded.length, yPadded.length);

        // 恢复椭圆曲线点
        ECPoint q = curve.decodePoint(encodedPublicKey);
        return new ECPublicKeyParameters(q, domainParameters);
    }
}
