package com.lorvidex.teleportez.registry;

import com.lorvidex.teleportez.item.TeleporterItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item registry.
 */
public final class ModItems {

    /** Deferred registry handler for items. */
    public static final DeferredRegister.Items ITEMS =
        DeferredRegister.createItems("teleportez");

    /**
     * The 'teleporter' item: a single, rare, non-stackable item.
     */
    public static final DeferredItem<Item> TELEPORTER = ITEMS.registerItem(
        "teleporter",
        TeleporterItem::new,
        () -> new Item.Properties().stacksTo(1).rarity(Rarity.RARE)
    );

    /** Prevent class instantiation — this is a registry holder, not a domain class. */
    private ModItems() {}
}
