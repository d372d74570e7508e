/*
 * Holds the listener that exit reports to; it has no failure method.
 */
package com.dralato.release.service;

public class ExitService {
    public interface GameExitListener {
        void onSuccess();
    }
}
