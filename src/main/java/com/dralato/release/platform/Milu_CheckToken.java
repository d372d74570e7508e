/*
 * Sends a POST to Url.BASE_URL plus "platform/milu/session" with the app id, the platform id and
 * the caller's fields, and hands the reply to the given response handler; check is the only way to
 * build and run one.
 */
package com.dralato.release.platform;

import com.dralato.release.api.Url;
import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.IHttpResponse;
import com.dralato.release.net.NetTask;
import com.dralato.release.net.StringRequest;
import com.dralato.release.util.SDKUtils;

import java.util.HashMap;
import java.util.Map;

public class Milu_CheckToken extends StringRequest {
    private Map<String, String> paramMap = new HashMap<>();

    /**
     * 调用服务端milu sdk --- 校验token接口
     *
     */
    public static void check(BasePlatform platform, HashMap<String, String> map, IHttpResponse response) {
        // The request is built and handed straight to a new NetTask, so the caller gets no request
        // object back and learns the outcome only through response.
        new NetTask().execute(new Milu_CheckToken(platform, map, response));
    }

    private Milu_CheckToken(BasePlatform platform, HashMap<String, String> map, IHttpResponse response) {
        //App标识
        paramMap.put("ygAppId", SDKUtils.getAppId(platform.getActivity()));
        //平台id
        paramMap.put("platformId", platform.getPlatformId());
        // The caller's map is copied after the two fixed keys, so a caller entry named ygAppId or
        // platformId replaces the value set above.
        paramMap.putAll(map);
        setResponse(response);
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + "platform/milu/session";
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }



}
