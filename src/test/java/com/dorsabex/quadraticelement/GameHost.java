/*
 * Drives the game's Android side without a device. main runs the run test through JUnit; run
 * starts the activity and loops over input lines; handle either answers a pending activity result
 * or reflectively calls a static bridge method on the GL thread. After every line, settle drains
 * the GL thread, waits for timers and idles the main looper, so the next line meets a quiet
 * program. Tests reuse start and handle directly.
 */
package com.dorsabex.quadraticelement;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: does the host's part for the game's Android side. It starts AppActivity
 * under Robolectric (Android's host here) and reads the game's bridge calls from standard input,
 * one a line, e.g. {@code Util.sdkAccountLogin {"loginType":0}} or {@code ChannelAction.reportEvent 3 12}.
 * Each calls that public static method of this package on the GL thread, as the engine's bridge
 * does, and prints a non-void result. {@code result OK <id>} or {@code result CANCELED} answers
 * the screen the code last started for a result. The scripts the engine is given and the Android
 * log go to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    /**
     * Runs as a JUnit class so that Robolectric's runner sets up the Android sandbox; each
     * failure's trace is printed and the exit status is 1.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameHost.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            handle(activity, line.trim());
        }
    }

    public static AppActivity start() throws InterruptedException {
        // setup drives the activity through create, start and resume, so onCreate's channel init
        // has run before settle lets its posted work finish.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    /** Handles one input line, then lets the program run until nothing is left to do. */
    public static void handle(AppActivity activity, String line) throws Exception {
        // A result line is split into at most three words: result, OK or CANCELED, and an optional
        // id.
        if (line.startsWith("result ")) {
            answer(activity, line.split(" ", 3));
        } else if (!line.isEmpty()) {
            call(activity, line);
        }
        settle(activity);
    }

    private static void call(AppActivity activity, String line) throws ClassNotFoundException {
        // The first word is Class.method and the rest holds the arguments:
        // ChannelAction.reportEvent 3 12 gives class ChannelAction, method reportEvent and rest 3
        // 12.
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        int dot = words[0].lastIndexOf('.');
        // Classes resolve only in AppActivity's package; a first word with no dot makes substring
        // throw.
        Class<?> type = Class.forName(AppActivity.class.getPackage().getName() + "." + words[0].substring(0, dot));
        Method chosen = null;
        String[] args = {};
        for (Method method : type.getMethods()) {
            int count = method.getParameterCount();
            // The limit keeps the tail whole in the last piece: with two parameters, a b c gives a
            // and b c, so JSON or free text stays one argument. With count 0 the split has no
            // limit, so a no-argument method matches only when nothing follows its name.
            String[] split = rest.isEmpty() ? new String[0] : rest.split(" ", count);
            // Among static methods of that name that take only int and String and match the
            // argument count, the one with the most parameters wins.
            if (method.getName().equals(words[0].substring(dot + 1))
                    && Modifier.isStatic(method.getModifiers()) && split.length == count
                    && (chosen == null || count > chosen.getParameterCount()) && bridgeable(method)) {
                chosen = method;
                args = split;
            }
        }
        if (chosen == null) {
            System.err.println("no bridge method for: " + line);
            return;
        }
        Method method = chosen;
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Integer.parseInt throws on non-numeric text here, before anything is queued.
            values[i] = method.getParameterTypes()[i] == int.class ? Integer.parseInt(args[i]) : args[i];
        }
        // The call runs on the engine's GL thread, as a bridge call does in the game, and its
        // result and errors are printed from there.
        activity.runOnGLThread(() -> {
            try {
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) {
                    System.out.println(result);
                }
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    private static boolean bridgeable(Method method) {
        for (Class<?> parameter : method.getParameterTypes()) {
            if (parameter != int.class && parameter != String.class) {
                return false;
            }
        }
        return true;
    }

    /** Answers the screen last started for a result: {@code result OK <id>} or {@code result CANCELED}. */
    private static void answer(AppActivity activity, String[] words) {
        IntentForResult started = null;
        // Drains the whole queue of screens started for a result and keeps the last, so earlier
        // unanswered starts are dropped.
        for (IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            started = next;
        }
        if (started == null) {
            System.err.println("no screen waits for a result");
            return;
        }
        // An id word becomes the account-name extra; without one the result carries no Intent.
        Intent data = words.length > 2 ? new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, words[2]) : null;
        activity.onActivityResult(started.requestCode,
                "OK".equals(words[1]) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /**
     * Runs the GL thread, timers (Util's login result comes 100 ms late) and the main looper until
     * none has anything left to do.
     */
    public static void settle(AppActivity activity) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean busy = true;
        // busy is read before idle() runs the main tasks, so any round that found main work is
        // followed by one more round to catch what those tasks posted. The 150 ms sleep lets short
        // timers fire in between.
        while (busy) {
            drainGlThread(activity);
            Thread.sleep(150);
            drainGlThread(activity);
            busy = !main.isIdle();
            main.idle();
        }
    }

    private static void drainGlThread(AppActivity activity) throws InterruptedException {
        // The countdown is queued behind everything already on the GL thread, so once it runs, all
        // earlier GL tasks have finished.
        CountDownLatch done = new CountDownLatch(1);
        activity.runOnGLThread(done::countDown);
        done.await();
    }
}
