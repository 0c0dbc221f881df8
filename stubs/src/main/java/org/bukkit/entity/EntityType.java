// Stand-in for the Paper 1.19 API (stubs/): the kinds of entity, each with the type its
// entities implement.
package org.bukkit.entity;

/**
 * Several kinds give a broader class here, such as LivingEntity for ZOMBIE, while Bukkit gives
 * their own, such as Zombie.
 */
public enum EntityType {
    ARMOR_STAND(LivingEntity.class),
    ARROW(Arrow.class),
    CAT(Cat.class),
    COW(Animals.class),
    CREEPER(LivingEntity.class),
    DONKEY(Donkey.class),
    GLOW_ITEM_FRAME(Entity.class),
    HORSE(Horse.class),
    LLAMA(Llama.class),
    MINECART_TNT(Entity.class),
    MULE(Mule.class),
    PARROT(Parrot.class),
    PIG(Animals.class),
    PLAYER(Player.class),
    PRIMED_TNT(Entity.class),
    RAVAGER(LivingEntity.class),
    SHEEP(Animals.class),
    SKELETON_HORSE(SkeletonHorse.class),
    SNOWBALL(Snowball.class),
    SNOWMAN(LivingEntity.class),
    SPECTRAL_ARROW(SpectralArrow.class),
    SPLASH_POTION(SplashPotion.class),
    TRADER_LLAMA(TraderLlama.class),
    TRIDENT(Trident.class),
    VILLAGER(LivingEntity.class),
    WOLF(Wolf.class),
    ZOMBIE(LivingEntity.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
