// Stand-in for the PAX API's BaseSystemManager (terminal device manager); RpcClient only checks for its type.
package com.pax.api;

public class BaseSystemManager {
    private BaseSystemManager() {
    }
}
