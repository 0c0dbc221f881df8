/*
 * Builds the plugin's event listeners, handing each one the running plugin instance. Each instance
 * is created and immediately dropped, so start keeps no references and returns nothing. Whatever a
 * listener must do to take effect has to happen inside its constructor. Construction follows the
 * import list package by package, and most listeners come in Claimed and Region pairs built one
 * after the other.
 */
package net.almerex.chunks.listeners;

import net.almerex.chunks.Chunks;
import net.almerex.chunks.listeners.bed.BedEnterClaimed;
import net.almerex.chunks.listeners.bed.BedEnterRegion;
import net.almerex.chunks.listeners.block.BlockBreakClaimed;
import net.almerex.chunks.listeners.block.BlockBreakRegion;
import net.almerex.chunks.listeners.block.BlockFertilizeClaimed;
import net.almerex.chunks.listeners.block.BlockFertilizeRegion;
import net.almerex.chunks.listeners.block.BlockPlaceClaimed;
import net.almerex.chunks.listeners.block.BlockPlaceRegion;
import net.almerex.chunks.listeners.block.HarvestBlockClaimed;
import net.almerex.chunks.listeners.block.HarvestBlockRegion;
import net.almerex.chunks.listeners.bucket.BucketEmptyClaimed;
import net.almerex.chunks.listeners.bucket.BucketEmptyRegion;
import net.almerex.chunks.listeners.bucket.BucketEntityClaimed;
import net.almerex.chunks.listeners.bucket.BucketEntityRegion;
import net.almerex.chunks.listeners.bucket.BucketFillClaimed;
import net.almerex.chunks.listeners.bucket.BucketFillRegion;
import net.almerex.chunks.listeners.cauldron.CauldronLevelChangeClaimed;
import net.almerex.chunks.listeners.cauldron.CauldronLevelChangeRegion;
import net.almerex.chunks.listeners.chat.PlayerCommandPreprocessClaimed;
import net.almerex.chunks.listeners.chat.PlayerCommandPreprocessRegion;
import net.almerex.chunks.listeners.connection.Login;
import net.almerex.chunks.listeners.connection.NotifyUpdate;
import net.almerex.chunks.listeners.damage.DamageEntityClaimed;
import net.almerex.chunks.listeners.damage.DamageEntityRegion;
import net.almerex.chunks.listeners.damage.DamageEntityWithArrowClaimed;
import net.almerex.chunks.listeners.damage.DamageEntityWithArrowRegion;
import net.almerex.chunks.listeners.damage.DamageEntityWithSnowballClaimed;
import net.almerex.chunks.listeners.damage.DamageEntityWithSnowballRegion;
import net.almerex.chunks.listeners.damage.DamageEntityWithSpectralArrowClaimed;
import net.almerex.chunks.listeners.damage.DamageEntityWithSpectralArrowRegion;
import net.almerex.chunks.listeners.damage.DamageEntityWithThrownPotionClaimed;
import net.almerex.chunks.listeners.damage.DamageEntityWithThrownPotionRegion;
import net.almerex.chunks.listeners.damage.DamageEntityWithTridentClaimed;
import net.almerex.chunks.listeners.damage.DamageEntityWithTridentRegion;
import net.almerex.chunks.listeners.entity.EntityBlockFormClaimed;
import net.almerex.chunks.listeners.entity.EntityBlockFormRegion;
import net.almerex.chunks.listeners.entity.EntityChangeBlockClaimed;
import net.almerex.chunks.listeners.entity.EntityChangeBlockRegion;
import net.almerex.chunks.listeners.entity.EntityEnterLoveModeClaimed;
import net.almerex.chunks.listeners.entity.EntityEnterLoveModeRegion;
import net.almerex.chunks.listeners.entity.EntityExplodeClaimed;
import net.almerex.chunks.listeners.entity.EntityExplodeRegion;
import net.almerex.chunks.listeners.entity.EntityTargetClaimed;
import net.almerex.chunks.listeners.entity.EntityTargetRegion;
import net.almerex.chunks.listeners.entity.MinecartExplodeClaimed;
import net.almerex.chunks.listeners.entity.TNTExplodeClaimed;
import net.almerex.chunks.listeners.interact.InteractAnvilClaimed;
import net.almerex.chunks.listeners.interact.InteractAnvilRegion;
import net.almerex.chunks.listeners.interact.InteractBlockClaimed;
import net.almerex.chunks.listeners.interact.InteractBlockRegion;
import net.almerex.chunks.listeners.interact.InteractButtonsClaimed;
import net.almerex.chunks.listeners.interact.InteractButtonsRegion;
import net.almerex.chunks.listeners.interact.InteractCampFiresClaimed;
import net.almerex.chunks.listeners.interact.InteractCampFiresRegion;
import net.almerex.chunks.listeners.interact.InteractCandlesClaimed;
import net.almerex.chunks.listeners.interact.InteractCandlesRegion;
import net.almerex.chunks.listeners.interact.InteractCropsClaimed;
import net.almerex.chunks.listeners.interact.InteractCropsRegion;
import net.almerex.chunks.listeners.interact.InteractDoorsClaimed;
import net.almerex.chunks.listeners.interact.InteractDoorsRegion;
import net.almerex.chunks.listeners.interact.InteractEntityClaimed;
import net.almerex.chunks.listeners.interact.InteractEntityRegion;
import net.almerex.chunks.listeners.interact.InteractFenceGatesClaimed;
import net.almerex.chunks.listeners.interact.InteractFenceGatesRegion;
import net.almerex.chunks.listeners.interact.InteractFlowerPotsClaimed;
import net.almerex.chunks.listeners.interact.InteractFlowerPotsRegion;
import net.almerex.chunks.listeners.interact.InteractTrapDoorsClaimed;
import net.almerex.chunks.listeners.interact.InteractTrapDoorsRegion;
import net.almerex.chunks.listeners.interact.PhysicalsClaimed;
import net.almerex.chunks.listeners.interact.PhysicalsPressurePlatesClaimed;
import net.almerex.chunks.listeners.interact.PhysicalsPressurePlatesRegion;
import net.almerex.chunks.listeners.interact.PhysicalsRegion;
import net.almerex.chunks.listeners.leash.LeashEntityClaimed;
import net.almerex.chunks.listeners.leash.LeashEntityRegion;
import net.almerex.chunks.listeners.mount.MountClaimed;
import net.almerex.chunks.listeners.mount.MountRegion;
import net.almerex.chunks.listeners.move.PlayerMove;
import net.almerex.chunks.listeners.pets.DamageTamed;
import net.almerex.chunks.listeners.pets.DamageTamedWithArrow;
import net.almerex.chunks.listeners.pets.DamageTamedWithSnowball;
import net.almerex.chunks.listeners.pets.DamageTamedWithSpectralArrow;
import net.almerex.chunks.listeners.pets.DamageTamedWithThrownPotion;
import net.almerex.chunks.listeners.pets.DamageTamedWithTrident;
import net.almerex.chunks.listeners.shear.ShearBlockClaimed;
import net.almerex.chunks.listeners.shear.ShearBlockRegion;
import net.almerex.chunks.listeners.shear.ShearEntityClaimed;
import net.almerex.chunks.listeners.shear.ShearEntityRegion;
import net.almerex.chunks.listeners.spawn.CreatureSpawnClaimed;
import net.almerex.chunks.listeners.spawn.CreatureSpawnRegion;

