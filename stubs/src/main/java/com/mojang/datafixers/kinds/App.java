// Stand-in for DataFixerUpper's App: the result of building a record codec.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
