package com.gt.magicbox.main;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The host's stand-in for the APK's dex file: on a device ARouter (arouter-api, no build plugin here) lists the
 * dex's class names to find the route tables of com.alibaba.android.arouter.routes; under Robolectric the app's
 * classes are a class-path folder, so this lists the classes of the folder that holds that package.
 */
@Implements(DexFile.class)
public class HostDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws Exception {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> urls = HostDexFile.class.getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (!"file".equals(url.getProtocol())) continue;
            File dir = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name()));
            File root = dir;
            for (String ignored : ROUTES.split("/")) root = root.getParentFile();
            collect(root, root.getPath().length() + 1, names);
        }
        return Collections.enumeration(names);
    }

    private static void collect(File file, int rootLength, List<String> names) {
        File[] children = file.listFiles();
        if (children == null) {
            if (file.getName().endsWith(".class")) {
                String path = file.getPath().substring(rootLength);
                names.add(path.substring(0, path.length() - 6).replace(File.separatorChar, '.'));
            }
            return;
        }
        for (File child : children) collect(child, rootLength, names);
    }

    @Implementation
    protected void close() {
    }
}
