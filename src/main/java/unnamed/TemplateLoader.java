/*
 * Parses the raw templates resource into TemplateLayout objects, in file order, with one
 * TemplateImageSlot for each four-number array.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import com.torrabex.apps.pic_collage_maker.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Reads res/raw/templates.json: a list of templates, each a list of [left, top, right, bottom] fractions. */
public class TemplateLoader {
    public static List<TemplateLayout> load(Context context) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.templates), "UTF-8");
        List<TemplateLayout> templates = new ArrayList<>();
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as a single token.
            JSONArray data = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < data.length(); i++) {
                JSONArray rects = data.getJSONArray(i);
                List<TemplateImageSlot> slots = new ArrayList<>();
                for (int j = 0; j < rects.length(); j++) {
                    JSONArray r = rects.getJSONArray(j);
                    // getDouble throws JSONException when an array has fewer than four entries or
                    // a non-numeric one, and this surfaces as the IllegalStateException below.
                    slots.add(new TemplateImageSlot(new RectF((float) r.getDouble(0), (float) r.getDouble(1),
                            (float) r.getDouble(2), (float) r.getDouble(3))));
                }
                templates.add(new TemplateLayout(slots));
            }
        } catch (JSONException e) {
            // Malformed data is rethrown as an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        } finally {
            // Closing the scanner also closes the resource stream, whether parsing succeeded or
            // failed.
            scanner.close();
        }
        return templates;
    }
}
