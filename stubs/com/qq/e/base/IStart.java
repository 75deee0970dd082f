// Stand-in for Tencent's ad SDK marker interface that the game's activity declares (vendor SDK not served).
package com.qq.e.base;

public interface IStart {
}
