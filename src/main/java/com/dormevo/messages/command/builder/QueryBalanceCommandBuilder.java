/*
 * Stores a QueryBalancePayload and builds a QueryBalanceCommand from it with the inherited id and
 * header.
 */
package com.dormevo.messages.command.builder;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.command.QueryBalanceCommand;
import com.dormevo.messages.payload.QueryBalancePayload;

public class QueryBalanceCommandBuilder extends SRMessageBuilder<QueryBalancePayload, QueryBalanceCommand> {

    private QueryBalancePayload payload;

    @Override
    public QueryBalanceCommand build() {
        return new QueryBalanceCommand(id, header, payload);
    }

    /**
     * Typed to return QueryBalanceCommandBuilder so chained calls keep this builder's type; a
     * later call replaces the payload.
     */
    @Override
    public QueryBalanceCommandBuilder withPayload(QueryBalancePayload payload) {
        this.payload = payload;
        return this;
    }
}
