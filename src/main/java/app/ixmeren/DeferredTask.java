/*
 * Runs one of two background jobs chosen by kind. Kind 0 recursively deletes a directory whose
 * path FileUtils builds from a decoded name, and any other kind calls yk.b().
 */
package app.ixmeren;

import ads.request.StringDecoder.AdHelpers;

import app.io.FileReaders;

import com.inmobi.media.yk;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

public final class DeferredTask implements Runnable {
	/**
	 * Fixed at construction. Only 0 has its own branch, and every other value falls to the
	 * default.
	 */
	public final int kind;
	
	public DeferredTask(int kind) {
		this.kind = kind;
	}
	
	@Override
	public final void run() {
		switch (kind) {
			case 0:
				int marker = FileUtils.INIT_MARKER;
				FileReaders.deleteRecursively(new File(FileUtils.getDirPath(AdHelpers.decodeString("GmEFZRth", "IWNvhPtZ"))));
				return;
			default:
				yk.b();
		}
	}
}
