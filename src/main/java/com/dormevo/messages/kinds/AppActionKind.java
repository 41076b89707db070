package com.dormevo.messages.kinds;

/**
 * What happened to an application.
 */
public enum AppActionKind {
    
}
