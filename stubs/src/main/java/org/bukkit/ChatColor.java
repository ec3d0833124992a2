// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

/**
 * Defines only part of Bukkit's colour and format codes.
 */
public enum ChatColor {
    DARK_AQUA('3'), GOLD('6'), DARK_GRAY('8'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'),
    BOLD('l'), STRIKETHROUGH('m'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00A7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
    }
}
