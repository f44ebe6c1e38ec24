// Stand-in for Minecraft (host): background music; each stop is recorded.
package net.minecraft.client.sounds;

public class MusicManager {
    private int stops;

    /** stopPlaying */
    public void m_120186_() {
        this.stops++;
    }

    public int stops() {
        return this.stops;
    }
}
