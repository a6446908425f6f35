// Stand-in for the ad SDK's location value, which cannot be had here. No caller reads one.
package com.bytedance.sdk.openadsdk;

public class TTLocation {
}
