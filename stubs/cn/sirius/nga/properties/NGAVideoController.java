package cn.sirius.nga.properties;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the ad SDK's reward-video controller: the ad is a dialog that is watched to the
 * end or closed early.
 */
public class NGAVideoController implements NGAdController {
    private final NGAVideoProperties properties;

    NGAVideoController(NGAVideoProperties properties) {
        this.properties = properties;
    }

    public void showAd() {
        final NGAVideoListener listener = properties.listener;
        listener.onShowAd();
        new AlertDialog.Builder(properties.activity)
                .setTitle("激励视频")
                .setPositiveButton("看完", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCompletedAd();
                        listener.onCloseAd();
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCloseAd();
                    }
                })
                .show();
    }
}
