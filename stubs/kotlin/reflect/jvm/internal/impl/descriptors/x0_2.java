package kotlin.reflect.jvm.internal.impl.descriptors;

/** Stand-in for an R8-renamed kotlin-reflect class: the standard visibilities that app.reflect.visibility compares with. */
public final class x0_2 {
    private x0_2() {
    }

    private static y0_2 named(String name, boolean isPublicAPI) {
        return new y0_2(name, isPublicAPI) {
        };
    }

    public static final class e {
        public static final y0_2 c = named("private", false);
    }

    public static final class f {
        public static final y0_2 c = named("private_to_this", false);
    }

    public static final class g {
        public static final y0_2 c = named("protected", true);
    }

    public static final class b_2 {
        public static final y0_2 c = named("internal", false);
    }
}
