/*
 * Data for one folder cell: path, name, cover image path and image count.
 */
package model;

public class FolderItem {
    public String folderPath;
    public String folderName;
    public String imagePath;
    public int imageCount;
}
