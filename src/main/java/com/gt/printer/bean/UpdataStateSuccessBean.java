/*
 * Holds a list of OldPrinters entries, each with ids, machine code, MAC, name, type and state
 * codes, an update time and a nested list of SchemeList entries of id and use scene. All three
 * classes only store and return fields. Unlike UpdataPrinterState, getOldPrinters can return null
 * when nothing was set.
 */
package com.gt.printer.bean;

import java.util.List;

public class UpdataStateSuccessBean {

	private List<OldPrinters> oldPrinters;

	public void setOldPrinters(List<OldPrinters> oldPrinters) {
		this.oldPrinters = oldPrinters;
	}

	public List<OldPrinters> getOldPrinters() {
		return oldPrinters;
	}

	/**
	 * This is a non-static inner class, and SchemeList is nested one level further, so a
	 * SchemeList needs an OldPrinters, which in turn needs an UpdataStateSuccessBean instance to
	 * be created.
	 */
	public class OldPrinters {

		private long id;
		private long busId;
		private long shopId;
		private String padMachineCode;
		private String machineMac;
		private String machineName;
		private int machineType;
		private int machineState;
		/**
		 * A plain long with no unit conversion here; it reads 0 if never set.
		 */
		private long updateTime;
		private List<SchemeList> schemeList;

		public void setId(long id) {
			this.id = id;
		}

		public long getId() {
			return id;
		}

		public void setBusId(long busId) {
			this.busId = busId;
		}

		public long getBusId() {
			return busId;
		}

		public void setShopId(long shopId) {
			this.shopId = shopId;
		}

		public long getShopId() {
			return shopId;
		}

		public void setPadMachineCode(String padMachineCode) {
			this.padMachineCode = padMachineCode;
		}

		public String getPadMachineCode() {
			return padMachineCode;
		}

		public void setMachineMac(String machineMac) {
			this.machineMac = machineMac;
		}

		public String getMachineMac() {
			return machineMac;
		}

		public void setMachineName(String machineName) {
			this.machineName = machineName;
		}

		public String getMachineName() {
			return machineName;
		}

		public void setMachineType(int machineType) {
			this.machineType = machineType;
		}

		public int getMachineType() {
			return machineType;
		}

		public void setMachineState(int machineState) {
			this.machineState = machineState;
		}

		public int getMachineState() {
			return machineState;
		}

		public void setUpdateTime(long updateTime) {
			this.updateTime = updateTime;
		}

		public long getUpdateTime() {
			return updateTime;
		}

		public void setSchemeList(List<SchemeList> schemeList) {
			this.schemeList = schemeList;
		}

		/**
		 * Returns the stored list itself, which stays null until set.
		 */
		public List<SchemeList> getSchemeList() {
			return schemeList;
		}

		public class SchemeList {

			private long id;
			private String useScene;

			public void setId(long id) {
				this.id = id;
			}

			public long getId() {
				return id;
			}

			public void setUseScene(String useScene) {
				this.useScene = useScene;
			}

			public String getUseScene() {
				return useScene;
			}
		}
	}
}
