/*
 * Recognises eight tameable mob types and, for each, reads its tamed flag and owner through the
 * matching Bukkit interface; every other entity type counts as untamed and ownerless. The damage
 * listeners call isPetTamed first and only then ask about ownership, so isPetOwner and getPetOwner
 * are reached only for entities that passed that check.
 */
package net.almerex.chunks.listeners.pets;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.TraderLlama;

public class Pets {
    /**
     * Dispatches on EntityType and casts to the matching interface before reading isTamed; each
     * cast is valid because its branch is entered only for its own type. For example, an untamed
     * horse returns false, a tamed parrot returns true, and a wolf, which is not listed, falls to
     * the final branch and returns false.
     */
    public static boolean isPetTamed(Entity entity) {
        if (entity.getType().equals(EntityType.CAT)) {
            Cat pet = (Cat) entity;
            return pet.isTamed();
        } else if (entity.getType().equals(EntityType.DONKEY)) {
            Donkey pet = (Donkey) entity;
            return pet.isTamed();
        } else if (entity.getType().equals(EntityType.HORSE)) {
            Horse pet = (Horse) entity;
            return pet.isTamed();
        } else if (entity.getType().equals(EntityType.LLAMA)) {
            Llama pet = (Llama) entity;
            return pet.isTamed();
        } else if (entity.getType().equals(EntityType.MULE)) {
            Mule pet = (Mule) entity;
            return pet.isTamed();
        } else if (entity.getType().equals(EntityType.PARROT)) {
            Parrot pet = (Parrot) entity;
            return pet.isTamed();
        } else if (entity.getType().equals(EntityType.SKELETON_HORSE)) {
            SkeletonHorse pet = (SkeletonHorse) entity;
            // Skeleton trap horses are tamed without an owner, and no one is kept from them.
            return pet.isTamed() && pet.getOwner() != null;
        } else if (entity.getType().equals(EntityType.TRADER_LLAMA)) {
            TraderLlama pet = (TraderLlama) entity;
            return pet.isTamed();
        } else {
            // Any type not listed above, tamed or not, is treated as not a pet.
            return false;
        }
    }
    /**
     * Returns true only when getOwner returns the very same object as the given player, since ==
     * compares references and not UUIDs; unlisted types and pets with no owner return false.
     */
    public static boolean isPetOwner(Player player, Entity entity) {
        if (entity.getType().equals(EntityType.CAT)) {
            Cat pet = (Cat) entity;
            return pet.getOwner() == player;
        } else if (entity.getType().equals(EntityType.DONKEY)) {
            Donkey pet = (Donkey) entity;
            return pet.getOwner() == player;
        } else if (entity.getType().equals(EntityType.HORSE)) {
            Horse pet = (Horse) entity;
            return pet.getOwner() == player;
        } else if (entity.getType().equals(EntityType.LLAMA)) {
            Llama pet = (Llama) entity;
            return pet.getOwner() == player;
        } else if (entity.getType().equals(EntityType.MULE)) {
            Mule pet = (Mule) entity;
            return pet.getOwner() == player;
        } else if (entity.getType().equals(EntityType.PARROT)) {
            Parrot pet = (Parrot) entity;
            return pet.getOwner() == player;
        } else if (entity.getType().equals(EntityType.SKELETON_HORSE)) {
            SkeletonHorse pet = (SkeletonHorse) entity;
            return pet.getOwner() == player;
        } else if (entity.getType().equals(EntityType.TRADER_LLAMA)) {
            TraderLlama pet = (TraderLlama) entity;
            return pet.getOwner() == player;
        } else {
            return false;
        }
    }
    /**
     * Casts the owner to OfflinePlayer so that callers can read a name; returns null for unlisted
     * types, and passes a null owner straight through for listed ones.
     */
    public static OfflinePlayer getPetOwner(Entity entity) {
        if (entity.getType().equals(EntityType.CAT)) {
            Cat pet = (Cat) entity;
            return (OfflinePlayer) pet.getOwner();
        } else if (entity.getType().equals(EntityType.DONKEY)) {
            Donkey pet = (Donkey) entity;
            return (OfflinePlayer) pet.getOwner();
        } else if (entity.getType().equals(EntityType.HORSE)) {
            Horse pet = (Horse) entity;
            return (OfflinePlayer) pet.getOwner();
        } else if (entity.getType().equals(EntityType.LLAMA)) {
            Llama pet = (Llama) entity;
            return (OfflinePlayer) pet.getOwner();
        } else if (entity.getType().equals(EntityType.MULE)) {
            Mule pet = (Mule) entity;
            return (OfflinePlayer) pet.getOwner();
        } else if (entity.getType().equals(EntityType.PARROT)) {
            Parrot pet = (Parrot) entity;
            return (OfflinePlayer) pet.getOwner();
        } else if (entity.getType().equals(EntityType.SKELETON_HORSE)) {
            SkeletonHorse pet = (SkeletonHorse) entity;
            // An ownerless skeleton horse would yield null here, but isPetTamed rejects it first,
            // so the listeners never look up its owner.
            return (OfflinePlayer) pet.getOwner();
        } else if (entity.getType().equals(EntityType.TRADER_LLAMA)) {
            TraderLlama pet = (TraderLlama) entity;
            return (OfflinePlayer) pet.getOwner();
        } else {
            return null;
        }
    }
}
