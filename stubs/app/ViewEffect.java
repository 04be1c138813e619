// Stand-in for AndroidX's special view effect of a fragment operation.
package app;

public final class ViewEffect {
    public final EffectInfo info;

    public ViewEffect(EffectInfo info) {
        this.info = info;
    }
}
