// Stand-in for the PAX API's FileOperateManager (terminal device manager); RpcClient only checks for its type.
package com.pax.api;

public class FileOperateManager {
    private FileOperateManager() {
    }
}
