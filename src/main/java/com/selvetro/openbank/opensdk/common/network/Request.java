/*
 * Base for request objects: a subclass's fields are serialized through GsonUtils and offered as a
 * JSON string, an OkHttp RequestBody, or a flat string map whose nested objects become dotted
 * keys.
 */
package com.selvetro.openbank.opensdk.common.network;

import android.text.TextUtils;

import com.selvetro.openbank.opensdk.common.util.GsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Request implements Serializable {


    /**
     * 将json字符串转换为map 的形式
     */
    private void Json2Map(String parentKey, Map<String, String> map, String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            Iterator keyIter = jsonObject.keys();
            String key;
            String value;
            while (keyIter.hasNext()) {
                key = (String) keyIter.next();
                // Every value is stringified, so arrays and numbers stay as their JSON text rather
                // than being expanded.
                value = jsonObject.get(key).toString();
                // Nested objects recurse with a dotted prefix; for example {"a":{"b":1},"c":2}
                // yields a.b=1 and c=2. On malformed JSON the map keeps whatever entries were
                // added before the exception.
                if (value.startsWith("{") && value.endsWith("}")) {
                    if (TextUtils.isEmpty(parentKey)) {
                        Json2Map(key, map, value);
                    } else {
                        Json2Map(parentKey + "." + key, map, value);
                    }
                } else {
                    if (TextUtils.isEmpty(parentKey)) {
                        map.put(key, value);
                    } else {
                        map.put(parentKey + "." + key, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public Map<String, String> toQueryMap() {
        Map<String, String> map = new HashMap<>();
        // An empty parent key leaves top-level keys without a prefix.
        Json2Map("", map, GsonUtils.toJson(this));
        return map;
    }

    /**
     * 将request 装换为 jsonStr 用来 放到 reqDataRequestBody里边
     */
    public String toJson() {

        return GsonUtils.toJson(this);
    }


    public RequestBody toRequestBody() {

        return RequestBody.create(MediaType.parse("text/txt"), toJson());
    }
}
