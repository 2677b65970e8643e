// Stand-in for a Minecraft server's console, which cannot be had here: it starts the stand-in
// server with the plugin given as its argument and lets a user act as players, one step a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.material.Wool;
import org.bukkit.scoreboard.DisplaySlot;

public class Console {
    static final String USAGE = "steps: connect NAME | quit NAME | op NAME | NAME /COMMAND ARGS | /COMMAND ARGS | NAME say TEXT"
            + " | NAME tp X Y Z | NAME hold ITEM | NAME place ITEM X Y Z [AX AY AZ] | NAME break X Y Z"
            + " | NAME pickup ITEM | NAME drop ITEM | NAME craft ITEM | NAME die | burn X Y Z | explode X Y Z"
            + " | spawn ENTITY X Y Z | itemburn ITEM | tick N | block X Y Z | player NAME | world | board NAME"
            + " | recipes | stop; ITEM is a material or WOOL:COLOUR";

    private final Server server;
    private final World world;
    private final CommandSender console = new CommandSender("CONSOLE");

    /** Starts a server in folder, printing to out, and loads the plugin jar or classes folder. */
    public Console(File folder, PrintStream out, File plugin) throws Exception {
        server = new Server(folder, out);
        world = server.getWorld("world");
        server.loadPlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        System.setOut(out);
        if (args.length != 1) {
            out.println("usage: java -jar <stand-in jar> <plugin jar or classes folder>");
            return;
        }
        Console console = new Console(new File("."), out, new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean echo = System.console() == null;
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (echo) {
                out.println("> " + line);
            }
            console.step(line);
        }
    }

    /** Does one step; a line it cannot read is answered with the usage. */
    public void step(String line) {
        try {
            if (!run(line.trim(), line.trim().split(" +"))) {
                server.log(USAGE);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            server.log(USAGE);
        }
    }

    private boolean run(String line, String[] w) {
        if (line.startsWith("/")) {
            server.dispatchCommand(console, line.substring(1));
            return true;
        }
        switch (w[0]) {
            case "connect":
                Player joined = new Player(w[1], world.getSpawnLocation(), server.getScoreboardManager().getMainScoreboard());
                server.addPlayer(joined);
                PlayerJoinEvent join = call(new PlayerJoinEvent(joined, joined.getName() + " joined the game"));
                if (join.getJoinMessage() != null) {
                    server.broadcastMessage(join.getJoinMessage());
                }
                return true;
            case "quit":
                server.removePlayer(player(w[1]).getName());
                server.log(w[1] + " left the game");
                return true;
            case "tick":
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    server.getScheduler().tick();
                }
                return true;
            case "burn":
                Block burning = block(w, 1);
                if (!call(new BlockBurnEvent(burning)).isCancelled()) {
                    burning.setType(Material.AIR);
                }
                server.log(burning.toString());
                return true;
            case "explode":
                List<Block> blocks = new ArrayList<Block>();
                Block centre = block(w, 1);
                for (int x = -1; x <= 1; x++) {
                    for (int y = -1; y <= 1; y++) {
                        for (int z = -1; z <= 1; z++) {
                            Block b = world.getBlockAt(centre.getX() + x, centre.getY() + y, centre.getZ() + z);
                            if (b.getType() != Material.AIR) {
                                blocks.add(b);
                            }
                        }
                    }
                }
                if (!call(new EntityExplodeEvent(blocks)).isCancelled()) {
                    for (Block b : blocks) {
                        server.log("exploded: " + b);
                        b.setType(Material.AIR);
                    }
                }
                return true;
            case "spawn":
                EntityType type = EntityType.valueOf(w[1]);
                Location at = block(w, 2).getLocation();
                if (call(new CreatureSpawnEvent(type)).isCancelled()) {
                    server.log(type + " does not spawn");
                } else {
                    world.spawnEntity(at, type);
                }
                return true;
            case "itemburn":
                Item burnt = new Item(item(w[1]), world.getSpawnLocation());
                server.log(w[1] + (call(new EntityDamageEvent(burnt)).isCancelled() ? " does not burn" : " burns up"));
                return true;
            case "block":
                server.log(block(w, 1).toString());
                return true;
            case "world":
                server.log(world.toString());
                return true;
            case "recipes":
                for (Recipe recipe : server.getRecipes()) {
                    server.log("recipe " + recipe);
                }
                return true;
            case "board":
                server.log(w[1] + " sees " + player(w[1]).getScoreboard().getObjective(DisplaySlot.SIDEBAR));
                return true;
            case "player":
                server.log(player(w[1]).toString());
                return true;
            case "op":
                player(w[1]).setOp(true);
                return true;
            default:
                return w.length > 1 && act(player(w[0]), line.substring(w[0].length()).trim(), w);
        }
    }

