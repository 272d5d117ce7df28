package com.solsaro.autopartswharf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tenlanes.autopartswharf.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import config.AppConfig;
import config.ServerConfig;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests and the start: one stub server for the run, the app's settings, and looper polling. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(ServerConfig.SERVER_PROPERTY, server.getBaseUrl());
        System.setProperty(AppConfig.TENCENT_APP_KEY_PROPERTY, StubServer.TENCENT_APP_KEY);
        System.setProperty(AppConfig.RAPID_AUTH_CODE_PROPERTY, StubServer.RAPID_AUTH_CODE);
        // ButterKnife's click debounce is static: a click left pending by an earlier test must not eat this one's.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** Runs the action against a server that answers every request with HTTP 500 and no body, then takes in the answers. */
    public static void withErrorStatus(Runnable action) throws IOException {
        AtomicInteger served = new AtomicInteger();
        HttpServer error = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        error.createContext("/", e -> {
            served.incrementAndGet();
            e.sendResponseHeaders(500, -1);
            e.close();
        });
        error.start();
        System.setProperty(ServerConfig.SERVER_PROPERTY, "http://127.0.0.1:" + error.getAddress().getPort());
        try {
            action.run();
            await(() -> served.get() > 0);
            long end = System.currentTimeMillis() + 500;
            await(() -> System.currentTimeMillis() > end);
        } finally {
            error.stop(0);
            server();
        }
    }

    /** Answers the latest check-code dialog with the code it shows. */
    public static void answerCheckCode() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.dialog_code_input)).setText(((TextView) d.findViewById(R.id.dialog_code)).getText());
        d.findViewById(R.id.dialog_ok).performClick();
    }

    /** Idles the main looper until the condition holds; network answers come on other threads. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
