package wcc.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sets or removes the prefix stored under the key NickUtil.prefix reads.
 */
public class PrefixCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-players get no reply, as in ColorCommand.
        if (!(sender instanceof Player p)) return true;

        if (args.length == 0) {
            p.sendMessage("§cInvalid arguments.");
            return true;
        }

        /* RESET */
        if (args[0].equalsIgnoreCase("reset")) {
            NickUtil.remove(p, "prefix");
            p.sendMessage("§ePrefix reset.");
            return true;
        }

        NickUtil.set(p, "prefix", String.join(" ", args));
        p.sendMessage("§aPrefix set.");
        return true;
    }
}
