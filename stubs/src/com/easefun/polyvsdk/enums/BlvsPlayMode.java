// Stand-in for the Polyv SDK's play mode enum (the real SDK is not served here).
package com.easefun.polyvsdk.enums;

public enum BlvsPlayMode {
    portrait, landScape
}
