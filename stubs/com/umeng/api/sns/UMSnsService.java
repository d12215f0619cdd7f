/*
 * Stand-in for the Umeng SNS share SDK, which no package registry serves: binding the user's Sina
 * Weibo, Tencent Weibo and Renren accounts by OAuth. Those sign-in services can't be reached, so
 * the calls do nothing and the listener (the app passes null) is never called.
 */
package com.umeng.api.sns;

import android.content.Context;

public class UMSnsService {

    private UMSnsService() {
    }

    /** Would be told the outcome of a sign-in; the app passes null and nothing calls it. */
    public interface OauthCallbackListener {
    }

    /**
     * Nothing opens here, unlike the real SDK, which starts the Sina Weibo OAuth sign-in; the
     * Tencent and Renren calls below are empty in the same way.
     */
    public static void oauthSina(Context context, OauthCallbackListener listener) {
    }

    public static void oauthTenc(Context context, OauthCallbackListener listener) {
    }

    public static void oauthRenr(Context context, OauthCallbackListener listener) {
    }
}
