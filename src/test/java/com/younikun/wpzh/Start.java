/*
 * Runs MyActivity under Robolectric as a program. main hands its arguments to a single JUnit test,
 * which performs them in order as user actions and prints the status line, the latest toast and
 * the showing alert after each one. The other tests drive the app with the same act and
 * showingDialog. The process exits with 0 only if that test passed.
 */
package com.younikun.wpzh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric: starts MyActivity as the launcher would, then takes
 * each argument as one user action and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // The sandbox does not see this class's statics: the actions go through a property.
        System.setProperty("start.actions", String.join(" ", args));
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        print(activity);
        // The arguments were joined with single spaces, so an argument that holds a space becomes
        // two actions, and the empty pieces left by doubled spaces are skipped.
        for (String word : System.getProperty("start.actions", "").split(" ")) {
            if (word.isEmpty()) continue;
            System.out.println("> " + word);
            act(activity, word);
            print(activity);
        }
    }

    /**
     * "back" presses the back key, any other word taps the button with that text: on the
     * showing dialog if there is one, else on the activity's screen.
     */
    static void act(Activity activity, String word) {
        // A Dialog is itself a Window.Callback, so keys and taps go to the showing dialog when
        // there is one, and back closes a dialog before reaching the activity's onBackPressed.
        Dialog dialog = showingDialog();
        Window.Callback target = dialog != null ? dialog : activity;
        Window window = dialog != null ? dialog.getWindow() : activity.getWindow();
        if (word.equals("back")) {
            // Both key events are needed: Activity and Dialog start tracking back on key down and
            // act on it on key up.
            target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            Button button = find(window.getDecorView(), word);
            if (button == null) throw new IllegalArgumentException("没有按钮: " + word);
            button.performClick();
        }
        // Runs work posted during the action, such as the dismiss that an alert button posts, so
        // callers see the settled state.
        ShadowLooper.idleMainLooper();
    }

    static Dialog showingDialog() {
        // Only the newest dialog counts: an older dialog still showing under a dismissed newer one
        // is reported as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Searches depth-first and returns the first match in child order. isShown needs the button
     * and all its ancestors to be visible, so the buttons an alert hides are skipped.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && view.isShown() && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button button = find(group.getChildAt(i), text);
                if (button != null) return button;
            }
        }
        return null;
    }

    private static void print(MyActivity activity) {
        System.out.println("状态: " + activity.status.getText());
        System.out.println("提示: " + ShadowToast.getTextOfLatestToast());
        Dialog dialog = showingDialog();
        if (dialog instanceof AlertDialog) {
            AlertDialog alert = (AlertDialog) dialog;
            StringBuilder line = new StringBuilder("对话框: " + shadowOf(alert).getTitle());
            // An alert has all three button slots but hides the unset ones, so the login dialog
            // prints 对话框: 账号登录 [登录] [离线] [取消], in positive, neutral, negative order.
            int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
            for (int which : buttons) {
                Button button = alert.getButton(which);
                if (button.isShown()) line.append(" [").append(button.getText()).append("]");
            }
            System.out.println(line);
        }
    }
}
