/**
 * Needs the JavaFX graphics module and exports the wrapper package to its users.
 */
module graphicslibrary {
    requires javafx.graphics;
    exports com.dalrelor.graphicslibrary;
}
