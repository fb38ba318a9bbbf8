// Stand-in for the PAX API's PortManager (terminal device manager); RpcClient only checks for its type.
package com.pax.api;

public class PortManager {
    private PortManager() {
    }
}
