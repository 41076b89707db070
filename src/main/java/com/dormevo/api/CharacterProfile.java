package com.dormevo.api;

/**
 * The player's character; each change is reported to the server.
 */
public interface CharacterProfile {

    void setHealth(long health);

    void setLevel(long level);

    void setLevelString(String levelString);

    void setXP(long xp);
}
