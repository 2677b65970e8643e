// Stand-in for Bukkit's Objective: a title, a display slot and a score for each entry; printed
// as a sidebar, highest score first.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Objective {
    final Map<String, Integer> scores = new HashMap<String, Integer>();
    DisplaySlot slot;
    private String displayName = "";

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }

    @Override
    public String toString() {
        List<Map.Entry<String, Integer>> rows = new ArrayList<Map.Entry<String, Integer>>(scores.entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        StringBuilder text = new StringBuilder(displayName);
        for (Map.Entry<String, Integer> row : rows) {
            text.append("\n  ").append(row.getValue()).append(" | ").append(row.getKey());
        }
        return text.toString();
    }
}
