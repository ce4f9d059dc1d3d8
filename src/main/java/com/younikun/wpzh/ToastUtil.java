package com.younikun.wpzh;

import android.util.Log;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Logs msg under tag and shows it as a toast on the UI thread.
     */
    public static void show(String tag, final String msg) {
        Log.d(tag, msg);
        MyActivity.Instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyActivity.Instance, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
