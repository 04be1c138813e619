// Stand-in for the information that a view effect carries (effect.info): the operation it serves.
package app;

public final class EffectInfo {
    public final EffectOperation operation;

    public EffectInfo(EffectOperation operation) {
        this.operation = operation;
    }
}
