/*
 * A humanoid renderer shared by the four non-Watcher mobs. Each instance fixes a texture, a shadow
 * radius and a horizontal and vertical scale, and applies that scale in its m_7546_ override. This
 * lets one class give differently shaped figures from the same humanoid model layer.
 */
package org.velvatra.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;

public final class LiminalHumanoidRenderer<T extends Monster> extends HumanoidMobRenderer<T, HumanoidModel<T>> {
    private final ResourceLocation texture;
    private final float scaleXz;
    private final float scaleY;

    public LiminalHumanoidRenderer(EntityRendererProvider.Context context, ResourceLocation texture, float shadowRadius, float scaleXz, float scaleY) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), shadowRadius);
        this.texture = texture;
        this.scaleXz = scaleXz;
        this.scaleY = scaleY;
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {
        // The same factor goes on the first and third axes, while scaleY alone stretches or
        // squashes height; at 1.15 and 0.7 the hound comes out wider and shorter.
        poseStack.m_85841_(scaleXz, scaleY, scaleXz);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // The entity is ignored, so every mob drawn by one instance shows the same texture.
        return texture;
    }
}
