// Stand-in for media3's IcyHeaders (media3 is not served): a progressive stream's ICY headers.
package metadata;

public final class StreamHeaders {
}
