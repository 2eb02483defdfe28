// Stand-in for Firebase's heartbeat controller (not served): what util.tasks.AppCheckProvider's
// provider hands out; nothing is called on it.
package storage;

public class TokenStore {
}
