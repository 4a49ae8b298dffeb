/*
 * Holds three display strings, for input speed, output speed and cache bytes, that start empty and
 * are only set and read through plain accessors, with toString listing them.
 */
package org.elletra;

public class DownloadStatus {

	/** 输入速度 */
	private String speedIn = "";
	/** 输出速度 */
	private String speedOut = "";
	/** 缓冲 */
	private String cacheByte = "";
	
	public String getSpeedIn() {
		return speedIn;
	}
	public void setSpeedIn(String speedIn) {
		this.speedIn = speedIn;
	}
	public String getSpeedOut() {
		return speedOut;
	}
	public void setSpeedOut(String speedOut) {
		this.speedOut = speedOut;
	}
	public String getCacheByte() {
		return cacheByte;
	}
	public void setCacheByte(String cacheByte) {
		this.cacheByte = cacheByte;
	}
	@Override
	public String toString() {
		// Prints under the label StatInfo with lower-case keys, so a fresh instance gives
		// "StatInfo [speedin=, speedout=, cachebyte=]".
		return "StatInfo [speedin=" + speedIn + ", speedout=" + speedOut
				+ ", cachebyte=" + cacheByte + "]";
	}
	

	
}
