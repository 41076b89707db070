/*
 * SRMessage carrying a QueryBalancePayload. As an SRCommand, its accept delivers it to
 * MessageHandler.handle(QueryBalanceCommand).
 */
package com.dormevo.messages.command;

import com.dormevo.messages.SRCommand;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageHeader;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.QueryBalancePayload;

public class QueryBalanceCommand extends SRMessage<QueryBalancePayload> implements SRCommand {

    public QueryBalanceCommand() {
    }

    public QueryBalanceCommand(MessageId id, SRMessageHeader header, QueryBalancePayload payload) {
        super(id, header, payload);
    }

    @Override
    public void accept(MessageHandler messageHandler) {
        // Dispatch depends on this call staying in this class, where the static type of this
        // selects the QueryBalanceCommand overload.
        messageHandler.handle(this);
    }
}
