/*
 * Runs SerAler.prepare against a local HTTP server that serves one promotion app element, then
 * checks which notification, if any, it posts. prepare() pauses the AsyncTask executor so the test
 * can show that the fetch runs off the calling thread; it then runs the fetch and idles the main
 * looper for its result. DialPars is tested separately, as a SAX handler for a dialog element.
 */
package booster.game.strange.prom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import booster.game.nexthrill.gamebooster.SharedPreferencesManagerTest;


import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLog;
import org.xml.sax.InputSource;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class SerAlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String feed(String notification) {
        // Only the notification attribute varies; text2 carries the app name that the notification
        // text must contain.
        return "<app title=\"New game\" text=\"Try it\" text2=\"Racing 3\" package=\"com.example.racing\""
                + " link=\"https://games.example/racing\" notification=\"" + notification + "\" smart=\"false\"/>";
    }

    private List<Notification> prepare(String address) {
        PausedExecutorService fetches = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(fetches);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        SerAler serAler = new SerAler();
        // The static address is set before prepare, which builds its request from it.
        SerAler.myAdres = address;
        serAler.prepare(context);
        // With the executor paused, an empty count here shows the fetch did not run on this
        // thread.
        assertEquals("the feed is fetched off the caller's thread", 0, notifications.size());
        fetches.runAll();
        // Idling the main looper delivers the fetch's result and any ad callbacks it posts.
        shadowOf(Looper.getMainLooper()).idle();
        return notifications.getAllNotifications();
    }

    private List<Notification> prepareWith(String xml) throws Exception {
        // The server is closed only after prepare has finished and the notifications are
        // collected.
        try (PromoServer server = new PromoServer(xml)) {
            return prepare(server.address());
        }
    }

    @Test
    public void anUninstalledAdvertisedAppIsNotifiedAfterAFacebookInterstitial() throws Exception {
        List<Notification> posted = prepareWith(feed("true"));

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New game", notification.extras.getString(Notification.EXTRA_TITLE));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text joins the advertised app's name with "Game Booster".
        assertTrue(text, text.contains("Racing 3") && text.contains("Game Booster"));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse("https://games.example/racing"), tap.getData());
        // Auto-cancel removes the notification when it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Log entries under the tag "test" are how the Facebook interstitial's show and close are
        // seen.
        assertFalse("Facebook interstitial shown and closed", ShadowLog.getLogsForTag("test").isEmpty());
    }

    @Test
    public void noNotificationForAnInstalledAppAFalseFlagOrADownServer() throws Exception {
        assertTrue(prepareWith(feed("false")).isEmpty());

        PromoServer down = new PromoServer(feed("true"));
        // The server is closed before prepare, so the fetch fails and must post nothing.
        down.close();
        assertTrue(prepare(down.address()).isEmpty());

        // The app is installed last because it stays installed for the rest of this test; an
        // installed advertised app is not promoted.
        SharedPreferencesManagerTest.installGame("com.example.racing", "Racing 3");
        assertTrue(prepareWith(feed("true")).isEmpty());
    }

    @Test
    public void dialParsReadsADialogDescription() throws Exception {
        DialPars dialPars = new DialPars();
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
                "<dialog title=\"New game\" text=\"Try it\" package=\"com.example.racing\" link=\"https://games.example/racing\""
                        + " bicon=\"https://games.example/icon.png\" sharedp=\"racing\" dialog=\"true\" smart=\"yes\"/>")), dialPars);

        assertEquals("New game", dialPars.getTitle());
        assertEquals("Try it", dialPars.getText());
        assertEquals("com.example.racing", dialPars.getPackagename());
        assertEquals("https://games.example/racing", dialPars.getLink());
        assertEquals("https://games.example/icon.png", dialPars.getBIcon());
        assertEquals("racing", dialPars.getShared());
        assertTrue(dialPars.getDialog());
        // smart="yes" reads as false, because only the string "true" counts.
        assertFalse("only \"true\" is true", dialPars.getSmart());
    }
}
