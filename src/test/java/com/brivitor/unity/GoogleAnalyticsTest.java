/*
 * Sends screen views, exceptions, events and a purchase through LemonChiliGoogleAnalytics, then
 * waits for each hit to appear in the GAv4 log and matches its parameters with a regex.
 */
package com.brivitor.unity;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Google Analytics in dry run: each hit it would send is logged from its own thread. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsTest {

    private final LemonChiliGoogleAnalytics analytics = new LemonChiliGoogleAnalytics();

    @Before
    public void startGame() {
        TestGame.start();
        // Dry run is set on the same GoogleAnalytics instance the application builds its tracker
        // from.
        GoogleAnalytics.getInstance(LemonChiliApplication.current).setDryRun(true);
    }

    private static String hit(String regex) throws Exception {
        // Each regex lists parameters in the order they appear in the logged hit, with .* skipping
        // the ones in between.
        return TestGame.await(() -> TestGame.logs("GAv4"), "Would have sent hit: .*" + regex + ".*");
    }

    @Test
    public void screenView() throws Exception {
        analytics.SendScreen("main_menu");
        hit("cd=main_menu, .*t=screenview");
    }

    @Test
    public void exception() throws Exception {
        analytics.SendException("out of memory", true);
        hit("exd=out of memory, exf=1, .*t=exception");
    }

    @Test
    public void customDimensionGoesWithLaterHits() throws Exception {
        analytics.SetCustomDimension(3, "gold");
        analytics.SendEvent("ui", "tap", "play", 1);
        hit("cd3=gold, .*ea=tap");
    }

    @Test
    public void event() throws Exception {
        analytics.SendEvent("level", "won", "forest", 42);
        hit("ea=won, ec=level, el=forest, .*ev=42");
    }

    @Test
    public void purchaseWithoutOrderIdIsATestPurchase() throws Exception {
        // An empty order id makes the transaction id TEST-PURCHASE. Revenue tr and item price both
        // equal 1.99 for a quantity of 1, and the last argument goes to custom dimension 1.
        analytics.SendPurchase("gems_100", 1.99, "EUR", "gems", "", "google_play", "whale");
        hit("cd1=whale, .*cu=EUR, .*pa=purchase, pr1ca=gems, pr1id=gems_100, .*pr1pr=1.99, pr1qt=1, .*"
                + "ta=google_play, ti=TEST-PURCHASE, .*tr=1.99");
    }

    @Test
    public void sampleRateGoesWithLaterHits() throws Exception {
        analytics.SetSampleRate(100);
        analytics.SendEvent("sampled", "kept", "", 0);
        hit("ea=kept, .*sf=100.0");
    }
}
