/*
 * Reads promo settings from the XML attributes of parsed elements and exposes them through
 * getters. A SAX parser calls startElement for each element, and each call overwrites the stored
 * attributes, so the values left are those of the last element parsed.
 */
package booster.game.strange.prom;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DialPars extends DefaultHandler {

	String text=null;
	String text2=null;
	String title=null;
	String notification=null;
	String banner=null;
	String packagename=null;
	String dialog=null;
	String bicon =null;
	String shared =null;
	String link =null;
	String smart=null;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// An attribute missing on the element leaves its field null, even if an earlier element
		// had set it.
		text=attributes.getValue("text");
		title=attributes.getValue("title");

		bicon=attributes.getValue("bicon");
		dialog=attributes.getValue("dialog");
		packagename=attributes.getValue("package");
		shared=attributes.getValue("sharedp");
		link=attributes.getValue("link");
		smart=attributes.getValue("smart");

	}

	public String getTitle() {
		return title;
	}

	public String getShared() {
		return shared;
	}

	public String getBIcon(){

		return bicon;

	}
	public String getText() {
		return text;
	}

	public String getPackagename() {
		return packagename;
	}


	public String getLink(){
		return link;
	}
	/**
	 * The match is exact and case-sensitive, so "True" or "1" gives false.
	 */
	public boolean getDialog() {
		if (dialog.equals("true")) {
			return true;
		} else {
			return false;
		}

	}
	/**
	 * Uses the same exact match on "true" as getDialog, here applied to the "smart" attribute.
	 */
	public boolean getSmart() {
		if (smart.equals("true")) {
			return true;
		} else {
			return false;
		}

	}


}
