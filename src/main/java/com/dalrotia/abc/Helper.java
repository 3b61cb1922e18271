package com.dalrotia.abc;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

public class Helper {

	private static int artsdk;
	public static Context CTX;
	public static ClassLoader cl;
	public static String PPATH;
	public static String CPU_ABI;

	public static String sdkname = "abc";

	public static String JNIPPATH ;

	public static String new_so_dir;

	public static native void attach(Application application, Context context);

	public static void installApplicationEx(String app_factory) {
		installApplicationEx(app_factory, Helper.class);
	}

	public static native void installApplicationEx(String app_factory,
			Class helperclass);

	public static native Object[] makeInMemoryDexElements(Object paramObject,
			List<IOException> paramList, String paramString);

	public static void install(Application application) {

		sdkname = "abc";

		CTX = application;

		initArtSdk(application);

		try {
			System.loadLibrary("SdkHelper_" + sdkname);

			i();
		} catch (Error localError) {
		}
		return;

	}

	// Reads the leading two digits of the ART module version on Android 12+
	private static void initArtSdk(Context ctx) {

		StringBuilder vers=new StringBuilder();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			long version=0;

			try {
				version = ctx.getPackageManager().getPackageInfo("com.google.android.art", PackageManager.MATCH_APEX).getLongVersionCode();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(version==0){
				try {
					version = ctx.getPackageManager().getPackageInfo("com.android.art", PackageManager.MATCH_APEX).getLongVersionCode();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			vers.append(version);

			String svers=vers.toString();

			if(svers.length()>2){
				try {
					artsdk=Integer.parseInt(svers.substring(0, 2));
				}catch (Exception e) {
				}
			}

		}

	}


	private static void cpAst(String name, String out) {

		AssetManager assetManager = CTX.getAssets();

		InputStream is = null;
		FileOutputStream bos = null;
		int len = 0;
		byte[] data = new byte[1024];
		try {
			is = assetManager.open(name);
			bos = new FileOutputStream(new File(out));
			while ((len = is.read(data)) != -1) {
				bos.write(data, 0, len);
			}
			bos.flush();
			is.close();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	public static String getCPUABI() {
		if (CPU_ABI != null)
			return CPU_ABI;
		try {
			Process process = Runtime.getRuntime()
					.exec("getprop ro.product.cpu.abi");
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			String abi = bufferedReader.readLine();
			bufferedReader.close();
			process.destroy();
			if (abi.contains("x86")) {
				CPU_ABI = "x86";
			} else {
				CPU_ABI = "arm";
			}
		} catch (Exception e) {
			CPU_ABI = "arm";
		}
		return CPU_ABI;
	}


	public static String getRelease() {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			return "2.2";
		}
		return "4.0";
	}

	public static native void i();

	public static native String d(String url);

	private static void customBufferStreamCopy(File source, File target) {
		InputStream fis = null;
		try {
			fis = new FileInputStream(source);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		OutputStream fos = null;
		try {
			fos = new FileOutputStream(target);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			byte[] buf = new byte[4096];
			int i = 0;
			while ((i = fis.read(buf)) != -1) {
				fos.write(buf, 0, i);
			}
			fis.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
