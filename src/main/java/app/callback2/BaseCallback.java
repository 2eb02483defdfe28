package app.callback2;

import ads.video.AdError;

public interface BaseCallback 
{
	 void attach(AdError adError);
     void dismiss();
}
