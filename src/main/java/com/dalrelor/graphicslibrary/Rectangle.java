package com.dalrelor.graphicslibrary;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.Stop;
import javafx.scene.shape.StrokeType;
import javafx.util.Duration;

/**
 * A custom rectangle class that allows for easy manipulation and animation of the shape.
 * The Rectangle class implements the responsibility to work with and animate rectangle shapes like fadeIn(), fadeOut(), move(), etc.
 */
public class Rectangle 
{
    private javafx.scene.shape.Rectangle rectangle; // Internal Rectangle object to represent the rectangle shape
    private Timeline timeline; // Timeline used for ensuring that the fading animations won't overlap
    /**
     * setPosition, getX, getY and setGradient read this field, not the node, so size changes have
     * to go through setWidth or setHeight to keep centering right. It stays 0 after the
     * no-argument constructor, so there the center and the top-left corner coincide.
     */
    private double width; // Value of the current width of the rectangle
    private double height; // Value of the current height of the rectangle
    private boolean gradient = false; // Whether the fill is the gradient below, which follows the rectangle when it moves or changes size
    private Color startColor; // The gradient's starting color
    private Color endColor; // The gradient's ending color
    private int gradientAngle; // The gradient's angle
    
    /**
     * Constructs an invisible/null rectangle.
     */
    public Rectangle()
    {
        // Creating the initial rectangle
        this.rectangle = new javafx.scene.shape.Rectangle();
    }
    
    /**
     * Constructs a rectangle with the specified properties.
     * @param width        The width of the rectangle.
     * @param height       The height of the rectangle.
     * @param fill         The fill color of the rectangle.
     * @param opacity      The opacity of the rectangle (0.0 to 1.0).
     * @param centerX      The center X-coordinate of the rectangle.
     * @param centerY      The center Y-coordinate of the rectangle.
     */
    public Rectangle(double width, double height, Color fill, double opacity, double centerX, double centerY) 
    {
        // Creating the rectangle
        this.rectangle = new javafx.scene.shape.Rectangle(width, height, fill);
        
        // Creating variables for the values of the rectangle in case we need to perform gradient calculations later
        this.width = width;
        // Width and height have to be stored before setPosition, which halves them to turn the
        // center into the node's top-left corner.
        this.height = height;
        
        // Setting the opacity and position
        this.rectangle.setOpacity(opacity);
        setPosition(centerX, centerY);
    }
    
    /**
     * Constructs a rectangle with a gradient fill.
     * @param width         The width of the rectangle.
     * @param height        The height of the rectangle.
     * @param startColor    The start color of the gradient.
     * @param endColor      The end color of the gradient.
     * @param gradientAngle The angle of the gradient (in degrees).
     * @param opacity       The opacity of the rectangle (0.0 to 1.0).
     * @param centerX       The center X-coordinate of the rectangle.
     * @param centerY       The center Y-coordinate of the rectangle.
     */
    public Rectangle(double width, double height, Color startColor, Color endColor, int gradientAngle, double opacity, double centerX, double centerY) 
    {
        // Creating variables for the rectangle's width and height
        // The width and height will follow the rectangle's size and will be used later for gradient calculations
        this.width = width;
        // Stored first because both setPosition and setGradient below read these fields.
        this.height = height;
        
        // Creating the initial rectangle
        this.rectangle = new javafx.scene.shape.Rectangle(width, height);
        
        // Setting the opacity and position
        this.rectangle.setOpacity(opacity);
        // The gradient flag is still false here, so setPosition does not build a gradient yet;
        // setGradient then reads the final center through getX and getY.
        setPosition(centerX, centerY);
        
        // Creating a gradient once the rectangle is in place
        setGradient(startColor, endColor, gradientAngle);
    }
    
    /**
     * Constructs a rectangle with the specified properties and corner radius.
     * @param width        The width of the rectangle.
     * @param height       The height of the rectangle.
     * @param fill         The fill color of the rectangle.
     * @param opacity      The opacity of the rectangle (0.0 to 1.0).
     * @param centerX      The center X-coordinate of the rectangle.
     * @param centerY      The center Y-coordinate of the rectangle.
     * @param cornerRadius The radius of the rectangle's corners.
     */
    public Rectangle(double width, double height, Color fill, double opacity, double centerX, double centerY, double cornerRadius) 
    {
        // Creating the rectangle
        this.rectangle = new javafx.scene.shape.Rectangle(width, height, fill);
        
        // Creating variables for the values of the rectangle in case we need to perform gradient calculations later
        this.width = width;
        this.height = height;
        
        // Setting the opacity, position, and corner radius
        this.rectangle.setOpacity(opacity);
        rectangle.setArcWidth(cornerRadius);
        rectangle.setArcHeight(cornerRadius);
        setPosition(centerX, centerY);
    }
    
