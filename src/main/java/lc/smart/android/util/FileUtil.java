/*
 * Formats byte counts as B, KB or MB strings with two decimals, and parses those strings back to
 * byte counts. It also measures a file or the files directly inside a directory, and deletes a
 * file or a directory's direct children. The File overload repeats the thresholds of the long
 * overload.
 */
package lc.smart.android.util;

import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {
	/**
	 * 格式化单位
	 */
	public static String getFileSize(long size) {
		DecimalFormat dformat = new DecimalFormat("##0.00");
		// Units are 1024-based: 1536 gives 1.50KB and 2097152 gives 2.00MB; zero or negative gives
		// "0".
		if (size <= 0) {
			Log.e("FileUtil", "-------- file error");
			return "0";
		} else if (size >= 1024 * 1024) {
			String m = String.valueOf(dformat.format((float) size
					/(float)( 1024 * 1024)));
			return m + "MB";
		} else if (size >= 1024) {
			String k = String.valueOf(dformat
					.format((float) size / (float)1024));
			return k + "KB";
		} else if (size > 0) {
			String b = String
					.valueOf(dformat.format((float) size * 1.0f));
			return b + "B";
		}
		return "0";
	}
	public static int getFileSize(String size) {
		// MB and KB are checked before B because both also end in B. The B branch parses a
		// float, so "512.00B" is accepted.
		if (size.endsWith("MB")) {
			// 1.50KB parses back to 1536; the float product is cast to int, so fractions of a byte
			// are dropped.
			return (int) (Float.valueOf(size.substring(0, size.indexOf("M")))
					* 1024 * 1024);
		} else if (size.endsWith("KB")) {
			return (int) (Float.valueOf(size.substring(0, size.indexOf("K")))
					* 1024);
		} else if (size.endsWith("B")) {
			return (int) Float.parseFloat(size.substring(0, size.indexOf("B")));
		} else {
			Log.e("FileUtil", "\ufffd\ufffd\ufffd\ufffd\u03b4\u05aa\ufffd\ufffd\u0421\ufffd\ufffd\ufffd\u013c\ufffd!");
			return 0;
		}
	}

	/**
	 * 获取文件或目录大小
	 */
	public static String getFileSize(File path) {
		long file_length = 0;
		DecimalFormat dformat = new DecimalFormat("##0.00");
		if (path.isFile()) {
			file_length = path.length();
			// An empty file returns an empty string here, while the long overload returns "0".
			if (file_length <= 0) {
				Log.e("FileUtil", "-------- file error");
				return "";
			} else if (file_length >= 1024 * 1024) {
				String m = String.valueOf(dformat.format((float) file_length
						/(float)( 1024 * 1024)));
				return m + "MB";
			} else if (file_length >= 1024) {
				String k = String.valueOf(dformat
						.format((float) file_length / (float)1024));
				return k + "KB";
			} else if (file_length > 0) {
				String b = String
						.valueOf(dformat.format((float) file_length * 1.0f));
				return b + "B";
			}
			return "";
		} else if (path.isDirectory()) {

			File[] f = path.listFiles();
			// Only files directly inside the directory are summed; subdirectories are logged and
			// not counted.
			for (int i = 0; i < f.length; i++) {
				File file = f[i];
				if (file.isFile()) {
					file_length += file.length();
				} else {
					Log.e("FileUtil", "________file error");
				}
			}
			// A directory with no counted bytes returns "0", not an empty string.
			if (file_length <= 0) {
				Log.e("FileUtil", "-------- file error");
				return "0";
			} else if (file_length >= 1024 * 1024) {
				String m = String.valueOf(dformat.format((float) file_length
						/ (float)(1024 * 1024)));
				return m + "MB";
			} else if (file_length >= 1024) {
				String k = String.valueOf(dformat
						.format((float) file_length /(float) 1024));
				return k + "KB";
			} else if (file_length > 0) {
				String b = String
						.valueOf(dformat.format((float) file_length * 1.0f));
				return b + "B";
			}
		} else {
			Log.e("FileUtil", "========file error");
			return "";
		}

		return "";
	}

	public static void deleteFiles(File file) {
		File[] files;
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			files = file.listFiles();
			// Only direct children are deleted, and each result is ignored. File.delete fails on a
			// non-empty subdirectory, and the directory itself is kept.
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		} else {
			Log.e("FileUtil", "=====deleteFiles===file error");
		}
	}
}
