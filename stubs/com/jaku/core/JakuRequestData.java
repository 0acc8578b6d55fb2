// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.core;

/** One ECP call: the full URL to hit and the HTTP method to use. */
public interface JakuRequestData {
    String getEndpointUrl();

    String getMethod();
}
