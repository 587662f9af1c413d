// Stand-in for the ad SDK's constants (com.bytedance.sdk.openadsdk): the one scene used.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public enum RitScenes {
        HOME_GET_BONUS
    }
}
