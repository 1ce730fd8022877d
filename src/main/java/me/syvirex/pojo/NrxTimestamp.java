package me.syvirex.pojo;

import java.io.Serializable;

public class NrxTimestamp implements Serializable {
	public NrxTimestamp() {
	}

	public NrxTimestamp(NrxTimestamp other) {
	}
}
