package com.dormevo.api;

/**
 * Gives the grants the server sends; they reach the wallet as increases for reason GRANT.
 */
public interface GrantProvider {
}
