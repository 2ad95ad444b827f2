package com.dalrelor.graphicslibrary;

import java.util.ArrayList;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.StrokeType;
import javafx.util.Duration;

/**
 * A class representing a regular polygon shape.
 * The RegularShape class implements the responsibility to work with and animate a regular polygon of any number of sides (>=3) like fadeIn(), fadeOut(), rotate(), etc.
 */
public class RegularShape 
{ 
    /**
     * Vertices are one flat list alternating x and y, so the side count is half its size.
     */
    private Polygon shape;    // Internal Polygon object to represent the shape
    /**
     * Center of the shape. Every vertex and the gradient are computed from x, y and radius.
     */
    private double x;
    private double y;
    private int radius;
    private Timeline timeline;
    /**
     * Total degrees applied by rotate. setSides and setGradient add it, so rebuilt vertices and
     * the gradient keep the turn.
     */
    private double rotation;
    
    /**
     * When true, changes to center, sides or rotation rebuild the gradient from the three fields
     * below.
     */
    private boolean gradient = false;
    private Color startColor;
    private Color endColor;
    private int gradientAngle;
    
    /**
     * Constructs a RegularShape object with the specified properties.
     * @param sides   The number of sides of the regular shape.
     * @param radius  The radius of the regular shape.
     * @param fill    The fill color of the regular shape.
     * @param opacity The opacity of the regular shape.
     * @param x       The initial x-coordinate of the shape.
     * @param y       The initial y-coordinate of the shape.
     */
    public RegularShape(int sides, int radius, Color fill, double opacity, double x, double y) 
    {
        createShape(sides, radius, fill, opacity, x, y);
    }
    
    /**
     * Constructs a RegularShape object with a gradient with the specified properties.
     * The gradient will end with endColor at an angle of gradientAngle from the shape's center (x,y) and start with startColor in the opposite
     *      direction from the shape's center (x,y).
     * @param sides         The number of sides of the regular shape.
     * @param radius        The radius of the regular shape.
     * @param startColor    The starting fill color of the gradient.
     * @param endColor      The ending fill color of the gradient.
     * @param gradientAngle This angle represents the angle between the shape's center (x,y) and the gradient's end in degrees.
     * @param opacity       The opacity of the regular shape.
     * @param x             The initial x-coordinate of the shape.
     * @param y             The initial y-coordinate of the shape.
     */
    public RegularShape(int sides, int radius, Color startColor, Color endColor, int gradientAngle, double opacity, double x, double y)
    {
        this.createShape(sides, radius, startColor, endColor, gradientAngle, opacity, x, y);
    }
    
    /**
     * Creates and initializes the regular shape with the given properties.
     * @param sides   The number of sides of the regular shape.
     * @param radius  The radius of the regular shape.
     * @param fill    The fill color of the regular shape.
     * @param opacity The opacity of the regular shape.
     * @param x       The initial x-coordinate of the shape.
     * @param y       The initial y-coordinate of the shape.
     */
    private void createShape(int sides, int radius, Color fill, double opacity, double x, double y) 
    {
        // Shapes must have at least 3 sides
        if (sides < 3) 
        {
            throw new IllegalArgumentException("A shape must have at least 3 sides.");
        }
        
        this.x = x;
        this.y = y;
        this.radius = radius;
        
        // Creating an ArrayList to store the points of the shape
        ArrayList<Double> pointsList = new ArrayList<>();
        
        // Defining some basic variables for creating the shape
        double angleIncrement = 360.0 / sides;
        // Minus 90 degrees puts the first vertex straight above the center, since screen y grows
        // downward. With 4 sides, radius 10 and center (0, 0), the vertices come out near (0,
        // -10), (10, 0), (0, 10) and (-10, 0), a diamond.
        double startAngleOffset = -90.0;
        
        // Calculate the points for the regular polygon
        for (int i = 0; i < sides; i++) 
        {
            // Calculating x and adding it to the points
            double pointX = x + radius * Math.cos(Math.toRadians(i * angleIncrement + startAngleOffset));
            pointsList.add(pointX);
            
            // Calculating y and adding it to the points
            double pointY = y + radius * Math.sin(Math.toRadians(i * angleIncrement + startAngleOffset));
            pointsList.add(pointY);
        }
        
        // Convert the ArrayList to an array
        double[] points = new double[pointsList.size()];
        
        // Copied into a primitive array because Polygon takes its points as doubles.
        for (int i = 0; i < pointsList.size(); i++) 
        {
            points[i] = pointsList.get(i);
        }

        // Create the Polygon object and set its properties
        shape = new Polygon(points);
        shape.setFill(fill);
        shape.setOpacity(opacity);
    }
    
