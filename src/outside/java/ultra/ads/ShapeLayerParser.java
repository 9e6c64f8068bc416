/*
 * Reads one JSON object of stroke properties from a JsonReader and builds a ShapeLayer from it.
 * The caller must have already entered the object, because this method neither begins nor ends it.
 * Each name is matched to its index in rootKeys; animated values go to ShapeValueParsers, and
 * unknown names are skipped. Entries in the dash array fill a dash pattern and an offset.
 * Properties missing from the JSON stay null, 0 or false.
 */
package ultra.ads;

import java.util.ArrayList;
import java.util.List;

public class ShapeLayerParser {
    /**
     * The switch below uses the position of each key in this list, so reordering these keys
     * changes which branch handles which property.
     */
    public static JsonReader.Options rootKeys = JsonReader.Options
            .of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");

    public static final JsonReader.Options dashKeys = JsonReader.Options
            .of("p", "k");

    public static final JsonReader.Options propertyKeys = JsonReader.Options.of("n", "v");

    public static ShapeLayer parseLayer(JsonReader reader, AnimationComposition composition) throws ShapeParseException {
        List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();

        String name = null;
        GradientType gradientType = null;
        ShapeStroke color = null;
        IntegerMapper opacity = null;
        AnimatableValue startPoint = null;
        AnimatableValue endPoint = null;
        AnimatableFloatValue thickness = null;
        StrokeEnums.LineCapType capType = null;
        StrokeEnums.LineJoinType joinType = null;
        float miterLimit = 0.0f;
        AnimatableFloatValue dashOffset = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(rootKeys)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // The "p" count only reaches parseShapeStroke if it comes before "k" in the
                    // object; otherwise -1 is passed.
                    int dashPatternLength = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(dashKeys)) {
                            case 0:
                                dashPatternLength = reader.nextInt();
                                break;
                            case 1:
                                color = ShapeValueParsers.parseShapeStroke(reader, composition, dashPatternLength);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = ShapeValueParsers.parseIntegerValue(reader, composition);
                    break;
                case 3:
                    // Any value other than 1 gives RADIAL.
                    gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = ShapeValueParsers.parseAnimatableValue(reader, composition);
                    break;
                case 5:
                    endPoint = ShapeValueParsers.parseAnimatableValue(reader, composition);
                    break;
                case 6:
                    thickness = ShapeValueParsers.parseFloatValue(reader, composition);
                    break;
                case 7:
                    // The JSON values start at 1, so 1 picks the first constant; 0 or a value past
                    // the end throws ArrayIndexOutOfBoundsException. The join type below works the
                    // same way.
                    capType = StrokeEnums.LineCapType.values()[reader.nextInt() - 1];
                    break;
                case 8:
                    joinType = StrokeEnums.LineJoinType.values()[reader.nextInt() - 1];
                    break;
                case 9:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 10:
                    hidden = reader.nextBoolean();
                    break;
                case 11:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String n = null;
                        AnimatableFloatValue val = null;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.selectName(propertyKeys)) {
                                case 0:
                                    n = reader.nextString();
                                    break;
                                case 1:
                                    val = ShapeValueParsers.parseFloatValue(reader, composition);
                                    break;
                                default:
                                    reader.skipName();
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        // An entry named "o" sets the offset and one named "d" or "g" adds to the
                        // pattern; entries with any other name are dropped. Only "d" and "g"
                        // entries mark the composition enabled.
                        if (n.equals("o")) {
                            dashOffset = val;
                        } else if (n.equals("d") || n.equals("g")) {
                            composition.setEnabled(true);
                            lineDashPattern.add(val);
                        }
                    }
                    reader.endArray();
                    // A single dash entry is duplicated so the pattern has a pair.
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new ShapeLayer(name, gradientType, color, opacity, startPoint, endPoint, thickness, capType, joinType,
                miterLimit, lineDashPattern, dashOffset, hidden);
    }
}
