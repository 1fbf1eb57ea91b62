// Stand-in for androidx.lifecycle's Lifecycle.State (obfuscated name kept): the lifecycle states.
package androidx.lifecycle;

public enum b {
    INITIALIZED,
    CREATED
}
