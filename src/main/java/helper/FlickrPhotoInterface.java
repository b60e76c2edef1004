/*
 * Callback with two downloaded overloads, one per parsed result type: JsonParser or
 * AudioJsonParser.
 */
package helper;

import com.renvibex.urduquran.audioparsing.AudioJsonParser;
import com.jsonparsing.JsonParser;

public interface FlickrPhotoInterface {
	public void downloaded(JsonParser result);

	void downloaded(AudioJsonParser result);
}
