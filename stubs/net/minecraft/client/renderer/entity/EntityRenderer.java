// Stand-in for Minecraft (host): an entity renderer with its shadow radius; nothing is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context, float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float shadowRadius() {
        return this.shadowRadius;
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
