// Stand-in for Minecraft (host): a chat text with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private ChatFormatting color;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Keeps only the latest format, as the colour; Minecraft folds it into a full style.
        this.color = format;
        return this;
    }

    public String literal() {
        return this.literal;
    }

    public String key() {
        return this.key;
    }

    public Object[] args() {
        return this.args;
    }

    public ChatFormatting color() {
        return this.color;
    }

    @Override
    public String getString() {
        if (this.key == null) {
            return this.literal;
        }
        String pattern = Language.get(this.key);
        if (pattern == null) {
            return this.key;
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // Fills only plain %s in order; Minecraft also reads %1$s positions and %% escapes.
            if (c == '%' && i + 1 < pattern.length() && pattern.charAt(i + 1) == 's') {
                out.append(next < this.args.length ? text(this.args[next++]) : "");
                i++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String text(Object arg) {
        return arg instanceof Component component ? component.getString() : String.valueOf(arg);
    }

    @Override
    public String toString() {
        return getString();
    }
}
