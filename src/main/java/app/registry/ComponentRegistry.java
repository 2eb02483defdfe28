package app.registry;

import android.content.Context;

import java.util.HashMap;

import w8.b_2;

public final class ComponentRegistry {

	public final Context context;
	public final b_2<P7.a_2> provider;
	public final HashMap cache;

	public ComponentRegistry(Context context, b_2<P7.a_2> provider) {
		// The cache starts empty and is never filled here.
		this.cache = new HashMap<>();
		this.context = context;
		this.provider = provider;
	}
}
