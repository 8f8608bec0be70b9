// Stand-in for Mixin's CallbackInfo: only the members this mod calls (none; the mod's injected
// methods only take it as their parameter).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
}
