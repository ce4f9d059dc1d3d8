package cn.sirius.nga.properties;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's reward-video request: where it shows, which ad, who hears of it.
 */
public class NGAVideoProperties {
    final Activity activity;
    private final String appId;
    private final String positionId;
    NGAVideoListener listener;

    public NGAVideoProperties(Activity activity, String appId, String positionId) {
        this.activity = activity;
        this.appId = appId;
        this.positionId = positionId;
    }

    public void setListener(NGAVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The stand-in's load, called by NGASDK.loadAd: an error, or a controller ready to show.
     */
    public void request(boolean ready) {
        listener.onRequestAd();
        if (!ready) {
            listener.onErrorAd(1001, "SDK 未初始化");
        } else if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(positionId)) {
            listener.onErrorAd(1002, "appId 或 positionId 为空");
        } else {
            listener.onReadyAd(new NGAVideoController(this));
        }
    }
}
