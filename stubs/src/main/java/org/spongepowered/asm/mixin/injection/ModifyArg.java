// Stand-in for Mixin's @ModifyArg: only the members this mod calls.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface ModifyArg {
    String[] method();

    At at();

    /** Which argument of the invoked method is modified. */
    int index() default -1;
}
