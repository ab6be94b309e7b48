// Stand-in for the GroMore ad SDK (com.bytedance.msdk.api), absent here.
package com.bytedance.msdk.api.v2;

/** The app's answers on what device data the SDK may read. */
public class GMPrivacyConfig {
}
