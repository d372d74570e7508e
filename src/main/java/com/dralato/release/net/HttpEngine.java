/*
 * Sends one StringRequest synchronously over HttpURLConnection. The params become a UTF-8 form
 * body, and the response body comes back as a String. Any failure, including a non-2xx status,
 * surfaces as IOException for NetTask to route.
 */
package com.dralato.release.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpEngine {
    public enum Method {
        POST
    }

    /**
     * 发送请求（参数以UTF-8表单编码），返回响应体；IO错误或非2xx状态抛出IOException
     */
    public static String request(StringRequest request) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
            // A null value drops the whole key=value pair, while an empty string is still sent as
            // key= with nothing after it.
            if (entry.getValue() == null) continue;
            if (body.length() > 0) body.append('&');
            // URLEncoder turns uid "a b&c" into uid=a+b%26c. HashMap params come out in no fixed
            // order.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestMethod(request.getMethod().name());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Integer division keeps the first digit: 200 and 204 pass, while 301 or 404 throws,
            // for example "HTTP 404".
            if (code / 100 != 2) throw new IOException("HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
