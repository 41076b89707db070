/*
 * Collects game engine, plugin, SDK, game version and package strings through chained setters and
 * passes them to IntegrationInfo in build; any value not set is null.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.messages.payload.IntegrationInfo;

public class IntegrationInfoBuilder {

    private String gameEngineName;
    private String gameEngineVersion;
    private String pluginVersion;
    private String sdkVersion;
    /**
     * The version code is held as a String, not a number, and is passed through unchanged.
     */
    private String gameVersionCode;
    private String gameVersionName;
    private String gamePackageName;
    private String gameOS;

    public IntegrationInfoBuilder setGameEngineName(String gameEngineName) {
        this.gameEngineName = gameEngineName;
        return this;
    }

    public IntegrationInfoBuilder setGameEngineVersion(String gameEngineVersion) {
        this.gameEngineVersion = gameEngineVersion;
        return this;
    }

    public IntegrationInfoBuilder setGameOS(String gameOS) {
        this.gameOS = gameOS;
        return this;
    }

    public IntegrationInfoBuilder setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
        return this;
    }

    public IntegrationInfoBuilder setGameVersionCode(String gameVersionCode) {
        this.gameVersionCode = gameVersionCode;
        return this;
    }

    public IntegrationInfoBuilder setGameVersionName(String gameVersionName) {
        this.gameVersionName = gameVersionName;
        return this;
    }

    public IntegrationInfoBuilder setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
        return this;
    }

    public IntegrationInfoBuilder setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public IntegrationInfo build() {
        // The version name is passed before the version code, the reverse of the field order. All
        // eight arguments are Strings, so any reordering compiles; check it against the
        // IntegrationInfo constructor.
        return new IntegrationInfo(gameEngineName, gameEngineVersion, pluginVersion, sdkVersion, gameVersionName, gameVersionCode, gamePackageName, gameOS);
    }
}
