package cn.sirius.nga;

import android.app.Activity;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAVideoProperties;

import java.util.Map;

/**
 * Stand-in for the ad SDK, no ad service behind it: init checks the app id, a load hands the
 * listener a video controller whose ad is a dialog.
 */
public class NGASDK {
    private boolean ready;

    public interface InitCallback {
        void success();

        void fail(Throwable e);
    }

    public void init(Activity activity, Map<String, Object> config, InitCallback callback) {
        Object appId = config == null ? null : config.get("appId");
        ready = appId != null && !TextUtils.isEmpty(appId.toString());
        if (ready) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId 为空"));
        }
    }

    public void loadAd(NGAVideoProperties properties) {
        properties.request(ready);
    }
}