    /** A step of player p: the rest of the line after the name, w all of its words. */
    private boolean act(Player p, String rest, String[] w) {
        if (rest.startsWith("/")) {
            server.dispatchCommand(p, rest.substring(1));
            return true;
        }
        switch (w[1]) {
            case "say":
                String message = rest.substring(3).trim();
                if (!call(new AsyncPlayerChatEvent(p, message)).isCancelled()) {
                    for (Player online : server.getOnlinePlayers()) {
                        // Sends the original text in a fixed format to every online player,
                        // ignoring any message, format or recipients a listener set on the event,
                        // which a Bukkit server would use.
                        online.sendMessage("<" + p.getDisplayName() + "> " + message);
                    }
                }
                return true;
            case "tp":
                p.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                return true;
            case "hold":
                p.getEquipment().setItemInMainHand(item(w[2]));
                return true;
            case "place":
                ItemStack placed = item(w[2]);
                Block b = block(w, 3);
                Block against = w.length > 6 ? block(w, 6) : world.getBlockAt(b.getX(), b.getY() - 1, b.getZ());
                BlockState before = b.getState();
                b.set(placed.getData());
                if (call(new BlockPlaceEvent(b, against, p)).isCancelled()) {
                    before.update(true);
                    server.log(p.getName() + " may not place " + placed + " there");
                }
                server.log(b.toString());
                return true;
            case "break":
                Block broken = block(w, 2);
                if (call(new BlockBreakEvent(broken, p)).isCancelled()) {
                    server.log(p.getName() + " may not break that");
                } else {
                    broken.setType(Material.AIR);
                }
                server.log(broken.toString());
                return true;
            case "pickup":
                boolean kept = call(new PlayerPickupItemEvent(new Item(item(w[2]), p.getLocation()), p)).isCancelled();
                server.log(p.getName() + (kept ? " may not pick up " : " picks up ") + w[2]);
                return true;
            case "drop":
                boolean held = call(new PlayerDropItemEvent(new Item(item(w[2]), p.getLocation()), p)).isCancelled();
                server.log(p.getName() + (held ? " may not drop " : " drops ") + w[2]);
                return true;
            case "craft":
                ItemStack wanted = item(w[2]);
                Recipe recipe = new Recipe(wanted);
                for (Recipe r : server.getRecipes()) {
                    if (r.getResult().getType() == wanted.getType()) {
                        recipe = r;
                    }
                }
                if (call(new CraftItemEvent(recipe, p)).isCancelled()) {
                    server.log(p.getName() + " may not craft " + wanted);
                } else {
                    p.getEquipment().setItemInMainHand(recipe.getResult());
                    server.log(p.getName() + " crafted " + recipe);
                }
                return true;
            case "die":
                server.log(p.getName() + " died at " + p.getLocation());
                p.teleport(call(new PlayerRespawnEvent(p, world.getSpawnLocation())).getRespawnLocation());
                return true;
            default:
                return false;
        }
    }

    private <E extends Event> E call(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    private Player player(String name) {
        Player p = server.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return p;
    }

    private Block block(String[] w, int from) {
        return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    /** ITEM: a material, or WOOL:COLOUR for wool of a colour. */
    private static ItemStack item(String name) {
        String[] parts = name.split(":");
        if (parts.length == 2 && parts[0].equals("WOOL")) {
            return new Wool(DyeColor.valueOf(parts[1])).toItemStack(1);
        }
        return new ItemStack(Material.valueOf(name), 1);
    }
}
