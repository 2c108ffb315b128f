/*
 * Declares an empty ItemActivity class with no fields, methods or superclass.
 */
package com.teldelix.scanner;

public class ItemActivity {}
