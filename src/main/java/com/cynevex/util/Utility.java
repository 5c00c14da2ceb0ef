/*
 * Static helpers for padding strings, cutting one cell from a bitmap grid, writing images as JPEG
 * files on external storage, building share and store intents, opening URLs and the live wallpaper
 * chooser, and deep-copying serializable objects. Every helper that starts an activity does so
 * through Const.getContext(), and the store helpers pick a target by the GameConfig channel flags,
 * checking isSamSungChannel before isAmazon. The share methods first save an image through the
 * SaveSDCard overloads, which all funnel into the Bitmap version, and attach the file only when a
 * path comes back.
 */
package com.cynevex.util;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.talvodor.shooting.zombie.Const;
import com.talvodor.shooting.zombie.GameConfig;
import com.talvodor.shooting.zombie.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

/**
 *	这个类用来帮助渠道的其他方法
 *
 */
public class Utility {

	private static final String TAG = "Utility";

	/**
	 * 将指定的字符串在指定的长度内左侧填充指定字符
	 * @param s = 该字符串
	 * @param n = 指定的长度
	 * @param c = 填充的字符
	 * @return
	 * */
	public static String padLeft(String s, int n, char c) {
		// Prepends one c per pass until the length reaches n, e.g. padLeft("7", 3, '0') gives
		// "007"; a string already n or longer comes back unchanged, and s must not be null.
		while(s.length() < n) {
			s = c + s;
		}
		return s;
	}

