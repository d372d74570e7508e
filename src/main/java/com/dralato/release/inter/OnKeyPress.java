/*
 * BasePlatform.onBackKey calls this, by default at once, to let the game quit.
 */
package com.dralato.release.inter;

/**
 * 返回键：游戏退出
 */
public interface OnKeyPress {
    void exitGame();
}
