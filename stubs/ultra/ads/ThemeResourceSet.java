// Stand-in for the 3D theme renderer's resource set (a renderer is not rebuilt; see the README, Stand-ins): it holds
// the layer files and tilt values handed to ThemeRenderer.
package ultra.ads;

import java.util.ArrayList;
import java.util.List;

public class ThemeResourceSet {
    private final List<String> resources = new ArrayList<>();
    private final List<Integer> frames = new ArrayList<>();
    private float gyo;
    private int offset;
    private float dt;

    public void addResource(String name, String path) {
        resources.add(path);
    }

    /** A built-in layer, numbered from 1. */
    public void addFrame(int index) {
        frames.add(index);
    }

    public List<String> getResources() {
        return resources;
    }

    public float getGyo() {
        return gyo;
    }

    public void setGyo(float gyo) {
        this.gyo = gyo;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public float getDt() {
        return dt;
    }

    public void setDt(float dt) {
        this.dt = dt;
    }
}
