package com.ellaria.dial.defaults;

/**
 * A callback interface for receiving notifications about a call state changes.
 *
 */
public interface CallManagerListener {
  /**
   * Receives the call's new state code on each change.
   */
  void onStateChanged(int state);
}
