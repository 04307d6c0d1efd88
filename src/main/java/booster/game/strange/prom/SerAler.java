/*
 * Downloads a notification feed from a fixed address and shows a system notification that opens
 * the feed's link. prepare completes the address and then calls release. release stops unless Chck
 * lists the app's package, and may show an interstitial through myMob. It then parses the feed on
 * a background thread into the shared Notixml handler. A notification is posted only when the
 * feed's package is not installed and its notification flag is "true".
 */
package booster.game.strange.prom;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;

import booster.game.nexthrill.gamebooster.R;
import booster.game.strange.handling.FacebookHandler;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@SuppressLint("NewApi")
public class SerAler {

	static String myAdres;
	Notixml feed;
	boolean adresPrepared;

	public SerAler() {

		feed = new Notixml();

		adresPrepared = false;
		// The constructor resets the shared static address to its prefix, so the next prepare call
		// rebuilds the full address from scratch.
		myAdres="https://promo";
	}

	public void prepare(final Context c) {

		// The flag ensures the path is appended once per instance, so repeated prepare calls do
		// not lengthen the address.
		if (!adresPrepared) {
			myAdres = myAdres + "host.example/homeadsystem/notification/notification.xml";
			adresPrepared = true;
		}
		release(c);
	}

	// The fetch runs in a background task, so a slow network does not hold up the caller's
	// thread; any failure while fetching, parsing or notifying is swallowed and nothing is shown.
	public void release(final Context c) {


		if (!Chck.isNotiOnList(c.getPackageName())) { // only listed apps fetch the notification

			return;
		}

		if (Chck.isOnSpmList(c.getPackageName())) // listed apps also show an interstitial
		{
			myMob(c);
		}


		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
		try {

			// This relaxes the thread policy of the background thread that runs the network read.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			URL url = new URL(myAdres);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader xr = parser.getXMLReader();
			// external entities are not needed; ignore readers that don't know these features
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			xr.setContentHandler(feed);

			// The stream is closed in the finally block even when parsing throws.
			InputStream in = url.openStream();
			try {
				xr.parse(new InputSource(in));
			} finally {
				in.close();
			}

			// The feed's package name is compared against installed apps, so apps already
			// installed are not promoted.
			if (!packageexist(feed.getPackagename(), c)) {
				if (feed.getNotification()) {
					makeNotification(c);
				}

			}

			} catch (Exception e) {

			}
				return null;
			}
		}.execute();

		}

	/**
	 * Does a linear scan of every installed application. A null name matches nothing and gives
	 * false.
	 */
	private boolean packageexist(String nazwapakietu, Context c) {

		List<ApplicationInfo> pac = c.getPackageManager().getInstalledApplications(0);

		for (ApplicationInfo appl : pac) {
			if (appl.packageName.equals(nazwapakietu)) {
				return true;
			}

		}
		return false;
	}

	private void makeNotification(final Context c) {

		NotificationManager nm=(NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);

		String link = feed.getLink();

		NotificationCompat.Builder b = new NotificationCompat.Builder(c)
		.setSmallIcon(R.mipmap.ic_launcher)
		.setContentTitle(feed.getTitle())
		.setContentText("Do you like our apps? Try new one! "+feed.getText2()+" ad by: "+c.getApplicationContext().getString(angtrim.com.fivestarslibrary.R.string.app_name));
		// Tapping the notification opens the feed's link with ACTION_VIEW.
		b.setContentIntent(PendingIntent.getActivity(c, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(link)),0));
		Notification notification = b.build();
		// Auto-cancel removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// A fixed id of 0 means a later notification from this code replaces an earlier one.
		nm.notify(0, notification);


	}

	public static void myMob(Context c){

		// The two placement strings are passed to FacebookHandler exactly as written.
		FacebookHandler fb = new FacebookHandler(c,"YOUR_PLACEMENT_ID_1","YOUR_PLACEMENT_ID_2");
		fb.showInterstitial();

	}
}