	/**
	 * 将给定的文件装载到系统媒体库中
	 * @param context = 上下文
	 * @param fName = 文件名
	 * */
	public static void MediaFileScan(Context context, String fName) {
		// fName must be an absolute path, since it is appended straight after the file scheme; the
		// broadcast asks the media scanner to add that file to the media library.
		Uri data = Uri.parse("file://" + fName);  
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));  
	}

	/**
	 * 将一个图素均分成rectangleSize*rectangleSize，将第(row,col)部分截取出来
	 * @param aBitmap = 该图素
	 * @param row = 第几行
	 * @param col = 第几列
	 * @param rectangleSize = 均分的数
	 * @return 截取的图素
	 * */
	public static Bitmap getRowColBitmap(Bitmap aBitmap, int row, int col, int rectangleSize)
	{
		// Integer division sizes each cell, so leftover pixels on the right and bottom are never
		// returned: a 100x100 bitmap with rectangleSize 3 gives 33x33 cells, and row 1, col 2
		// starts at x=66, y=33. row and col must each be below rectangleSize, or the rectangle
		// leaves the bitmap and createBitmap throws.
		int width = aBitmap.getWidth()/rectangleSize;
		int height = aBitmap.getHeight()/rectangleSize;
		Matrix matrix = new Matrix();
		return Bitmap.createBitmap(aBitmap, col*width, row*height,
				width, height, matrix, true);
	}

	/**
	 * 从drawable根据id获得图素，并将图素存储到SD卡
	 * @param resID = 从drawable根据id
	 * @param context = 上下文
	 * @return sd卡存储路径
	 * */
	public static String SaveSDCard(int resID, Context context){
		// decodeResource gives null when the id is not a decodable image, which the Bitmap
		// overload turns into a null path.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resID);
		return SaveSDCard(bmp, context);
	}

	/**
	 * 存储图素到SD卡
	 * @param bmp = 图素
	 * @param context = 上下文 
	 * @return sd卡存储路径
	 * */
	public static String SaveSDCard(Bitmap bmp, Context context){
		if (bmp == null)
			return null;

		// A random UUID name means every call writes a new file, even for the same bitmap; nothing
		// here deletes earlier ones.
		UUID uuid = UUID.randomUUID();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] imgData = baos.toByteArray();

		String fileName = uuid + ".jpg";
		
		// Returns null when there is no bitmap, external storage is not mounted or writing fails;
		// callers then share without an image.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File SDFile = Environment.getExternalStorageDirectory();

			// Files land in a fixed folder under the external storage root with one subfolder per
			// package name, so the result looks like <root>/puzzle_gw/<package>/<uuid>.jpg.
			File imageCachePath = new File(SDFile.getAbsolutePath() + File.separator + "puzzle_gw" + File.separator + context.getPackageName() + File.separator);
			try {
				// The result of mkdirs is not checked; if the directory still does not exist,
				// opening the stream throws and the method ends with null.
				if (!imageCachePath.exists())
					imageCachePath.mkdirs();
				File f = new File(imageCachePath.getAbsolutePath() + File.separator + fileName);
				if (!f.exists()) {
					try {
						f.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}

				FileOutputStream fileOS = null;
				try {
					fileOS = new FileOutputStream(f.getAbsoluteFile());
					fileOS.write(imgData, 0, imgData.length);
					fileOS.close();
					// The path is returned only after both the write and the close succeed; any
					// exception on the way falls through to the final null.
					return f.getAbsoluteFile().toString();
				} catch (Exception e) {
					e.printStackTrace();
					if (fileOS != null) {
						try {
							fileOS.close();
						} catch (IOException e1) {
						}
					}
				}


			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 将Assets里的图片资源存储到SD卡
	 * @param ResFilePath = 资源路径
	 * @param context = 上下文 
	 * @return sd卡存储路径
	 * */
	public static String SaveSDCard(String ResFilePath, Context context){

		// getBitmapFromAsset returns null when the asset cannot be opened, which yields a null
		// path here.
		Bitmap bmp = AssetsHelper.getBitmapFromAsset(context, ResFilePath);
		return SaveSDCard(bmp, context);
	}

	/**
	 * send image and text to share dialog, you can share by email, bluetooth, message or sns 
	 * @param fn = sd卡图片资源的绝对路径
	 * */
	public static void sendShareWithSdFile(String fn){
		// fn should be the absolute path of an existing image. Subject and body come from string
		// resources with every "{app_name}" replaced by the app name, and the body ends with the
		// store link from getMarketUrl.
		Intent intent	= new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_SUBJECT, Const.getContext().getResources().getString(R.string.sharetitle)
				.replace("{app_name}", Const.getContext().getResources().getString(R.string.app_name)));
		intent.putExtra(Intent.EXTRA_TEXT, Const.getContext().getResources().getString(R.string.sharecontent)
				.replace("{app_name}", Const.getContext().getResources().getString(R.string.app_name)) + ".Download:" + getMarketUrl());

		if(!TextUtils.isEmpty(fn)){
			Uri data = Uri.parse("file://" + fn);  
			intent.putExtra(Intent.EXTRA_STREAM,  data );
		}

		// Wrapping in a chooser titled with the app name makes the user pick the target app each
		// time.
		Const.getContext().startActivity(Intent.createChooser( intent, Const.getContext().getString(R.string.app_name)));
	}  

	/**
	 * 分享图素
	 * @param bmp = 图素
	 * */
	public static void sendShare(Bitmap bmp){
		// Saving runs first; when it returns null the share still goes out with text only.
		String fn = SaveSDCard( bmp,Const.getContext());

		Intent intent			= new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_SUBJECT, Const.getContext().getResources().getString(R.string.sharetitle)
				.replace("{app_name}", Const.getContext().getResources().getString(R.string.app_name)));
		intent.putExtra(Intent.EXTRA_TEXT, Const.getContext().getResources().getString(R.string.sharecontent)
				.replace("{app_name}", Const.getContext().getResources().getString(R.string.app_name)) + ".Download:" + getMarketUrl());

		if(!TextUtils.isEmpty(fn)){
			Uri data = Uri.parse("file://" + fn);  
			intent.putExtra(Intent.EXTRA_STREAM,  data );
		}

		Const.getContext().startActivity(Intent.createChooser( intent, Const.getContext().getString(R.string.app_name)));
	}  

	/**
	 * 分享 用于分享drawable里的图片资源
	 * @param resId = 分享的图片资源id
	 * */
	public static void sendShare(int resId){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_SUBJECT, Const.getContext().getResources().getString(R.string.sharetitle)
				.replace("{app_name}", Const.getContext().getResources().getString(R.string.app_name)));
		intent.putExtra(Intent.EXTRA_TEXT, Const.getContext().getResources().getString(R.string.sharecontent)
				.replace("{app_name}", Const.getContext().getResources().getString(R.string.app_name)) + ".Download:" + getMarketUrl());

		// A Uri is parsed from fn even when it is null, but it is attached only when the path is
		// non-empty.
		String fn= SaveSDCard(resId, Const.getContext());

		Uri data = Uri.parse("file://" + fn);  
		if(!TextUtils.isEmpty(fn))
			intent.putExtra(Intent.EXTRA_STREAM,  data );

		Const.getContext().startActivity(Intent.createChooser( intent, Const.getContext().getString(R.string.app_name)));
	}

	/**
	 * 分享图片
	 * @param ResFilePath = 图片在Assets的路径
	 * */
	public static void sendShare(String ResFilePath){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_SUBJECT, Const.getContext().getResources().getString(R.string.sharetitle)
				.replace("{app_name}", Const.getContext().getResources().getString(R.string.app_name)));
		intent.putExtra(Intent.EXTRA_TEXT, Const.getContext().getResources().getString(R.string.sharecontent)
				.replace("{app_name}", Const.getContext().getResources().getString(R.string.app_name)) + ".Download:" + getMarketUrl());

		// ResFilePath is a path inside the assets folder, decoded by AssetsHelper before saving.
		String fn = SaveSDCard(ResFilePath, Const.getContext());

		Uri data = Uri.parse("file://" + fn);  
		if(!TextUtils.isEmpty(fn))
			intent.putExtra(Intent.EXTRA_STREAM,  data );

		Const.getContext().startActivity(Intent.createChooser( intent, Const.getContext().getString(R.string.app_name)));
	}

	/**
	 * 打开本应用商城页面
	 * */
	public static void openMarket(){
		// Passes this app's own package name, so the page opened is the app's own listing.
		openMarket(Const.getContext().getPackageName());
	}

	/**
	 * 打开指定应用商城页面
	 * @param pname = 包名
	 * */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static void openMarket(String pname){
		// The channel flag is tested before the other flag, so when both are set the first branch
		// wins, and the default scheme is used when neither is. Each branch logs rather than
		// throws if no app handles the link.
		if (!GameConfig.isSamSungChannel()) {
			if (!GameConfig.isAmazon()) {
				try {

					Uri uri = Uri.parse("market://details?id=" + pname);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					Const.getContext().startActivity(intent);
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
			} else {
				try {

					Uri uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + pname);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					Const.getContext().startActivity(intent);
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
			}
		} else {
			try {
				Intent i = new Intent();
				i.setData(Uri
						.parse("samsungapps://ProductDetail/" + pname));
				
				//到三星手机备用商城
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				Const.getContext().startActivity(i);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
		
		
	}

	/**
	 * 打开更多应用
	 * */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static void openMarketMore(){
		if (!GameConfig.isSamSungChannel()) {
			if (!GameConfig.isAmazon()) {
				// Searches the store by the developer name from GameConfig; the other two channels
				// fall back to the app's own page through openMarket.
				Uri uri = Uri.parse("market://search?q=" + GameConfig.getMarketDevName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				
				Const.getContext().startActivity(intent);
			} else {
				openMarket();
			}
		} else {
			openMarket();
		}
	}  
	
	/**
	 * 打开Play更多应用
	 * */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static void openPlayMoreByDevName(){
		if (!GameConfig.isSamSungChannel()) {
			if (!GameConfig.isAmazon()) {
				try {
					// When no app can open the page, the ActivityNotFoundException is swallowed
					// and nothing happens.
					Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + Const.DEVELOPER_NAME);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
					
					Const.getContext().startActivity(intent);
				}catch (ActivityNotFoundException e){
					
				}
				
			} else {
				openMarket();
			}
		} else {
			openMarket();
		}
	}  
	
	/**
	 * 打开URL 
	 * @param  url = url 链接地址	
	 */
	public static void openUrl(String url){
		try {
			// Any exception is swallowed, so the caller gets no sign whether a page opened.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Const.getContext().startActivity(intent);
		} catch (Exception e) {

		}
	}

	/**
	 * 得到市场URL
	 * @return 在市场上的url
	 * */
	public static String getMarketUrl(){
		// Same flag order as openMarket: the first flag wins, then the second, else the default
		// link, each ending in this app's package name. The share methods append this string after
		// ".Download:".
		return GameConfig.isSamSungChannel()? "samsungapps://ProductDetail/" + Const.getContext().getPackageName(): (!GameConfig.isAmazon() ? "https://market.android.com/details?id=" + Const.getContext().getPackageName() :  "http://www.amazon.com/gp/mas/dl/android?p=" + Const.getContext().getPackageName());
	}

	/**
	 * 开启系统设置动态壁纸界面
	 * */
	public static void openLiveWallPaperChooser(){
		Intent liveWallpapers = new Intent();
		// Nothing catches a failure here, so a device with no activity for this action throws
		// ActivityNotFoundException to the caller.
		liveWallpapers.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		Const.getContext().startActivity(liveWallpapers);
	}

	/**
	 * 深拷贝
	 * @param in = 需要拷贝的对象
	 * @return 拷贝得实例对象
	 * */
	public static <T> T deepClone(T in){
		// in and every object it reaches must be Serializable; the copy is written to a byte array
		// and read back, so each reachable object is a new instance and transient fields come back
		// with default values.
		@SuppressWarnings("unchecked")
		T deepCopy;

		// 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(in);  
			// 将流序列化成对象
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			deepCopy = (T) ois.readObject();
		} catch (Exception e) {
			// Failures such as NotSerializableException or ClassNotFoundException are rethrown
			// unchecked, so callers need no try block but must expect a RuntimeException.
			throw new RuntimeException(e);
		}

		return deepCopy;  
	}

	/**
	 * 根据路径显示图片
	 * @param url
	 * @return
	 */
	public static Bitmap getLoacalBitmap(String url) {
		try {
			// The stream is closed after decoding; a missing file gives null, and an unreadable
			// image also gives null from decodeStream.
			FileInputStream fis = new FileInputStream(url);
			try {
				return BitmapFactory.decodeStream(fis);
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
