/*
 * Replies to any sender, console included, with a title, the version from the plugin's description
 * file, and a one-line summary; arguments are ignored.
 */
package wcc.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WCCInfoCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        sender.sendMessage("§6Aster's Chat Cosmetics");
        sender.sendMessage("§7Version: §f" + WCCMain.instance.getDescription().getVersion());
        sender.sendMessage("§7Nickname & cosmetic utility plugin");
        return true;
    }
}
