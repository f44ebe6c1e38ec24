// Stand-in for Minecraft (host): the channel a sound plays on.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    AMBIENT
}
