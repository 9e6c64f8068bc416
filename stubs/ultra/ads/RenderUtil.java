// Stand-in for the caller-theme shader helper (a renderer is not rebuilt; see the README, Stand-ins): create gives
// the shader setting GlRenderer draws with.
package ultra.ads;

public class RenderUtil {

    /** Which shader effect a GlRenderer draws. */
    public static class ShaderConfig {
        public final int type;

        public ShaderConfig(int type) {
            this.type = type;
        }
    }

    public static ShaderConfig create(int type) {
        return new ShaderConfig(type);
    }
}
