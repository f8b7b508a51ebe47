// Stand-in for Bukkit's org.bukkit.help.HelpTopic.
package org.bukkit.help;

/**
 * one topic of /help.
 */
public abstract class HelpTopic {
}
