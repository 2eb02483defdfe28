// Stand-in for the coroutine context Firebase Sessions' remote settings run on (the SDK is not
// served).
package cb;

public final class g_2 {
}
