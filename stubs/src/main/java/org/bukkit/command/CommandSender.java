// Stand-in for Bukkit's CommandSender: the console is one, each Player another. A message sent
// to it is printed as "NAME <- TEXT".
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().log(name + " <- " + message);
    }
}
