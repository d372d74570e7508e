/*
 * Holds the listener that levelUpdate reports to; it has only a success method.
 */
package com.dralato.release.service;

public class LevelUpdateService {
    public interface LevelUpdateListener {
        void LevelUpdateSuccess();
    }
}
