// Stand-in for Bukkit's CommandSender: the console is one, each Player another. It keeps the
// messages it received; those sent to it alone are printed as "NAME <- TEXT".
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;
    private final List<String> messages = new ArrayList<String>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        receive(message);
        Bukkit.getServer().log(name + " <- " + message);
    }

    /** Keeps a message without printing it, as for a broadcast, which is printed once. */
    public void receive(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
