/*
 * Renders the Watcher with the humanoid model, one texture, a 0.3 shadow and a fixed scale. It
 * matches LiminalHumanoidRenderer, except that these values are constants rather than constructor
 * arguments.
 */
package org.velvatra.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.velvatra.LiminalSpaceMod;
import org.velvatra.entity.WatcherEntity;

public final class WatcherRenderer extends HumanoidMobRenderer<WatcherEntity, HumanoidModel<WatcherEntity>> {
    /**
     * This is the same path LiminalClientEvents passes to the other four mobs, so all five share
     * one texture.
     */
    private static final ResourceLocation TEXTURE = LiminalSpaceMod.id("textures/entity/watcher.png");

    public WatcherRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.3F);
    }

    @Override
    protected void m_7546_(WatcherEntity entity, PoseStack poseStack, float partialTickTime) {
        // Using 0.72 on the first and third axes and 1.05 on the second draws the Watcher narrower
        // and slightly taller than the base model.
        poseStack.m_85841_(0.72F, 1.05F, 0.72F);
    }

    @Override
    public ResourceLocation m_5478_(WatcherEntity entity) {
        return TEXTURE;
    }
}
