/*
 * Immutable result pairing an acceptance flag with a credential string, both fixed at
 * construction.
 */
package com.welsavel.ignite.authenticator.entities;

public final class AuthCredentials {
    public final boolean accepted;
    public final String credential;
 
    public AuthCredentials(boolean accepted, String credential) {
    	this.credential = credential;
		this.accepted = accepted;
	}
}
