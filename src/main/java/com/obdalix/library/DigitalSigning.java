/*
 * Declares an empty class with no fields or methods.
 */
package com.obdalix.library;

public class DigitalSigning {
}
