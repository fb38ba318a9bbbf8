/*
 * Outcome of a card poll: card found, timeout, cancel, pause or error.
 */
package com.pax.cocoa.posapi.cardReader;

public enum EOperationType {
  OK,
  TIMEOUT,
  CANCEL,
  PAUSE,
  ERROR
}
