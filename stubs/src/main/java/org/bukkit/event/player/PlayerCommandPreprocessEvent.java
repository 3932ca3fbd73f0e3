// Stand-in for Bukkit's PlayerCommandPreprocessEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this event has no setMessage.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private boolean cancelled;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
