/*
 * Registers five custom monster entity types in a deferred register under LiminalSpaceMod.MODID
 * and supplies an attribute map for each. Each type is built lazily inside its register supplier.
 * The builder gets a float pair that varies per type, the integers 12 and 2 that all five share,
 * and a string id from LiminalSpaceMod.id. onAttributes handles the Forge attribute creation event
 * and calls get on every RegistryObject, so it needs the entries to be registered by the time that
 * event fires.
 */
package org.velvatra.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.velvatra.LiminalSpaceMod;
import org.velvatra.entity.DrifterEntity;
import org.velvatra.entity.HoundEntity;
import org.velvatra.entity.ShadeEntity;
import org.velvatra.entity.SmilerEntity;
import org.velvatra.entity.WatcherEntity;

public final class LiminalEntityTypes {
    /**
     * The register adds nothing until it is attached to the mod event bus; the builder lambdas
     * below run during registration, not when the class loads.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, LiminalSpaceMod.MODID);

    /**
     * Only the m_20699_ pair differs between types (here 0.6 and 1.95); m_20702_(12) and
     * m_20717_(2) are repeated for every type.
     */
    public static final RegistryObject<EntityType<WatcherEntity>> WATCHER =
            ENTITY_TYPES.register("watcher", () -> EntityType.Builder.m_20704_(WatcherEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(12)
                    .m_20717_(2)
                    .m_20712_(LiminalSpaceMod.id("watcher").toString()));

    public static final RegistryObject<EntityType<DrifterEntity>> DRIFTER =
            ENTITY_TYPES.register("drifter", () -> EntityType.Builder.m_20704_(DrifterEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 2.0F)
                    .m_20702_(12)
                    .m_20717_(2)
                    .m_20712_(LiminalSpaceMod.id("drifter").toString()));

    public static final RegistryObject<EntityType<ShadeEntity>> SHADE =
            ENTITY_TYPES.register("shade", () -> EntityType.Builder.m_20704_(ShadeEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.55F, 1.7F)
                    .m_20702_(12)
                    .m_20717_(2)
                    .m_20712_(LiminalSpaceMod.id("shade").toString()));

    public static final RegistryObject<EntityType<HoundEntity>> HOUND =
            ENTITY_TYPES.register("hound", () -> EntityType.Builder.m_20704_(HoundEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.3F)
                    .m_20702_(12)
                    .m_20717_(2)
                    .m_20712_(LiminalSpaceMod.id("hound").toString()));

    public static final RegistryObject<EntityType<SmilerEntity>> SMILER =
            ENTITY_TYPES.register("smiler", () -> EntityType.Builder.m_20704_(SmilerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.65F, 1.8F)
                    .m_20702_(12)
                    .m_20717_(2)
                    .m_20712_(LiminalSpaceMod.id("smiler").toString()));

    private LiminalEntityTypes() {
    }

    /**
     * Each type gets the built map from its own class's createAttributes, so adding a type means
     * adding both a RegistryObject above and a put here.
     */
    public static void onAttributes(EntityAttributeCreationEvent event) {
        event.put(WATCHER.get(), WatcherEntity.createAttributes().m_22265_());
        event.put(DRIFTER.get(), DrifterEntity.createAttributes().m_22265_());
        event.put(SHADE.get(), ShadeEntity.createAttributes().m_22265_());
        event.put(HOUND.get(), HoundEntity.createAttributes().m_22265_());
        event.put(SMILER.get(), SmilerEntity.createAttributes().m_22265_());
    }
}
