package com.pax.api.scanner.lite;

/**
 * A symbology of the decoder: its name, its decoder id and whether it is switched on.
 */
public class SymbolType {
    private final String name;
    private final Integer id;
    private boolean checked;

    public SymbolType(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
