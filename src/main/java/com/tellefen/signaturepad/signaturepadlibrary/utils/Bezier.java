package com.tellefen.signaturepad.signaturepadlibrary.utils;

// Sets the starting point, control points and endpoint of the bezier curve
public class Bezier {
	public TimedPoint startPoint;
	public TimedPoint control1;
	public TimedPoint control2;
	public TimedPoint endPoint;
 
	public Bezier(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
		this.startPoint = startPoint;
		this.control1 = control1;
		this.control2 = control2;
		this.endPoint = endPoint;
	}

	// Returns approximated length.
	public float length() {
		// Samples the curve at 11 points (t = 0, 0.1, ..., 1) and adds the 10 chord lengths.
		// Chords never exceed the arc, so the result is never above the true length.
		int steps = 10;
		float length = 0;
		double px = 0;
		double py = 0;
 
		for (int i = 0; i <= steps; i++) {
			float t = (float) i / steps;
			double cx = this.point(t, this.startPoint.x, this.control1.x, this.control2.x, this.endPoint.x);
			double cy = this.point(t, this.startPoint.y, this.control1.y, this.control2.y, this.endPoint.y);
			// The first sample only seeds px/py, because there is no previous point to measure
			// from.
			if (i > 0) {
				double xDiff = cx - px;
				double yDiff = cy - py;
 
				length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
			}
			px = cx;
			py = cy;
		}
		return length;
	}
 
	// Gets the coordinates of the point on the curve for 't'.
	public double point(float t, float start, float c1, float c2, float end) {
		// Cubic Bernstein form. t = 0 returns start and t = 1 returns end. At t = 0.5 the weights
		// are 1/8, 3/8, 3/8, 1/8.
		return (start * (1.0 - t) * (1.0 - t) * (1.0 - t)) 
						+ (3.0 * c1 * (1.0 - t) * (1.0 - t) * t) 
						+ (3.0 * c2 * (1.0 - t) * t * t) 
						+ (end * t * t * t);
	}
}
