package app.callback2;

import android.content.Context;
import android.view.View;

import ua.DialogResult;

public interface ViewCallback extends BaseCallback 
{
	 void showDialog(Context context, View view, DialogResult dialogResult);
}
