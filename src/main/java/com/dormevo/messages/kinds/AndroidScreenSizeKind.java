package com.dormevo.messages.kinds;

/**
 * Android screen size class.
 */
public enum AndroidScreenSizeKind {
    
}
