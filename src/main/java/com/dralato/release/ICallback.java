package com.dralato.release;

/**
 * 游戏传给SDK的回调
 */
public interface ICallback {
}
