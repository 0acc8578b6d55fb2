/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package com.welsavel.ignite.authenticator.events;

public interface EventMarker {
}
