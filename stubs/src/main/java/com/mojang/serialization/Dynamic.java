// Stand-in for DataFixerUpper's Dynamic: only the members this mod calls.
package com.mojang.serialization;

/** Saved data handed to a brain when it is made; the stand-in's brains start empty and do not read it. */
public class Dynamic<T> {
    private final T value;

    public Dynamic(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
