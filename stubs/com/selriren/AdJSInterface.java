// Stand-in for the ad network's AdJSInterface: it hands back what it is given, so the strings
// that the ad client hides stay hidden.
package com.selriren;

public class AdJSInterface {

	public static String h(String value) {
		return value;
	}

	public static String decode(String value) {
		return value;
	}
}
