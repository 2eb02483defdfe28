// Stand-in for Firebase Installations' API (firebase-installations is not served).
package x8;

public final class d_2 {
}
