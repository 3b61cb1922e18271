/*
 * Gathers the output of a liveness run: face images in several forms, attack parameters in plain
 * and encrypted form, key and hash strings, per-key maps of live data and face frames, and video,
 * voiceprint and screen capture bytes. The large constructor fills the image, attack, map and key
 * fields at once. Video, screen capture, voiceprint, actions and liveDataMap are set later through
 * setters. Several setters return this so calls can be chained after construction. Arrays and maps
 * are held by reference, not copied.
 */
package cn.lansatec.agr.entity;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;

import java.util.HashMap;

/**
 * 活体结果封装类
 */
public class LiveInfo {

    /**
     * 返回成功时的返回码
     */
    public int successCode = 618;
    /**
     * 加密的最佳人脸图片
     */
    public String encBestFace;
    /**
     * 攻击数据
     */
    public String hackParams;
    /**
     * 攻击数据（加密）
     */
    public String hackParamsEnc;
    /**
     * 加密工作密钥
     */
    public String encryptWorkKey = "";
    /**
     * 公钥
     */
    public String encryptPublicKey = "";
    /**
     * hMac字段
     */
    public String hMac = "";
    /**
     * 公钥索引
     */
    public String publicKeyIndex = "";
    /**
     * 汇总信息
     */
    public String summary = "";
    /**
     * 最佳人脸图片
     */
    public byte[] bestFace;
    /**
     * 裁切后的最佳人脸图片
     */
    public byte[] clipedBestFace;
    /**
     * 加水印之后的最佳人脸图片
     */
    public byte[] watermaskBestface;
    /**
     * 视频数据
     */
    public byte[] videoData;
    /**
     * 活体数据
     */
    public HashMap<Integer, byte[]> liveDataMap;
    /**
     * 活体开始时的人脸信息
     */
    public HashMap<Integer, FaceDetectFrame> liveStartDataMap;
    /**
     * 活体结束时的人脸信息
     */
    public HashMap<Integer, FaceDetectFrame> liveEndDataMap;
    /**
     * 活体动作数据
     */
    public String actions;
    /**
     * 声纹信息
     */
    public VoiceprintResult voiceprintResult;
    /**
     * 截屏数据
     */
    public byte[] screenCaptureData;

    /**
     * Leaves successCode at 618 and the key, hash, index and summary strings empty rather than
     * null; every other reference field starts null.
     */
    public LiveInfo() {
    }

    /**
     * The argument order differs from the assignment order: hackParams comes first and encBestFace
     * third.
     */
    public LiveInfo(
            String hackParams,
            String hackParamsEnc,
            String encBestFace,
            byte[] bestFace,
            byte[] clipedBestFace,
            byte[] watermaskBestface,
            HashMap<Integer, FaceDetectFrame> liveStartDataMap,
            HashMap<Integer, FaceDetectFrame> liveEndDataMap,
            String hMac,
            String encryptWorkKey,
            String publicKeyIndex,
            String summary) {
        this.encBestFace = encBestFace;
        this.hackParams = hackParams;
        this.hackParamsEnc = hackParamsEnc;
        this.bestFace = bestFace;
        this.clipedBestFace = clipedBestFace;
        this.watermaskBestface = watermaskBestface;
        this.liveStartDataMap = liveStartDataMap;
        this.liveEndDataMap = liveEndDataMap;

        // Passing null for any of these four strings replaces its empty-string default with null.
        this.hMac = hMac;
        this.encryptWorkKey = encryptWorkKey;
        // encryptPublicKey is filled from encryptWorkKey, so after this constructor both getters
        // return the same string.
        this.encryptPublicKey = encryptWorkKey;
        this.publicKeyIndex = publicKeyIndex;
        this.summary = summary;
    }

    public String getActions() {
        return actions;
    }

    public byte[] getBestFace() {
        return bestFace;
    }

    public byte[] getClipedBestFace() {
        return clipedBestFace;
    }

    public String getEncBestFace() {
        return encBestFace;
    }

    public String getEncryptPublicKey() {
        return encryptPublicKey;
    }

    public String getEncryptWorkKey() {
        return encryptWorkKey;
    }

    public String getHackParams() {
        return hackParams;
    }

    public String getHackParamsEnc() {
        return hackParamsEnc;
    }

    public HashMap<Integer, byte[]> getLiveDataMap() {
        return liveDataMap;
    }

    public HashMap<Integer, FaceDetectFrame> getLiveEndDataMap() {
        return liveEndDataMap;
    }

    public HashMap<Integer, FaceDetectFrame> getLiveStartDataMap() {
        return liveStartDataMap;
    }

    public String getPublicKeyIndex() {
        return publicKeyIndex;
    }

    public byte[] getScreenCaptureData() {
        return screenCaptureData;
    }

    /**
     * Returns 618 unless the public field is reassigned, since no setter exists for it.
     */
    public int getSuccessCode(){
        return successCode;
    }

    public String getSummary() {
        return summary;
    }

    public byte[] getVideoData() {
        return videoData;
    }

    public VoiceprintResult getVoiceprintResult() {
        return voiceprintResult;
    }

    public byte[] getWatermaskBestface() {
        return watermaskBestface;
    }

    public String gethMac() {
        return hMac;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * LiveInfo().setHackParams(a).setHackParamsEnc(b).
     */
    public LiveInfo setHackParams(String hackParams) {
        this.hackParams = hackParams;
        return this;
    }

    public LiveInfo setHackParamsEnc(String hackParamsEnc) {
        this.hackParamsEnc = hackParamsEnc;
        return this;
    }

    public LiveInfo setLiveDataMap(HashMap<Integer, byte[]> liveDataMap) {
        this.liveDataMap = liveDataMap;
        return this;
    }

    /**
     * Unlike the chainable setters, this one returns nothing, so it must be called as its own
     * statement.
     */
    public void setScreenCaptureData(byte[] screenCaptureData) {
        this.screenCaptureData = screenCaptureData;
    }

    public void setVideoData(byte[] videoData) {
        this.videoData = videoData;
    }

    public void setVoiceprintResult(VoiceprintResult voiceprintResult) {
        this.voiceprintResult = voiceprintResult;
    }

    public LiveInfo setWatermaskBestface(byte[] watermaskBestface) {
        this.watermaskBestface = watermaskBestface;
        return this;
    }

    /**
     * Voiceprint output holding a quality score, the text to verify and the raw bytes; it is
     * attached through setVoiceprintResult.
     */
    public static class VoiceprintResult {
        public int quality;
        public String verifyText;
        public byte[] data;

        /**
         * Parameters come in the order quality, data, verifyText, which is not the order the
         * fields are declared.
         */
        public VoiceprintResult(int quality, byte[] data, String verifyText) {
            this.quality = quality;
            this.data = data;
            this.verifyText = verifyText;
        }

        public byte[] getData() {
            return data;
        }

        public int getQuality() {
            return quality;
        }

        public String getVerifyText() {
            return verifyText;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public void setVerifyText(String verifyText) {
            this.verifyText = verifyText;
        }

        @Override
        public String toString() {
            // Prints the byte count instead of the contents, or 空 when data is null; for quality
            // 3, text abc and 1024 bytes it gives VoiceprintResult{quality=3verifyText=abc,
            // data=1024}.
            return "VoiceprintResult{" +
                    "quality=" + quality +
                    "verifyText=" + verifyText +
                    ", data=" + (data == null ? "空" : data.length) + "}";
        }
    }
}
