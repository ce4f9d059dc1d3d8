package cn.sirius.nga.properties;

/**
 * Stand-in for the ad SDK's reward-video callbacks.
 */
public interface NGAVideoListener {
    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String message);

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onCompletedAd();
}
