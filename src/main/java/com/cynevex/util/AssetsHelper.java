package com.cynevex.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * 资源文件存取帮助类
 * 
 */
public class AssetsHelper {

	private final static String TAG = "AssetsHelper";

	public static Bitmap getBitmapFromAsset(Context context, String strName) {
		AssetManager assets = context.getAssets();

		Bitmap bitmap;
		try {
			// Returns null if the asset cannot be opened or decoded.
			InputStream istr = assets.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			bitmap = null;
		}

		return bitmap;
	}

	public static Bitmap getBitmapFromAsset(Context context, String strName,
			boolean isZoomOut) {
		Bitmap bitmap = null;

		AssetManager assets = context.getAssets();

		try {
			InputStream istr = assets.open(strName);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at 1/6 of each dimension, e.g. a 1200x900 image gives about 200x150,
			// whatever isZoomOut is; the decoder may round to a power of two.
			options.inSampleSize = 6;

			bitmap = BitmapFactory.decodeStream(istr, null, options);
			istr.close();

		} catch (IOException e) {
			bitmap = null;
		}

		return bitmap;
	}

	public static String getStringFromAsset(Context context, String strName) {
		AssetManager assets = context.getAssets();
		String content = "";
		try {
			// Line breaks are dropped: a two-line file "a" and "b" yields "ab". Any read failure
			// returns an empty string, never null.
			InputStream istr = assets.open(strName, AssetManager.ACCESS_UNKNOWN);
			BufferedReader bufReader = new BufferedReader(
					new InputStreamReader(istr));

			String line = null;

			while ((line = bufReader.readLine()) != null) {
				content += line;
			}
			bufReader.close();
			istr.close();

		} catch (IOException e) {
			content = "";
		}
		return content;
	}

	/**
	 * get files list in Assets
	 * @param context
	 * @param path 	path relate to assets Dir. If it is "", it will return Assets Root, 
	 * otherwise return the specified subfolder relate to assets path.
	 * @return it never be null, when cannot find anything, return one empty Vector
	 */
	public static List<String> getAssetsFilesInPath(Context context, String path) {
		AssetManager am = context.getAssets();
		List<String> list;
		try {
			// The list from Arrays.asList is fixed-size, so callers cannot add or remove entries;
			// the Vector returned on failure can be changed.
			String[] sl = am.list(path);
			list = Arrays.asList(sl);
		} catch (IOException e) {
			list = new Vector<String>();
		}

		return list;
	}
}
