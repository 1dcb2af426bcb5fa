package com.dalnevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnevia.api.ApiClient;
import com.dalnevia.local_ad.AdConstants;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import standin.StandInServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

/**
 * Test rule: starts the stand-in server (stubs/standin) in-process on a fresh copy of the seed data,
 * points ApiClient.BASE_URL and AdConstants.AD_BASE_URL at it, and stops it after the test.
 * Within one test JVM it keeps the same port, so the settings stay the same from test to test.
 */
public class TestServer extends ExternalResource {
    /**
     * Static, so later tests in the same JVM reuse the port the first test got. It starts at 0,
     * the same value the fallback passes.
     */
    private static int port;
    private File dir;
    public StandInServer server;
    /** "http://127.0.0.1:port/" */
    public String root;

    @Override
    protected void before() throws IOException {
        dir = Files.createTempDirectory("standin").toFile();
        server = new StandInServer(dir);
        try {
            port = server.start(port);
        } catch (BindException e) {
            port = server.start(0);
        }
        root = "http://127.0.0.1:" + port + "/";
        ApiClient.BASE_URL = root + "api/";
        AdConstants.AD_BASE_URL = root + "ads/";
    }

    @Override
    protected void after() {
        server.stop();
        try {
            // Reverse order deletes entries before the folders that hold them, because a folder
            // must be empty to be deleted.
            Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {
        }
    }

    /** The server's live data (as data.json holds it): what the app sent, or a setting a test changes first. */
    public JsonObject data() {
        return server.data();
    }

    /** Idles the main looper (where Retrofit and the other clients deliver) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The 10000 ms gives the 10 s limit. The looper is idled before each check, so a condition
        // met by pending callbacks passes without a sleep.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
