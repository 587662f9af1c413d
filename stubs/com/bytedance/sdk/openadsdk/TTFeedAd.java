// Stand-in for the ad SDK's native feed ad (com.bytedance.sdk.openadsdk): used only as a type.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {
    TTFeedAd() {
    }
}
