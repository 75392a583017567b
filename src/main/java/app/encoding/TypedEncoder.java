package app.encoding;

/**
 * An {@link Encoder} that writes objects of type T to a {@link ValueEncoderContext}.
 */
public interface TypedEncoder<T> extends Encoder<T, ValueEncoderContext> {}
