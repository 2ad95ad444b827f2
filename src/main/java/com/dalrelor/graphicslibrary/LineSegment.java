/*
 * Wraps a JavaFX Line whose stroke is either a solid colour or a proportional gradient whose
 * direction is fixed at construction. Endpoints, colour, opacity and thickness pass straight
 * through to the node. Rotate turns the end point about the start, and the fades share one
 * timeline with the delayed hide.
 */
package com.dalrelor.graphicslibrary;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Line;
import javafx.util.Duration;

/**
 * 
 * Wrapper class for the javafx.scene.shape.Line class to make it easier to 
 * work with.
 * 
 * A line can be created with a solid color or a gradient, and its position,
 * color, opacity and thickness can be changed. It can also be rotated around
 * its start point and shown or hidden after a delay or with fade in/out
 * animations.
 *
 */
public class LineSegment {
	
	//*************************************************************************
	//*  Instance Variables
	//*************************************************************************
	
	private Line line;
	/**
	 * The current fade or delayed-hide animation; each fade stops it before replacing it.
	 */
	private Timeline timeline;
	
	//*************************************************************************
	//*  Constructors
	//*************************************************************************
	
	public LineSegment(double startX, double startY, double endX, double endY,
			Color color, double opacity, double thickness) {
		line = new Line(startX, startY, endX, endY);
		line.setStroke(color);
		line.setOpacity(opacity);
		line.setStrokeWidth(thickness);
	}
	
	public LineSegment(double startX, double startY, double endX, double endY,
			Color startColor, Color endColor, double opacity,
			double thickness) {
		line = new Line(startX, startY, endX, endY);
		// Runs from the start point to the end point, whichever way they lie
		LinearGradient gradient = new LinearGradient(startX > endX ? 1 : 0,
				startY > endY ? 1 : 0, startX < endX ? 1 : 0,
				startY < endY ? 1 : 0, true, null,
				new Stop(0, startColor),
				new Stop(1, endColor));
		line.setStroke(gradient);
		line.setOpacity(opacity);
		line.setStrokeWidth(thickness);
	}
	
	//*************************************************************************
	//*  Basic Methods
	//*************************************************************************
	
	public void setStartPosition(double startX, double startY) {
		// With a gradient stroke, the stops follow the new bounding box, but their direction stays
		// the one chosen at construction.
		line.setStartX(startX);
		line.setStartY(startY);
	}

	public double[] getStartPosition() {
		// A new array on each call; writing to it does not move the line.
		return new double[] { line.getStartX(), line.getStartY() };
	}

	public void setEndPosition(double endX, double endY) {
		line.setEndX(endX);
		line.setEndY(endY);
	}

	public double[] getEndPosition() {
		return new double[] { line.getEndX(), line.getEndY() };
	}

	public void setColor(Color color) {
		line.setStroke(color);
	}

	public Paint getColor() {
		return line.getStroke();
	}

	public void setOpacity(double opacity) {
		line.setOpacity(opacity);
	}

	public double getOpacity() {
		return line.getOpacity();
	}

	public void setThickness(double thickness) {
		line.setStrokeWidth(thickness);
	}

	public double getThickness() {
		return line.getStrokeWidth();
	}
	
	//*************************************************************************
	//*  Novel Methods
	//*************************************************************************
	
	public void rotate(double angle) {
		double startX = line.getStartX();
		double startY = line.getStartY();
		double endX = line.getEndX();
		double endY = line.getEndY();

		// Only the end point moves: it is taken relative to the start, rotated and shifted back,
		// so start (0, 0), end (10, 0) and angle 90 give end (0, 10).
		endX -= startX;
		endY -= startY;

		double cos = Math.cos(Math.toRadians(angle));
		double sin = Math.sin(Math.toRadians(angle));

		double newX = endX * cos - endY * sin;
		double newY = endX * sin + endY * cos;

		endX = newX + startX;
		endY = newY + startY;

		line.setEndX(endX);
		line.setEndY(endY);
	}

	public Line getLine() {
		return line;
	}

	public void setVisibleAfterDelay(double delayInSeconds) {
		// A zero or negative delay shows the line at once; otherwise it is hidden now, and a timer
		// that is not stored shows it later.
		if (delayInSeconds <= 0) {
			line.setVisible(true);
		} else {
			line.setVisible(false);
			Timeline showTimer = new Timeline(new KeyFrame(
				Duration.seconds(delayInSeconds), (ActionEvent event) -> {
					line.setVisible(true);
				}
			));
			showTimer.play();
		}
	}

	public void setInvisibleAfterDelay(double delayInSeconds) {
		// Kept in the shared field, so a later fadeIn or fadeOut stops this pending hide.
		timeline = new Timeline(new KeyFrame(
	        Duration.seconds(delayInSeconds),
	        (ActionEvent event) -> line.setVisible(false)));
	    timeline.setCycleCount(1);
	    timeline.play();
	}

	public void fadeIn(double durationInSeconds) {
		// The opacity at call time becomes the target the fade climbs to from 0.
		double opacity = line.getOpacity();
		if (timeline != null) {
			timeline.stop();
		}
		timeline = new Timeline(
			new KeyFrame(
				Duration.ZERO, 
				new KeyValue(
					line.opacityProperty(), 0
				)
			),
			new KeyFrame(
				Duration.seconds(durationInSeconds), 
				new KeyValue(
					line.opacityProperty(), opacity
				)
			)
		);
		line.setVisible(true);
		timeline.play();
	}

	public void fadeOut(double durationInSeconds) {
		double opacity = line.getOpacity();
		if (timeline != null) {
			timeline.stop();
		}
		// Ramps to 0, replacing whatever timeline held, including a pending delayed hide.
		timeline = new Timeline(
			new KeyFrame(
				Duration.ZERO, 
				new KeyValue(
					line.opacityProperty(), opacity
				)
			),
			new KeyFrame(
				Duration.seconds(durationInSeconds), 
				(ActionEvent event) -> {
					line.setVisible(false);
					// Hidden, it gets its opacity back for a later fade in
					line.setOpacity(opacity);
				},
				new KeyValue(
					line.opacityProperty(), 0
				)
			)
		);
		timeline.play();
	}
}
