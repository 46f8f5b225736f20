/*
 * Tap callback taking a path and a name; the image grid passes null as the name.
 */
package listener;

public interface FolderClickListener {
    void onFolderClick(String folderPath, String folderName);
}
