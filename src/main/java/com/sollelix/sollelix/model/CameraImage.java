package com.sollelix.sollelix.model;

/**
 * An image of the device's media store: its id there and its file name.
 */
public class CameraImage {
	private int id;
	private String fileName;

	/**
	 * id is unboxed, so a null Integer throws NullPointerException here.
	 */
	public CameraImage(Integer id, String fileName) {
		this.id = id;
		this.fileName = fileName;
	}

	public int getId() {
		return this.id;
	}
}
