/*
 * Serializable envelope of a response: a code, a message and a typed data payload that the
 * constructor leaves null until it is set directly; APIError is the separate code and message pair
 * used for failures.
 */
package com.selvetro.openbank.opensdk.common.network;

import java.io.Serializable;

/**
 * 接口返回结果：code、message 与数据 data
 */
public class APIResult<T> implements Serializable {
    public int code;
    public String message;
    public T data;

    public APIResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public T getData() {
        return data;
    }

    /**
     * 请求失败时的错误码与错误信息
     */
    public static class APIError {
        public int code;
        public String message;

        public APIError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
