/*
 * Builds the POST to user/token under Url.BASE_URL from form params that the setters put in one
 * map, which HttpEngine encodes when NetTask runs it.
 */
package com.dralato.release.api;

import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用服务端 --- 获取游戏token接口
 */
public class GetTokenApi extends StringRequest {
    /**
     * Each setter overwrites its key, and a key that is never set is never sent. A null value, as
     * from setAge(null), stays in the map, and HttpEngine leaves it out of the body.
     */
    private Map<String, String> paramMap = new HashMap<>();

    public void setUid(String uid) {
        paramMap.put("uid", uid);
    }

    public void setIsAuthenticated(boolean isAuthenticated) {
        paramMap.put("isAuthenticated", String.valueOf(isAuthenticated));
    }

    public void setAge(String age) {
        paramMap.put("age", age);
    }

    public void setBirthday(String birthday) {
        paramMap.put("birthday", birthday);
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + "user/token";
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
