/*
 * Holds the listener that setGameInfo reports to; it has only a success method.
 */
package com.dralato.release.service;

public class SetGameInfoService {
    public interface SetGameInfoListener {
        void onSuccess();
    }
}
