// Stand-in for DataFixerUpper's Codec: turns a value to and from its stored form.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(value -> value, String.class::cast);

    Object encode(A value);

    A decode(Object stored);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), stored -> to.apply(decode(stored)));
    }

    private static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object stored) {
                return decoder.apply(stored);
            }
        };
    }
}
