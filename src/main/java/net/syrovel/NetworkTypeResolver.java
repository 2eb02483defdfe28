package net.syrovel;

import ads.request.StringDecoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeResolver {
    static {
        StringDecoder.decodeString("", "");
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decodeString("", ""));
        if (connectivityManager == null) {
            return NetworkType.NONE;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return NetworkType.NONE;
        }
        try {
            int type = activeNetworkInfo.getType();
            if (type != 1) {
                if (type == 0) {
                    // mobile network: classify by radio subtype
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return NetworkType.MOBILE_2G;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            return NetworkType.MOBILE_3G;
                        case 13:
                            return NetworkType.MOBILE_4G;
                        default:
                            return NetworkType.MOBILE;
                    }
                }
                return NetworkType.NONE;
            }
            return NetworkType.WIFI;
        } catch (Exception e) {
            e.printStackTrace();
            return NetworkType.NONE;
        }
    }
}
