// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.reward;

/** The reward a verified video grants. */
public interface RewardItem {
}
