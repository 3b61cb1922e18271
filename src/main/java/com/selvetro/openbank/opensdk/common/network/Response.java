package com.selvetro.openbank.opensdk.common.network;

import java.io.Serializable;

/**
 * 解析 请求结果 实体
 */
public class Response implements Serializable {

}
