package com.dalrelor.graphicslibrary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.DoubleConsumer;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.Stop;

/**
 * 
 * Starts the JavaFX toolkit once for the tests and runs their shape calls on
 * its thread, where timelines play.
 *
 */
final class Fx {
	
	// Fades and delays in the tests last this long; the tests wait longer
	static final double SECONDS = 0.2;
	/**
	 * Five times SECONDS, so a fade has ended by the time a test checks it.
	 */
	private static final long WAIT_MILLIS = 1000;
	
	static {
		// Platform.startup throws if the toolkit is already running, so it is called only once,
		// when this class loads.
		Platform.startup(() -> { });
	}
	
	private Fx() {
	}
	
	/** Runs the code on the FX thread and throws here what it throws. */
	static void run(Runnable code) throws Throwable {
		FutureTask<Void> task = new FutureTask<>(code, null);
		Platform.runLater(task);
		try {
			// A stuck FX thread makes the test fail after 10 seconds instead of hanging.
			task.get(10, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			// Rethrows the assertion error that the task wrapped, so JUnit reports the real
			// failure.
			throw e.getCause();
		}
	}
	
	/** Waits until fades and delays started before have ended. */
	static void waitForTimelines() throws InterruptedException {
		// Sleeps on the test thread, leaving the FX thread free to play the timelines.
		Thread.sleep(WAIT_MILLIS);
	}
	
	/**
	 * Checks a shape's fade in and out and its delayed show and hide through
	 * the JavaFX node it hands out. The node's opacity must not be 0.
	 */
	static void checkFadesAndDelays(Node node, DoubleConsumer fadeIn,
			DoubleConsumer fadeOut, DoubleConsumer showAfterDelay,
			DoubleConsumer hideAfterDelay) throws Throwable {
		// Captured before any fade, so later checks can compare against the starting opacity.
		double opacity = node.getOpacity();
		run(() -> {
			// Hiding the node first shows that fadeIn makes it visible at once.
			node.setVisible(false);
			fadeIn.accept(SECONDS);
			assertTrue(node.isVisible());
		});
		waitForTimelines();
		run(() -> {
			assertEquals(opacity, node.getOpacity(), 1e-9);
			fadeOut.accept(SECONDS);
		});
		waitForTimelines();
		run(() -> {
			assertFalse(node.isVisible());
			// A fade in after a fade out comes back to the opacity before it
			fadeIn.accept(SECONDS);
		});
		waitForTimelines();
		run(() -> {
			assertEquals(opacity, node.getOpacity(), 1e-9);
			node.setVisible(false);
			// A delay of 0 shows the node at once.
			showAfterDelay.accept(0);
			assertTrue(node.isVisible());
			showAfterDelay.accept(SECONDS);
			// A delayed show hides the node until the delay ends.
			assertFalse(node.isVisible());
		});
		waitForTimelines();
		run(() -> {
			assertTrue(node.isVisible());
			hideAfterDelay.accept(SECONDS);
			// A delayed hide leaves the node visible until the delay ends.
			assertTrue(node.isVisible());
		});
		waitForTimelines();
		run(() -> assertFalse(node.isVisible()));
	}
	
	/**
	 * Checks that a fill is a gradient between the two points, with the
	 * first colour at the start point and the last at the end point.
	 */
	static void assertGradient(Paint fill, double startX, double startY,
			double endX, double endY, Color first, Color last) {
		// A solid fill fails here with a ClassCastException.
		LinearGradient gradient = (LinearGradient) fill;
		assertEquals(startX, gradient.getStartX(), 1e-6);
		assertEquals(startY, gradient.getStartY(), 1e-6);
		assertEquals(endX, gradient.getEndX(), 1e-6);
		assertEquals(endY, gradient.getEndY(), 1e-6);
		// Exactly two stops, at offsets 0 and 1, in this order.
		assertEquals(List.of(new Stop(0, first), new Stop(1, last)),
				gradient.getStops());
	}
}
