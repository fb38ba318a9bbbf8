package com.pax.cocoa.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.Set;

/**
 * <p>
 * SdkConfig Tools
 * <p>
 * open/save the configure file which app may need to be used.
 * </p>
 */
public class SdkConfig {
    /**
     * @brief load configure file to database
     *
     * @param[in] context
     * @param[in] fileName configure to be load
     * @return true read successful
     */
    public static boolean loadToDb(Context context, String fileName) {
        String name = fileName;
        // Only files in this app's own files directory are read.
        String path = "/data/data/" + context.getPackageName() + "/files" + "/" + name;
        File cfgFile = new File(path);

        if (!cfgFile.exists()) {
            return false;
        }
        Db cfgDb = new Db(context);

        try {
            Properties props = new Properties();
            // Settings are stored in the preferences file "<package name>.cfg".
            cfgDb.open(context.getPackageName() + ".cfg");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));

            props.load(bufferedReader);
            Set<String> keyset = props.stringPropertyNames();
            for (String key : keyset) {
                // Values are trimmed. The "default" fallback is never used because every key comes
                // from the loaded set.
                cfgDb.write(key, props.getProperty(key, "default").trim());
            }
            cfgDb.commit();
            bufferedReader.close();

            // The source file is deleted only after the commit, so the import happens once. A
            // second call returns false because the file is gone.
            return cfgFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * read database
     *
     * @param context context
     * @return db instance, or null if it could not be opened
     */
    public static Db readFromDb(Context context) {
        Db cfgDb = null;
        try {
            cfgDb = new Db(context);
            cfgDb.open(context.getPackageName() + ".cfg");
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null if the preferences could not be opened.
            cfgDb = null;
        }
        return cfgDb;
    }
}
