// Stand-in for Firebase Installations' API (firebase-installations is served, but the code calls these internals of it under renamed packages; no server is reached).
package x8;

public final class d_2 {
}
