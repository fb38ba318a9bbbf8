/*
 * Receives the package manager's install result as a binder callback and only logs the package
 * name and return code.
 */
package com.gt.magicbox.pm;

import android.content.pm.IPackageInstallObserver;
import android.os.RemoteException;

import com.gt.magicbox.utils.commonutil.LogUtils;

/**
 * 安装监听
 * IPackageInstallObserver
 */
public class InstallObserver extends IPackageInstallObserver.Stub {

    @Override
    public void packageInstalled(String packageName, int returnCode) throws RemoteException {
        LogUtils.d("InstallObserver packageInstalled=" +packageName + " returnCode=" + returnCode);
    }
}
