/*
 * Carries a numeric code for a failed request and turns any Throwable into an APIResult.APIError
 * whose code tells the caller which kind of failure happened.
 */
package com.selvetro.openbank.opensdk.common.network;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

/**
 * 请求异常：HTTP 失败时带上 HTTP 状态码抛出；handleException 把任意异常转为 APIError
 */
public class APIException extends Exception {
    /**
     * handleException uses these codes for failures that are not an APIException; an APIException
     * passes its own code through unchanged.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    public int code;

    public APIException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * HTTP 失败保留其状态码，其余按网络、超时、解析、未知区分
     */
    public static APIResult.APIError handleException(Throwable e) {
        // Checked first so a thrown APIException keeps its code, e.g. code 404 with message "x"
        // becomes APIError(404, "HTTP错误：x").
        if (e instanceof APIException) {
            return new APIResult.APIError(((APIException) e).code, "HTTP错误：" + e.getMessage());
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new APIResult.APIError(PARSE_ERROR, "数据解析错误");
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new APIResult.APIError(NETWORK_ERROR, "网络连接失败");
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException 是它的子类
            return new APIResult.APIError(TIMEOUT_ERROR, "网络连接超时");
        }
        // Any other Throwable lands here, and so does null, since instanceof is false for null.
        return new APIResult.APIError(UNKNOWN, "未知错误");
    }
}
