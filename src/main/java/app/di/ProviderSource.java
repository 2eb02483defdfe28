package app.di;

public interface ProviderSource<T> extends javax.inject.Provider<T> {
}
