/*
 * Copies streams into files: copyFile opens the source and hands it to copy, which overwrites dst
 * in 8 KB chunks. Each method closes only the stream it opened, so callers of copy still own and
 * close their input.
 */
package made.by.china.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

	/**
	 * 复制文件
	 */
	public static void copyFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			copy(in, dst);
		} finally {
			in.close();
		}
	}

	/**
	 * 把输入流写入文件
	 */
	static void copy(InputStream in, File dst) throws IOException {
		OutputStream out = new FileOutputStream(dst);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
		}
	}
}
