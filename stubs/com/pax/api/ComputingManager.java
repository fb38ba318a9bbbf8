// Stand-in for the PAX API's ComputingManager (terminal device manager); RpcClient only checks for its type.
package com.pax.api;

public class ComputingManager {
    private ComputingManager() {
    }
}
