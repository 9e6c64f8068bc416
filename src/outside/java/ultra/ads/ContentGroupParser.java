/*
 * Reads a shape group from a JSON object stream: the name under "nm", a hidden flag under "hd",
 * and under "it" an array whose items ContentParser parses one by one. Unknown keys are skipped.
 * Absent keys leave a null name, not hidden and an empty item list.
 */
package ultra.ads;

import java.util.ArrayList;
import java.util.List;

public class ContentGroupParser {
    public static JsonReader.JsonReaderOptions NAMES = JsonReader.JsonReaderOptions.of("nm", "hd", "it");

    public static ShapeGroup parse(JsonReader reader, AnimationComposition composition) throws JsonParseException {
        List<ContentModel> items = new ArrayList<>();
        String name = null;
        boolean hidden = false;

        // The caller must already be inside the object; this loop stops at its end and neither
        // opens nor closes it.
        while (reader.hasNext()) {
            // selectName gives the index into NAMES, so 0, 1 and 2 mean nm, hd and it, and any
            // other key falls to default.
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ContentModel newItem = ContentParser.parse(reader, composition);
                        // Items the content parser returns as null are dropped, so the group holds
                        // only recognized content.
                        if (newItem != null) {
                            items.add(newItem);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new ShapeGroup(name, items, hidden);
    }
}
