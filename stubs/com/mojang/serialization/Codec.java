// Stand-in for Mojang's DataFixerUpper Codec, here because no registry serves it:
// turns a value into a tag and back.
package com.mojang.serialization;

import net.minecraft.nbt.Tag;

/**
 * There are no DynamicOps or DataResult here, unlike the DataFixerUpper Codec.
 */
public interface Codec<A> {
    Tag encode(A value);

    A decode(Tag tag);
}
