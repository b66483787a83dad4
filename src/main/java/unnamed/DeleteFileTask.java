/*
 * Deletes one scanned file from disk and, on success, removes it from the in-memory tree. It runs
 * as a deferred task from the screen's action queue. A plain File.delete is tried first; when that
 * fails and restored data is valid, removal through the Android media store follows. After a
 * successful delete, every ancestor's size and space shrink by the file's, the item is detached,
 * the layers are rebuilt and the selection moves to the former parent.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.nexradsoftware.datasizeexplorer.R;

import java.io.File;

final class DeleteFileTask extends DeferredTask{
    /**
     * Item to delete; only a DiskFile whose path is an existing regular file leads to a delete
     * attempt.
     */
    private final DiskItem target;
    final DiskMapScreen screen;

    DeleteFileTask( DiskMapScreen owner, DiskMapScreen screen, DiskItem diskItem ){
        super(owner);
        this.screen = screen;
        this.target = diskItem;
    }

	@Override
	public final void run() {
		// Starts true, so the fallback counts as success when the file is already gone by the time
		// it checks.
		boolean deleted = true;
		if( target != null ) {
            GameApp instance = GameApp.instance;
            final File file = target.file;
            if( target instanceof DiskFile ) {
                if( !file.exists() ) {
                    instance.getEventQueue().showToast( instance.getString(R.string.path_doesnt_exist, file.getPath()) );
                } else if( file.isFile() ) {
                    boolean fileDeleted = file.delete();
                    // The fallback is tried only when File.delete failed and restored data exists
                    // and is valid; otherwise the result of File.delete alone decides.
                    if( !fileDeleted && instance.getRestoredData() != null && instance.getRestoredData().isValid() ) {
                    	Context context = instance.getApplication();
                        // Fall back to removing the file through the media store
                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                            final Uri filesUri = MediaStore.Files.getContentUri("external");
                            final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            ContentResolver contentResolver = context.getContentResolver();
                            if( file.exists() ) {
                                String[] list;
                                if( file.isDirectory() && (list = file.list()) != null && list.length > 0 ) {
                                    deleted = false;
                                } else {
                                    String[] selectionArgs = { file.getAbsolutePath() };
                                    // Removes the media store row whose _data column equals the
                                    // file's absolute path.
                                    contentResolver.delete(filesUri, "_data=?", selectionArgs);
                                    // If the file survived, its path is inserted into the images
                                    // table and the files-table delete is repeated.
                                    if( file.exists() ) {
                                        final ContentValues values = new ContentValues();
                                        values.put("_data", file.getAbsolutePath());
                                        contentResolver.insert(imagesUri, values);
                                        contentResolver.delete(filesUri, "_data=?", selectionArgs);
                                    }
                                    if( file.exists() ) {
                                        deleted = false;
                                    }
                                }
                            }
                        } else {
                        	// Below API 19 there is no fallback, so a failed File.delete is
                        	// reported as a failure.
                        	deleted = false;
                        }
                	} else {
                        deleted = fileDeleted;
                    }
                    if( deleted ) {
                        instance.getEventQueue().showToast( instance.getString(R.string.file_deleted ) );
                        // Walks from the parent up to the root, subtracting the file's size and
                        // space from each ancestor; for a 100-byte file under directories of 1000
                        // and 5000 bytes they become 900 and 4900. The mask clears only bit 0x20
                        // of each ancestor's flags.
                        for( DiskDirectory parent = target.parent; parent != null; parent = parent.parent ) {
                        	parent.setSize(parent.size - target.size);
                            parent.space -= target.space;
                            parent.formatSize(parent.size);
                            parent.flags &= 0xFFFFFFDF;
                        }
                        // The parent is kept before detaching because rebuildScreens clears the
                        // selection; it becomes the new selection afterwards.
                        DiskDirectory currentDir = target.parent;
                        target.parent.removeChild(target);
                        // Relinking and rebuilding must follow removeChild so that no layer still
                        // lists the deleted item.
                        screen.relinkTree();
                        screen.rebuildScreens();
                        screen.selected = currentDir;
                        screen.changeSelection( null, screen.selected );
                        return;
                    }
                    instance.getEventQueue().showToast( instance.getString(R.string.error_file_wasnt_deleted ) );
                }
            }
        }
	}
}