/**
 * Holds no state; its only member is the static start method.
 */
public class Events {
    /**
     * Builds 89 listeners: 39 Claimed and Region pairs plus 11 single listeners. Calling start
     * again builds another full set of 89 instances.
     */
    public static void start(Chunks plugin) {
        // Bed, block, harvest and bucket listeners each come as a Claimed and Region pair.
        new BedEnterClaimed(plugin);
        new BedEnterRegion(plugin);
        new BlockBreakClaimed(plugin);
        new BlockBreakRegion(plugin);
        new BlockFertilizeClaimed(plugin);
        new BlockFertilizeRegion(plugin);
        new BlockPlaceClaimed(plugin);
        new BlockPlaceRegion(plugin);
        new HarvestBlockClaimed(plugin);
        new HarvestBlockRegion(plugin);
        new BucketEmptyClaimed(plugin);
        new BucketEmptyRegion(plugin);
        new BucketEntityClaimed(plugin);
        new BucketEntityRegion(plugin);
        new BucketFillClaimed(plugin);
        new BucketFillRegion(plugin);
        // Cauldron level changes and command preprocessing also get one pair each.
        new CauldronLevelChangeClaimed(plugin);
        new CauldronLevelChangeRegion(plugin);
        new PlayerCommandPreprocessClaimed(plugin);
        new PlayerCommandPreprocessRegion(plugin);
        // The two connection listeners have no Claimed or Region variants.
        new Login(plugin);
        new NotifyUpdate(plugin);
        // Entity damage is split by source: a direct-hit pair, then one pair each for arrow,
        // snowball, spectral arrow, thrown potion and trident.
        new DamageEntityClaimed(plugin);
        new DamageEntityRegion(plugin);
        new DamageEntityWithArrowClaimed(plugin);
        new DamageEntityWithArrowRegion(plugin);
        new DamageEntityWithSnowballClaimed(plugin);
        new DamageEntityWithSnowballRegion(plugin);
        new DamageEntityWithSpectralArrowClaimed(plugin);
        new DamageEntityWithSpectralArrowRegion(plugin);
        new DamageEntityWithThrownPotionClaimed(plugin);
        new DamageEntityWithThrownPotionRegion(plugin);
        new DamageEntityWithTridentClaimed(plugin);
        new DamageEntityWithTridentRegion(plugin);
        // The entity group pairs cover block forming, block changes, love mode, explosions and
        // targeting.
        new EntityBlockFormClaimed(plugin);
        new EntityBlockFormRegion(plugin);
        new EntityChangeBlockClaimed(plugin);
        new EntityChangeBlockRegion(plugin);
        new EntityEnterLoveModeClaimed(plugin);
        new EntityEnterLoveModeRegion(plugin);
        new EntityExplodeClaimed(plugin);
        new EntityExplodeRegion(plugin);
        new EntityTargetClaimed(plugin);
        new EntityTargetRegion(plugin);
        // Minecart and TNT explosions have only a Claimed listener, with no Region counterpart
        // here.
        new MinecartExplodeClaimed(plugin);
        new TNTExplodeClaimed(plugin);
        // The interact group has one pair per block kind, with the entity interaction pair placed
        // alphabetically among them.
        new InteractAnvilClaimed(plugin);
        new InteractAnvilRegion(plugin);
        new InteractBlockClaimed(plugin);
        new InteractBlockRegion(plugin);
        new InteractButtonsClaimed(plugin);
        new InteractButtonsRegion(plugin);
        new InteractCampFiresClaimed(plugin);
        new InteractCampFiresRegion(plugin);
        new InteractCandlesClaimed(plugin);
        new InteractCandlesRegion(plugin);
        new InteractCropsClaimed(plugin);
        new InteractCropsRegion(plugin);
        new InteractDoorsClaimed(plugin);
        new InteractDoorsRegion(plugin);
        new InteractEntityClaimed(plugin);
        new InteractEntityRegion(plugin);
        new InteractFenceGatesClaimed(plugin);
        new InteractFenceGatesRegion(plugin);
        new InteractFlowerPotsClaimed(plugin);
        new InteractFlowerPotsRegion(plugin);
        new InteractTrapDoorsClaimed(plugin);
        new InteractTrapDoorsRegion(plugin);
        // The plain Physicals pair is split around the pressure-plate pair, matching the
        // alphabetical import order.
        new PhysicalsClaimed(plugin);
        new PhysicalsPressurePlatesClaimed(plugin);
        new PhysicalsPressurePlatesRegion(plugin);
        new PhysicalsRegion(plugin);
        new LeashEntityClaimed(plugin);
        new LeashEntityRegion(plugin);
        new MountClaimed(plugin);
        new MountRegion(plugin);
        // Player movement has a single listener with no Claimed or Region split.
        new PlayerMove(plugin);
        // Damage to tamed animals uses six single listeners: a direct-hit one, then one each for
        // arrow, snowball, spectral arrow, thrown potion and trident.
        new DamageTamed(plugin);
        new DamageTamedWithArrow(plugin);
        new DamageTamedWithSnowball(plugin);
        new DamageTamedWithSpectralArrow(plugin);
        new DamageTamedWithThrownPotion(plugin);
        new DamageTamedWithTrident(plugin);
        // Shearing gets separate pairs for blocks and entities.
        new ShearBlockClaimed(plugin);
        new ShearBlockRegion(plugin);
        new ShearEntityClaimed(plugin);
        new ShearEntityRegion(plugin);
        // Creature spawning is the last pair built.
        new CreatureSpawnClaimed(plugin);
        new CreatureSpawnRegion(plugin);
    }
}
