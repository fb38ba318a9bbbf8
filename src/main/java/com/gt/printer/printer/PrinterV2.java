/*
 * Sends raw printer byte data to a serial printer through one lazily created PrinterAPI that every
 * method shares. The first call to getPrinterAPI lists /sys/class/tty/ with a shell command, picks
 * the ttyUSB device whose link matches a fixed USB path (or falls back to ttyUSB1), and connects
 * to that device under /dev. The print helpers then write bytes through writeIO.
 * addSetCharcterSize only appends bytes to an EscCommand, which printEscCommand later sends.
 */
package com.gt.printer.printer;

import com.gprinter.command.EscCommand;
import com.szsicod.print.escpos.PrinterAPI;
import com.szsicod.print.io.SerialAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class PrinterV2 {

    /**
     * volatile so that double-checked locking in getPrinterAPI publishes a fully built instance.
     */
    private static volatile PrinterAPI printerAPI;

    private PrinterV2() {

    }


    public static PrinterAPI getPrinterAPI() {
        if (printerAPI == null) {
            synchronized (PrinterAPI.class) {
                if (printerAPI == null) {
                    // The new instance is stored in the field only after connect, so other threads
                    // never see an unconnected one.
                    PrinterAPI api = new PrinterAPI();
                    String res = PrinterV2.execCMD("ls -l /sys/class/tty/");
                    api.connect(new SerialAPI(new File("/dev/" + res), 9600, 0));
                    printerAPI = api;
                }

            }
        }
        return printerAPI;
    }


    /**
     * 执行linux 命令，返回打印机所在的串口设备名
     */
    public static String execCMD(String command) {
        StringBuilder stringBuffer = new StringBuilder();
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec(command);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line + "\n");
                // Only lines for this fixed device path count. indexOf finds the link name in ls
                // -l output, and 7 characters give a name such as "ttyUSB0". If "ttyUSB" is
                // absent, start is -1, substring throws, and the catch falls through to the
                // default.
                if (line.indexOf("/devices/101c0000.usb/usb1/1-1/1-1.1/1-1.1.4/1-1.1.4:1.0/") > -1) {
                    int start = line.indexOf("ttyUSB");
                    if (line.length() > (start + 7)) {
                        return line.substring(start, start + 7);
                    }

                }
            }
        } catch (Exception e) {

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Used when no output line matches the device path.
        return "ttyUSB1";
    }

    /**
     * 执行打印指令 byte[]
     */
    public static void printDataByte(byte[] dataByteArray) {
        // Null or empty arrays are skipped, so they never trigger the first printer connection.
        if (dataByteArray != null && dataByteArray.length > 0) {
            getPrinterAPI().writeIO(dataByteArray, 0, dataByteArray.length, 2000);
        }


    }

    /**
     * 换物理行
     */
    public static void appendNewLine(int number) {
        // Each line is a space plus a newline; zero or a negative number writes nothing.
        StringBuffer newLine = new StringBuffer();
        for (int i = 0; i < number; i++) {
            newLine.append(" \n");
        }

        try {
            byte[] data;

            data = newLine.toString().getBytes("cp936");
            if (data != null && data.length > 0) {
                getPrinterAPI().writeIO(data, 0, data.length, 2000);
            }


            return;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印测试语句
     */
    public static void printHello() {

        try {
            // 居中对齐
            byte[] hello = {0x1b, 0x61, 0x01};

            getPrinterAPI().writeIO(hello, 0, hello.length, 2000);
            getPrinterAPI().printString("你好1111", "GBK");

            return;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unboxes element by element; a null element throws NullPointerException.
     */
    static byte[] toPrimitives(Byte[] oBytes) {
        byte[] bytes = new byte[oBytes.length];

        for (int i = 0; i < oBytes.length; i++) {
            bytes[i] = oBytes[i];
        }

        return bytes;
    }

    public static void printEscCommand(EscCommand escCommand) {
        // Copies the command's Byte list to an array so toPrimitives can unbox it.
        Byte[] Bytes = escCommand.getCommand().toArray(new Byte[escCommand.getCommand().size()]);
        // The length comes from a fresh toArray, which equals the list size.
        getPrinterAPI().writeIO(PrinterV2.toPrimitives(Bytes), 0, escCommand.getCommand().toArray().length, 2000);
    }

    public static void addSetCharcterSize(EscCommand escCommand, int size) {
        byte[] bytes = {0x1d, 0x21, 0x0};
        // size is cast to a byte, so only its low 8 bits are kept: 0x111 becomes 0x11.
        bytes[2] = (byte) size;
        // The three bytes are added after whatever the command already holds.
        for (int i = 0; i < bytes.length; i++)
            escCommand.getCommand().add(bytes[i]);
    }
}
