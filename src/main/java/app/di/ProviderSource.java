package app.di;

public interface ProviderSource<T> extends Ta.a_2<T> {
}
