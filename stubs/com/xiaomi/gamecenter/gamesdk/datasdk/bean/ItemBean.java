// Stand-in for the Xiaomi game data SDK (no registry serves it): one Item of an event.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class ItemBean {
}
