// Stand-in for the ad network's AdDefines: it hands back what it is given, so the strings
// that the ad client hides stay hidden.
package com.selriren;

public class AdDefines {

	public static String h(String value) {
		return value;
	}
}
