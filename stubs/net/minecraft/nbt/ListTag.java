// Stand-in for Minecraft's ListTag, here because no registry serves Minecraft.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Stream;

public class ListTag extends ArrayList<Tag> implements Tag {
    public Stream<CompoundTag> compoundStream() {
        return stream().filter(CompoundTag.class::isInstance).map(CompoundTag.class::cast);
    }
}
