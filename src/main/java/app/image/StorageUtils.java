/*
 * Returns the shared public Pictures and Music directories, and copies one file to another by
 * reading the whole source into memory and writing it out. Copy errors are only logged, so the
 * caller gets no signal of failure.
 */
package app.image;

import android.os.Environment;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;


@StabilityInferred(
        parameters = 0
)
public final class StorageUtils {
    public static final StorageUtils INSTANCE = new StorageUtils();

    public final File getPicturesDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return dir;
    }

    public final File getMusicDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        return dir;
    }

    public final void copyFile(File source, File target) {

        // Both streams are closed however the copy ends.
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(target)) {
            // The whole source sits in one byte array, so memory use grows with file size. An
            // existing target was already truncated when its stream opened.
            byte[] btPicture = kotlin.io.ByteStreamsKt.readBytes(input);


            output.write(btPicture);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
