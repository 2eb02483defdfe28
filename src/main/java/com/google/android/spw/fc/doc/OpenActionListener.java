/*
 * Handles the reply to an encoding prompt for a text file. A "BP" choice triggers the activity's
 * back handling, and any other value is used as a charset name to reload filePath with a new
 * TextLoader.
 */
package com.google.android.spw.fc.doc;

import android.os.Handler;

import com.google.android.spw.system.ControlContext;
import com.google.android.spw.system.SubscribeInfoTask;
import com.google.android.spw.system.TextLoader;

import java.util.Vector;

class OpenActionListener implements SubscribeInfoTask {
	final TXTKit kit;
	final ControlContext control;
	final Handler handler;
	final String filePath;

	public OpenActionListener(TXTKit kit, ControlContext control,
			Handler handler, String filePath) {
		this.kit = kit;
		this.control = control;
		this.handler = handler;
		this.filePath = filePath;
	}

	public void dispose() {
	}

	/**
	 * args must hold at least one element or get(0) throws; id is not read.
	 */
	public void doAction(int id, Vector<Object> args) {
		if ("BP".equals(args.get(0))) {
			// 选择返回时，执行返回操作
			control.getFrame().getActivity().onBackPressed();
		} else {
			// 否则按所选编码重新打开
			TextLoader loader = new TextLoader(control, handler,
					filePath, args.get(0).toString());
			loader.start();
		}
	}

	public ControlContext getControl() {
		return control;
	}
}
