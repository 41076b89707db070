/*
 * Carries eight strings describing the game engine, plugin, SDK and game build, set through the
 * constructor and read back through getters. equals and hashCode both cover every field and treat
 * null as a value of its own, so two instances built from the same strings match and hash alike.
 * toString renders all eight as text.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

public class IntegrationInfo implements Serializable {

    private String gameEngineName;
    private String gameEngineVersion;

    private String pluginVersion;
    private String sdkVersion;

    private String gameVersionName;
    private String gameVersionCode;
    private String gamePackageName;
    private String gameOS;

    /**
     * Leaves all eight fields null. No code in this class assigns them afterwards, so such an
     * instance equals any other built the same way and hashes to 0.
     */
    @SuppressWarnings("unused")
    public IntegrationInfo() {
    }

    /**
     * Stores each argument as given, with no checks, so any field may be null or empty.
     */
    public IntegrationInfo(String gameEngineName, String gameEngineVersion, String pluginVersion, String sdkVersion, String gameVersionName, String gameVersionCode, String gamePackageName, String gameOS) {
        this.gameEngineName = gameEngineName;
        this.gameEngineVersion = gameEngineVersion;

        this.pluginVersion = pluginVersion;
        this.sdkVersion = sdkVersion;

        this.gameVersionName = gameVersionName;
        this.gameVersionCode = gameVersionCode;

        this.gamePackageName = gamePackageName;

        this.gameOS = gameOS;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance is never equal to an
     * IntegrationInfo. Each field is then compared null-safely: two nulls match, but null and a
     * string do not. The first mismatch ends the check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IntegrationInfo that = (IntegrationInfo) o;

        if (gameEngineName != null ? !gameEngineName.equals(that.gameEngineName) : that.gameEngineName != null)
            return false;
        if (gameEngineVersion != null ? !gameEngineVersion.equals(that.gameEngineVersion) : that.gameEngineVersion != null)
            return false;
        if (pluginVersion != null ? !pluginVersion.equals(that.pluginVersion) : that.pluginVersion != null)
            return false;
        if (sdkVersion != null ? !sdkVersion.equals(that.sdkVersion) : that.sdkVersion != null) return false;
        if (gameVersionName != null ? !gameVersionName.equals(that.gameVersionName) : that.gameVersionName != null)
            return false;
        if (gameVersionCode != null ? !gameVersionCode.equals(that.gameVersionCode) : that.gameVersionCode != null)
            return false;
        if (gamePackageName != null ? !gamePackageName.equals(that.gamePackageName) : that.gamePackageName != null)
            return false;
        return !(gameOS != null ? !gameOS.equals(that.gameOS) : that.gameOS != null);

    }

    public String getGameEngineName() {
        return gameEngineName;
    }

    public String getGameEngineVersion() {
        return gameEngineVersion;
    }

    public String getGameOS() {
        return gameOS;
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public String getGameVersionCode() {
        return gameVersionCode;
    }

    public String getGameVersionName() {
        return gameVersionName;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, using 0 for null, over the same
     * fields equals compares. Example: with every field null except gameOS equal to "a" (hash 97),
     * each earlier step stays 0 and the result is 31 * 0 + 97 = 97.
     */
    @Override
    public int hashCode() {
        int result = gameEngineName != null ? gameEngineName.hashCode() : 0;
        result = 31 * result + (gameEngineVersion != null ? gameEngineVersion.hashCode() : 0);
        result = 31 * result + (pluginVersion != null ? pluginVersion.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (gameVersionName != null ? gameVersionName.hashCode() : 0);
        result = 31 * result + (gameVersionCode != null ? gameVersionCode.hashCode() : 0);
        result = 31 * result + (gamePackageName != null ? gamePackageName.hashCode() : 0);
        result = 31 * result + (gameOS != null ? gameOS.hashCode() : 0);
        return result;
    }

    /**
     * gameVersionName, gameVersionCode and gamePackageName are printed without the single quotes
     * the other fields get, and null fields appear as the word null.
     */
    @Override
	public String toString() {
		return "IntegrationInfo{" +
				"gameEngineName='" + gameEngineName + '\'' +
				", gameEngineVersion='" + gameEngineVersion + '\'' +
				", pluginVersion='" + pluginVersion + '\'' +
				", sdkVersion='" + sdkVersion + '\'' +
                ", gameVersionName=" + gameVersionName +
                ", gameVersionCode=" + gameVersionCode +
                ", gamePackageName=" + gamePackageName +
                ", gameOS='" + gameOS + '\'' +
				'}';
	}
    
}
