package app.callback2;

import android.content.Context;

import ua.DialogResult;

public interface ContextCallback extends BaseCallback
 {
	void onResult(DialogResult dialogResult);
	void getInstance(Context context);
}
