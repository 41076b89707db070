/*
 * Lets callers read the SRMessageHeader from any implementing type.
 */
package com.dormevo.messages;

public interface WithSRMessageHeader {

    SRMessageHeader getHeader();
}