    /**
     * Creates and initializes the regular shape with the given properties.
     * The gradient will end with endColor at an angle of gradientAngle from the shape's center (x,y) and start with startColor in the opposite
     *      direction from the shape's center (x,y).
     * @param sides         The number of sides of the regular shape.
     * @param radius        The radius of the regular shape.
     * @param startColor    The starting fill color of the gradient.
     * @param endColor      The ending fill color of the gradient.
     * @param gradientAngle This angle represents the angle between the shape's center (x,y) and the gradient's end in degrees.
     * @param opacity       The opacity of the regular shape.
     * @param x             The x-coordinate of the center of the shape.
     * @param y             The y-coordinate of the center of the shape.
     */
    private void createShape(int sides, int radius, Color startColor, Color endColor, int gradientAngle, double opacity, double x, double y)
    {
        // Shapes must have at least 3 sides
        if (sides < 3) 
        {
            throw new IllegalArgumentException("A shape must have at least 3 sides.");
        }
        
        this.x = x;
        this.y = y;
        // Center and radius are set before setGradient below, which reads them. Rotation is still
        // 0 at this point.
        this.radius = radius;
        
        // Creating an ArrayList to store the points of the shape
        ArrayList<Double> pointsList = new ArrayList<>();
        
        // Defining some basic variables for creating the shape
        double angleIncrement = 360.0 / sides;
        double startAngleOffset = -90.0;
        
        // Calculate the points for the regular polygon
        for (int i = 0; i < sides; i++) 
        {
            // Calculating x and adding it to the points
            double pointX = x + radius * Math.cos(Math.toRadians(i * angleIncrement + startAngleOffset));
            pointsList.add(pointX);
            
            // Calculating y and adding it to the points
            double pointY = y + radius * Math.sin(Math.toRadians(i * angleIncrement + startAngleOffset));
            pointsList.add(pointY);
        }
        
        // Convert the ArrayList to an array
        double[] points = new double[pointsList.size()];
        
        for (int i = 0; i < pointsList.size(); i++) 
        {
            points[i] = pointsList.get(i);
        }

        // Create the Polygon object and set its properties
        shape = new Polygon(points);
        
        // Create the gradient
        setGradient(startColor, endColor, gradientAngle);
        
        // Opacity is set on the node rather than in the gradient colors, so fadeIn and fadeOut
        // work as with a plain fill.
        shape.setOpacity(opacity);
    }
    
    /**
     * Sets the number of sides of the regular shape using the shape's current center, radius and rotation and calculates the new polygon
     *      using the sides variable.
     * @param sides The number of sides to set for the regular shape.
     */
    public void setSides(int sides)
    {
        // Creating an ArrayList to store the points of the shape
        ArrayList<Double> pointsList = new ArrayList<>();
        
        // Defining some basic variables for creating the shape
        double angleIncrement = 360.0 / sides;
        // Adding the stored rotation keeps a rotated shape rotated when rebuilt. With 4 sides and
        // a rotation of 45, the first vertex lands at -45 degrees, giving a square with a flat
        // top.
        double startAngleOffset = -90.0 + this.rotation;
        
        // Calculate the points for the regular polygon
        for (int i = 0; i < sides; i++) 
        {
            // Calculating x and adding it to the points
            double pointX = x + radius * Math.cos(Math.toRadians(i * angleIncrement + startAngleOffset));
            pointsList.add(pointX);
            
            // Calculating y and adding it to the points
            double pointY = y + radius * Math.sin(Math.toRadians(i * angleIncrement + startAngleOffset));
            pointsList.add(pointY);
        }
        
        // Convert the ArrayList to an array
        double[] points = new double[pointsList.size()];
        
        for (int i = 0; i < pointsList.size(); i++) 
        {
            points[i] = pointsList.get(i);
        }
        
        // The same Polygon node is reused and only its point list replaced, so the object returned
        // by getShape stays valid.
        setPoints(points);
        
        // Move the gradient to the shape's current center
        if (this.gradient)
        {
            // Needed because setCenterX and setCenterY route through here, and the gradient is
            // anchored to the center.
            setGradient(startColor, endColor, gradientAngle);
        }
    }
    
    /**
     * Sets the points of the shape.
     * @param points An array of double values representing the points of the shape.
     */
    private void setPoints(double[] points) 
    {
        // Clear the current set of points
        shape.getPoints().clear();
        
        // Add the array of new points
        for (double point : points) 
        {
            shape.getPoints().add(point);
        }
    }
    
    /**
     * Retrieves an array of double values representing the points of the regular shape.
     * @return An array of double values representing the points of the regular shape.
     */
    private double[] getPoints() 
    {
        // Create an array to store the points
        double[] pointsArray = new double[shape.getPoints().size()];
        
        // Loop through the list of points in the shape and add them to the array
        for (int i = 0; i < shape.getPoints().size(); i++) 
        {
            // A separate array, so rotate can change the values before writing them back through
            // setPoints.
            pointsArray[i] = shape.getPoints().get(i);
        }
        
        return pointsArray;
    }
    
