/*
 * Shared, mutable base for every request URL; GetTokenApi appends its path to it.
 */
package com.dralato.release.api;

public class Url {
    /**
     * SDK服务端地址，以"/"结尾；可改指向其它服务端
     */
    public static String BASE_URL = "http://localhost:8080/";
}
