/*
 * Checks the reward-video button on a Robolectric MyActivity through Start.act. Watched to the
 * end, the video sets the status; closed early, it leaves the status empty. After the ad SDK is
 * re-initialised without an app id, a request only shows an error toast.
 */
package com.younikun.wpzh;

import android.app.AlertDialog;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private MyActivity activity;

    @Before
    public void start() {
        // setup() runs onCreate, which opens the login dialog, and Start.act taps the showing
        // dialog first, so the screen's 看视频 button can be reached only after back closes that
        // dialog.
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Closes the login window.
        Start.act(activity, "back");
    }

    @Test
    public void watchedVideoReportsFinish() {
        Start.act(activity, "看视频");
        assertEquals("激励视频", String.valueOf(shadowOf((AlertDialog) Start.showingDialog()).getTitle()));
        Start.act(activity, "看完");
        assertEquals("视频播放完成", activity.status.getText().toString());
    }

    @Test
    public void closedEarlyGrantsNothing() {
        Start.act(activity, "看视频");
        Start.act(activity, "关闭");
        assertNull(Start.showingDialog());
        assertEquals("", activity.status.getText().toString());
    }

    @Test
    public void loadErrorShowsToast() {
        // The factory hands out one shared SDK object, so this empty config clears its ready flag
        // for the load below, which then reports code 1001.
        NGASDKFactory.getNGASDK().init(activity, new HashMap<String, Object>(), new NGASDK.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(Throwable e) {
            }
        });
        Start.act(activity, "看视频");
        assertNull(Start.showingDialog());
        assertEquals("onErrorAd code=1001, message=SDK 未初始化", ShadowToast.getTextOfLatestToast());
    }
}