    /**
     * Rotates the shape by a specified angle (degrees).
     * @param angle The angle in degrees by which to rotate the shape.
     */
    public void rotate(double angle) 
    {
        // Store the rotation angle so the gradient can take it into account
        this.rotation += angle;
        
        // Retrieve the shape's current coordinates
        double[] points = getPoints();
        
        // Update the gradient to include the rotation
        if (this.gradient)
        {
            // The gradient depends only on center, radius and rotation, not on the vertices. It
            // can therefore be rebuilt before the points move, as long as rotation was updated
            // first.
            setGradient(startColor, endColor, gradientAngle);
        }
        
        // Calculate the sine and cosine of the angle converted to radians
        double cos = Math.cos(Math.toRadians(angle));
        double sin = Math.sin(Math.toRadians(angle));
        
        // Loop through each point and calculate their new location after rotation around the center
        for (int i = 0; i < points.length; i = i + 2)
        {
            double translatedX = points[i] - this.x;
            double translatedY = points[i + 1] - this.y;
           
            // Rotation about (x, y). With y growing downward a positive angle turns clockwise on
            // screen: a vertex 10 right of center, turned by 90, ends up 10 below it.
            double rotatedX = translatedX * cos - translatedY * sin;
            double rotatedY = translatedX * sin + translatedY * cos;

            // Rotating the stored points carries rounding error from each call, whereas setSides
            // rebuilds them exactly from the total rotation.
            points[i] = rotatedX + this.x;
            points[i + 1] = rotatedY + this.y;
        }
        
        // Update the shape's points
        setPoints(points);
    }
    
    /**
     * Checks if the shape contains a specific point.
     * @param x The x-coordinate of the point to check.
     * @param y The y-coordinate of the point to check.
     * @return true if the shape contains the point; false otherwise.
     */
    public boolean contains(double x, double y) 
    {
        return shape.contains(x, y);
    }
    
    /**
     * Gets the internal Polygon object.
     * @return The Polygon object representing the shape.
     */
    public Polygon getShape() 
    {
        return shape;
    }
    
    /**
     * Sets the strokeColor of the shape and the strokeWidth of the shape.
     * @param color The color of the stroke for the shape.
     * @param width The width of the stroke for the shape in pixels.
     */
    public void setStroke(Color color, double width)
    {
        shape.setStroke(color);
        shape.setStrokeWidth(width);
        // OUTSIDE draws the stroke beyond the edge, so the filled polygon keeps its full radius.
        shape.setStrokeType(StrokeType.OUTSIDE);
    }
    
    /**
     * Sets the x-coordinate of the center of the Regular Shape.
     * @param x The x-coordinate of the center of the Regular Shape.
     */
    public void setCenterX(double x)
    {
        this.x = x;
        // Rebuilds every vertex at the new center rather than shifting them; 10 stored values give
        // 5 sides.
        setSides(this.shape.getPoints().size() / 2);
    }
    
    /**
     * Sets the y-coordinate of the center of the Regular Shape.
     * @param y The y-coordinate of the center of the Regular Shape.
     */
    public void setCenterY(double y)
    {
        this.y = y;
        setSides(this.shape.getPoints().size() / 2);
    }
    
    /**
     * Sets the visibility of the RegularShape shape after a delay given in seconds.
     * @param delayInSeconds The delay in seconds before toggling the visibility.
     */
    public void setVisibleAfterDelay(double delayInSeconds)
    {
        // If the delay is not positive, simply set the object to be visible.
        if (delayInSeconds <= 0.0)
        {
            this.shape.setVisible(true);
        }
        
        // Otherwise, set the object as invisible and create a timeline for when the visibility should be toggled.
        else 
        {
            // Hidden right away so the shape only appears when the timer fires.
            this.shape.setVisible(false);
        
            // Kept apart from the fade timeline, so fadeIn and fadeOut cannot stop it, and each
            // call adds another one.
            Timeline showTimer = new Timeline
            (
                new KeyFrame
                (
                    Duration.seconds(delayInSeconds), (ActionEvent event) ->
                    {this.shape.setVisible(true);}
                )
            );
            
            // Start the timer
            showTimer.play();
        }
    }
    
    /**
     * Sets the visibility of the RegularShape shape to false after a delay given in seconds.
     * @param delayInSeconds The delay in seconds before making the object invisible.
     */
    public void setInvisibleAfterDelay(double delayInSeconds)
    {
        // Unlike the show timer, this one is kept in timeline, so a later fadeIn or fadeOut stops
        // it and the hide never happens. Called during a fade, it replaces the reference without
        // stopping that fade.
        timeline = new Timeline
        (
            new KeyFrame
            (
                Duration.seconds(delayInSeconds), (ActionEvent event) ->
                {this.shape.setVisible(false);}
            )
        );
        timeline.setCycleCount(1);
        
        // Start the timer
        timeline.play();
    }
    
