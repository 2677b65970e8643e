// Stand-in for Bukkit's Team: a prefix and the entries (player names) in the team.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {
    private final Set<String> entries = new LinkedHashSet<String>();
    private String prefix = "";

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public boolean removeEntry(String entry) {
        return entries.remove(entry);
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    /** A copy, as the entries may change while a caller goes through them. */
    public Set<String> getEntries() {
        return new LinkedHashSet<String>(entries);
    }
}
