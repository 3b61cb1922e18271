/*
 * Drives LivePresenter without a camera: a RecordingView logs each callback as a string,
 * skipAction jumps to a step, and onFaceDetect and onNativeError receive the codes a licensed
 * engine would report. The tests check which tip or attack each code gives in each step, how
 * native errors are counted per session, the light step, and that the final LiveInfo decrypts with
 * the SM2 private key and the SM4 work key it carries.
 */
package cn.lansatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lansatec.agr.FaceRect2;
import cn.lansatec.agr.LiveResult;
import cn.lansatec.agr.Sm2Crypto;
import cn.lansatec.agr.config.CwLiveConfig;
import cn.lansatec.agr.entity.LiveInfo;
import cn.lansatec.liveness.live.LiveContract;
import cn.lansatec.liveness.live.LivePresenter;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

/**
 * The presenter driven as a licensed engine would drive it, through onFaceDetect and
 * onNativeError.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LivePresenterTest {

    /**
     * Records tips, attacks, step endings and the start of verification as strings in calls;
     * getRecogRect and isAllLightColor return fields that tests set, and onFrontVerifyEnd keeps
     * its arguments.
     */
    static class RecordingView implements LiveContract.LiveView {
        final List<String> calls = new ArrayList<>();
        final Rect rect = new Rect();
        boolean allLight;
        LiveInfo info;
        /**
         * Boxed so it stays null until onFrontVerifyEnd runs.
         */
        Boolean safe;

        public void setPresenter(LiveContract.LivePresenter presenter) {}
        public void setLiveConfig(CwLiveConfig config) {}
        public void onActionFinish(int action, FaceDetectFrame frame) { calls.add("finish " + action); }
        public void onLightFinish(int action, FaceDetectFrame frame) { calls.add("light " + action); }
        public void onFaceInfo(FaceInfo[] faceInfos, int count) {}
        public void onSwitchTips(int tip, int action) { calls.add("tip " + tip); }
        public void onAttack(int code) { calls.add("attack " + code); }
        public void onFrontVerifyStart() { calls.add("verify"); }
        public void onFrontVerifyEnd(LiveInfo liveInfo, boolean localSafe) { info = liveInfo; safe = localSafe; }
        public boolean isAllLightColor() { return allLight; }
        public Rect getRecogRect() { return rect; }
    }

    final RecordingView view = new RecordingView();

    LivePresenter presenter(CwLiveConfig config) {
        return new LivePresenter(RuntimeEnvironment.getApplication(), config, view);
    }

    /**
     * One face whose LiveResult bounds are the given rectangle.
     */
    static FaceInfo[] face(int left, int top, int right, int bottom) {
        LiveResult result = new LiveResult();
        FaceRect2 rect = new FaceRect2();
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
        result.bounds = rect;
        return new FaceInfo[]{new FaceInfo(result)};
    }

    static FaceDetectFrame frame() {
        // A zeroed 16x8 NV21 frame of 16 * 8 * 3 / 2 = 192 bytes, with frame action 1.
        return new FaceDetectFrame(new byte[16 * 8 * 3 / 2], 192, 16, 8, 0, 17, 0, 32, 1, 2);
    }

    /**
     * Most recent call; fails if nothing has been recorded.
     */
    String last() {
        return view.calls.get(view.calls.size() - 1);
    }

    @Test
    public void tipsForTheFaceAndItsPlace() {
        LivePresenter p = presenter(new CwLiveConfig().checkMultiFace(true));
        // Recognition rect 100 to 300 on both axes; faces are checked against it.
        view.rect.set(100, 100, 300, 300);
        p.skipAction(1);
        // In step 1, no face with code 20002 gives tip 9.
        p.onFaceDetect(0, 20002, 0, null, frame());
        assertEquals("tip 9", last());
        // Two faces with checkMultiFace on give tip 701.
        p.onFaceDetect(0, 0, 2, face(120, 120, 200, 200), frame());
        assertEquals("tip 701", last());
        // A non-zero engine tip such as 20005 or 5 is passed to the view as it is.
        p.onFaceDetect(20005, 0, 1, face(120, 120, 200, 200), frame());
        assertEquals("tip 20005", last());
        p.onFaceDetect(0, 0, 0, null, frame());
        assertEquals("tip 9", last());
        // One face inside the rect with tip 0 gives 730.
        p.onFaceDetect(0, 0, 1, face(120, 120, 200, 200), frame());
        assertEquals("tip 730", last());
        p.onFaceDetect(5, 0, 1, face(120, 120, 200, 200), frame());
        assertEquals("tip 5", last());
        // Each row is a face's left, top and expected tip: an 80-pixel face past the left, top,
        // right or bottom edge gives 725, 726, 727 or 728, e.g. left 50 lies outside 100 and 250 +
        // 80 = 330 goes past 300.
        int[][] outside = {{50, 120, 725}, {120, 50, 726}, {250, 120, 727}, {120, 250, 728}};
        for (int[] o : outside) {
            p.onFaceDetect(8, 0, 1, face(o[0], o[1], o[0] + 80, o[1] + 80), frame());
            assertEquals("tip " + o[2], last());
        }
        // In step 2 a face past the left edge still gives 725.
        p.skipAction(2);
        p.onFaceDetect(0, 0, 1, face(50, 120, 130, 200), frame());
        assertEquals("tip 725", last());
        // a turn is not done while the face is out of the rect
        p.onFaceDetect(1, 0, 1, face(50, 120, 130, 200), frame());
        assertEquals("tip 725", last());
        // In step 2, no face with code 20002 becomes attack 700 instead of tip 9.
        p.onFaceDetect(0, 20002, 0, null, frame());
        assertEquals("attack 700", last());
        // With step -1 the presenter makes no view call, not even for code -7.
        p.skipAction(-1);
        int before = view.calls.size();
        p.onFaceDetect(-7, 0, 1, null, frame());
        assertEquals(before, view.calls.size());
    }

    @Test
    public void attacksAndNativeErrors() {
        LivePresenter p = presenter(new CwLiveConfig());
        p.skipAction(8);
        // Each pair is an engine code and the attack code it gives while in step 8.
        int[][] attacks = {{-7, 702}, {-8, 704}, {-9, 707}, {-100, 735}, {-101, 736}, {-102, 737}, {-3, 708}};
        for (int[] a : attacks) {
            p.onFaceDetect(a[0], 0, 1, null, frame());
            assertEquals("attack " + a[1], last());
        }
        view.calls.clear();
        // Four native errors pass silently; the fifth in the same session reports attack 716.
        for (int i = 0; i < 4; i++) {
            p.onNativeError(1, -1, "jni", "so");
        }
        assertTrue(view.calls.isEmpty());
        p.onNativeError(1, -1, "jni", "so");
        assertEquals("attack 716", last());
    }

    @Test
    public void nativeErrorsCountPerSession() {
        LivePresenter p = presenter(new CwLiveConfig());
        for (int i = 0; i < 6; i++) {
            // skipAction starts a new session every third error, so no session reaches five errors
            // and nothing is reported.
            if (i % 3 == 0) p.skipAction(1);
            p.onNativeError(1, -1, "jni", "so");
        }
        assertTrue(view.calls.isEmpty());
    }

    @Test
    public void lightStepTipsAndInterrupts() {
        LivePresenter p = presenter(new CwLiveConfig());
        p.skipAction(512);
        // Without openLightInterrupt, codes -22, -21 and -20 in the light step are tips 8, 4 and
        // 2.
        int[][] tips = {{-22, 8}, {-21, 4}, {-20, 2}};
        for (int[] t : tips) {
            p.onFaceDetect(t[0], 0, 1, null, frame());
            assertEquals("tip " + t[1], last());
        }
        p.config.openLightInterrupt(true);
        // With it on, the same codes end the session as attacks 731, 732 and 723.
        int[][] attacks = {{-22, 731}, {-21, 732}, {-20, 723}};
        for (int[] a : attacks) {
            p.onFaceDetect(a[0], 0, 1, null, frame());
            assertEquals("attack " + a[1], last());
        }
        // each colour taken is reported; the step ends only when all colours are done
        int steps = p.remainingSteps;
        p.onFaceDetect(1, 0, 1, null, frame());
        assertEquals("light 512", last());
        assertEquals(steps, p.remainingSteps);
        // Once the view reports every colour shown, a success both reports the colour and finishes
        // step 512, so remainingSteps drops by one.
        view.allLight = true;
        p.onFaceDetect(1, 0, 1, null, frame());
        assertEquals(Arrays.asList("light 512", "finish 512"), view.calls.subList(view.calls.size() - 2, view.calls.size()));
        assertEquals(steps - 1, p.remainingSteps);
    }

    @Test
    public void lastActionGivesTheEncryptedLiveInfo() throws Exception {
        // A fresh SM2 key pair; the private scalar is brought to 32 bytes before deriving the
        // public point the config encrypts to.
        AsymmetricCipherKeyPair keys = Sm2Crypto.getInstance().generateKeyPair();
        byte[] d = ((ECPrivateKeyParameters) keys.getPrivate()).getD().toByteArray();
        byte[] publicKey = Sm2Crypto.getInstance().derivePublicKey(Sm2Crypto.toFixedLength(32, d));
        // Steps 8 and 16 in order, action pictures returned, public key index 7, biz params "biz"
        // and hackMode 1.
        CwLiveConfig config = new CwLiveConfig().actionList(new ArrayList<>(Arrays.asList(8, 16)))
                .actionCount(2).randomAction(false).returnActionPic(true)
                .publicKey(Hex.toHexString(publicKey)).publicKeyIndex("7").setBizParams("biz").hackMode(1);
        LivePresenter p = presenter(config);
        view.allLight = true;
        // The leading 1, the two configured actions and the closing 512 step.
        int[] steps = {1, 8, 16, 512};
        for (int step : steps) {
            p.skipAction(step);
            // Each step gets a frame through processFrame before its success report.
            p.processFrame(new byte[16 * 8 * 3 / 2], 16, 8, 17, 1, 1, 0, 0, 0);
            p.onFaceDetect(1, 0, 1, face(2, 2, 10, 6), frame());
        }
        // allLight is already true, so one success in step 512 gives light then finish, and ending
        // the last step starts verification.
        assertEquals(Arrays.asList("finish 1", "finish 8", "finish 16", "light 512", "finish 512", "verify"), view.calls);
        LiveInfo info = view.info;
        assertNotNull(info);
        assertFalse(view.safe);
        assertEquals("7", info.getPublicKeyIndex());
        // The end-data map holds one entry per configured action, 8 then 16; steps 1 and 512 are
        // not keys.
        assertEquals(Arrays.asList(8, 16), new ArrayList<>(info.getLiveEndDataMap().keySet()));
        assertNotNull(info.getBestFace());
        assertTrue(info.getHackParams().startsWith("enc_"));

        // The work key is SM2-encrypted in C1C3C2 order, so decrypting it with the private key
        // gives the SM4 key.
        SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
        sm2.init(false, keys.getPrivate());
        byte[] wrapped = Hex.decode(info.getEncryptWorkKey());
        byte[] sm4Key = sm2.processBlock(wrapped, 0, wrapped.length);
        // PaddedBufferedBlockCipher defaults to PKCS7 padding, and SM4Engine used directly works
        // block by block.
        PaddedBufferedBlockCipher sm4 = new PaddedBufferedBlockCipher(new SM4Engine());
        sm4.init(false, new KeyParameter(sm4Key));
        // The 4-character enc_ prefix is dropped before hex decoding.
        byte[] enc = Hex.decode(info.getHackParams().substring(4));
        byte[] plain = new byte[sm4.getOutputSize(enc.length)];
        int n = sm4.processBytes(enc, 0, enc.length, plain, 0);
        n += sm4.doFinal(plain, n);
        JSONObject result = new JSONObject(new String(plain, 0, n));
        assertEquals("biz", result.getString("bizParams"));
        // The decrypted JSON holds the biz params and 4 frames, matching the four steps driven.
        assertEquals(4, result.getInt("frames"));
    }

    @Test
    public void resultWithoutAPublicKeyFails() {
        // A single action 8 and no public key.
        LivePresenter p = presenter(new CwLiveConfig().actionList(new ArrayList<>(Arrays.asList(8))).actionCount(1)
                .randomAction(false).hackMode(1));
        view.allLight = true;
        for (int step : new int[]{1, 8, 512}) {
            p.skipAction(step);
            p.onFaceDetect(1, 0, 1, face(2, 2, 10, 6), frame());
        }
        // Without a public key, ending the last step reports attack 714 and no LiveInfo reaches
        // the view.
        assertEquals("attack 714", last());
        assertEquals(null, view.info);
    }

    @Test
    public void sm2KeysRoundTrip() {
        Sm2Crypto sm2 = Sm2Crypto.getInstance();
        // A generated scalar brought to 32 bytes must pass the private-key check.
        byte[] d = Sm2Crypto.toFixedLength(32, ((ECPrivateKeyParameters) sm2.generateKeyPair().getPrivate()).getD().toByteArray());
        assertTrue(sm2.isValidPrivateKey(d));
        assertFalse(sm2.isValidPrivateKey(new byte[32]));
        // The derived public key is 64 bytes, x then y, without the 0x04 prefix of the
        // uncompressed form.
        byte[] xy = sm2.derivePublicKey(d);
        assertEquals(64, xy.length);
        byte[] again = sm2.createPublicKey(Arrays.copyOf(xy, 32), Arrays.copyOfRange(xy, 32, 64)).getQ().getEncoded(false);
        // getEncoded(false) puts 0x04 first, so bytes 1 to 64 must equal x and y.
        assertArrayEquals(xy, Arrays.copyOfRange(again, 1, 65));
        // d times the base point must give the same point, confirming that derivePublicKey
        // computes d·G.
        assertArrayEquals(sm2.basePoint.multiply(sm2.createPrivateKey(d).getD()).normalize().getEncoded(false), again);
    }
}
