package com.dalrelor.graphicslibrary.example;

import com.dalrelor.graphicslibrary.CustomShape;
import com.dalrelor.graphicslibrary.Ellipse;
import com.dalrelor.graphicslibrary.LineSegment;
import com.dalrelor.graphicslibrary.Rectangle;
import com.dalrelor.graphicslibrary.RegularShape;

import javafx.application.Application;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

/**
 * 
 * A short program that draws the library's five shapes in one window and runs
 * a few of their effects: a rotation, fades and a delayed show. It is not
 * part of the library; README.md tells how to start it.
 *
 */
public class Example extends Application {
	
	@Override
	public void start(Stage stage) {
		Rectangle rectangle = new Rectangle(160, 100, Color.ORANGE,
				Color.PURPLE, 45, 1, 120, 110, 30);
		rectangle.rotate(-10);
		
		Ellipse ellipse = new Ellipse(70, 40, Color.DEEPSKYBLUE, 1, 320, 110);
		ellipse.setStroke(Color.NAVY, 3);
		// Fades in over 3 seconds.
		ellipse.fadeIn(3);
		
		RegularShape hexagon = new RegularShape(6, 60, Color.GOLD, 1, 510, 110);
		hexagon.setStroke(Color.DARKGOLDENROD, 4);
		hexagon.rotate(30);
		
		// Seven x, y pairs to match 7 sides, taken as offsets from (60, 210).
		double[] arrow = { 0, 30, 120, 30, 120, 0, 180, 50, 120, 100, 120, 70,
				0, 70 };
		CustomShape customShape = new CustomShape(7, arrow, Color.LIMEGREEN,
				Color.DARKGREEN, 0, 1, 60, 210);
		// Hidden at once, then shown after 2 seconds.
		customShape.setVisibleAfterDelay(2);
		
		LineSegment line = new LineSegment(320, 260, 580, 260, Color.RED,
				Color.BLUE, 1, 8);
		// Turns about the start point (320, 260).
		line.rotate(20);
		line.fadeIn(4);
		
		// Nodes listed later are drawn on top of earlier ones.
		Group root = new Group(rectangle.getRectangle(), ellipse.getEllipse(),
				hexagon.getShape(), customShape.getShape(), line.getLine());
		stage.setTitle("graphicslibrary example");
		stage.setScene(new Scene(root, 640, 400, Color.WHITESMOKE));
		stage.show();
	}
	
	public static void main(String[] args) {
		launch(args);
	}
}
