package com.dormevo.messages.kinds;

/**
 * Kind of network connection.
 */
public enum ConnectivityKind {
    
}
