/*
 * Builds a new ServiceBundle on each get() call from five inputs. Two fixed dependencies are read
 * through their a field. Two providers are queried again on every call. The runtime provider is
 * handed on without calling it.
 */
package app.factory;

/**
 * Factory that builds a {@link ServiceBundle} from its dependencies.
 */
public final class DelegateFactory implements M8.b_2 {

	public final M8.c_2 firstDependency;
	public final M8.c_2 secondDependency;
	public final Ta.a_2<J8.b_2> statsProvider;
	public final Ta.a_2<DependencyHolder> settingsProvider;
	public final Ta.a_2<SettingsCache> runtimeProvider;

	public DelegateFactory(M8.c_2 firstDependency, M8.c_2 secondDependency, Ta.a_2<J8.b_2> statsProvider, Ta.a_2<DependencyHolder> settingsProvider, Ta.a_2<SettingsCache> runtimeProvider) {
		this.firstDependency = firstDependency;
		this.secondDependency = secondDependency;
		this.statsProvider = statsProvider;
		this.settingsProvider = settingsProvider;
		this.runtimeProvider = runtimeProvider;
	}

	@Override
	public final Object get() {
		{
			// Both fixed dependencies are cast from their a field. A value of any other type
			// throws ClassCastException here, before any provider is queried.
			cb.g_2 arguments = (cb.g_2) this.firstDependency.a;
			x8.d_2 system = (x8.d_2) this.secondDependency.a;
			J8.b_2 stats = this.statsProvider.get();
			DependencyHolder settings = this.settingsProvider.get();
			Ta.a_2<SettingsCache> p = this.runtimeProvider;
			L8.a_2 provider = null;
			// A provider that already implements L8.a_2 is passed through as is. Any other
			// provider is wrapped in M8.a_2, so the bundle always receives an L8.a_2.
			if (p instanceof L8.a_2) {
				provider = (L8.a_2) p;
			} else {
				provider = new M8.a_2<>(p);
			}
			return new ServiceBundle(arguments, system, stats, settings, provider);
		}
	}
}
