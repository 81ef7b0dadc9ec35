// Stand-in for the ad network's utilities: convert hands the URL back as it is.
package com.selriren;

public class AdUtils {

	public static String convert(String url) {
		return url;
	}
}
