/*
 * Wraps a JavaFX Polygon whose vertex coordinates are stored as absolute values, so moving,
 * centring and rotating all rewrite the point list rather than using node transforms. A gradient
 * fill is kept as two colours and an angle. Every move or rotate rebuilds that gradient from the
 * current bounds, because its coordinates are absolute too. Both fades share one timeline and stop
 * the previous animation first, while the delayed show and hide timers run on their own.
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
import javafx.scene.shape.Polygon;
import javafx.scene.shape.StrokeType;
import javafx.util.Duration;

public class CustomShape {
	
	//*************************************************************************
	//*  Instance Variables
	//*************************************************************************
	
	private Polygon shape;
	/**
	 * The current fade animation; fadeIn and fadeOut stop it before replacing it, so only one fade
	 * runs at a time.
	 */
	private Timeline timeline;
	/**
	 * Total degrees passed to rotate so far; setGradient adds it to gradientAngle so a rebuilt
	 * gradient turns with the shape.
	 */
	private double rotation;
	/**
	 * True after setGradient and false after setFill; while true, move and rotate call setGradient
	 * again with the stored colours and angle.
	 */
	private boolean gradient = false;
	private Color startColor, endColor;
	private int gradientAngle;
	
	//*************************************************************************
	//*  Constructors
	//*************************************************************************
	public CustomShape(int sides, double[] points, Color fill,
			double opacity, double x, double y) {
		// Points is a flat x,y list, and x and y are offsets added to every point, not an absolute
		// position.
		createShape(sides, points, fill, opacity, x, y);
	}
	
	public CustomShape(int sides, double[] points, Color startColor,
			Color endColor, int gradientAngle, double opacity, double x,
			double y) {
		createShape(sides, points, startColor, endColor, gradientAngle,
				opacity, x, y);
	}
	
	//*************************************************************************
	//*  Basic Methods
	//*************************************************************************
	private void createShape(int sides, double[] points, Color fill,
			double opacity, double x, double y) {
		// Sides must be at least 3 and points must hold exactly 2*sides values, so a triangle
		// needs six: x0,y0,x1,y1,x2,y2.
		if (sides < 3)
			throw new IllegalArgumentException("A shape must have at least 3"
					+ " sides.");
		if (points.length != 2*sides)
			throw new IllegalArgumentException("The number of points must be"
					+ " the number of sides.");
		shape = new Polygon(points);
		shape.setFill(fill);
		shape.setOpacity(opacity);
		move(x, y);
	}
	
	private void createShape(int sides, double[] points, Color startColor,
			Color endColor, int gradientAngle, double opacity, double x,
			double y) {
		if (sides < 3)
			throw new IllegalArgumentException("A shape must have at least 3"
					+ " sides.");
		if (points.length != 2*sides)
			throw new IllegalArgumentException("The number of points must be"
					+ " the number of sides.");
		shape = new Polygon(points);
		shape.setOpacity(opacity);
		move(x, y);
		// Applied after moving so the gradient matches the final bounds
		setGradient(startColor, endColor, gradientAngle);
	}

	public void setPoints(double[] points) {
		// Replaces the whole flat x,y list; unlike the constructors, it makes no check of count
		// here.
		shape.getPoints().clear();
		for (double point : points)
			shape.getPoints().add(point);
	}

	public double[] getPoints() {
		double[] pointsArray = new double[shape.getPoints().size()];
		for (int i = 0; i < shape.getPoints().size(); i++) {
		    pointsArray[i] = shape.getPoints().get(i);
		}
		return pointsArray;
	}

	public void setFill(Color fill) {
		gradient = false;
		shape.setFill(fill);
	}

	public Paint getFill() {
		return shape.getFill();
	}

	public void setOpacity(double opacity) {
		shape.setOpacity(opacity);
	}

	public double getOpacity() {
		return shape.getOpacity();
	}

	public void move(double dx, double dy) {
		double[] points = getPoints();
		// Even indexes are x and odd ones are y, so move(5, -5) turns the vertex (10, 20) into
		// (15, 15).
		for (int i = 0; i < points.length; i += 2) {
			points[i] += dx;
			points[i+1] += dy;
		}
		setPoints(points);
		// A LinearGradient built with absolute coordinates stays where it is when the points move,
		// so it is recomputed for the new bounds.
		if (gradient)
			setGradient(startColor, endColor, gradientAngle);
	}

	public void setCenterX(double centerX) {
		// Shifts by the gap between the wanted centre and the layout bounds centre; with a bounds
		// centre of 40, setCenterX(100) moves by 60.
		double xPos = shape.getLayoutBounds().getCenterX();
		double dx = centerX - xPos;
		move(dx, 0);
	}

	public void setCenterY(double centerY) {
		double yPos = shape.getLayoutBounds().getCenterY();
		double dy = centerY - yPos;
		move(0, dy);
	}

	public void setCenter(double centerX, double centerY) {
		double xPos = shape.getLayoutBounds().getCenterX();
		double dx = centerX - xPos;
		double yPos = shape.getLayoutBounds().getCenterY();
		double dy = centerY - yPos;
		move(dx, dy);
	}

	public boolean contains(double x, double y) {
		return shape.contains(x, y);
	}

	public void setStroke(Color color, double width) {
		shape.setStroke(color);
		shape.setStrokeWidth(width);
		// OUTSIDE draws the whole stroke beyond the polygon edge, so the filled area keeps its
		// full size.
		shape.setStrokeType(StrokeType.OUTSIDE);
	}
	
	public void setVisible(boolean visible) {
		shape.setVisible(visible);
	}
	
	public boolean isVisible() {
		return shape.isVisible();
	}
	
	public Polygon getShape() {
		return shape;
	}
	
	//*************************************************************************
	//*  Novel Methods
	//*************************************************************************
	
	public void rotate(double angle) {
		rotation += angle;
		double centerX = shape.getLayoutBounds().getCenterX();
		double centerY = shape.getLayoutBounds().getCenterY();
		double[] points = getPoints();
		
		if (gradient)
			setGradient(startColor, endColor, gradientAngle);
		
	    // Convert angle from degrees to radians
	    double cos = Math.cos(Math.toRadians(angle));
	    double sin = Math.sin(Math.toRadians(angle));
	    // Rotate each point by the specified angle around the center point
	    for (int i = 0; i < points.length; i += 2) {
	        // Each vertex is taken relative to the centre, rotated and shifted back; with y
	        // pointing down on screen, angle 90 turns (10, 0) into (0, 10), a clockwise quarter
	        // turn.
	        double translatedX = points[i] - centerX;
	        double translatedY = points[i+1] - centerY;
	        double rotatedX = translatedX * cos - translatedY * sin;
	        double rotatedY = translatedX * sin + translatedY * cos;
	        points[i] = rotatedX + centerX;
	        points[i+1] = rotatedY + centerY;
	    }
	    // Set the new points for the rotated shape
	    setPoints(points);
	}

	public void fadeIn(double durationInSeconds) {
		// The opacity at call time is the target the shape climbs to from 0; called partway
		// through fadeOut, the target is that partial value.
		double opacity = shape.getOpacity();
		if (timeline != null) {
			timeline.stop();
		}
		timeline = new Timeline(
			new KeyFrame(
				Duration.ZERO, 
				new KeyValue(
					shape.opacityProperty(), 0
				)
			),
			new KeyFrame(
				Duration.seconds(durationInSeconds), 
				new KeyValue(
					shape.opacityProperty(), opacity
				)
			)
		);
		shape.setVisible(true);
		timeline.play();
	}

	public void fadeOut(double durationInSeconds) {
		double opacity = shape.getOpacity();
		if (timeline != null) {
			timeline.stop();
		}
		timeline = new Timeline(
			new KeyFrame(
				Duration.ZERO, 
				new KeyValue(
					shape.opacityProperty(), opacity
				)
			),
			new KeyFrame(
				Duration.seconds(durationInSeconds), 
				(ActionEvent event) -> {
					shape.setVisible(false);
					// Hidden, it gets its opacity back for a later fade in
					shape.setOpacity(opacity);
				},
				new KeyValue(
					shape.opacityProperty(), 0
				)
			)
		);
		timeline.play();
	}

	public void setVisibleAfterDelay(double delayInSeconds) {
		// A zero or negative delay shows the shape at once; otherwise it is hidden now, and a
		// timer that is not stored shows it later, so fades do not cancel it.
		if (delayInSeconds <= 0) {
			shape.setVisible(true);
		} else {
			shape.setVisible(false);
			Timeline showTimer = new Timeline(new KeyFrame(
				Duration.seconds(delayInSeconds), (ActionEvent event) -> {
					shape.setVisible(true);
				}
			));
			showTimer.play();
		}
	}

	public void setInvisibleAfterDelay(double delayInSeconds) {
		// Shown immediately, then hidden when the local timer fires; the timer is not stored, so a
		// fade cannot stop a pending hide.
		shape.setVisible(true);
		Timeline hideTimer = new Timeline(new KeyFrame(
	        	Duration.seconds(delayInSeconds), (ActionEvent event) -> {
	            shape.setVisible(false);
	        }
		));
		hideTimer.play();
	}
	
	public void setGradient(Color startColor, Color endColor,
			int gradientAngle) {
		gradient = true;
		this.startColor = startColor;
		this.endColor = endColor;
		this.gradientAngle = gradientAngle;
		// The endpoints sit on an ellipse inscribed in the layout bounds, at gradientAngle +
		// rotation and at the opposite point; for width 100, height 50, centre (50, 25) and a
		// total angle of 0, the start is (100, 25) and the end is (0, 25).
		double width = shape.getLayoutBounds().getWidth();
		double height = shape.getLayoutBounds().getHeight();
		double centerX = shape.getLayoutBounds().getCenterX();
		double centerY = shape.getLayoutBounds().getCenterY();
		double startX = centerX + (width/2) * Math.cos(Math.toRadians(gradientAngle + rotation));
		double startY = centerY + (height/2) * Math.sin(Math.toRadians(gradientAngle + rotation));
		double endX = centerX + (width/2) * Math.cos(Math.toRadians(gradientAngle + rotation + 180));
		double endY = centerY + (height/2) * Math.sin(Math.toRadians(gradientAngle + rotation + 180));
		// The local gradient shadows the field, which was set to true above; false makes the
		// coordinates absolute, and a null cycle method means no repeat.
		LinearGradient gradient = new LinearGradient(startX, startY, endX,
				endY, false, null,
				new Stop(0, endColor),
				new Stop(1, startColor));
		shape.setFill(gradient);
	}

}