    /**
     * Performs a fade-in animation to make the shape appear smoothly.
     * @param durationInSeconds The duration of the fade-in animation in seconds.
     */
    public void fadeIn(double durationInSeconds) 
    {
        // Assigning the shape's current opacity to a variable
        // Since this animation will fade from 0 opacity to the specified opacity, this needs to be stored now before it is modified.
        double opacity = this.shape.getOpacity();
        
        // If the timeline is currently running, reset it
        // This ensures that if a user is trying to activate an animation while another is underway, the timeline won't change the values and mess it up.
        if (this.timeline != null)
        {
            // Stopping leaves opacity where the old animation had reached, and a stopped fade-out
            // never runs its end handler. A fade-in started mid fade-out therefore targets that
            // partial opacity.
            this.timeline.stop();
        }
        
        // Create a timeline for the fade-in animation
        this.timeline = new Timeline
        (
            new KeyFrame (
                Duration.ZERO,
                new KeyValue
                (
                    this.shape.opacityProperty(), 0
                )
            ),
            
            new KeyFrame 
            (
                Duration.seconds(durationInSeconds), 
                new KeyValue
                (
                    this.shape.opacityProperty(), opacity
                )
            )
        );
        
        // Set the shape's visibility to true to ensure it's visible during the animation
        this.shape.setVisible(true);
        
        // Start the fade-in animation
        this.timeline.play();
    }
    
    /**
     * Performs a fade-out animation to make the shape disappear smoothly.
     * @param durationInSeconds The duration of the fade-out animation in seconds.
     */
    public void fadeOut(double durationInSeconds) 
    {
        // Assigning the shape's current opacity to a variable
        // Since this animation will fade from the specified opacity to 0 opacity, this needs to be stored now before it is modified.
        double opacity = this.shape.getOpacity();
        
        // If the timeline is currently running, reset it
        if(timeline != null)
        {
            // The replaced animation halts where it is. The opacity read above is both the
            // starting level and the level restored when the fade ends.
            timeline.stop();
        }
        
        // Create a timeline for the fade-out animation; once hidden, the shape gets its opacity back for a later fade-in
        this.timeline = new Timeline
        (
            new KeyFrame
            (
                Duration.ZERO,
                new KeyValue
                (
                    this.shape.opacityProperty(), opacity
                )
            ),
            
            new KeyFrame
            (
                Duration.seconds(durationInSeconds), (ActionEvent event) -> 
                {this.shape.setVisible(false); this.shape.setOpacity(opacity);},
                new KeyValue
                (
                    this.shape.opacityProperty(), 0
                )
            )
        );
        
        // Start the fade-out animation
        this.timeline.play();
    }
    
    /**
     * Sets a linear gradient with the gradient beginning at startColor and ending at endColor with the angle gradientAngle varying from 0 to 360 (in
     * degrees).
     * @param startColor The starting color for the gradient.
     * @param endColor The ending color for the gradient.
     * @param gradientAngle The gradient's angle.
     */
    public void setGradient(Color startColor, Color endColor, int gradientAngle)
    {
        // Set the Boolean for the regular shape's gradient
        this.gradient = true;
        this.startColor = startColor;
        this.endColor = endColor;
        // Stored so setSides, setCenterX, setCenterY and rotate can rebuild the gradient with the
        // same colors and angle.
        this.gradientAngle = gradientAngle;
        
        // Gradient Calculation Explanation:
        // The gradient is created by finding the x and y-value locations for the beginning and end points of the gradient and then correctly flipping 
        // these values so that the gradient goes the correct direction.
        
        // Calculate the gradient's start and end x and y coordinates
        double startX = x + radius * Math.cos(Math.toRadians(gradientAngle + this.rotation));
        // The points sit on the circle of the shape's radius, and rotation is added so the
        // gradient turns with rotate. With center (50, 50), radius 20, angle 0 and no rotation,
        // the points are (70, 50) and (30, 50).
        double startY = y + radius * Math.sin(Math.toRadians(gradientAngle + this.rotation));
        double endX = x + radius * Math.cos(Math.toRadians(gradientAngle + this.rotation + 180));
        // The first point takes endColor at stop 0.0 and this opposite point takes startColor at
        // 1.0, so endColor lies toward gradientAngle.
        double endY = y + radius * Math.sin(Math.toRadians(gradientAngle + this.rotation + 180));
        
        // Create a new gradient object
        LinearGradient gradient = new LinearGradient
        (
            startX, startY,
            endX, endY,
            false, null, new Stop (0.0, endColor),
            new Stop (1.0, startColor)
        );
        
        // Set the gradient as the fill paint
        this.shape.setFill(gradient);
    }
}
