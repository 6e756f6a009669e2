/*
 * Stand-in for the MSA SDK's identifier supplier.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
