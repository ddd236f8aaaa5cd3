package app.image;

import android.os.Environment;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import m2.o_2;

@StabilityInferred(
        parameters = 0
)
public final class StorageUtils {
    /**
     * Stateless singleton holding the public storage directory helpers.
     */
    public static final StorageUtils INSTANCE = new StorageUtils();

    public final File getPicturesDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        o_2.e(dir, "getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)");
        return dir;
    }

    public final File getMusicDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        o_2.e(dir, "getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)");
        return dir;
    }

    /**
     * Errors are printed and swallowed, so the caller gets no failure signal. An existing target
     * is overwritten.
     */
    public final void copyFile(File source, File target) {
        o_2.f(source, "source");
        o_2.f(target, "target");

        try {

            FileInputStream input = new FileInputStream(source);
            FileOutputStream output = new FileOutputStream(target);
            // The whole source is held in one byte array, then written with a single write call.
            byte[] btPicture = j2.a_2.c(input);


            output.write(btPicture);
            input.close();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
