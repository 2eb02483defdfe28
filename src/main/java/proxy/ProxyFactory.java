/*
 * Creates a dynamic proxy for an interface. DelegatingHandler forwards each proxy call by
 * reflection to a Delegate instance, using the classes seen through Delegate's own class loader.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import delegate.Delegate;

public final class ProxyFactory {
    public static final class DelegatingHandler implements InvocationHandler {
        public final Delegate delegate;
        public DelegatingHandler(Delegate delegate) {
            this.delegate = delegate;
        }
        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Delegate delegate = this.delegate;
            ClassLoader delegateLoader = Delegate.class.getClassLoader();
            try {
                // The declaring type is found by name in Delegate's loader, and the method by name
                // and parameter types. getDeclaredMethod compares parameter classes by identity,
                // so those types must resolve to the same classes in both loaders.
                Class<?> methodHolder = Class.forName(method.getDeclaringClass().getName(), true, delegateLoader);
                Class<?>[] methodParams = method.getParameterTypes();
                Method realMethod = methodHolder.getDeclaredMethod(method.getName(), methodParams);
                return realMethod.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
    public static <T> T createProxy(Class<T> iface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        Object proxy = Proxy.newProxyInstance(
                ProxyFactory.class.getClassLoader(),
                new Class[]{iface},
                handler
        );
        return iface.cast(proxy);
    }
}
