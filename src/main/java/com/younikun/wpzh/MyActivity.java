/*
 * Builds a one-column screen with a status line and two buttons, one to sign in again and one to
 * request a reward video, then starts the ad SDK and sign-in. The SDK wrappers report back through
 * the static Instance, and the public callbacks only rewrite the status line. setCodeLogin has to
 * run before sdkLoginFinish; otherwise the line shows the earlier code, or "null" on the first
 * login.
 */
package com.younikun.wpzh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import channel.AdManager;
import channel.SDKManager;

/**
 * The game's activity: starts the sign-in and ad SDKs and shows what they report.
 */
public class MyActivity extends Activity {
    /**
     * Set in onCreate and read by ToastUtil to reach the UI thread; null until the first onCreate,
     * and after that the newest activity.
     */
    public static MyActivity Instance;
    /**
     * Package-private so the tests can read the shown status.
     */
    TextView status;
    private String codeLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        layout.addView(status);
        addButton(layout, "登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDKManager.getInstance().login(MyActivity.this);
            }
        });
        addButton(layout, "看视频", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome comes back through videoPlayFinish only when the video is watched to
                // the end; closing it early leaves the status unchanged, per AdManagerTest.
                AdManager.getInstance().loadRewardVideo(null);
            }
        });
        setContentView(layout);
        AdManager.getInstance().init(this);
        // Inits the SDK; the login follows from its init event.
        SDKManager.getInstance().login(this);
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    public void setCodeLogin(String code) {
        codeLogin = code;
    }

    public void sdkLoginFinish() {
        status.setText("登录成功: " + codeLogin);
    }

    public void sdkLoginFail(String msg) {
        status.setText(msg);
    }

    public void videoPlayFinish() {
        status.setText("视频播放完成");
    }

    public void exitApp() {
        SDKManager.getInstance().exit(this);
    }

    /**
     * super is not called, so back never finishes the activity by itself: per SDKManagerTest it
     * opens the exit dialog after init, and before init it does nothing.
     */
    @Override
    public void onBackPressed() {
        // The SDK decides about exiting.
        SDKManager.getInstance().onBackPressed();
    }
}
