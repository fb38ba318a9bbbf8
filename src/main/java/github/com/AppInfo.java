/*
 * Holds three byte arrays, each paired with its own length byte, behind plain get/set methods.
 */
package github.com;

public class AppInfo {

	/**
	 * Each length byte is stored as given, and nothing checks it against the size of its array.
	 */
	private byte byADFNameLen;

	private final int MAX_ADFNAME_LEN = 16;

	/**
	 * Preallocated to 16 bytes. Getters return the stored array itself and setters replace the
	 * reference, so callers can fill an array in place.
	 */
	private byte[] byADFName = new byte[MAX_ADFNAME_LEN];

	private byte byAppLabelLen;

	private final int MAX_APPLABEL_LEN = 16;

	private byte[] byAppLabel = new byte[MAX_APPLABEL_LEN];

	private byte byAppPreferNameLen;

	private final int MAX_APPPREFERNAME_LEN = 16;

	private byte[] byAppPreferName = new byte[MAX_APPPREFERNAME_LEN];

	public byte getADFNameLen() {
		return byADFNameLen;
	}

	public void setADFNameLen(byte byADFNameLen) {
		this.byADFNameLen = byADFNameLen;
	}

	public byte[] getADFName() {
		return byADFName;
	}

	public void setADFName(byte[] byADFName) {
		this.byADFName = byADFName;
	}

	public byte getAppLabelLen() {
		return byAppLabelLen;
	}

	public void setAppLabelLen(byte byAppLabelLen) {
		this.byAppLabelLen = byAppLabelLen;
	}

	public byte[] getAppLabel() {
		return byAppLabel;
	}

	public void setAppLabel(byte[] byAppLabel) {
		this.byAppLabel = byAppLabel;
	}

	public byte getAppPreferNameLen() {
		return byAppPreferNameLen;
	}

	public void setAppPreferNameLen(byte byAppPreferNameLen) {
		this.byAppPreferNameLen = byAppPreferNameLen;
	}

	public byte[] getAppPreferName() {
		return byAppPreferName;
	}

	public void setAppPreferName(byte[] byAppPreferName) {
		this.byAppPreferName = byAppPreferName;
	}
}
