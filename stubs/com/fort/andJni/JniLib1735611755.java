// Stand-in for the code protector's native runtime (it cannot be had). cV/cI/cL/cZ take the
// calling method's arguments and, last, an index; each entry does what the calling method's name,
// comment and signature say, written from those callers (ciphers through the JDK and BouncyCastle).
package com.fort.andJni;

import android.app.Activity;
import android.app.Application;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import com.selvetro.openbank.opensdk.common.cipher.BASE64;
import com.selvetro.openbank.opensdk.common.cipher.CipherType;
import com.selvetro.openbank.opensdk.common.cipher.DES;
import com.selvetro.openbank.opensdk.common.cipher.MD5;
import com.selvetro.openbank.opensdk.common.cipher.RSA;
import com.selvetro.openbank.opensdk.common.util.AntiShakeUtils;
import com.selvetro.openbank.opensdk.common.util.CommonInitializer;
import com.selvetro.openbank.opensdk.common.util.MLog;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class JniLib1735611755 {
    private static final String AES_CBC = "AES/CBC/PKCS5Padding";
    private static final String RSA_ECB = "RSA/ECB/PKCS1Padding";

    static {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    public static void cV(Object... a) {
        call(a);
    }

    public static int cI(Object... a) {
        return (Integer) call(a);
    }

    public static Object cL(Object... a) {
        return call(a);
    }

    public static boolean cZ(Object... a) {
        return (Boolean) call(a);
    }

    private static Object call(Object[] a) {
        try {
            return body((Integer) a[a.length - 1], a);
        } catch (Exception e) {
            // a native body throws its callers' checked exceptions unchanged
            throw JniLib1735611755.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneaky(Throwable e) throws E {
        throw (E) e;
    }

    private static Object body(int index, Object[] a) throws Exception {
        switch (index) {
            // constructors and the callbacks' instance initializer: nothing beyond super()
            case 430: case 433: case 437: case 443: case 446: case 450: case 461:
            case 632: case 740: case 828: case 829:
                return null;

            // CommonInitializerProvider: onCreate runs the SDK's init; it keeps no data
            case 425: case 429: // delete, update: no rows
                return 0;
            case 426: case 428: // insert, query
                return null;
            case 427: {
                android.content.ContentProvider provider = (android.content.ContentProvider) a[0];
                CommonInitializer.init((Application) provider.getContext().getApplicationContext());
                return true;
            }

            // AES (key and iv as text, CBC)
            case 431:
                return aes(Cipher.DECRYPT_MODE, (byte[]) a[0], (String) a[1], (String) a[2], null);
            case 432:
                return aes(Cipher.ENCRYPT_MODE, ((String) a[0]).getBytes(StandardCharsets.UTF_8),
                        (String) a[1], (String) a[2], BouncyCastleProvider.PROVIDER_NAME);

            // BASE64
            case 434:
                return Base64.decode((byte[]) a[0], Base64.DEFAULT);
            case 435:
                return Base64.encode((byte[]) a[0], Base64.DEFAULT);
            case 436:
                return Base64.encodeToString((byte[]) a[0], (Integer) a[1]);

            // DES, keys as BASE64 text
            case 438:
                return des(Cipher.DECRYPT_MODE, (byte[]) a[0], (String) a[1]);
            case 439:
                return des(Cipher.ENCRYPT_MODE, (byte[]) a[0], (String) a[1]);
            case 440:
                return DES.initKey(null);
            case 441: {
                String seed = (String) a[0];
                SecureRandom random = seed == null ? new SecureRandom()
                        : new SecureRandom(seed.getBytes(StandardCharsets.UTF_8));
                KeyGenerator generator = KeyGenerator.getInstance(CipherType.DES.getType());
                generator.init(random);
                return BASE64.encodeToString(generator.generateKey().getEncoded());
            }
            case 442:
                return SecretKeyFactory.getInstance(CipherType.DES.getType())
                        .generateSecret(new DESKeySpec((byte[]) a[0]));

            // HMAC, key as BASE64 text
            case 444: {
                String algorithm = ((CipherType) a[2]).getType();
                Mac mac = Mac.getInstance(algorithm);
                mac.init(new SecretKeySpec(BASE64.decode((String) a[1]), algorithm));
                return mac.doFinal((byte[]) a[0]);
            }
            case 445:
                return BASE64.encodeToString(KeyGenerator.getInstance(((CipherType) a[0]).getType())
                        .generateKey().getEncoded());

            // MD5
            case 447: {
                File file = (File) a[0];
                if (file == null || !file.isFile()) {
                    return null;
                }
                try (InputStream in = new FileInputStream(file)) {
                    return MD5.getMD5(in, (Integer) a[1]);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 448:
                return a[0] == null ? null : MD5.getMessageDigest(((String) a[0]).getBytes(StandardCharsets.UTF_8));
            case 449:
                return MessageDigest.getInstance(CipherType.MD5.getType()).digest((byte[]) a[0]);

            // RSA, keys as BASE64 of their X.509 / PKCS#8 encodings
            case 451:
                return rsa(Cipher.DECRYPT_MODE, privateKey((String) a[1]), (byte[]) a[0]);
            case 452:
                return rsa(Cipher.DECRYPT_MODE, publicKey((String) a[1]), (byte[]) a[0]);
            case 453:
                return rsa(Cipher.ENCRYPT_MODE, privateKey((String) a[1]), (byte[]) a[0]);
            case 454:
                return rsa(Cipher.ENCRYPT_MODE, publicKey((String) a[1]), (byte[]) a[0]);
            case 455: {
                Cipher cipher = Cipher.getInstance(RSA_ECB);
                cipher.init(Cipher.ENCRYPT_MODE, publicKey((String) a[1]));
                return BASE64.encodeToString(cipher.doFinal(((String) a[0]).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            case 456:
                return BASE64.encodeToString(((Key) ((Map<?, ?>) a[0]).get(RSA.PRIVATE_KEY)).getEncoded(), Base64.NO_WRAP);
            case 457:
                return BASE64.encodeToString(((Key) ((Map<?, ?>) a[0]).get(RSA.PUBLIC_KEY)).getEncoded(), Base64.NO_WRAP);
            case 458: {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(CipherType.RSA.getType());
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                Map<String, Object> keyMap = new HashMap<>(2);
                keyMap.put(RSA.PUBLIC_KEY, pair.getPublic());
                keyMap.put(RSA.PRIVATE_KEY, pair.getPrivate());
                return keyMap;
            }
            case 459: {
                Signature signature = Signature.getInstance(RSA.SIGNATURE_ALGORITHM);
                signature.initSign(privateKey((String) a[1]));
                signature.update((byte[]) a[0]);
                return BASE64.encodeToString(signature.sign(), Base64.NO_WRAP);
            }
            case 460: {
                Signature signature = Signature.getInstance(RSA.SIGNATURE_ALGORITHM);
                signature.initVerify(publicKey((String) a[1]));
                signature.update((byte[]) a[0]);
                return signature.verify(BASE64.decode((String) a[2]));
            }

            // SHA
            case 462:
                return MessageDigest.getInstance(CipherType.SHA.getType()).digest((byte[]) a[0]);

            // AntiShakeUtils.isInvalidClick(target, intervalTime): true while the last accepted
            // click on this view is less than intervalTime ago
            case 633: {
                View target = (View) a[0];
                long now = SystemClock.elapsedRealtime();
                Object last = target.getTag(AntiShakeUtils.TIME_TAG);
                if (last != null && now - (Long) last < (Long) a[1]) {
                    return true;
                }
                target.setTag(AntiShakeUtils.TIME_TAG, now);
                return false;
            }

            // ByteUtils: Java serialisation
            case 741:
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) a[0]))) {
                    return in.readObject();
                }
            case 742: {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(a[0]);
                }
                return bytes.toByteArray();
            }

            // CommonInitializer: lifecycle callbacks, strict mode, getApp
            case 824: case 825: case 826:
                MLog.i(CommonInitializer.TAG, lifecycleName(index) + ": " + ((Activity) a[1]).getClass().getName());
                return null;
            case 827:
                CommonInitializer.activityCount--;
                return null;
            case 830:
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
                return null;
            case 831:
                if (CommonInitializer.sApplication == null) {
                    throw new IllegalStateException("CommonInitializer.init has not run");
                }
                return CommonInitializer.sApplication;

            default:
                throw new UnsupportedOperationException("JniLib1735611755: no entry " + index);
        }
    }

    private static String lifecycleName(int index) {
        return index == 824 ? "onActivityCreated" : index == 825 ? "onActivityDestroyed" : "onActivitySaveInstanceState";
    }

    /** declared failures (bad iv, missing provider) pass on; any other cipher failure gives null */
    private static byte[] aes(int mode, byte[] data, String key, String iv, String provider)
            throws InvalidAlgorithmParameterException, NoSuchProviderException {
        try {
            Cipher cipher = provider == null ? Cipher.getInstance(AES_CBC) : Cipher.getInstance(AES_CBC, provider);
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), CipherType.AES.getType()),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (InvalidAlgorithmParameterException | NoSuchProviderException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] des(int mode, byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(CipherType.DES.getType());
        cipher.init(mode, DES.toKey(BASE64.decode(key)));
        return cipher.doFinal(data);
    }

    /** RSA/ECB/PKCS1 in blocks, so data longer than one block goes through too */
    private static byte[] rsa(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA_ECB);
        cipher.init(mode, key);
        int keyBytes = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    private static PublicKey publicKey(String key) throws GeneralSecurityException {
        return KeyFactory.getInstance(CipherType.RSA.getType()).generatePublic(new X509EncodedKeySpec(BASE64.decode(key)));
    }

    private static PrivateKey privateKey(String key) throws GeneralSecurityException {
        return KeyFactory.getInstance(CipherType.RSA.getType()).generatePrivate(new PKCS8EncodedKeySpec(BASE64.decode(key)));
    }
}
