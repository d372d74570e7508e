/*
 * Turns a response body into onSuccess or onFail by parsing it as JSON.
 */
package com.dralato.release.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端响应 {"code":0,"msg":"..."}：code为0时onSuccess，否则onFail(msg)
 */
public abstract class JsonCallback implements IHttpResponse {
    public abstract void onSuccess(JSONObject jsonObject);

    @Override
    public void onResponse(String body) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(body);
        } catch (JSONException e) {
            onFail(e.getMessage());
            return;
        }
        // A missing code reads as -1 and fails, and a missing msg gives onFail an empty string. An
        // unparsable body such as "<html>" fails earlier, with the parser's message.
        if (jsonObject.optInt("code", -1) == 0) {
            onSuccess(jsonObject);
        } else {
            onFail(jsonObject.optString("msg"));
        }
    }
}
