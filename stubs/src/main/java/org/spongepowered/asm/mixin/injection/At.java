// Stand-in for Mixin's @At: only the members this mod calls.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.CLASS)
public @interface At {
    /** The injection point, e.g. "TAIL". */
    String value();

    /** The invoked member, for INVOKE. */
    String target() default "";

    /** Which match of the target, -1 for all. */
    int ordinal() default -1;
}
