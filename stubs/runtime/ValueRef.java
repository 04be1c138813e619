// Stand-in for Kotlin's ObjectRef: a mutable cell captured by a lambda.
package runtime;

public final class ValueRef {
    public Object value;
}
