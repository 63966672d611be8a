package com.tellefen.signaturepad.signaturepadlibrary.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BezierTest {

	private static Bezier curve(float... xy) {
		return new Bezier(new TimedPoint(xy[0], xy[1]), new TimedPoint(xy[2], xy[3]),
				new TimedPoint(xy[4], xy[5]), new TimedPoint(xy[6], xy[7]));
	}

	@Test
	public void lengthAddsTheChordsOfTheCurve() {
		// Evenly spaced points on a line: the curve is the segment from (0,0) to (3,4).
		assertEquals(5f, curve(0, 0, 1, 4f / 3, 2, 8f / 3, 3, 4).length(), 1e-5);
		// Up to y = 3 at t = 0.5 and back down: both halves count.
		assertEquals(6f, curve(0, 0, 0, 4, 0, 4, 0, 0).length(), 1e-5);
	}

	@Test
	public void pointWeighsTheFourValues() {
		Bezier bezier = curve(0, 0, 0, 0, 0, 0, 0, 0);
		assertEquals(2, bezier.point(0f, 2, 5, 7, 9), 1e-9);
		assertEquals(9, bezier.point(1f, 2, 5, 7, 9), 1e-9);
		// Weights 1/8, 3/8, 3/8, 1/8 at t = 0.5.
		assertEquals(1 + 3 + 6 + 8, bezier.point(0.5f, 8, 8, 16, 64), 1e-9);
	}
}
