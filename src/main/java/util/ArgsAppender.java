package util;

/** Appends each argument to the builder and returns the text. */
public final class ArgsAppender {
    public static String appendAll(StringBuilder builder, Object... args) {
        for (Object arg : args) {
            builder.append(arg);
        }
        return builder.toString();
    }
}
