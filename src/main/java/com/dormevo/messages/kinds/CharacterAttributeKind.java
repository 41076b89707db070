package com.dormevo.messages.kinds;

/**
 * The character attributes the SDK reports.
 */
public enum CharacterAttributeKind {
    HEALTH, LEVEL, LEVEL_STRING, XP
}
