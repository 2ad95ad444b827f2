/*
 * Tests CustomShape, a polygon built from a side count and a flat x,y array, through its own
 * methods and the JavaFX Polygon it hands out. Calls that change the shape or start timelines run
 * on the FX thread through Fx.run. The checks trace how the last two constructor arguments shift
 * the points, how centring and turning use the middle of the point bounds, and how a gradient
 * follows the shape.
 */
package com.dalrelor.graphicslibrary;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.scene.paint.Color;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.StrokeType;
import org.junit.jupiter.api.Test;

class CustomShapeTest {
	
	private static final double[] SQUARE = { 0, 0, 10, 0, 10, 10, 0, 10 };
	
	@Test
	void drawsShiftedPointsThenMovesRestylesAndRotates() throws Throwable {
		// The last two arguments add 5 to every x and y, so the 0..10 square lands on 5..15.
		CustomShape shape = new CustomShape(4, SQUARE, Color.RED, 0.5, 5, 5);
		assertArrayEquals(new double[] { 5, 5, 15, 5, 15, 15, 5, 15 },
				shape.getPoints());
		Fx.run(() -> {
			assertTrue(shape.contains(10, 10));
			assertFalse(shape.contains(2, 2));
			shape.setPoints(new double[] { 0, 0, 20, 0, 0, 10 });
			shape.move(1, 2);
			assertArrayEquals(new double[] { 1, 2, 21, 2, 1, 12 },
					shape.getPoints());
			// The points span x 1..21 and y 2..12, so the centre is (11, 7) and centring on (0, 0)
			// shifts them by (-11, -7); the x and y setters then add 10 and 20.
			shape.setCenter(0, 0);
			shape.setCenterX(10);
			shape.setCenterY(20);
			assertArrayEquals(new double[] { 0, 15, 20, 15, 0, 25 },
					shape.getPoints());
			
			// A turn goes round the centre of the shape's bounds
			shape.setPoints(SQUARE.clone());
			// About centre (5, 5), the corner (0, 0) goes to (10, 0), so each corner takes the
			// next one's place.
			shape.rotate(90);
			assertArrayEquals(new double[] { 10, 0, 10, 10, 0, 10, 0, 0 },
					shape.getPoints(), 1e-9);
			
			shape.setFill(Color.GREEN);
			shape.setOpacity(0.7);
			shape.setStroke(Color.BLACK, 3);
			Polygon polygon = shape.getShape();
			assertEquals(List.of(Color.GREEN, 0.7, Color.BLACK, 3.0,
					StrokeType.OUTSIDE), List.of(polygon.getFill(),
					polygon.getOpacity(), polygon.getStroke(),
					polygon.getStrokeWidth(), polygon.getStrokeType()));
		});
	}
	
	@Test
	void aGradientTurnsWithTheShape() throws Throwable {
		// A gradient at 0 degrees runs from the start colour on the left
		// to the end colour on the right of the shape's bounds
		CustomShape gradient = new CustomShape(4, SQUARE, Color.RED,
				Color.BLUE, 0, 1, 5, 5);
		// The gradient object starts at (15, 10) with BLUE at stop 0 and ends at (5, 10) with RED.
		Fx.assertGradient(gradient.getShape().getFill(), 15, 10, 5, 10,
				Color.BLUE, Color.RED);
		
		// The gradient moves with the shape, until a fill replaces it
		Fx.run(() -> {
			gradient.move(10, 0);
			Fx.assertGradient(gradient.getFill(), 25, 10, 15, 10, Color.BLUE,
					Color.RED);
			gradient.setFill(Color.GREEN);
			gradient.rotate(90);
			assertEquals(Color.GREEN, gradient.getFill());
		});
		
		// A gradient set later is the one that turns, as far as the shape
		// has turned in all
		CustomShape shape = new CustomShape(4, SQUARE, Color.RED, 1, 5, 5);
		Fx.run(() -> {
			shape.setGradient(Color.GREEN, Color.YELLOW, 0);
			shape.rotate(45);
			shape.rotate(45);
			// The axis is now vertical through (10, 10), 5√2 to either side, with GREEN on top.
			Fx.assertGradient(shape.getShape().getFill(), 10,
					10 + 5 * Math.sqrt(2), 10, 10 - 5 * Math.sqrt(2),
					Color.YELLOW, Color.GREEN);
		});
	}
	
	@Test
	void refusesFewerThanThreeSidesOrPointsThatDoNotMatchTheSides() {
		assertThrows(IllegalArgumentException.class, () -> new CustomShape(2,
				new double[] { 0, 0, 1, 1 }, Color.RED, 1, 0, 0));
		// Eight coordinates are four points, which does not match three sides.
		assertThrows(IllegalArgumentException.class, () -> new CustomShape(3,
				SQUARE, Color.RED, 1, 0, 0));
		assertThrows(IllegalArgumentException.class, () -> new CustomShape(2,
				new double[] { 0, 0, 1, 1 }, Color.RED, Color.BLUE, 0, 1, 0,
				0));
		assertThrows(IllegalArgumentException.class, () -> new CustomShape(3,
				SQUARE, Color.RED, Color.BLUE, 0, 1, 0, 0));
	}
	
	@Test
	void fadesAndShowsOrHidesAfterADelay() throws Throwable {
		CustomShape shape = new CustomShape(3, new double[] { 0, 0, 10, 0, 0,
				10 }, Color.RED, 0.8, 5, 5);
		Fx.checkFadesAndDelays(shape.getShape(), shape::fadeIn,
				shape::fadeOut, shape::setVisibleAfterDelay,
				shape::setInvisibleAfterDelay);
	}
}
