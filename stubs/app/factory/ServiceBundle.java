// Stand-in for Firebase Sessions' RemoteSettings (the SDK is not served): the settings source that
// app.factory.DelegateFactory builds from its dependencies; with no backend it holds them only.
package app.factory;

public final class ServiceBundle {
    public final cb.g_2 context;
    public final x8.d_2 installations;
    public final J8.b_2 appInfo;
    public final DependencyHolder fetcher;
    public final L8.a_2<SettingsCache> settingsCache;

    public ServiceBundle(cb.g_2 context, x8.d_2 installations, J8.b_2 appInfo, DependencyHolder fetcher, L8.a_2<SettingsCache> settingsCache) {
        this.context = context;
        this.installations = installations;
        this.appInfo = appInfo;
        this.fetcher = fetcher;
        this.settingsCache = settingsCache;
    }
}
