/*
 * Keeps one shared NativeAdHolder, a ListenerHub, in a volatile static field.
 */
package com.my.target;

public final class NativeAdHolder
		extends ListenerHub
{
	public static volatile NativeAdHolder instance;
}
