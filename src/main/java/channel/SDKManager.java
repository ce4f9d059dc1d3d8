/*
 * Drives UC game SDK start-up, login and exit for MyActivity through a singleton. Login is the
 * entry point: if the SDK is not started yet, login only calls initSdk, which registers the
 * receiver and starts the SDK. The SDK then reports back through the receiver's Subscribe methods.
 * Init success starts doLogin, and login success or failure is passed on to MyActivity. isInit is
 * the shared state: it decides whether login goes to doLogin or initSdk, and whether back presses
 * open the SDK exit flow. The callbacks post their toasts and follow-up calls to the UI thread
 * with runOnUiThread.
 */
package channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.younikun.wpzh.MyActivity;

public class SDKManager {
    /**
     * Read by login and onBackPressed.
     */
    public boolean isInit = false;
    /**
     * 监听 SDK 回调
     */
    private SDKEventReceiver receiver = new SDKEventReceiver() {
        String TAG = "receiver";
        // 初始化成功
        @Subscribe(event = 1)
        private void onInitSucc() {
            // The toast and the follow-up login are posted to the UI thread.
            MyActivity.Instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyActivity.Instance, ">> 初始化成功", Toast.LENGTH_LONG).show();
                    // Login starts by itself once init succeeds, so a first login() call that only
                    // starts the SDK still ends in a login attempt.
                    doLogin();
                }
            });
        }

        // 初始化失败
        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            // Clearing the flag makes the next login() run initSdk again instead of doLogin.
            isInit = false;
            MyActivity.Instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyActivity.Instance, ">> 初始化失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        // 登录成功
        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {
            Log.d("doLogin", "Succ:"+sid);
            MyActivity.Instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty session id counts as an offline login: only a toast is shown and
                    // MyActivity is not told.
                    if (TextUtils.isEmpty(sid)) {
                        Toast.makeText(MyActivity.Instance, ">> 离线登录成功", Toast.LENGTH_LONG).show();
                    }else{
                        // The session id goes to MyActivity before it is told that login finished.
                        MyActivity.Instance.setCodeLogin(sid);
                        MyActivity.Instance.sdkLoginFinish();
                        Toast.makeText(MyActivity.Instance, ">> 用户登录成功", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        // 登录失败
        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            Log.d("doLogin", "error"+msg);
            MyActivity.Instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyActivity.Instance, ">> 登录失败", Toast.LENGTH_LONG).show();
                    // MyActivity gets a fixed failure text; the SDK's msg is only logged.
                    MyActivity.Instance.sdkLoginFail("登录失败");
                }
            });
        }

        // 支付成功
        @Subscribe(event = 7)
        private void onPaySucc(Bundle orderInfo) {

        }

        // 支付失败
        @Subscribe(event = 8)
        private void onPayFail(String orderId) {

        }

        @Subscribe(event = 15)
        private void onExit(String msg) {
            // 玩家已退出 SDK，结束游戏
            Log.d(TAG,"ON_EXIT_SUCC");
            // The exit event closes the app through MyActivity.exitApp.
            MyActivity.Instance.exitApp();
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            // 处理玩家点击取消退出按钮
            // 游戏可以继续进行游戏
            MyActivity.Instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };

    private static SDKManager instance;
    public static SDKManager getInstance() {
        if(instance == null) instance = new SDKManager();
        return instance;
    }
    public void init(Context context) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
    /**
     * 初始化SDK
     */
    public void initSdk() {
        // isInit means the init call returned without throwing; a later failure event (2)
        // clears it, so the next login() retries init.
        if(isInit)return;
        Log.v("doSdkInit", "....");
        //注册 SDKEventReceiver 监听，用于接收 SDK 事件
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        //横竖屏参数设置
        ParamInfo gameParamInfo = new ParamInfo();
        // Game id and portrait orientation are passed to the SDK under the "gameParams" key.
        gameParamInfo.setGameId(1316599);
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try {
            // Returning without an exception only means the request was made; the real outcome
            // comes back as the init success or failure event.
            UCGameSdk.defaultSdk().initSdk(MyActivity.Instance, sdkParams);
            isInit = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("doSdkInit", e.getMessage());
        }
        // Logged even when the init call threw.
        Log.v("doSdkInit", "ok");
    }
    public void login(Activity activity) {
        if(isInit){
            doLogin();
        }else{
            initSdk();
        }
    }
    //执行登录
    public void doLogin(){
        Log.v("doSdklogin", "...");
        try {
            // Passes null parameters; the result comes back as the login success or failure event.
            UCGameSdk.defaultSdk().login(MyActivity.Instance, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("doSdklogin", e.getMessage());
        }
    }
    /**
     * 退出游戏
     */
    public void exit(Activity mActivity) {

        // Finishes the activity and then ends the process, without going through the SDK's exit
        // flow.
        mActivity.finish();
        System.exit(0);
    }
    public void onBackPressed() {
        try {
            // Before init, a back press does nothing here.
            if(!isInit) return;
            UCGameSdk.defaultSdk().exit(MyActivity.Instance, null);
        } catch (Exception e) {
            e.printStackTrace();
            // If the SDK exit call throws, the app exits directly so that back still closes it.
            MyActivity.Instance.exitApp();
        }
    }
}
