package kotlin.reflect.jvm.internal.impl.descriptors;

/** Stand-in for an R8-renamed kotlin-reflect class: a declaration visibility (app.reflect.visibility). */
public abstract class y0_2 {
    public final String name;
    public final boolean isPublicAPI;

    protected y0_2(String name, boolean isPublicAPI) {
        this.name = name;
        this.isPublicAPI = isPublicAPI;
    }

    /** Compares with another visibility: 0 when the same, null when they are not ordered. */
    public Integer a(y0_2 visibility) {
        return this == visibility ? Integer.valueOf(0) : null;
    }

    /** The display name. */
    public String b() {
        return name;
    }

    /** The visibility this one normalizes to. */
    public y0_2 c() {
        return this;
    }
}
