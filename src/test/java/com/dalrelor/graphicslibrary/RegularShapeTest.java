/*
 * Tests RegularShape, a regular polygon given by side count, radius and centre, through the JavaFX
 * Polygon it hands out. The checks cover corner placement, hit tests, moving the centre, turning,
 * changing the side count, stroke, how a gradient turns and moves with the shape, and refusal of
 * fewer than three sides.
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

class RegularShapeTest 
{
    @Test
    void drawsAPolygonRoundItsCenterThenChangesMovesAndRotates() throws Throwable
    {
        // The first corner points straight up from the center
        RegularShape square = new RegularShape(4, 10, Color.RED, 0.5, 50, 50);
        // With radius 10 about (50, 50) the corners run clockwise on screen from the top: up,
        // right, down, left.
        assertPoints(square.getShape(), 50, 40, 60, 50, 50, 60, 40, 50);
        assertEquals(List.of(Color.RED, 0.5), List.of(square.getShape().getFill(), square.getShape().getOpacity()));
        Fx.run(() ->
        {
            // The square is a diamond holding points with |dx| + |dy| ≤ 10: (55, 50) gives 5 and
            // (58, 58) gives 16.
            assertTrue(square.contains(55, 50));
            assertFalse(square.contains(58, 58));
            square.setCenterX(100);
            square.setCenterY(0);
            square.rotate(90);
            // A 90 degree turn about the new centre (100, 0) brings the first corner from the top
            // to the right.
            assertPoints(square.getShape(), 110, 0, 100, 10, 90, 0, 100, -10);
            square.setSides(3);
            // Three sides leave three points, six coordinates.
            assertEquals(6, square.getShape().getPoints().size());
            square.setStroke(Color.BLACK, 3);
            Polygon shape = square.getShape();
            assertEquals(List.of(Color.BLACK, 3.0, StrokeType.OUTSIDE), List.of(shape.getStroke(), shape.getStrokeWidth(), shape.getStrokeType()));
        });
    }
    
    @Test
    void aGradientTurnsWithTheShape() throws Throwable
    {
        // A gradient at 0 degrees runs from the start colour on the left to the end colour on the right
        RegularShape hexagon = new RegularShape(6, 10, Color.RED, Color.BLUE, 0, 1, 50, 50);
        // The gradient ends lie one radius to either side of the centre, with BLUE on the right.
        Fx.assertGradient(hexagon.getShape().getFill(), 60, 50, 40, 50, Color.BLUE, Color.RED);
        
        // A gradient set later is the one that turns, as far as the shape has turned in all
        RegularShape square = new RegularShape(4, 10, Color.RED, 1, 50, 50);
        Fx.run(() ->
        {
            square.setGradient(Color.GREEN, Color.YELLOW, 0);
            square.rotate(45);
            square.rotate(45);
            // The turns add up to 90, so the axis is vertical, with YELLOW below and GREEN above.
            Fx.assertGradient(square.getShape().getFill(), 50, 60, 50, 40, Color.YELLOW, Color.GREEN);
            
            // Moving the center keeps the turn and takes the gradient along
            square.setCenterX(100);
            assertPoints(square.getShape(), 110, 50, 100, 60, 90, 50, 100, 40);
            Fx.assertGradient(square.getShape().getFill(), 100, 60, 100, 40, Color.YELLOW, Color.GREEN);
        });
    }
    
    @Test
    void refusesFewerThanThreeSides()
    {
        assertThrows(IllegalArgumentException.class, () -> new RegularShape(2, 10, Color.RED, 1, 50, 50));
        assertThrows(IllegalArgumentException.class, () -> new RegularShape(2, 10, Color.RED, Color.BLUE, 0, 1, 50, 50));
    }
    
    @Test
    void fadesAndShowsOrHidesAfterADelay() throws Throwable
    {
        RegularShape shape = new RegularShape(5, 10, Color.RED, 0.8, 50, 50);
        Fx.checkFadesAndDelays(shape.getShape(), shape::fadeIn, shape::fadeOut, shape::setVisibleAfterDelay, shape::setInvisibleAfterDelay);
    }
    
    private static void assertPoints(Polygon shape, double... expected)
    {
        // The list of boxed coordinates is turned into a double array and compared with a 1e-9
        // tolerance, since turned corners come from trigonometry.
        assertArrayEquals(expected, shape.getPoints().stream().mapToDouble(Double::doubleValue).toArray(), 1e-9);
    }
}
