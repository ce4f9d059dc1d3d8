/*
 * Wraps the NGA video-ad SDK in a singleton that shows rewarded videos for MyActivity, which must
 * already have its Instance set. init starts the SDK with an app-id map and, on success, builds
 * the video properties bound to the shared listener. loadRewardVideo and loadAd reuse those
 * properties, or build them if init has not finished, then ask the SDK to load. The listener then
 * drives the rest: onReadyAd keeps the controller and shows the ad at once, onErrorAd drops it,
 * and onCompletedAd tells MyActivity the video finished.
 */
package channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.younikun.wpzh.MyActivity;
import com.younikun.wpzh.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    /**
     * Tag for SDK start-up logs; the listener declares its own tag that shadows this one.
     */
    String TAG = "adInit";
    /**
     * Created on the first getInstance call.
     */
    private static AdManager instance;
    /**
     * Video request settings, built by whichever comes first, the init success callback or loadAd,
     * and reused for every later load.
     */
    NGAVideoProperties properties;

    public void init(Context context) {
        // The context argument is not used; the SDK is started with MyActivity.Instance.
        initSdk(MyActivity.Instance, new NGASDK.InitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "ok.");
                // Attaching mAdListener here is what routes load results to the callbacks below.
                properties = new NGAVideoProperties(MyActivity.Instance,"YOUR_APP_ID", "YOUR_POS_ID");
                properties.setListener(mAdListener);
            }
            @Override
            public void fail(Throwable e) {
                // properties stays null on failure, so loadAd builds it on demand.
                Log.e(TAG,e.getMessage());
            }
        });
    }

    /**
     * Controller of the ad that is ready; set in onReadyAd and cleared in onErrorAd.
     */
    NGAVideoController mController;

    private void initSdk(Activity activity, NGASDK.InitCallback initCallback){
        Log.d(TAG,"AdConfig.toStringFormat()");
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        // Init parameters: the app id plus debug mode off; the outcome comes back through
        // initCallback's success or fail.
        Map<String, Object> map = new HashMap<>();
        map.put("appId","YOUR_APP_ID");
        map.put("debugMode",false);
        ngasdk.init(activity,map, initCallback);
    }

    NGAVideoListener mAdListener = new NGAVideoListener() {
        String TAG = "adPlay";
        @Override
        public void onShowAd() {
            Log.i(TAG, "onShowAd");
        }

        @Override
        public void onClickAd() {
            Log.i(TAG, "onClickAd");

        }

        @Override
        public void onCloseAd() {
            Log.i(TAG, "onCloseAd");
        }

        @Override
        public void onErrorAd(int code, String message) {
            // Forgets the controller so a failed ad is not kept.
            mController = null;
            ToastUtil.show(TAG, String.format("onErrorAd code=%s, message=%s", code, message));
        }

        @Override
        public void onRequestAd() {
            Log.i(TAG, "onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // The cast relies on the request being built from video properties.
            mController = (NGAVideoController) controller;
            Log.i(TAG,"onReadyAd");
            // Shows the ad as soon as it is ready, so one load call leads straight to playback.
            mController.showAd();
        }

        @Override
        public void onCompletedAd() {
            Log.i(TAG,"onCompletedAd");
            // Only a completed video calls videoPlayFinish; closing early reaches onCloseAd alone.
            MyActivity.Instance.videoPlayFinish();
        }
    };
    /**
     * adId is ignored; the position comes from properties.
     */
    public void loadRewardVideo(String adId) {
        loadAd(MyActivity.Instance);
    }
    public void initAds(Activity activity) {
        
    }

    public void loadAd(Activity activity) {
        if(properties == null) {
            // Covers a load requested before the init success callback has built the properties.
            properties = new NGAVideoProperties(MyActivity.Instance,"YOUR_APP_ID", "YOUR_POS_ID");
            properties.setListener(mAdListener);
        }
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    public void closeBanner() {

    }

    public void loadFullScreenVideo(Activity activity, String vertical16_9FullScreenVideoCodeId) {

    }

    public static AdManager getInstance() {
        if(instance == null) instance = new AdManager();
        return instance;
    }

    public void loadSplash(Activity activity) {

    }

    public void loadInterstitial(Activity activity) {

    }


    public void loadBanner(Activity activity, String bannerID) {

    }
}
