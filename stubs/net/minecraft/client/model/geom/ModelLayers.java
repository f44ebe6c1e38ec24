// Stand-in for Minecraft (host): the model layer the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    /** A humanoid layer. */
    public static final ModelLayerLocation f_171223_ = new ModelLayerLocation(new ResourceLocation("f_171223_"), "main");

    private ModelLayers() {
    }
}
