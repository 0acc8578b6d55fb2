/*
 * Names a request's kind; RequestTask hands it back with the answer.
 */
package com.connectsdk.util;

/** The kinds of ECP request the app sends to a Roku. */
public enum RokuRequestTypes {
    keypress, launch, query_active_app
}
