/*
 * Carries a failure result: an error code, an optional secondary process code, video bytes and
 * several string fields. The constructors fill different subsets, and setters fill the rest.
 * getErrorMsg rebuilds the message from CwLiveCode on every call and writes it back into errorMsg,
 * so a message passed to a constructor is replaced the first time it is read.
 */
package cn.lansatec.agr.entity;

import cn.lansatec.agr.code.CwLiveCode;

/**
 * 错误信息封装类
 */
public class ErrorInfo {

    /**错误码处理代码*/
    public int processErrorCode;
    /**返回码*/
    public int errorCode;
    /**返回的错误信息，与errorCode匹配*/
    public String errorMsg;
    /**攻击参数*/
    public String hackParams;
    /**子类型错误码*/
    public String childErrorCode;
    /**加密公钥*/
    public String encryptPublicKey;

    /**
     * Raw video bytes are held by reference and are left out of toString.
     */
    public byte[] videoData;

    public String presetActions;
    
    public ErrorInfo(){}

    /**
     * processErrorCode stays 0 here; it only affects the message when errorCode is 703.
     */
    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Supplies both codes that getErrorMsg combines in its 703 case.
     */
    public ErrorInfo(int errorCode, int processErrorCode) {
        this.errorCode = errorCode;
        this.processErrorCode = processErrorCode;
    }

    public ErrorInfo(int errorCode, byte[] videoData, String errorMsg) {
        this.errorCode = errorCode;
        this.videoData = videoData;
        this.errorMsg = errorMsg;
    }

    public ErrorInfo(byte[] videoData, int errorCode, String errorMsg, String hackParams) {
        this.videoData = videoData;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.hackParams = hackParams;
    }

    /**
     * Same as the four-argument form, plus encryptPublicKey.
     */
    public ErrorInfo(byte[] videoData, int errorCode, String errorMsg, String hackParams, String encryptPublicKey) {
        this.videoData = videoData;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.hackParams = hackParams;
        this.encryptPublicKey = encryptPublicKey;
    }

    public String getChildErrorCode() {
        return childErrorCode;
    }

    public String getEncryptPublicKey() {
        return encryptPublicKey;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        errorMsg = CwLiveCode.getMessageByCode(errorCode);
        // For code 703 with processErrorCode 12, the result is "703-12, " followed by the messages
        // for 703 and 12 joined by a hyphen.
        if (errorCode == 703) {
            errorMsg = (703 + "-" + processErrorCode + ", " + CwLiveCode.getMessageByCode(703) + "-" + CwLiveCode.getMessageByCode(processErrorCode));
        }
        return errorMsg;
    }

    public byte[] getVideoData() {
        return videoData;
    }

    public String getHackParams() {
        return hackParams;
    }
    
    public String getPresetActions() {
        return presetActions;
    }

    public void setChildErrorCode(String childErrorCode) {
        this.childErrorCode = childErrorCode;
    }

    public void setEncryptPublicKey(String encryptPublicKey) {
        this.encryptPublicKey = encryptPublicKey;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setHackParams(String hackParams){
        this.hackParams = hackParams;
    }

    public void setPresetActions(String presetActions){
        this.presetActions = presetActions;
    }

    public void setProcessErrorCode(int processErrorCode) {
        this.processErrorCode = processErrorCode;
    }

    public void setVideoData(byte[] videoData) {
        this.videoData = videoData;
    }

    /**
     * Prints errorMsg as last stored, which is either the constructor value or the result of the
     * latest getErrorMsg call, and leaves out videoData.
     */
    @Override
    public String toString(){
        return "ErrorInfo{" +
                "processErrorCode=" + processErrorCode +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", hackParams='" + hackParams + '\'' +
                ", encryptPublicKey='" + encryptPublicKey + '\'' +
                ", childErrorCode='" + childErrorCode + '\'' +
                ", presetActions='" + presetActions + '\'' +
                '}';
    }
}
