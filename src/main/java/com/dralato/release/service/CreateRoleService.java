/*
 * Holds the listener that createRole reports to: onSuccess, or onFail with text.
 */
package com.dralato.release.service;

public class CreateRoleService {
    public interface CreateRoleListener {
        void onSuccess();

        void onFail(String msg);
    }
}
