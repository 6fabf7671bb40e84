/*
 * Starts one MockWebServer per JVM whose dispatcher reads the static fields on each request, so
 * tests can swap the body or hold images between launches; files are read from the working
 * directory.
 */
package com.draronor.hd.hallhdphotoframes.vq2;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Serves stubs/ads on loopback in place of the ads server. The JVM's proxy settings send the app's
 * http://assets.example/ there. homeAds is the body of the home-ads call; null breaks the call.
 * While sliderImagesHeld is set, slider images wait for it to open, for five seconds at most.
 */
public class AdsServer {
    /**
     * Read once at class load; a missing file throws IllegalStateException and fails class
     * initialization.
     */
    public static final String HOME_ADS = new String(read("stubs/ads/home_ads.json"));
    public static String homeAds = HOME_ADS;
    public static CountDownLatch sliderImagesHeld;
    private static MockWebServer server;

    public static void start() throws IOException {
        // Later calls keep the first server and its proxy settings.
        if (server != null)
            return;
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The dispatcher runs on the server's thread, so waiting here delays only slider
                // images, never the test's main looper.
                if (sliderImagesHeld != null && request.getRequestLine().contains("slider"))
                    sliderImagesHeld.await(5, TimeUnit.SECONDS);
                // Everything that is not the home-ads call, images included, gets the same
                // placeholder PNG.
                if (!request.getRequestLine().contains("home_ads"))
                    return new MockResponse().setBody(new Buffer().write(read("stubs/ads/placeholder.png")));
                // A status line that is not valid HTTP, so the client's call fails outright
                // instead of receiving an error code.
                if (homeAds == null)
                    return new MockResponse().setStatus("broken");
                return new MockResponse().setBody(homeAds);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
