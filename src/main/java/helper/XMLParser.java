package helper;

import android.content.Context;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Reads the Quran XML files: &lt;quran&gt;&lt;sura index="N"&gt;&lt;aya index="M" text=".."/&gt;...
 */
public class XMLParser {

	/**
	 * Returns each aya text of the sura whose index is suraNo, in order; empty when the file lacks
	 * that sura.
	 */
	public static ArrayList<String> getTranslatedAyaList(Context context, XmlPullParser xpp, int suraNo) {
		ArrayList<String> ayaList = new ArrayList<>();
		boolean inSura = false;
		try {
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equals("sura")) {
						inSura = String.valueOf(suraNo).equals(xpp.getAttributeValue(null, "index"));
					} else if (inSura && xpp.getName().equals("aya")) {
						ayaList.add(xpp.getAttributeValue(null, "text"));
					}
				} else if (eventType == XmlPullParser.END_TAG && inSura && xpp.getName().equals("sura")) {
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			Log.e("XMLParser", "sura " + suraNo, e);
		}
		return ayaList;
	}
}
