// Stand-in for an internal model of the InMobi SDK, which no registry serves: an ad's image asset.
package com.inmobi.media.ads.network.inmobiJson.model;

public class Image {
}