    /**
     * Constructs a rectangle with a gradient fill and corner radius.
     * @param width         The width of the rectangle.
     * @param height        The height of the rectangle.
     * @param startColor    The start color of the gradient.
     * @param endColor      The end color of the gradient.
     * @param gradientAngle The angle of the gradient (in degrees).
     * @param opacity       The opacity of the rectangle (0.0 to 1.0).
     * @param centerX       The center X-coordinate of the rectangle.
     * @param centerY       The center Y-coordinate of the rectangle.
     * @param cornerRadius  The radius of the rectangle's corners.
     */
    public Rectangle(double width, double height, Color startColor, Color endColor, int gradientAngle, double opacity, double centerX, double centerY, double cornerRadius) 
    {
        // Creating variables for the rectangle's width and height
        // The width and height will follow the rectangle's size and will be used later for gradient calculations
        this.width = width;
        // Same order as the gradient constructor above: size, then position, then gradient.
        this.height = height;
        
        // Creating the initial rectangle
        this.rectangle = new javafx.scene.shape.Rectangle(width, height);
        
        // Setting the opacity, position, and corner radius
        this.rectangle.setOpacity(opacity);
        rectangle.setArcWidth(cornerRadius);
        rectangle.setArcHeight(cornerRadius);
        setPosition(centerX, centerY);
        
        // Creating a gradient once the rectangle is in place
        setGradient(startColor, endColor, gradientAngle);
    }
    
    /**
     * Sets the width of the rectangle.
     * @param width The width to set.
     */
    public void setWidth(double width)
    {
        // The node keeps its top-left corner, so the center moves by half the change: widening
        // from 80 to 120 moves getX 20 to the right.
        this.rectangle.setWidth(width);
        this.width = width;
        
        // Stretch the gradient with the rectangle
        if (this.gradient)
        {
            // Rebuilt only after the field update, because setGradient spans the new width from
            // the new center.
            setGradient(this.startColor, this.endColor, this.gradientAngle);
        }
    }
    
    /**
     * Gets the width of the rectangle.
     * @return The width of the rectangle.
     */
    public double getWidth()
    {
        // Reads the node, while centering uses the width field; the two differ if the node from
        // getRectangle is resized directly.
        return rectangle.getWidth();
    }
    
    /**
     * Sets the height of the rectangle.
     * @param height The height to set.
     */
    public void setHeight(double height)
    {
        // As in setWidth, the top edge stays put and the center shifts by half the change.
        this.rectangle.setHeight(height);
        this.height = height;
        
        // Stretch the gradient with the rectangle
        if (this.gradient)
        {
            setGradient(this.startColor, this.endColor, this.gradientAngle);
        }
    }

    /**
     * Gets the height of the rectangle.
     * @return The height of the rectangle.
     */
    public double getHeight()
    {
        return rectangle.getHeight();
    }
    
    /**
     * Sets the fill color of the rectangle.
     * @param fill The fill Paint or Color object.
     */
    public void setFill(Paint fill) 
    {
        // Clearing the flag stops later moves and resizes from painting the stored gradient back
        // over this fill.
        this.gradient = false;
        this.rectangle.setFill(fill);
    }
    
    /**
     * Gets the fill color of the rectangle.
     * @return The fill Paint or Color object.
     */
    public Paint getFill() 
    {
        return this.rectangle.getFill();
    }
    
    /**
     * Sets the position of the rectangle's center.
     * @param centerX The x-coordinate for the center of the rectangle.
     * @param centerY The y-coordinate for the center of the rectangle.
     */
    public void setPosition(double centerX, double centerY) 
    {
        // The node is placed by its top-left corner. With width 80 and height 40, center (200,
        // 100) puts the corner at (160, 80).
        rectangle.setX(centerX - width / 2);
        rectangle.setY(centerY - height / 2);
        
        // Move the gradient with the rectangle
        if (this.gradient)
        {
            setGradient(this.startColor, this.endColor, this.gradientAngle);
        }
    }
    
    /**
     * Gets the x-coordinate of the rectangle's center.
     * @return The x-coordinate of the rectangle's center.
     */
    public double getX() 
    {
        return rectangle.getX() + width / 2; // Compensate for the center offset
    }

    /**
     * Gets the y-coordinate of the rectangle's center.
     * @return The y-coordinate of the rectangle's center.
     */
    public double getY() 
    {
        return rectangle.getY() + height / 2; // Compensate for the center offset
    }
    
