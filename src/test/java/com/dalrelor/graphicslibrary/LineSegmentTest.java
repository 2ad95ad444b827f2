/*
 * Tests LineSegment through the JavaFX Line it hands out: gradient direction, then moving both
 * ends, restyling and a turn about the start point, with fades left to Fx.checkFadesAndDelays.
 */
package com.dalrelor.graphicslibrary;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import org.junit.jupiter.api.Test;

class LineSegmentTest {
	
	@Test
	void drawsMovesRestylesAndRotatesAboutItsStart() throws Throwable {
		LineSegment gradientLine = new LineSegment(0, 0, 10, 0, Color.RED,
				Color.BLUE, 1, 1);
		// The gradient runs from the start point to the end point: here left
		// to right, there bottom to top
		Fx.assertGradient(gradientLine.getColor(), 0, 0, 1, 0, Color.RED,
				Color.BLUE);
		// Unlike the filled shapes, these gradient points lie in the 0..1 range and keep RED at
		// stop 0, so a line drawn upward starts its gradient at (0, 1).
		LineSegment upward = new LineSegment(0, 10, 0, 0, Color.RED,
				Color.BLUE, 1, 1);
		Fx.assertGradient(upward.getColor(), 0, 1, 0, 0, Color.RED,
				Color.BLUE);
		
		LineSegment segment = new LineSegment(0, 0, 10, 0, Color.RED, 0.5, 2);
		Fx.run(() -> {
			segment.setStartPosition(10, 10);
			segment.setEndPosition(20, 10);
			segment.setColor(Color.GREEN);
			segment.setOpacity(0.7);
			segment.setThickness(4);
			// Turning 90 about the start (10, 10) carries the end (20, 10) to (10, 20), below the
			// start.
			segment.rotate(90);
			Line line = segment.getLine();
			assertEquals(Color.GREEN, line.getStroke());
			assertEquals(0.7, line.getOpacity());
			assertEquals(4, line.getStrokeWidth());
			// Only the end passes through trigonometry, so only it gets a tolerance.
			assertArrayEquals(new double[] { 10, 10 },
					new double[] { line.getStartX(), line.getStartY() });
			assertArrayEquals(new double[] { 10, 20 },
					new double[] { line.getEndX(), line.getEndY() }, 1e-9);
		});
	}
	
	@Test
	void fadesAndShowsOrHidesAfterADelay() throws Throwable {
		LineSegment segment = new LineSegment(0, 0, 10, 0, Color.RED, 0.8, 2);
		Fx.checkFadesAndDelays(segment.getLine(), segment::fadeIn,
				segment::fadeOut, segment::setVisibleAfterDelay,
				segment::setInvisibleAfterDelay);
	}
}
