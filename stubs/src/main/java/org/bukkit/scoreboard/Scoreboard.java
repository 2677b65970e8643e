// Stand-in for Bukkit's Scoreboard: its objectives with their scores, and its teams.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<Objective>();
    private final Map<String, Team> teams = new HashMap<String, Team>();

    /**
     * Name and criteria are ignored, so a repeated name adds another objective; Bukkit throws
     * instead.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    public Team registerNewTeam(String name) {
        Team team = new Team();
        // A repeated name replaces the team; Bukkit throws.
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    /** The entries that have a score in any objective. */
    public Set<String> getEntries() {
        Set<String> entries = new HashSet<String>();
        for (Objective objective : objectives) {
            entries.addAll(objective.scores.keySet());
        }
        return entries;
    }

    /** Removes the entry's scores from every objective. */
    public void resetScores(String entry) {
        for (Objective objective : objectives) {
            objective.scores.remove(entry);
        }
    }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives) {
            if (objective.slot == slot) {
                return objective;
            }
        }
        return null;
    }
}
