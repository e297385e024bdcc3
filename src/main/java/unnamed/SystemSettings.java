/*
 * Shared settings instance backed by the "system" record-store list, which is static and so is
 * created once with the class.
 */
package unnamed;

public final class SystemSettings
        extends SettingsManager {
    private static RecordStoreList systemStore = new RecordStoreList("system", 2);
    private static SystemSettings instance;

    public static SystemSettings getInstance() {
        if (instance == null) {
            instance = new SystemSettings();
        }
        return instance;
    }

    public SystemSettings() {
        super(systemStore);
    }
}
