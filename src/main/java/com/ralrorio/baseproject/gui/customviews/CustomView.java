package com.ralrorio.baseproject.gui.customviews;

/**
 * A view that can draw its background colour as a rectangle with rounded corners.
 */
public interface CustomView {
    void setCustomBackground(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius);
}
