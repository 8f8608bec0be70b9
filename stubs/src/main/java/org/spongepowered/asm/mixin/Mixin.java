// Stand-in for Mixin's @Mixin: only the members this mod calls. Nothing applies mixins here; the
// annotation only lets the mixin classes compile.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Mixin {
    /** The classes the mixin is applied to. */
    Class<?>[] value();
}
