/*
 * Parses one shape from JSON into a start point, a closed flag and cubic curves, accepting the
 * object bare or wrapped in an array. Vertices and tangents are read scaled. Each pair of
 * neighbouring vertices then becomes a curve whose control points are the tangents offset by their
 * vertices.
 */
package ultra.ads;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser<ShapeData>
{
	public static final ShapeDataParser PARSER = new ShapeDataParser();
	/**
	 * The indices drive the switch: "c" is 0 (closed), "v" is 1 (vertices), "i" is 2
	 * (outTangentsArray) and "o" is 3 (inTangentsArray).
	 */
	public static final JsonReader.JsonReaderOptions NAMES = JsonReader.JsonReaderOptions.of("c", "v", "i", "o");

	@Override
	public ShapeData parse(JsonReader reader, float scale) throws JsonException
	{
		// Sometimes shapes are wrapped in an array.
		if (reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY)
		{
			reader.beginArray();
		}

		reader.beginObject();
		boolean closed = false;
		List<PointF> pointsArray = null;
		List<PointF> inTangentsArray = null;
		List<PointF> outTangentsArray = null;
		while (reader.hasNext())
		{
			switch (reader.selectName(NAMES))
			{
				case 0:
					closed = reader.nextBoolean();
					break;
				case 1:
					pointsArray = JsonUtils.parsePoints(reader, scale);
					break;
				case 2:
					outTangentsArray = JsonUtils.parsePoints(reader, scale);
					break;
				case 3:
					inTangentsArray = JsonUtils.parsePoints(reader, scale);
					break;
				default:
					reader.skipName();
					reader.skipValue();
			}
		}
		reader.endObject();

		if (reader.peek() == JsonReader.JsonToken.END_ARRAY)
		{
			reader.endArray();
		}

		// All three arrays are required, even when the vertex list is empty.
		if (pointsArray == null || inTangentsArray == null || outTangentsArray == null)
		{
			throw new IllegalArgumentException("Shape data was missing information.");
		}

		// No vertices yields an open shape at the origin with no curves, whatever the closed flag
		// said.
		if (pointsArray.isEmpty())
		{
			return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
		}
		int length = pointsArray.size();
		PointF initialPoint = pointsArray.get(0);
		List<CubicCurveData> pointList = new ArrayList<>(length);
		// Tangents are relative: previous vertex (0,0) with inTangentsArray entry (10,0) gives
		// control point (10,0), and vertex (20,0) with outTangentsArray entry (-5,0) gives (15,0).
		// n vertices yield n-1 curves, and each tangent list needs at least n entries.
		for (int i = 1; i < length; i++)
		{
			PointF vertex = pointsArray.get(i);
			PointF previousVertex = pointsArray.get(i - 1);

			PointF cp1 = inTangentsArray.get(i - 1);
			PointF cp2 = outTangentsArray.get(i);

			PointF shapeCp1 = MathUtils.addPoints(previousVertex, cp1);
			PointF shapeCp2 = MathUtils.addPoints(vertex, cp2);

			pointList.add(new CubicCurveData(shapeCp1, shapeCp2, vertex));
		}
		// Closing adds one more curve from the last vertex back to the first, so n vertices yield
		// n curves.
		if (closed)
		{
			PointF vertex = pointsArray.get(0);
			PointF previousVertex = pointsArray.get(length - 1);

			PointF cp1 = inTangentsArray.get(length - 1);
			PointF cp2 = outTangentsArray.get(0);

			PointF shapeCp1 = MathUtils.addPoints(previousVertex, cp1);
			PointF shapeCp2 = MathUtils.addPoints(vertex, cp2);

			pointList.add(new CubicCurveData(shapeCp1, shapeCp2, vertex));
		}
		return new ShapeData(initialPoint, closed, pointList);
	}
}
