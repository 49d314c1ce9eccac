/*
 * Holds a Settings instance, built from a TypedValueReader through SettingsImpl, and answers
 * integer lookups by index through it. The static fields keep shared client state that is created
 * when the class loads.
 */
package unnamed;

public class ClientSettings implements Renderable {

	public final Settings settings;
	public static Scene activeScene;
	static TaskScheduler taskManager = new TaskScheduler();
	static AudioOutput audio = new AudioOutput();
	// The game socket, when connected (ScriptOpcodes.sendDefaultCommand writes to it).
	static BufferedSocketStream connection;
	static final int SIZE = 18;
	
	public int getSetting(int index) {
		return this.settings.lookup(index, -1518634997);
	}
	
	public ClientSettings(TypedValueReader reader) {
		this(new SettingsImpl(reader));
	}
	
	ClientSettings(SettingsImpl settingsImpl) {
		this.settings = settingsImpl;
	}
	
	public int getSettingChecked(int index, byte dummy) {
		try {
			return settings.lookup(index, -976759473);
		}
		catch(RuntimeException e) {
			// Runtime failures from the lookup are rethrown as the result of ErrorWrapper.wrap,
			// with a fixed tag.
			throw ErrorWrapper.wrap(e, "tg.ao(" + ')');
		}
	}

}