    /**
     * Moves the rectangle by the specified amount.
     * @param dx The amount to move in the x-direction.
     * @param dy The amount to move in the y-direction.
     */
    public void move(double dx, double dy) 
    {
        // Shifting the corner moves the center by the same dx and dy, so no width math is needed
        // here.
        this.rectangle.setX(this.rectangle.getX() + dx);
        this.rectangle.setY(this.rectangle.getY() + dy);
        
        // Move the gradient with the rectangle
        if (this.gradient)
        {
            setGradient(this.startColor, this.endColor, this.gradientAngle);
        }
    }
    
    /**
     * Checks if the rectangle contains the specified point (x, y).
     * @param x The x-coordinate of the point to check.
     * @param y The y-coordinate of the point to check.
     * @return True if the rectangle contains the point, false otherwise.
     */
    public boolean contains(double x, double y) 
    {
        return this.rectangle.contains(x, y);
    }
    
    /**
     * Sets the stroke color and width of the rectangle.
     * @param color The stroke color.
     * @param width The stroke width.
     */
    public void setStroke(Color color, double width) 
    {
        this.rectangle.setStroke(color);
        this.rectangle.setStrokeWidth(width);
        // OUTSIDE draws the stroke beyond the edge, so the filled area keeps its full width and
        // height.
        this.rectangle.setStrokeType(StrokeType.OUTSIDE);
    }
    
    /**
     * Rotates the rectangle by the specified angle.
     * @param angle The angle to rotate in degrees.
     */
    public void rotate(double angle) 
    {
        // Adds to the node's current rotation, so two calls with 30 leave it at 60 degrees.
        this.rectangle.setRotate(this.rectangle.getRotate() + angle);
    }
    
    /**
     * Sets the visibility of the rectangle.
     * @param visible True for visible, false for hidden.
     */
    public void setVisible(boolean visible) 
    {
        if (visible) 
        {
            showRectangle();
        } 
        
        else 
        {
            hideRectangle();
        }
    }
    
    /**
     * Shows the rectangle by setting its visibility to true.
     */
    private void showRectangle() 
    {
        this.rectangle.setVisible(true);
    }
    
    /**
     * Hides the rectangle by setting its visibility to false.
     */
    private void hideRectangle() 
    {
        this.rectangle.setVisible(false);
    }
    
    /**
     * Checks if the rectangle is visible.
     * @return True if the rectangle is visible, false otherwise.
     */
    public boolean isVisible() 
    {
        return this.rectangle.isVisible();
    }
    
    /**
     * Returns the internal rectangle object used to represent the shape.
     * @return The internal JavaFX rectangle object
     */
    public javafx.scene.shape.Rectangle getRectangle()
    {
        // The live node itself. Changes made through it skip the stored width, height and gradient
        // state.
        return this.rectangle;
    }
    
    /**
     * Performs a fade-in animation to make the rectangle appear smoothly.
     * @param durationInSeconds The duration of the fade-in animation in seconds.
     */
    public void fadeIn(double durationInSeconds) 
    {
        // Assigning the rectangle's current opacity to a variable
        // Since this animation will fade from 0 opacity to the specified opacity, this needs to be stored now before it is modified.
        double opacity = this.rectangle.getOpacity();
        
        // If the timeline is currently running, reset it
        // This ensures that if a user is trying to activate an animation while another is underway, the timeline won't change the values and mess it up.
        if (this.timeline != null)
        {
            // Stopping leaves opacity wherever the old animation had reached, and a stopped
            // fade-out never runs its end handler. A fade-in started mid fade-out therefore takes
            // that partial opacity as its target.
            this.timeline.stop();
        }
        
        // Create a timeline for the fade-in animation
        this.timeline = new Timeline
        (
            new KeyFrame (
                Duration.ZERO,
                new KeyValue
                (
                    this.rectangle.opacityProperty(), 0
                )
            ),
            
            new KeyFrame 
            (
                Duration.seconds(durationInSeconds), 
                new KeyValue
                (
                    this.rectangle.opacityProperty(), opacity
                )
            )
        );
        
        // Set the rectangle's visibility to true to ensure it's visible during the animation
        this.rectangle.setVisible(true);
        
        // Start the fade-in animation
        this.timeline.play();
    }
    
