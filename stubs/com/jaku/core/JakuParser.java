// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.core;

import java.io.IOException;

/** Turns an ECP response body into a value; a request without one hands back the body text. */
public interface JakuParser {
    Object parse(String body) throws IOException;
}
