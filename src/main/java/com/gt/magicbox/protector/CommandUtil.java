/*
 * Reads Android system properties and runs shell commands, returning text, or null on failure. One
 * shared instance comes from a holder class the first time getSingleInstance runs. getProperty
 * reaches SystemProperties.get by reflection, since that class is not in the public SDK. exec
 * starts a sh process, writes the command to its stdin, reads all of its stdout, then waits for
 * the process and destroys it.
 */
package com.gt.magicbox.protector;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * @Description:command utils that exec command , get system property...
 */
public class CommandUtil {
    private CommandUtil() {}

    public static final CommandUtil getSingleInstance() {
        return SingletonHolder.INSTANCE;
    }


    public String getProperty(String key) {
        String value = null;
        try {
            // Any failure, such as the class or method being absent, is caught as Throwable and
            // gives null instead of an exception.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object obj = get.invoke(null, key);
            if (obj != null) {
                value = (String) obj;
            }
        } catch (Throwable e) {
            value = null;
        }
        return value;
    }


    /**
     * The holder class is initialised on first access, so INSTANCE is built lazily. The JVM
     * guarantees it is built only once without explicit locking.
     */
    private static class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();
    }

    public String exec(String command) {
        String result = null;
        Process ps = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;

        try {
            ps = Runtime.getRuntime().exec("sh");
            bos = new BufferedOutputStream(ps.getOutputStream());
            bis = new BufferedInputStream(ps.getInputStream());

            bos.write(command.getBytes());
            bos.write('\n');
            bos.flush();
            // Closing stdin ends the shell's input, so sh exits after this one command and its
            // stdout reaches end of stream. Without this the read below would block.
            bos.close();

            // Output is read to end of stream before waiting for the process to exit.
            result = getStrFromBufferInputSteam(bis);
            ps.waitFor();
        } catch (Exception e) {
            // any failure yields a null result
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ps != null) {
                // Runs on success too, ending the process if it is still alive.
                ps.destroy();
            }
        }
        return result;
    }

    /**
     * A null stream gives "". Reading stops at end of stream (-1). A read error returns the text
     * gathered so far.
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        // Bytes arrive in chunks of up to 512, and each chunk is decoded with the platform default
        // charset. A read of 0 only loops again, so the loop ends only on -1 or an exception.
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        StringBuilder result = new StringBuilder();
        try {
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read > 0) {
                    result.append(new String(buffer, 0, read));
                }
                if (read < 0) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
