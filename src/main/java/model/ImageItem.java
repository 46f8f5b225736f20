/*
 * One image for the image grid, known only by its file path.
 */
package model;

public class ImageItem {
    public String path;
}
