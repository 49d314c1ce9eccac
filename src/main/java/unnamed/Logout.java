/*
 * Tears a session down in a fixed order: the link is closed first, then Flag.logout and
 * Utility.resetClient run, after which loadStage is overwritten so that it is the value left. Only
 * the connection is null-checked, so SceneRegistry.mainScene, client.playerList,
 * client.inputFocus, ClientConfig.instance and the other tables must already exist.
 */
package unnamed;

import java.util.Arrays;

// The end of a game session, by the server's logout packet or a dropped game link: the connection is closed,
// Flag.logout and Utility.resetClient run, and the scene, the players, the map centre, the open interfaces, the
// text-field focus, the chat log, the friend and ignore lists, the friends chat, the clan channels and the clan
// settings are cleared, leaving the client on the title screen ready for the next login.
final class Logout {
	static void run() {
		if (client.connection != null) {
			client.connection.close();
			// Nulling the field makes any later check see no live link.
			client.connection = null;
		}

		Flag.logout(true, 1874258121);
		Utility.resetClient(0);
		// resetClient drops the load stage; the title art stays loaded, so the stage stays past the title's.
		client.loadStage = 3 * 1898266665;
		SceneRegistry.mainScene.reset();
		client.playerList.resetEntities();
		LocalPlayerHolder.localPlayer = null;
		// No map centre: the next login's map load is not skipped as the current one.
		SceneRegion.centerChunkX = -1 * -1973314341;
		SceneBase.centerChunkY = -1 * -560406705;
		WorldMapScreen.close();
		Interfaces.root = -1;
		Interfaces.pressable = new Object[0][];
		Interfaces.unloaded.clear();
		client.openWidgets.entries.clear();
		client.inputFocus.detachTargetChecked(1489348039);
		ActiveSet.messages.clear();
		ActiveSet.table.clear();
		ActiveSet.queue.clearRing();
		ClientConfig.instance.reset(0);
		ModelCache.friendsChat = null;
		PageType.activeChannel = null;
		// The clan channel array itself is kept; only its slots are cleared.
		Arrays.fill(client.clanChannels, null);
		SocialManager.chatBox = null;
	}
}
