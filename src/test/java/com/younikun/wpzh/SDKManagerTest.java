/*
 * Checks the sign-in and exit flow that MyActivity starts, driving it through Start.act and
 * reading the status line, the latest toast and the showing dialog. Each test builds a fresh
 * activity whose onCreate runs init and opens the login dialog. A temporary SecurityManager
 * catches exits so the test JVM keeps running.
 */
package com.younikun.wpzh;

import android.app.AlertDialog;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;
import channel.SDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    /**
     * Status recorded by checkExit; null until an exit is attempted.
     */
    private static Integer exitStatus;
    private MyActivity activity;

    @Before
    public void start() {
        // Clears the flag left by an earlier test, so that onCreate runs init again and each test
        // starts like a first launch.
        SDKManager.getInstance().isInit = false;
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    private String dialogTitle() {
        return String.valueOf(shadowOf((AlertDialog) Start.showingDialog()).getTitle());
    }

    /** Runs the action and returns the status it exits the process with. */
    private int exitStatusOf(String word) {
        exitStatus = null;
        // checkPermission is empty, so everything else is allowed, including removing this manager
        // below. checkExit records the status and throws, which unwinds System.exit back to this
        // method instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Start.act(activity, word);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        // The throw stops the action at System.exit, so this holds only if the exit path finishes
        // the activity first. If no exit happened, exitStatus stays null and unboxing it throws
        // NullPointerException.
        assertTrue(activity.isFinishing());
        return exitStatus;
    }

    @Test
    public void startInitsAndOpensLogin() {
        assertTrue(SDKManager.getInstance().isInit);
        assertEquals(">> 初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals("账号登录", dialogTitle());
    }

    @Test
    public void loginShowsSessionAndScreenButtonLogsInAgainWithoutInit() {
        Start.act(activity, "登录");
        String first = activity.status.getText().toString();
        assertTrue(first.startsWith("登录成功: ") && first.length() > "登录成功: ".length());
        assertEquals(">> 用户登录成功", ShadowToast.getTextOfLatestToast());

        // The screen button reopens the login dialog without a new init toast. The second session
        // differs because the stub makes a random one for each login.
        Start.act(activity, "登录");
        assertEquals("账号登录", dialogTitle());
        assertEquals(">> 用户登录成功", ShadowToast.getTextOfLatestToast());
        Start.act(activity, "登录");
        assertNotEquals(first, activity.status.getText().toString());
    }

    @Test
    public void offlineAndCancelledLogins() {
        // An offline login gives an empty session and leaves the status empty; a cancel shows
        // 登录失败, not the stub's own message.
        Start.act(activity, "离线");
        assertEquals(">> 离线登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.status.getText().toString());

        Start.act(activity, "登录");
        Start.act(activity, "取消");
        assertEquals(">> 登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals("登录失败", activity.status.getText().toString());
    }

    @Test
    public void backAsksBeforeExiting() {
        Start.act(activity, "back");
        assertNull(Start.showingDialog());
        Start.act(activity, "back");
        assertEquals("退出游戏", dialogTitle());
        Start.act(activity, "取消");
        assertFalse(activity.isFinishing());

        Start.act(activity, "back");
        assertEquals(0, exitStatusOf("退出"));
    }

    @Test
    public void backBeforeInitDoesNothing() {
        Start.act(activity, "back");
        // Only SDKManager's flag is cleared while the stub stays initialised, so the back path
        // depends on that flag alone.
        SDKManager.getInstance().isInit = false;
        Start.act(activity, "back");
        assertNull(Start.showingDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void initFailureIsRetriedByTheNextLogin() {
        Start.act(activity, "back");
        // Re-initialises the stub without game parameters, so it fires its failure event and
        // SDKManager clears isInit.
        UCGameSdk.defaultSdk().initSdk(activity, new SDKParams());
        assertEquals(">> 初始化失败", ShadowToast.getTextOfLatestToast());
        assertFalse(SDKManager.getInstance().isInit);

        // The first tap runs init again, which opens the login dialog; the second tap presses that
        // dialog's 登录 button.
        Start.act(activity, "登录");
        assertEquals(">> 初始化成功", ShadowToast.getTextOfLatestToast());
        Start.act(activity, "登录");
        assertTrue(activity.status.getText().toString().startsWith("登录成功: "));
    }
}
