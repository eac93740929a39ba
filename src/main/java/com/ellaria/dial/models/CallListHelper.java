/*
 * Declares no fields or methods; it only defines the type.
 */
package com.ellaria.dial.models;

public class CallListHelper {
}
