// Stand-in for DataFixerUpper's Codec: turns a value to and from its stored form.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {
    public static final Codec<String> STRING = new Codec<>(value -> value, String.class::cast);

    public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>(value -> encoder.apply(from.apply(value)), stored -> to.apply(decoder.apply(stored)));
    }
}
