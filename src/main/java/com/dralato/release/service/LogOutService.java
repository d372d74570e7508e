/*
 * Holds the listener that logOut reports to; it has only a success method.
 */
package com.dralato.release.service;

public class LogOutService {
    public interface GameLogoutListener {
        void logoutSuccess();
    }
}
