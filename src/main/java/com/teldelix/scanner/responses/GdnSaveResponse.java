package com.teldelix.scanner.responses;

/**
 * The server's answer to a saved dispatch note, in the same form as a saved stock entry.
 */
public class GdnSaveResponse extends SaveItemResponse {
}