    /**
     * Performs a fade-out animation to make the rectangle disappear smoothly.
     * @param durationInSeconds The duration of the fade-out animation in seconds.
     */
    public void fadeOut(double durationInSeconds) 
    {
        // Assigning the rectangle's current opacity to a variable
        // Since this animation will fade from the specified opacity to 0 opacity, this needs to be stored now before it is modified.
        double opacity = this.rectangle.getOpacity();
        
        // If the timeline is currently running, reset it
        if(timeline != null)
        {
            // The replaced animation halts where it is. The opacity read above is both the level
            // this fade starts from and the level restored once it ends.
            timeline.stop();
        }
        
        // Create a timeline for the fade-out animation; once hidden, the rectangle gets its opacity back for a later fade-in
        this.timeline = new Timeline
        (
            new KeyFrame
            (
                Duration.ZERO,
                new KeyValue
                (
                    this.rectangle.opacityProperty(), opacity
                )
            ),
            
            new KeyFrame
            (
                Duration.seconds(durationInSeconds), (ActionEvent event) -> 
                {this.rectangle.setVisible(false); this.rectangle.setOpacity(opacity);},
                new KeyValue
                (
                    this.rectangle.opacityProperty(), 0
                )
            )
        );
        
        // Start the fade-out animation
        this.timeline.play();
    }
    
    /**
     * Sets the visibility of the rectangle shape after a delay given in seconds.
     * @param delayInSeconds The delay in seconds before toggling the visibility.
     */
    public void setVisibleAfterDelay(double delayInSeconds)
    {
        // If the delay is not positive, simply set the object to be visible.
        if (delayInSeconds <= 0.0)
        {
            this.rectangle.setVisible(true);
        }
        
        // Otherwise, set the object as invisible and create a timeline for when the visibility should be toggled.
        else 
        {
            // Hidden right away so the shape only appears when the timer fires.
            this.rectangle.setVisible(false);
        
            // This timer is kept apart from the fade timeline, so fadeIn and fadeOut cannot stop
            // it, and each call adds another one.
            Timeline showTimer = new Timeline
            (
                new KeyFrame
                (
                    Duration.seconds(delayInSeconds), (ActionEvent event) ->
                    {this.rectangle.setVisible(true);}
                )
            );
            
            // Start the timer
            showTimer.play();
        }
    }
    
    /**
     * Sets the visibility of the rectangle shape to false after a delay given in seconds.
     * @param delayInSeconds The delay in seconds before making the object invisible.
     */
    public void setInvisibleAfterDelay(double delayInSeconds)
    {
        // Set the object as visible and create a timeline for when the object should be set to invisible.
        this.rectangle.setVisible(true);
        
        // Not stored either, so a fade started later does not cancel this hide.
        Timeline hideTimer = new Timeline
        (
            new KeyFrame
            (
                Duration.seconds(delayInSeconds), (ActionEvent event) ->
                {this.rectangle.setVisible(false);}
            )
        );
        
        // Start the timer
        hideTimer.play();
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
        // Remember the gradient so that it can follow the rectangle
        this.gradient = true;
        // Stored so setWidth, setHeight, setPosition and move can rebuild the gradient with the
        // same colors and angle.
        this.startColor = startColor;
        this.endColor = endColor;
        this.gradientAngle = gradientAngle;
        
        // Gradient Calculation Explanation:
        // The gradient is created by finding the x and y-value locations for the beginning and end points of the gradient and then correctly flipping 
        // these values so that the gradient goes the correct direction.
        
        // Calculate the gradient's start and end x and y coordinates
        double startX = getX() + this.width / 2 * Math.cos(Math.toRadians(gradientAngle));
        // The end points lie on the ellipse inscribed in the rectangle, not on a circle. With
        // center (100, 50), width 80, height 40 and angle 0 they are (140, 50) and (60, 50). At 45
        // the offsets are about (28.3, 14.1), so the axis is flatter than 45 degrees. Screen y
        // grows downward, so 90 points straight down.
        double startY = getY() + this.height / 2 * Math.sin(Math.toRadians(gradientAngle));
        double endX = getX() + this.width / 2 * Math.cos(Math.toRadians(gradientAngle + 180));
        // Adding 180 reflects the first point through the center. The first point gets endColor at
        // stop 0.0 and this one gets startColor at 1.0, so at angle 0 endColor sits on the right
        // edge. The coordinates are absolute, not proportional. A null cycle method means no
        // repeat beyond the two points.
        double endY = getY() + this.height / 2 * Math.sin(Math.toRadians(gradientAngle + 180));
        
        // Create a new gradient object
        LinearGradient gradient = new LinearGradient
        (
            startX, startY,
            endX, endY,
            false, null, new Stop (0.0, endColor),
            new Stop (1.0, startColor)
        );
        
        // Set the gradient as the fill paint
        this.rectangle.setFill(gradient);
    }
}
