/*
 * Holds the app version info returned by the server and, through isUpdate, asks
 * StringUtils.isNewerVersion whether that version counts as an update.
 */
package com.rd.rdhttp.bean.http.app;

import com.rd.rdutils.StringUtils;

/**
app当前版本信息返回
 */
public class AppVersionResBean {
	
	/**
	 * Strings start empty and ints start at 0, so getters return non-null values unless a setter
	 * stores null.
	 */
	private String fileName = "";
	private String filePath = "";
	private String version = "";
	private int isZip = 0;
	private int forceUpgrade = 0;  //是否强制升级 0否1是
	
	/**
	 * Returns false at once for an empty or null version, so isNewerVersion never sees one.
	 */
	public boolean isUpdate() {
		if (StringUtils.isEmptyOrNull(version)) {
			return false;
		}
		return StringUtils.isNewerVersion(version);
	}

	public int getForceUpgrade() {
		return forceUpgrade;
	}

	public void setForceUpgrade(int forceUpgrade) {
		this.forceUpgrade = forceUpgrade;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getIsZip() {
		return isZip;
	}

	public void setIsZip(int isZip) {
		this.isZip = isZip;
	}
	
}
