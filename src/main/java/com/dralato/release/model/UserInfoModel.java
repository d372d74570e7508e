/*
 * Mutable user record; TokenListener writes token into it before reporting login success.
 */
package com.dralato.release.model;

public class UserInfoModel {
    public String id;
    public String userName;
    public String token;
}
