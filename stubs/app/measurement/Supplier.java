// Stand-in for an internal of Play measurement (play-services-measurement, not served): the
// supplier of one measurement flag's value, named app.measurement.Supplier by the decompiled code.
package app.measurement;

public interface Supplier {
    Object zza();
}
