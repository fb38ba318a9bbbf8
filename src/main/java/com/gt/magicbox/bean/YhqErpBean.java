/*
 * Serializable holder of a name and an int id, both public fields set by the constructor.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

public class YhqErpBean  implements Serializable{
	public String erpName;
	public int erpId;

	public YhqErpBean( String erpName, int erpId ) {
		this.erpName = erpName;
		this.erpId = erpId;
	}
}
