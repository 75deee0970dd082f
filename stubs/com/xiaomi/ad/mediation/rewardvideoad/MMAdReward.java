// Stand-in for Xiaomi's MiMo ad mediation SDK: the reward granted by a reward video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
