/*
 * Tests Ellipse through the JavaFX ellipse node it hands out: radii, centre, opacity and fill from
 * both constructors, gradient direction, stroke, added rotations and visibility, with fades left
 * to Fx.checkFadesAndDelays.
 */
package com.dalrelor.graphicslibrary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import javafx.scene.paint.Color;
import javafx.scene.shape.StrokeType;
import org.junit.jupiter.api.Test;

class EllipseTest {
	
	@Test
	void drawsCirclesAndEllipsesSolidOrWithAGradientAtAnAngle()
			throws Throwable {
		// A single radius sets both radiusX and radiusY to 10.
		Ellipse circle = new Ellipse(10, Color.RED, 0.5, 50, 60);
		javafx.scene.shape.Ellipse node = circle.getEllipse();
		assertEquals(List.of(10.0, 10.0, 50.0, 60.0, 0.5),
				List.of(node.getRadiusX(), node.getRadiusY(), node.getCenterX(),
						node.getCenterY(), node.getOpacity()));
		assertEquals(Color.RED, node.getFill());
		
		// At 0 degrees the start colour sits on the left, the end colour
		// on the right; at 90 degrees the start colour sits on top
		Ellipse ellipse = new Ellipse(20, 10, Color.RED, Color.BLUE, 0, 1,
				50, 50);
		// The gradient's start point is the right end of the x radius, (50 + 20, 50), carrying
		// BLUE.
		Fx.assertGradient(ellipse.getEllipse().getFill(), 70, 50, 30, 50,
				Color.BLUE, Color.RED);
		Fx.run(() -> {
			ellipse.setGradient(Color.GREEN, Color.YELLOW, 90);
			// At 90 degrees the axis spans the y radius, from (50, 60) below to (50, 40) above.
			Fx.assertGradient(ellipse.getEllipse().getFill(), 50, 60, 50, 40,
					Color.YELLOW, Color.GREEN);
			ellipse.setStroke(Color.BLACK, 3);
			ellipse.rotate(30);
			ellipse.rotate(30);
			ellipse.setVisible(false);
			javafx.scene.shape.Ellipse shape = ellipse.getEllipse();
			assertEquals(List.of(Color.BLACK, 3.0, StrokeType.OUTSIDE),
					List.of(shape.getStroke(), shape.getStrokeWidth(),
							shape.getStrokeType()));
			// Two turns of 30 add up to a node rotate of 60.
			assertEquals(60, shape.getRotate(), 1e-9);
			assertFalse(shape.isVisible());
		});
	}
	
	@Test
	void fadesAndShowsOrHidesAfterADelay() throws Throwable {
		Ellipse ellipse = new Ellipse(20, 10, Color.RED, 0.8, 50, 50);
		Fx.checkFadesAndDelays(ellipse.getEllipse(), ellipse::fadeIn,
				ellipse::fadeOut, ellipse::setVisibleAfterDelay,
				ellipse::setInvisibleAfterDelay);
	}
}
