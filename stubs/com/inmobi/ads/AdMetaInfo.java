// Stand-in for the InMobi SDK's ad meta info, which no registry serves: only the type its native ad
// listener is handed.
package com.inmobi.ads;

public class AdMetaInfo {
}
