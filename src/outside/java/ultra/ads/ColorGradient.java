package ultra.ads;

/** Color gradient defined by control point positions and colors. */
public class ColorGradient {
    public final float[] positions;
    public final int[] colors;

    /**
     * Arrays must have the same lengths.
     *
     * @param positions gradient control point positions [0-1]
     * @param colors color at each control point
     */
    public ColorGradient(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    /** @return the colors at the control points */
    public int[] getColors() {
        return colors;
    }

    public float[] getPositions() {
        return positions;
    }

    /** @return number of control points */
    public int size() {
        return colors.length;
    }

    /**
     * Interpolates between the 'from' and 'to' gradient
     */
    public void interpolateFrom(ColorGradient from, ColorGradient to, float t) {
        // Only the color counts are compared; a shorter positions array throws
        // ArrayIndexOutOfBoundsException inside the loop.
        if (from.colors.length != to.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary ("
                    + from.colors.length + " vs " + to.colors.length + ")");
        }

        for (int i = 0; i < from.colors.length; ++i) {
            positions[i] = MathUtils.lerp(from.positions[i], to.positions[i], t);
            colors[i] = ColorEvaluator.evaluate(t, from.colors[i], to.colors[i]);
        }
    }
}
