/*
 * Holds the settings of a promo notification, filled by a SAX parser calling startElement. SerAler
 * reads them through the getters. Each startElement call replaces the stored values, so only the
 * last parsed element's attributes remain.
 */
package booster.game.strange.prom;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Notixml extends DefaultHandler {

	String text=null;
	String text2=null;
	String title=null;
	String notyfikacja=null;
	String banner=null;
	String nazwa_pakietu=null;
	String nicon=null;
	String bicon =null;
	String shared =null;
	String link =null;
	String smart=null;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Attributes absent from the element come back null, which replaces any value stored
		// before.
		text=attributes.getValue("text");

		text2=attributes.getValue("text2");
		title=attributes.getValue("title");
		nicon=attributes.getValue("nicon");
		// The XML attribute "notification" is kept here and read by getNotification.
		notyfikacja=attributes.getValue("notification");
		nazwa_pakietu=attributes.getValue("package");
		link=attributes.getValue("link");
		smart=attributes.getValue("smart");
	}
	public String getText2() {
		return text2;
	}

	public String getPackagename() {
		return nazwa_pakietu;
	}


	public String getLink(){
		return link;
	}
	public String getTitle() {
		return title;
	}
	public String getNicon() {
		return nicon;
	}
	public String getText() {
		return text;
	}
	/**
	 * The match is exact and case-sensitive, so only the literal "true" turns the notification on.
	 */
	public boolean getNotification() {
		if (notyfikacja.equals("true")) {
			return true;
		} else {
			return false;
		}

	}
	public boolean getSmart() {
		if (smart.equals("true")) {
			return true;
		} else {
			return false;
		}

	}

}
