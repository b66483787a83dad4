package unnamed;

import android.content.Context;

import com.nexradsoftware.datasizeexplorer.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The app's own extension to MIME type table, read from a raw resource of "extension type" lines.
 */
final class MimeTypes {
    static HashMap<String, String> map;

    private MimeTypes() {
    }

    static void load(Context context) {
        HashMap<String, String> table = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.mimetypes), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2) {
                    table.put(parts[0], parts[1]);
                }
            }
        } catch (IOException e) {
            // A table that can't be read leaves the types it did read.
        }
        map = table;
    }
}
