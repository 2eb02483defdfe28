/*
 * Holds an Android context and a Firebase analytics connector provider, plus a raw-typed HashMap
 * that the constructor creates empty.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashMap;

import com.google.firebase.inject.Provider;

public final class ComponentRegistry {

	public final Context context;
	public final Provider<AnalyticsConnector> provider;
	public final HashMap cache;

	public ComponentRegistry(Context context, Provider<AnalyticsConnector> provider) {
		this.cache = new HashMap<>();
		this.context = context;
		this.provider = provider;
	}
}
