/*
 * Merges one value into another, where null means not set: a null side keeps the other, patchable
 * values merge in place, and otherwise the newer value wins.
 */
package to.go.pellevio.businessObjects;

public abstract class ApplyPatch<U> {
    protected static <T> T applyPatch(T existing, T newValue) {
        if (existing == null)
            return newValue;
        else if (newValue == null)
            return existing;
        else if (existing instanceof ApplyPatch) {
            ((ApplyPatch) existing).applyPatch(newValue);
            return existing;
        } else
            return newValue;
    }

    public abstract void applyPatch(U other);
}
