/*
 * Singleton helper that opens a text file. It reads the file head and rejects files whose leading
 * bytes match fixed signature values. Otherwise it starts a TextLoader with GBK when the control
 * prefers it, else a detected charset, else UTF-8. reopenFile skips the checks and loads with a
 * charset the caller chooses.
 */
package com.google.android.spw.fc.doc;

import charset.CharsetUtil;

import android.os.Handler;

import com.google.android.spw.fc.fs.storage.LittleEndian;
import com.google.android.spw.system.ControlContext;
import com.google.android.spw.system.TextLoader;

import java.io.FileInputStream;

// 文本文档的工具类
public class TXTKit {
	private static TXTKit kit = new TXTKit();

	public static TXTKit instance() {
		return kit;
	}

	public void readText(ControlContext control, Handler handler, String path) {
		try {
			// 读取文件头，识别出不支持的格式时报错
			FileInputStream stream = new FileInputStream(path);
			byte signxxBytes[] = new byte[16];
			stream.read(signxxBytes);
			// Only the first eight of the 16 bytes are compared, read as a little-endian long;
			// bytes a short file does not fill stay zero.
			long signType = LittleEndian.getLong(signxxBytes, 0);
			if (signType == -2226271756974174256L || signType == 1688935826934608L) {
				stream.close();
				control.getToolkit().getErrorReporter().report(true,
				 new Exception("Format error"));
			} else if ((signType & 0xFFFFFFFFFFFFFFL) == 13001919450861605L) {
				stream.close();
				control.getToolkit().getErrorReporter().report(true, new Exception("Format error"));
			} else {
				stream.close();
				String codec = null;
				if (control.isGbkPreferred()) {
					codec = "GBK";
				} else {
					codec = CharsetUtil.detectCharset(path);
				}
				// A null from charset detection falls through to UTF-8.
				if (codec != null) {
					TextLoader loader = new TextLoader(control, handler, path, codec);
					loader.start();
				} else {
					control.getFrame().getClass();
					control.getFrame().getClass();
					// UTF-8为文本的默认编码
					TextLoader loader = new TextLoader(control, handler, path, "UTF-8");
					loader.start();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure, including opening or reading the file, is reported through the error
			// reporter rather than thrown.
			control.getToolkit().getErrorReporter().report(true, ex);
		}
	}

	// 按指定编码重新打开文件
	public void reopenFile(ControlContext control, Handler handler, String path, String codec) {
		TextLoader loader = new TextLoader(control, handler, path, codec);
		loader.start();
	}
}
