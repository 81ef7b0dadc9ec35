/*
 * Stores and reads the app's lock-screen settings in the application's default SharedPreferences
 * through static getter and setter pairs, one pair for each setting. Each getter supplies its own
 * fallback, so a setting that was never written still yields a usable value. Each setter writes
 * one key and commits it before returning. Every method fetches the preferences afresh from the
 * passed Context, so the class keeps no state of its own and any component with a Context sees the
 * same values.
 */
package com.renratix.mynamescreenlock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class SettingsPrefs {
	/**
	 * These key strings are the names under which values are persisted, so renaming one makes
	 * previously stored values unreadable under the new name.
	 */
	public static final String NAME = "prefName";
	public static final String IS_LOCK = "prefLock";
	public static final String BORDER_COLOR = "prefBorderColor";
	
	public static final String IMAGE_PATH = "prefImagePath";
	public static final String PHOTO_TYPE = "prefPhotoType";
	public static final String BACKGRND_GALLERY = "prefBckgrndGallery";
	public static final String BACKGRND_APP = "prefBckgrndApp";
	public static final String UNLOCK_SOUND = "prefUnlockSound";
	public static final String IMAGE_EFFECT = "prefImageEffect";
	public static final String CORNER_SIZE = "prefCornerSize";
	public static final String SOUND = "prefSound";

	/**
	 * This is package-private, so classes in this package can reach the same default preferences
	 * file directly.
	 */
	static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
	public static boolean isLock(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(IS_LOCK, false);
	}
	
	public static void setLock(Context ctx, boolean lock) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(IS_LOCK, lock);
		// commit() writes synchronously on the calling thread, so the value is stored when the
		// setter returns; every setter below follows the same pattern.
		editor.commit();
	}	
	
	public static String getName(Context ctx) {
		// Until a name is saved, the fallback text "My Name" is returned instead of null.
		return getSharedPreferences(ctx).getString(NAME, "My Name");
	}
	
	public static void setName(Context ctx, String name) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(NAME, name);
		editor.commit();
	}
	public static int getColor(Context ctx) {
		// The border colour is a packed ARGB int, and it defaults to opaque white.
		return getSharedPreferences(ctx).getInt(BORDER_COLOR, Color.WHITE);
	}
	
	public static void setColor(Context ctx, int color) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(BORDER_COLOR, color);
		editor.commit();
	}
	
	public static int getCornerSize(Context ctx) {
		// A corner size of 10 is returned until setCornerSize stores another value.
		return getSharedPreferences(ctx).getInt(CORNER_SIZE, 10);
	}
	
	public static void setCornerSize(Context ctx, int size) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(CORNER_SIZE, size);
		editor.commit();
	}
	
	public static String getImagePath(Context ctx) {
		return getSharedPreferences(ctx).getString(IMAGE_PATH, "");
	}
	
	public static void setImagePath(Context ctx,String imagePath) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(IMAGE_PATH, imagePath);
		editor.commit();
	}
	
	public static int getPhotoType(Context ctx) {
		// Utility.PHOTO_SQUARE is a mutable static, so the fallback is whatever it holds at call
		// time, which is 1 unless it has been changed.
		return getSharedPreferences(ctx).getInt(PHOTO_TYPE, Utility.PHOTO_SQUARE);
	}
	
	public static void setPhotoType(Context ctx, int photoType) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(PHOTO_TYPE, photoType);
		editor.commit();
	}
	
	public static String getBackgroundFromGallery(Context ctx) {
		return getSharedPreferences(ctx).getString(BACKGRND_GALLERY, "");
	}
	
	public static void setBackgroundFromGallery(Context ctx, String imagePath) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(BACKGRND_GALLERY, imagePath);
		editor.commit();
	}
	
	public static int getBackgroundFromApp(Context ctx) {
		// 0 is returned when no in-app background id has been stored.
		return getSharedPreferences(ctx).getInt(BACKGRND_APP,0);
	}
	
	public static void setBackgroundFromApp(Context ctx, int imageId) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(BACKGRND_APP, imageId);
		editor.commit();
	}
	
	public static boolean isEffect(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(IMAGE_EFFECT, false);
	}
	
	public static void setEffect(Context ctx, boolean effect) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(IMAGE_EFFECT, effect);
		editor.commit();
	}	
	

	public static boolean isUnlockSound(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(UNLOCK_SOUND, false);
	}
	
	public static void setUnlockSound(Context ctx, boolean unlockSound) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(UNLOCK_SOUND, unlockSound);
		editor.commit();
	}
	
}
