// The start example: does the host's part with the stand-in in stubs/ (loads the mod as Forge does,
// makes the server with its levels, logs in one player, runs the tick loop) and reads one command a
// line from standard input. After each command it prints what the player saw and heard.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * Per level, how many entries of its sounds() list report() has already gone through. Each later
 * report starts from that index, so every sound is looked at once.
 */
public final class LiminalHost {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final PrintStream out;
    private final Map<Level, Integer> soundsSeen = new HashMap<>();
    /**
     * Index of the next player message, and with effectsSeen the next effect, that report() has
     * not printed yet. Both lists are read from these points on, so each entry prints once.
     */
    private int messagesSeen;
    private int effectsSeen;
    /**
     * Last printed level, health and depth/echo text. report() prints a line only when the current
     * value differs. The start values (null, 0 and the empty string) make the first report print
     * the level, the traversal line and any non-zero health.
     */
    private Level lastLevel;
    private float lastHealth;
    private String lastTraversal = "";

    public LiminalHost(Path gameDir, PrintStream out) throws Exception {
        // The mod is loaded from gameDir before the server and the player are made.
        ModLoader.load(gameDir);
        this.server = new MinecraftServer(0L, true);
        this.player = new ServerPlayer(this.server, this.server.overworld(), "Player");
        this.player.m_6034_(0.5D, 64.0D, 0.5D);
        this.server.m_6846_().placeNewPlayer(this.player);
        // Must be set before report() below, which writes to it. That first report shows the state
        // right after placeNewPlayer.
        this.out = out;
        report();
    }

    public static void main(String[] args) throws Exception {
        LiminalHost host = new LiminalHost(Path.of("").toAbsolutePath(), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Each line is trimmed before the quit check and before run, so " quit " also stops. End
        // of input stops the loop too, and so does any exception other than the two that run
        // catches.
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            host.run(line.trim());
        }
    }

    public void run(String line) throws Exception {
        // An empty line splits to a single empty word, which the "" case ignores; the report still
        // runs.
        String[] words = line.split("\\s+");
        try {
            switch (words[0]) {
                case "tick" -> {
                    // The count defaults to 1, and zero or a negative count runs no ticks. Each
                    // step advances the server first and then the client with the same player, so
                    // "tick 3" gives three server/client pairs.
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        this.server.tickServer();
                        Minecraft.m_91087_().tick(this.player);
                    }
                }
                case "sleep" -> this.player.startSleeping(this.player.m_20183_());
                case "wake" -> this.player.m_6145_(true, true);
                // Arguments are parsed left to right as doubles. "tp 1 x 2" therefore fails on x
                // with the bad-number line, and "tp 1 2" fails with the missing-argument line.
                case "tp" -> this.player.m_6034_(number(words, 1), number(words, 2), number(words, 3));
                case "look" -> {
                    this.player.m_146922_((float) number(words, 1));
                    this.player.m_146926_((float) number(words, 2));
                }
                // pos() needs three whole numbers, so "use 1.5 2 3" reports a bad number.
                case "use" -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this.player, pos(words)));
                case "hurt" -> this.player.m_6469_(this.player.m_269291_().generic(), (float) number(words, 1));
                case "lang" -> this.player.setLanguage(words[1]);
                case "block" -> this.out.println(this.player.m_9236_().m_8055_(pos(words)));
                case "debug" -> {
                    ServerLevel level = this.player.m_284548_();
                    // A level without a generator prints only its name. Otherwise the generator's
                    // lines for the player's m_20183_ are collected with a new RandomState and
                    // printed one per line.
                    if (level.generator() == null) {
                        this.out.println("No generator in " + level.m_46472_().m_135782_());
                    } else {
                        List<String> lines = new ArrayList<>();
                        level.generator().m_213600_(lines, new RandomState(), this.player.m_20183_());
                        lines.forEach(this.out::println);
                    }
                }
                case "hud" -> {
                    // The image is drawn at 320 by 180 and saved to the path given as the second
                    // word. Without that word, the missing-argument line prints.
                    GuiGraphics graphics = new GuiGraphics(320, 180, 0x808080);
                    Minecraft.m_91087_().renderGui(graphics);
                    graphics.save(Path.of(words[1]));
                    this.out.println("Saved " + words[1]);
                }
                case "" -> {
                }
                default -> this.out.println("Unknown command: " + words[0]);
            }
        } catch (NumberFormatException e) {
            this.out.println("Bad number in: " + line);
        } catch (ArrayIndexOutOfBoundsException e) {
            this.out.println("Missing argument in: " + line);
        }
        // Runs after every handled command, including unknown and failed ones, so each command's
        // output is followed by what changed.
        report();
    }

    private static double number(String[] words, int index) {
        return Double.parseDouble(words[index]);
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /** Prints what the player saw and heard since the last report. */
    private void report() {
        for (; this.messagesSeen < this.player.messages().size(); this.messagesSeen++) {
            var message = this.player.messages().get(this.messagesSeen);
            this.out.println((message.actionBar() ? "[action bar] " : "[chat] ") + message.text().getString());
        }
        // The client level is added when present, so sounds recorded there are reported as well.
        List<Level> levels = new ArrayList<>(this.server.getAllLevels());
        if (Minecraft.m_91087_().f_91073_ != null) {
            levels.add(Minecraft.m_91087_().f_91073_);
        }
        for (Level level : levels) {
            int seen = this.soundsSeen.getOrDefault(level, 0);
            for (Level.PlayedSound sound : level.sounds().subList(seen, level.sounds().size())) {
                double dx = sound.x() - this.player.m_20185_();
                double dz = sound.z() - this.player.m_20189_();
                // A sound prints only if its level's key is the same object (==) as the player's
                // level key and it lies within 32 blocks horizontally. For example, 20 and 24
                // blocks off gives 400 + 576 = 976 < 1024, so it prints. Height is ignored.
                if (level.m_46472_() == this.player.m_9236_().m_46472_() && dx * dx + dz * dz < 32 * 32) {
                    this.out.printf("[sound] %s at %.1f %.1f %.1f%n", sound.sound(), sound.x(), sound.y(), sound.z());
                }
            }
            // The index moves to the end even past skipped sounds, so a sound that was out of
            // range or in another level is never printed later.
            this.soundsSeen.put(level, level.sounds().size());
        }
        for (; this.effectsSeen < this.player.effects().size(); this.effectsSeen++) {
            var effect = this.player.effects().get(this.effectsSeen);
            this.out.println("[effect] " + effect.effect() + " for " + effect.duration() + " ticks");
        }
        if (this.player.m_9236_() != this.lastLevel) {
            this.lastLevel = this.player.m_9236_();
            this.out.printf("[level] %s at %.1f %.1f %.1f%n", this.lastLevel.m_46472_().m_135782_(), this.player.m_20185_(), this.player.m_20186_(), this.player.m_20189_());
        }
        if (this.player.getHealth() != this.lastHealth) {
            this.lastHealth = this.player.getHealth();
            this.out.println("[health] " + this.lastHealth + (this.player.isDeadOrDying() ? " (dead)" : ""));
        }
        // Both tags are read as ints from the player's persistent data, and the line prints only
        // when either of them changes.
        String traversal = "depth " + this.player.getPersistentData().m_128451_("liminal_depth") + ", echo " + this.player.getPersistentData().m_128451_("liminal_echo");
        if (!traversal.equals(this.lastTraversal)) {
            this.lastTraversal = traversal;
            this.out.println("[liminal] " + traversal);
        }
    }
}
