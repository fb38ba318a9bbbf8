/*
 * Wraps a list of Printer entries; getPrinters never returns null, because it creates and stores
 * an empty ArrayList when none is set.
 */
package com.gt.printer.bean;

import java.util.ArrayList;
import java.util.List;

public class UpdataPrinterState {

	private List<Printer> printers;

	public void setPrinters(List<Printer> printers) {
		this.printers = printers;
	}

    public List<Printer> getPrinters(){
        if (printers==null){
            printers = new ArrayList<>();
        }
        return printers;
    }
}
