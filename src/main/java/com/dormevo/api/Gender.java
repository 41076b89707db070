package com.dormevo.api;

/**
 * The user's gender.
 */
public enum Gender {
    MALE, FEMALE
}
