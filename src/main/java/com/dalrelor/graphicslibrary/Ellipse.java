/*
 * Wraps a JavaFX Ellipse node and keeps the centre and radii given at creation, so the gradient
 * endpoints can be placed in absolute coordinates. Rotation uses the node's own rotate property
 * instead of moving geometry. Fades and the delayed hide share one timeline field, while the
 * delayed show uses its own timer.
 */
package com.dalrelor.graphicslibrary;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.StrokeType;
import javafx.util.Duration;

/**
 * 
 * Wrapper class for the javafx.scene.shape.Ellipse class to make it easier to 
 * work with.
 * 
 * An ellipse can be created with a solid fill or a gradient, given a stroke,
 * rotated, and shown or hidden after a delay or with fade in/out animations.
 *
 */
public class Ellipse {

	//*************************************************************************
	//*  Instance Variables
	//*************************************************************************
	
	private javafx.scene.shape.Ellipse ellipse;
	private Timeline timeline;
	/**
	 * Set only by createEllipse; setGradient reads them, so they must be assigned before any
	 * gradient is built.
	 */
	private double centerX, centerY, radiusX, radiusY;
	
	//*************************************************************************
	//*  Constructors
	//*************************************************************************
	
	public Ellipse(double radiusX, double radiusY, Color fill, double opacity,
			double centerX, double centerY) {
		createEllipse(radiusX, radiusY, fill, opacity, centerX, centerY);
	}

	public Ellipse(double radiusX, double radiusY, Color startColor,
			Color endColor, int gradientAngle, double opacity, double centerX,
			double centerY) {
		createEllipse(radiusX, radiusY, startColor, endColor, gradientAngle,
				opacity, centerX, centerY);
	}
	
	/**
	 * The single-radius constructors pass the same value for both radii, giving a circle.
	 */
	public Ellipse(double radius, Color fill, double opacity, double centerX,
			double centerY) {
		createEllipse(radius, radius, fill, opacity, centerX, centerY);
	}

	public Ellipse(double radius, Color startColor, Color endColor,
			int gradientAngle, double opacity, double centerX, double centerY) {
		createEllipse(radius, radius, startColor, endColor, gradientAngle,
				opacity, centerX, centerY);
	}
	
	//*************************************************************************
	//*  Basic Methods
	//*************************************************************************
	
	
	private void createEllipse(double radiusX, double radiusY, Color fill,
			double opacity, double centerX, double centerY) {
		ellipse = new javafx.scene.shape.Ellipse(radiusX, radiusY);
		this.centerX = centerX;
		this.centerY = centerY;
		this.radiusX = radiusX;
		this.radiusY = radiusY;
		ellipse.setFill(fill);
		ellipse.setOpacity(opacity);
		ellipse.setCenterX(centerX);
		ellipse.setCenterY(centerY);
	}
	
	private void createEllipse(double radiusX, double radiusY, Color startColor,
			Color endColor, int gradientAngle, double opacity, double centerX,
			double centerY) {
		// The fields are filled first because setGradient computes its endpoints from them.
		this.centerX = centerX;
		this.centerY = centerY;
		this.radiusX = radiusX;
		this.radiusY = radiusY;
		ellipse = new javafx.scene.shape.Ellipse(radiusX, radiusY);
		setGradient(startColor, endColor, gradientAngle);
		ellipse.setOpacity(opacity);
		ellipse.setCenterX(centerX);
		ellipse.setCenterY(centerY);
	}
	
	public void setStroke(Color color, double width) {
		ellipse.setStroke(color);
		ellipse.setStrokeWidth(width);
		ellipse.setStrokeType(StrokeType.OUTSIDE);
	}
	
	//*************************************************************************
	//*  Novel Methods
	//*************************************************************************
	
	public void rotate(double angle) {
		// Adds to the node's rotate property, which turns the node about the centre of its bounds;
		// the fill turns with it, so no gradient rebuild is needed.
		ellipse.setRotate(ellipse.getRotate() + angle);
	}
	
	public void setVisible(boolean visible) {
		ellipse.setVisible(visible);
	}

	public boolean isVisible() {
		return ellipse.isVisible();
	}
	
	public javafx.scene.shape.Ellipse getEllipse() {
		return ellipse;
	}
	
	public void fadeIn(double durationInSeconds) {
		// Fades from 0 to the opacity at call time, after stopping whatever the shared timeline
		// was running, including a pending delayed hide.
		double opacity = ellipse.getOpacity();
		if (timeline != null) {
			timeline.stop();
		}
		timeline = new Timeline(
			new KeyFrame(
				Duration.ZERO, 
				new KeyValue(
					ellipse.opacityProperty(), 0
				)
			),
			new KeyFrame(
				Duration.seconds(durationInSeconds), 
				new KeyValue(
					ellipse.opacityProperty(), opacity
				)
			)
		);
		ellipse.setVisible(true);
		timeline.play();
	}

	public void fadeOut(double durationInSeconds) {
		double opacity = ellipse.getOpacity();
		if (timeline != null) {
			timeline.stop();
		}
		// Ramps from the current opacity to 0 over the given seconds, replacing any animation held
		// in timeline.
		timeline = new Timeline(
			new KeyFrame(
				Duration.ZERO, 
				new KeyValue(
					ellipse.opacityProperty(), opacity
				)
			),
			new KeyFrame(
				Duration.seconds(durationInSeconds), 
				(ActionEvent event) -> {
					ellipse.setVisible(false);
					// Hidden, it gets its opacity back for a later fade in
					ellipse.setOpacity(opacity);
				},
				new KeyValue(
					ellipse.opacityProperty(), 0
				)
			)
		);
		timeline.play();
	}
	
	public void setVisibleAfterDelay(double delayInSeconds) {
		// A zero or negative delay shows the ellipse at once; otherwise it is hidden now and a
		// separate timer shows it later.
		if (delayInSeconds <= 0) {
			ellipse.setVisible(true);
		} else {
			ellipse.setVisible(false);
			Timeline showTimer = new Timeline(new KeyFrame(
				Duration.seconds(delayInSeconds), (ActionEvent event) -> {
					ellipse.setVisible(true);
				}
			));
			showTimer.play();
		}
	}

	public void setInvisibleAfterDelay(double delayInSeconds) {
		// Stored in the shared field, so a later fade stops this pending hide; it does not make
		// the ellipse visible first.
		timeline = new Timeline(new KeyFrame(
	        Duration.seconds(delayInSeconds), event -> setVisible(false)));
	    timeline.setCycleCount(1);
	    timeline.play();
	}
	
	public void setGradient(Color startColor, Color endColor,
			int gradientAngle) {
		// The endpoints are the centre plus or minus the radii along 360 - gradientAngle; for
		// centre (50, 50), radii 10 and angle 0, the start is (60, 50) and the end is (40, 50),
		// and angle 90 puts the start at (50, 60).
		LinearGradient gradient = new LinearGradient(
				centerX + radiusX * Math.cos(Math.toRadians(360 - gradientAngle)), 
				centerY - radiusY * Math.sin(Math.toRadians(360 - gradientAngle)),
				centerX - radiusX * Math.cos(Math.toRadians(360 - gradientAngle)),
				centerY + radiusY * Math.sin(Math.toRadians(360 - gradientAngle)),
				false, null,
				new Stop(0, endColor),
				new Stop(1, startColor));
		ellipse.setFill(gradient);
	}
}
