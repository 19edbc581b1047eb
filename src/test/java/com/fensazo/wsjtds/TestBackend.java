/*
 * Starts a fresh backend for each test and points the HTTP library at it through a system
 * property, then undoes both afterwards. The static helpers let a test wait for asynchronous
 * replies that are delivered on Robolectric's main looper.
 */
package com.fensazo.wsjtds;

import backend.Backend;

import com.alipay.sdk.app.PayTask;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Rule: the backend stand-in on a free loopback port for each test, with wsjtds.server pointing
 * at it. Use as {@code @Rule public TestBackend server = new TestBackend();}, then server.backend.
 */
public class TestBackend extends ExternalResource {
    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start(0);
        System.setProperty(HttpUtils.SERVER_PROPERTY, backend.url());
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty(HttpUtils.SERVER_PROPERTY);
        // Clears the next payment answer so that it does not carry over into the next test.
        PayTask.approveNext(null);
    }

    /** Runs the main looper until done holds (async HTTP callbacks have run); fails after 10 s. */
    public static void awaitMain(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before the check lets callbacks that were already posted run first, so an
            // answer that is ready returns without any sleep.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the main looper");
            }
            // Between checks, background threads get 10 ms to deliver their replies.
            idle(10);
        }
    }

    /** Gives background work ms milliseconds, then runs what it posted to the main looper. */
    public static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than dropping it; the looper still runs
            // afterwards.
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }
}
