// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its AdChoices menu controller (com.my.target.AdChoicesOptionsController).
package com.my.target;

/** The scope the SDK hands an AdChoices controller (the decompiler named it after an app class). */
public class MeasurementSupplier {
    public final int kind;

    public MeasurementSupplier(int kind) {
        this.kind = kind;
    }
}
