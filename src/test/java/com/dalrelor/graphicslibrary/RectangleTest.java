/*
 * Tests Rectangle, which is placed by its centre while its JavaFX node keeps the top-left corner.
 * The checks cover the empty constructor, gradient direction and how the gradient follows moves
 * and width changes, rounded corners, position and hit tests, restyling, summed rotations and
 * visibility, then fades and a fade that interrupts another.
 */
package com.dalrelor.graphicslibrary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.scene.paint.Color;
import javafx.scene.shape.StrokeType;
import org.junit.jupiter.api.Test;

class RectangleTest 
{
    @Test
    void drawsPlacesByItsCenterRestylesAndRotates() throws Throwable
    {
        // The no-argument constructor gives a 0 by 0 rectangle.
        javafx.scene.shape.Rectangle empty = new Rectangle().getRectangle();
        assertEquals(List.of(0.0, 0.0), List.of(empty.getWidth(), empty.getHeight()));
        
        // A gradient at 0 degrees runs from the start colour on the left to the end colour on the right
        Rectangle gradient = new Rectangle(100, 50, Color.RED, Color.BLUE, 0, 1, 200, 100);
        // Centre (200, 100) and width 100 put the gradient from the right edge (250, 100),
        // carrying BLUE, to the left edge (150, 100).
        Fx.assertGradient(gradient.getFill(), 250, 100, 150, 100, Color.BLUE, Color.RED);
        
        // The gradient moves and stretches with the rectangle, until a fill replaces it
        Fx.run(() ->
        {
            gradient.move(10, 20);
            Fx.assertGradient(gradient.getFill(), 260, 120, 160, 120, Color.BLUE, Color.RED);
            // Widening to 200 keeps the left edge at 160 and pushes the right edge to 360.
            gradient.setWidth(200);
            Fx.assertGradient(gradient.getFill(), 360, 120, 160, 120, Color.BLUE, Color.RED);
            gradient.setFill(Color.GREEN);
            gradient.move(10, 20);
            assertEquals(Color.GREEN, gradient.getFill());
        });
        
        javafx.scene.shape.Rectangle rounded = new Rectangle(100, 50, Color.RED, Color.BLUE, 90, 1, 200, 100, 8).getRectangle();
        // At 90 degrees the gradient runs from the bottom edge (200, 125) to the top (200, 75), so
        // RED sits on top.
        Fx.assertGradient(rounded.getFill(), 200, 125, 200, 75, Color.BLUE, Color.RED);
        assertEquals(List.of(150.0, 75.0, 8.0, 8.0), List.of(rounded.getX(), rounded.getY(), rounded.getArcWidth(), rounded.getArcHeight()));
        assertEquals(8, new Rectangle(100, 50, Color.RED, 1, 200, 100, 8).getRectangle().getArcWidth());
        
        Rectangle rectangle = new Rectangle(100, 50, Color.RED, 0.5, 200, 100);
        Fx.run(() ->
        {
            javafx.scene.shape.Rectangle node = rectangle.getRectangle();
            // The node's corner is the centre less half the size: (200 - 50, 100 - 25).
            assertEquals(List.of(150.0, 75.0, 0.5), List.of(node.getX(), node.getY(), node.getOpacity()));
            rectangle.setPosition(300, 200);
            rectangle.move(10, -10);
            // Centring at (300, 200) puts the corner at (250, 175), and the move then adds (10,
            // -10).
            assertEquals(List.of(260.0, 165.0), List.of(node.getX(), node.getY()));
            assertEquals(List.of(310.0, 190.0), List.of(rectangle.getX(), rectangle.getY()));
            // The node now covers x 260..360 and y 165..215, so x = 365 falls outside.
            assertTrue(rectangle.contains(355, 210));
            assertFalse(rectangle.contains(365, 190));
            
            rectangle.setWidth(120);
            rectangle.setHeight(60);
            // Resizing keeps the node's corner at (260, 165), so the centre moves by half the
            // growth: 260 + 60 and 165 + 30.
            assertEquals(List.of(320.0, 195.0), List.of(rectangle.getX(), rectangle.getY()));
            rectangle.setFill(Color.GREEN);
            rectangle.setStroke(Color.BLACK, 3);
            rectangle.rotate(30);
            rectangle.rotate(30);
            rectangle.setVisible(false);
            assertEquals(List.of(120.0, 60.0, Color.GREEN), List.of(node.getWidth(), node.getHeight(), node.getFill()));
            assertEquals(List.of(Color.BLACK, 3.0, StrokeType.OUTSIDE), List.of(node.getStroke(), node.getStrokeWidth(), node.getStrokeType()));
            assertEquals(60, node.getRotate(), 1e-9);
            assertFalse(rectangle.isVisible());
            rectangle.setVisible(true);
            assertTrue(node.isVisible());
        });
    }
    
    @Test
    void fadesAndShowsOrHidesAfterADelay() throws Throwable
    {
        Rectangle rectangle = new Rectangle(100, 50, Color.RED, 0.8, 200, 100);
        Fx.checkFadesAndDelays(rectangle.getRectangle(), rectangle::fadeIn, rectangle::fadeOut, rectangle::setVisibleAfterDelay,
            rectangle::setInvisibleAfterDelay);
    }
    
    @Test
    void aSecondFadeStopsTheFirst() throws Throwable
    {
        Rectangle rectangle = new Rectangle(100, 50, Color.RED, 0.8, 200, 100);
        Fx.run(() ->
        {
            // The fade in starts while the fade out runs; had the fade out kept going, it would
            // end last and leave the rectangle hidden.
            rectangle.fadeOut(Fx.SECONDS);
            rectangle.fadeIn(Fx.SECONDS / 2);
        });
        Fx.waitForTimelines();
        Fx.run(() ->
        {
            assertTrue(rectangle.isVisible());
            assertEquals(0.8, rectangle.getRectangle().getOpacity(), 1e-9);
        });
    }
}
