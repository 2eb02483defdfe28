package app.callback2;

import e8.AdError;

public interface BaseCallback 
{
	 void attach(AdError adError);
     void dismiss();
}
