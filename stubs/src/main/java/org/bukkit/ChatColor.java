// Stand-in for Bukkit's ChatColor: a colour's string form is its chat colour code.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), GRAY('7'), YELLOW('e'), RED('c'), BLUE('9'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** The text without its colour codes, as the console prints it. */
    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
