/*
 * Picks CBC or ECB chaining; unlike its neighbours, it carries no byte code.
 */
package com.pax.cocoa.posapi.ped;

public enum ECryptOpt {
  CBC,
  ECB
}
