// Stand-in for AndroidX's activity result contract that starts the given intent for a result.
package e;

public final class g_2 {
}
