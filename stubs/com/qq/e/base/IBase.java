// Stand-in for Tencent's ad SDK marker interface that the stats pipeline tests activities for (vendor SDK not served).
package com.qq.e.base;

public interface IBase {
}
