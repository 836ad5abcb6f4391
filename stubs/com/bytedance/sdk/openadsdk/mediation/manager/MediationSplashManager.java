// Stand-in for the Pangle (CSJ) ad SDK (not served here): releases a splash ad's mediation resources.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationSplashManager {
    void destroy();
}
