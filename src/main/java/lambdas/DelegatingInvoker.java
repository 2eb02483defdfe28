/*
 * Function object that looks up argument through target. Kind 0 treats target as a
 * SystemController and calls find; every other kind treats it as a Registry.Lookup and calls get.
 * The result is returned as it is.
 */
package lambdas;

import com.google.android.spw.system.SystemController;

import app.function.NoArgFunction;

import registry.Registry;

public final class DelegatingInvoker implements NoArgFunction {
    public final int kind;
    public final Object target;
    public final String argument;
    public DelegatingInvoker(int kind, Object target, String argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                  return ((SystemController)target).find(argument);
            default:
                return ((Registry.Lookup)target).get(argument);
        }
    }
}
