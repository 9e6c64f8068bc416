/*
 * Loads the device's images through a LoaderManager cursor query and sorts them into folders for a
 * FolderListener. onCreateLoader builds the query. The loader then passes the cursor to
 * onLoadFinished, which reads every row and hands the listener a single list: the all-images
 * folder first, then one folder per distinct folder name, in the order the names first appear.
 */
package ultra.ads;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.eltaria.picker.entity.Folder;
import com.eltaria.picker.entity.Media;

import java.util.ArrayList;

public class ImageFolderLoader extends ImageLoaderBase implements LoaderManager.LoaderCallbacks {
    public Context context;
    public FolderListener listener;
    /**
     * onLoadFinished finds each column by name, so the order of columns here does not matter.
     */
    public String[] projection = {
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media._ID
    };

    public ImageFolderLoader(Context context, FolderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        // Sorting newest first lists each folder's images newest first. It also puts the folder
        // with the most recent image right after the all-images folder.
        return new CursorLoader(this.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, "date_added DESC");
    }

    /**
     * Groups the loaded images into an "all images" folder plus one folder per directory.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        try {
            ArrayList<Folder> folders = new ArrayList<>();
            Folder allFolder = new Folder("All Image");
            folders.add(allFolder);
            Cursor cursor = (Cursor) data;
            // Rewinds to before the first row, so the loop reads all rows even if this cursor has
            // been read before.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                int mimeType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                int mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                // Rows with a size below 1, or with a null or empty path, go into no folder, not
                // even the all-images one.
                if (size < 1 || path == null || path.equals("")) {
                    continue;
                } else {
                    String folderName = getFolderName(path);
                    Media media = new Media(path, displayName, dateAdded, mimeType, size, mediaId, folderName);
                    allFolder.addMedia(media);
                    // Example: rows in folders A, B, A give All Image with three items, A with two
                    // and B with one.
                    int index = indexOfFolder(folders, folderName);
                    if (index != -1) {
                        folders.get(index).addMedia(media);
                    } else {
                        Folder newFolder = new Folder(folderName);
                        newFolder.addMedia(media);
                        folders.add(newFolder);
                    }
                }
            }
            // The cursor is owned and closed by the loader. The listener must not keep using the
            // cursor after this call returns.
            this.listener.onFoldersLoaded(folders);
        } catch (Exception e) {
            // On any failure the stack trace is printed and the listener is not called, so it gets
            // no list for that load.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
