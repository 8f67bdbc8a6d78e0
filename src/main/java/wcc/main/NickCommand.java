package wcc.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Serves both /nick and /resetnick, told apart by the command's name. The nickname is stored
 * under the key NickUtil.name reads.
 */
public class NickCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-players get no reply, as in ColorCommand.
        if (!(sender instanceof Player p)) return true;

        /* RESETNICK */
        if (cmd.getName().equalsIgnoreCase("resetnick")) {
            NickUtil.remove(p, "nickname");
            p.sendMessage("§eNickname reset.");
            return true;
        }

        /* NICK */
        if (args.length == 0) {
            p.sendMessage("§cInvalid arguments.");
            return true;
        }

        NickUtil.set(p, "nickname", String.join(" ", args));
        p.sendMessage("§aNickname set.");
        return true;
    }
}
