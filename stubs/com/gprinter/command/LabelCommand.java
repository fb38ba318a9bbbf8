// Stand-in for the GPrinter SDK's label (TSPL) command builder (com.gprinter.command.LabelCommand): builds the real TSPL command text.
package com.gprinter.command;

import java.util.Vector;

public class LabelCommand {

    public enum DIRECTION { FORWARD }

    public enum MIRROR { NORMAL }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");

        final String name;

        FONTTYPE(String name) {
            this.name = name;
        }
    }

    public enum ROTATION { ROTATION_0 }

    public enum FONTMUL { MUL_1, MUL_2 }

    public enum DENSITY { DNESITY10 }

    public enum FOOT { F5 }

    private final Vector<Byte> command = new Vector<>();

    public Vector<Byte> getCommand() {
        return command;
    }

    private void line(String text) {
        for (byte b : (text + "\r\n").getBytes(EscCommand.CHARSET)) {
            command.add(b);
        }
    }

    public void addSize(int width, int height) {
        line("SIZE " + width + " mm," + height + " mm");
    }

    public void addGap(int gap) {
        line("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        line("DIRECTION " + direction.ordinal() + "," + mirror.ordinal());
    }

    public void addReference(int x, int y) {
        line("REFERENCE " + x + "," + y);
    }

    public void addTear(EscCommand.ENABLE enable) {
        line("SET TEAR " + enable.name());
    }

    public void addCls() {
        line("CLS");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        line("TEXT " + x + "," + y + ",\"" + font.name + "\"," + rotation.ordinal() * 90 + ","
                + (xScale.ordinal() + 1) + "," + (yScale.ordinal() + 1) + ",\"" + text + "\"");
    }

    public void addDensity(DENSITY density) {
        line("DENSITY " + density.name().substring("DNESITY".length()));
    }

    public void addPrint(int sets, int copies) {
        line("PRINT " + sets + "," + copies);
    }

    /** CASHDRAWER m,t1,t2: opens the drawer on pin 5 (m = 1). */
    public void addCashdrwer(FOOT foot, int t1, int t2) {
        line("CASHDRAWER " + (foot.ordinal() + 1) + "," + t1 + "," + t2);
    }
}
