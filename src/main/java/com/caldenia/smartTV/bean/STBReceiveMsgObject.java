/*
 * Pairs a received message string with the address of the client that sent it; the constructor
 * sets both, and setters can replace either later.
 */
package com.caldenia.smartTV.bean;

import java.net.InetAddress;

public class STBReceiveMsgObject {
	private String msg = null;
	private InetAddress clientAddress = null;

	public STBReceiveMsgObject(String msg, InetAddress clientAddress) {
		this.msg = msg;
		this.clientAddress = clientAddress;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public InetAddress getClientAddress() {
		return clientAddress;
	}

	public void setClientAddress(InetAddress clientAddress) {
		this.clientAddress = clientAddress;
	}
}
