/*
 * String constants: three call-state labels, plus "(Unknown)" as the caller name when none is
 * known.
 */
package com.ellaria.dial.defaults;

/**
 * Class for containing constants.
 *
 */
public class Constant {

  public static final String HP_CALL_STATE_INGOING_CALL = "ingoing_call";
  public static final String HP_CALL_STATE_OUTGOING = "outgoing_call";
  public static final String HP_CALL_STATE_INCOMING = "incoming_call";
  public static final String HP_UNKNOWN_CALLER_NAME = "(Unknown)";
}
