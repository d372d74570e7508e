/*
 * One-shot AsyncTask: an instance can execute only once, so BasePlatform makes a new one per
 * request.
 */
package com.dralato.release.net;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * 在后台线程执行请求，在主线程把结果交给请求的IHttpResponse
 */
public class NetTask extends AsyncTask<StringRequest, Void, Object> {
    private StringRequest request;

    @Override
    protected Object doInBackground(StringRequest... requests) {
        request = requests[0];
        try {
            return HttpEngine.request(request);
        } catch (IOException e) {
            // The exception is returned, not thrown, so that onPostExecute can pass its message to
            // onFail on the main thread. Only IOException is caught.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof IOException) {
            request.getResponse().onFail(((IOException) result).getMessage());
        } else {
            request.getResponse().onResponse((String) result);
        }
    }
}
