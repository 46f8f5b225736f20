/*
 * A video's path, read for its thumbnail, plus a dataPath string.
 */
package videomodel;

public class VideoItem {
    public String path;
    public String dataPath;
}
