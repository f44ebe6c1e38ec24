// Stand-in for Minecraft (host): a baked model part, known by its layer; nothing is drawn.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {
}
