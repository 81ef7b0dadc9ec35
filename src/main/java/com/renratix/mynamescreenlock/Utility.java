/*
 * Static helpers for the lock-screen code. They apply an asset font, name output media files,
 * decode, crop and rotate photos, map a content Uri to a file path, save a bitmap as JPEG, and
 * convert between dp and pixels. The image helpers can be chained: decode a downsampled bitmap,
 * correct its rotation from EXIF, crop it to the screen, and save it to a timestamped file. The
 * decode size is bounded by SCREEN_WIDTH, which is public and not final.
 */
package com.renratix.mynamescreenlock;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Utility {

	public static final String DEV_NAME = "Example Apps Ltd";

	public static final String COPRGTB_BOLD_FONT_PATH = "fonts/coprgtb.ttf";

	public static final String EXTRA_IMAGE = "extra_image";

	public static int PHOTO_SQUARE = 1;
	public static int PHOTO_CIRCLE = 2;
	/**
	 * This value is used as both the maximum width and the maximum height when getImageFromString
	 * chooses a decode sample size.
	 */
	public static int SCREEN_WIDTH = 345;

	/**
	 * Set font
	 */
	public static void setFont(final Context context, final View v) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// The font is loaded from assets on every call, inside the posted Runnable. The
				// context must be an Activity, or the cast throws ClassCastException before
				// anything is posted.
				Typeface tf = Typeface.createFromAsset(
						context.getAssets(),Utility.COPRGTB_BOLD_FONT_PATH);
				if (v instanceof TextView) {
					TextView text = (TextView) v;
					text.setTypeface(tf);
					text.postInvalidate();
				} else if (v instanceof EditText) {
					EditText text = (EditText) v;
					text.setTypeface(tf);
					text.postInvalidate();
				} else if (v instanceof Button) {
					Button text = (Button) v;
					text.setTypeface(tf);
					text.postInvalidate();
				}
			}
		});

	}

	public static File getOutputMediaFile(Context mContext, String type) {
		File imageFileFolder;
		// When external storage is not mounted, the app cache directory is used instead, so a File
		// is returned either way.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			imageFileFolder = new File(
					Environment.getExternalStorageDirectory(), "Lock Screen");
		} else {
			imageFileFolder = mContext.getCacheDir();
		}

		if (!imageFileFolder.exists()) {
			imageFileFolder.mkdirs();
		}
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
				"yyyyMMdd_HHmmss");
		// Names have one-second resolution, so two calls within the same second return the same
		// File.
		String timeStamp = mSimpleDateFormat.format(new Date());
		File imageFileName;
		if (type.equalsIgnoreCase("image")) {
			imageFileName = new File(imageFileFolder, timeStamp + ".jpg");
		} else {
			imageFileName = new File(imageFileFolder, timeStamp + ".mp4");
		}

		Log.i("path to store", imageFileName.getPath());
		return imageFileName;
	}

	public static Bitmap getResizedBitmap(Bitmap bitmap, double screenW,
			double screenH) {
		if (bitmap != null) {
			try {
				double bitW = bitmap.getWidth();
				double bitH = bitmap.getHeight();
				Log.e("loadbit", "Screen width " + screenW + " Height "
						+ screenH);
				Log.e("loadbit", "bimtap width " + bitW + " Height " + bitH);

				double xRatio = bitW / screenW;
				double yRatio = bitH / screenH;
				// Cropping by the smaller ratio keeps the bitmap's aspect ratio. For example, a
				// 1000x2000 bitmap on a 500x500 screen gives ratios 2 and 4, so useRatio becomes
				// 0.5 and a centred 500x1000 region starting at (250, 500) is cut out.
				double useRatio = Math.min(xRatio, yRatio);

				Log.e("loadbit", "bimtap ratio " + useRatio);
				useRatio = 1 / useRatio;
				Log.e("loadbit", "bimtap new ratio " + useRatio);
				int newBitWidth = (int) (bitW * useRatio);
				int newBitHeight = (int) (bitH * useRatio);
				Log.e("loadbit", "bitmap new cal width " + newBitWidth
						+ " new cal height " + newBitHeight);
				int basex = (int) Math.abs((bitW - newBitWidth) / 2);
				int basey = (int) Math.abs((bitH - newBitHeight) / 2);
				Matrix m = new Matrix();
				// With an identity matrix, this call only crops. If the bitmap is smaller than the
				// screen, the region exceeds the source and createBitmap throws, and the catch
				// returns the original bitmap.
				bitmap = Bitmap.createBitmap(bitmap, basex, basey, newBitWidth,
						newBitHeight, m, true);

				Log.e("loadbit", "bitmap new width " + bitmap.getWidth()
						+ " new height " + bitmap.getHeight());
			} catch (Exception e) {
			}

		}
		return bitmap;
	}

	public static List<String> getListOfFiles() {

		List<String> backgroundNames = new ArrayList<String>();

		if (backgroundNames.size() == 0) {
			for (int i = 1; i <= 10; i++) {
				backgroundNames.add("bg" + i);
			}

			return backgroundNames;
		} else {
			return backgroundNames;
		}
	}

	public static int dpToPx(Context context, int dp) {
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// The result is truncated: 3 dp at density 1.5 gives 4 px, because 4.5 is cut down.
		return (int) (dp * d.density);
	}

	public static Bitmap getImageFromString(String imagePath) {
		Bitmap bitmap = null;
		try {
			File file = new File(imagePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			int IMAGE_MAX_WIDTH = Utility.SCREEN_WIDTH;
			int IMAGE_MAX_HEIGHT = Utility.SCREEN_WIDTH;
			String path = file.getPath();
			String filePath = path
					.substring(path.indexOf(":") + 1, path.length());
			FileInputStream fis = new FileInputStream(filePath);
			// With inJustDecodeBounds set, this pass only fills outWidth and outHeight.
			BitmapFactory.decodeStream(fis, null, options);
			fis.close();
			int scale = 1;
			// The loop keeps halving while both halved sides stay at least SCREEN_WIDTH. For
			// example, a 3000x2000 photo with a limit of 345 stops at scale 4 (750x500), because
			// half of 500 is 250, which is below 345.
			while (options.outWidth / 2 >= IMAGE_MAX_WIDTH
					&& options.outHeight / 2 >= IMAGE_MAX_HEIGHT) {
				options.outWidth /= 2;
				options.outHeight /= 2;
				scale *= 2;
			}

			// Decode bitmap with inSampleSize set
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			o2.inPurgeable = true;
			// The stream is reopened because the bounds pass consumed the first one. Any exception
			// leaves bitmap null.
			fis = new FileInputStream(filePath);
			bitmap = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();

		} catch (Exception e) {
		}
		return bitmap;
	}

	public static float getImageOrientation(String imagePath) {
		try {
			int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Every other value, and a failed read, gives 0.
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
				return 90.0F;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
				return 180.0F;
		} catch (IOException e) {
		}
		return 0.0F;
	}

	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Bitmap.createBitmap shifts the rotated bounds back to the origin, and a 90-degree angle
		// swaps width and height.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/*
	 * This function is used to get the path of the file from URI.
	 */
	public static String getPath(Context context, Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, null);
		// This reads the DATA column of the first row, which holds the file path the media
		// provider recorded for the Uri.
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	public static String saveBitmapToFile(Context mContext, Bitmap bmp) {
		File file = Utility.getOutputMediaFile(mContext, "image");
		try {
			final OutputStream fOut = new FileOutputStream(file);
			try {
				// The bitmap is written as JPEG at quality 80, and the finally block closes the
				// stream even if compress or flush throws.
				bmp.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}

			// insertImage also adds a copy of the file to the system media store. The absolute
			// path is returned whether or not the write succeeded.
			MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
					file.getAbsolutePath(), file.getName(), file.getName());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}
	
	public static int pxToDp(int px , Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi/160 is the density scale, so at 480 dpi, 300 px gives 100 dp, and the result
		// is truncated.
		float dp = px / (metrics.densityDpi / 160f);
		return (int)dp;
	}

}
