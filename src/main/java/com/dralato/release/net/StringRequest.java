/*
 * Base for requests that HttpEngine sends: subclasses supply the URL, method and params, and the
 * IHttpResponse set here receives the result.
 */
package com.dralato.release.net;

import java.util.Map;

public abstract class StringRequest {
    private IHttpResponse response;

    public abstract String getUrl();

    public abstract HttpEngine.Method getMethod();

    public abstract Map<String, String> getParams();

    /**
     * Must be set before NetTask runs, because onPostExecute calls it without a null check.
     */
    public void setResponse(IHttpResponse response) {
        this.response = response;
    }

    public IHttpResponse getResponse() {
        return response;
    }
}
