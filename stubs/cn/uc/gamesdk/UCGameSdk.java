package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Stand-in for the sign-in SDK, no service behind it: init checks the game id, login and exit
 * ask the user in a dialog, and each outcome reaches the receiver as an event.
 */
public class UCGameSdk {
    private static UCGameSdk sdk;
    private SDKEventReceiver receiver;
    private boolean ready;

    public static UCGameSdk defaultSdk() {
        if (sdk == null) sdk = new UCGameSdk();
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    public void initSdk(Activity activity, SDKParams params) {
        Object game = params == null ? null : params.get("gameParams");
        ready = game instanceof ParamInfo && ((ParamInfo) game).getGameId() > 0;
        if (ready) {
            fire(1, null);
        } else {
            fire(2, "缺少 gameParams 的 gameId");
        }
    }

    public void login(Activity activity, SDKParams params) {
        if (!ready) {
            fire(5, "SDK 未初始化");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("账号登录")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each login here makes a fresh random UUID on the device as the session,
                        // whereas the real SDK gets its session from its account service.
                        fire(4, UUID.randomUUID().toString());
                    }
                })
                .setNeutralButton("离线", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fire(4, "");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fire(5, "用户取消登录");
                    }
                })
                .show();
    }

    public void exit(Activity activity, SDKParams params) {
        if (!ready) throw new IllegalStateException("SDK 未初始化");
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fire(15, "退出");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fire(16, "取消退出");
                    }
                })
                .show();
    }

    /**
     * Calls each receiver method subscribed to the event, with arg where it takes one.
     */
    private void fire(int event, Object arg) {
        if (receiver == null) return;
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || subscribe.event() != event) continue;
            method.setAccessible(true);
            try {
                if (method.getParameterTypes().length == 0) {
                    method.invoke(receiver);
                } else {
                    method.invoke(receiver, arg);
                }
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
