package com.tellefen.signaturepad.signaturepadlibrary.utils;

// A point of the signature, as Bezier reads it.
public class TimedPoint {
	public float x;
	public float y;

	public TimedPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
