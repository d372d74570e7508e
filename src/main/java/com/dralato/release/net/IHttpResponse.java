/*
 * NetTask calls this on the main thread with either the response body or the failure text.
 */
package com.dralato.release.net;

public interface IHttpResponse {
    void onResponse(String body);

    void onFail(String msg);
}
