package com.dormevo.messages;

import com.dormevo.messages.handler.MessageHandler;

/**
 * A message that asks its receiver to act; accept hands it to the matching handle method.
 */
public interface SRCommand {

    void accept(MessageHandler messageHandler);
}
