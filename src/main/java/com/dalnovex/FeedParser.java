/*
 * Defines one operation, parse, which returns a list of Message objects read from a source the
 * implementation chooses.
 */
package com.dalnovex;

import java.util.List;

public interface FeedParser {
	List<Message> parse();
}
