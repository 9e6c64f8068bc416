/*
 * Draws one or more stacked layers of an image as textured quads with OpenGL ES 2.0, splitting
 * each bitmap into tiles no larger than the device's maximum texture size. initPrograms compiles
 * two shared programs and must run on the GL thread before any renderer is built, because the
 * constructor copies maxTextureSize into tileSize. setTileBitmaps uploads each layer's textures,
 * and layer 0 fixes the image size and tile grid for all layers. setFrustum fills the per-layer
 * projections. drawFrame then builds each layer's camera and sends it to drawPlain, or to
 * drawOverlay when the layer has a second texture set that displaces the first by the offset from
 * setOffset.
 */
package ultra.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

public class TiledMapRenderer {

    /**
     * Holds only the tile being drawn, since both draw methods refill it from vertices for each
     * tile.
     */
    public FloatBuffer vertexBuffer;

    /**
     * Texture coordinates for the two triangles of a tile quad, in the same vertex order as
     * vertices: vertices at the tile's upper y get t = 0 and those at its lower y get t = 1.
     */
    public static final float[] texCoords = new float[]{
            0, 0,
            0, 1,
            1, 1,
            0, 0,
            1, 1,
            1, 0
    };
    public FloatBuffer texCoordBuffer;

    /**
     * Handles for the program that samples a single texture; initPrograms sets them and every
     * instance shares them.
     */
    public static int plainProgram;
    public static int positionAttrib;
    public static int texCoordAttrib;
    public static int mvpUniform;
    public static int textureUniform;


    /**
     * Handles for the program that shifts the base texture lookup by the overlay texture's green
     * channel times the gyro uniform.
     */
    public static int overlayProgram;
    public static int overlayPositionAttrib;
    public static int overlayTexCoordAttrib;
    public static int overlayMvpUniform;
    public static int overlayTextureUniform;
    public static int gyroUniform;

    public static int overlayBaseTextureUniform;

    /**
     * Six x, y, z vertices for two triangles; only x and y are written per tile, so z stays 0 and
     * every quad lies in the z = 0 plane.
     */
    public final float[] vertices = new float[18];
    /**
     * Displacement of the overlay lookup, in texture coordinate units once scaled.
     */
    public float offsetX;
    public float offsetY;


    /**
     * Largest texture edge the GL implementation accepts, read by initPrograms; it is zero until
     * then.
     */
    public static int maxTextureSize;

    public boolean ready = false;
    /**
     * One projection and one combined matrix per layer, indexed like tiles.
     */
    public float[][] projections;
    public float[][] mvps;
    /**
     * Edge length in pixels of each tile; tileCols and tileRows form the grid that layer 0 sets
     * and all later layers reuse.
     */
    public int tileSize;
    public TileTextures[] tiles;
    public int tileCols = 1;
    public int tileRows = 1;
    public int imageWidth = 0;
    public int imageHeight = 0;
    public float scale;

    /**
     * count is the number of layers. initPrograms must run first, because a zero tileSize makes
     * the grid division in setTileBitmaps throw ArithmeticException.
     */
    public TiledMapRenderer(int count) {
        projections = new float[count][16];
        mvps = new float[count][16];
        tiles = new TileTextures[count];
        tileSize = maxTextureSize;
        ready = true;

        vertexBuffer = GlUtils.allocateFloatBuffer(vertices.length);
        texCoordBuffer = GlUtils.toFloatBuffer(texCoords);
        scale = 0.8f;

    }


    /**
     * Compiles the shared shader programs and queries the maximum texture size.
     */
    public static void initPrograms() {
        // Needs a GL context current on the calling thread, like every GLES20 call here. Both
        // programs link this one vertex shader, which passes texture coordinates through
        // unchanged.
        int vertexShader = GlUtils.loadShader(GLES20.GL_VERTEX_SHADER,
                "uniform mat4 uMVPMatrix;" +
                        "attribute vec4 aPosition;" +
                        "attribute vec2 aTexCoords;" +
                        "varying vec2 vTexCoords;" +
                        "void main(){" +
                        "  vTexCoords = aTexCoords;" +
                        "  gl_Position = uMVPMatrix * aPosition;" +
                        "}");
        int fragmentShader = GlUtils.loadShader(GLES20.GL_FRAGMENT_SHADER,
                "precision mediump float;" +
                        "uniform sampler2D uTexture;" +
                        "varying vec2 vTexCoords;" +
                        "void main(){" +
                        "  gl_FragColor = texture2D(uTexture, vTexCoords);" +
                        "}"
        );
        // Scales mGyro by the overlay's green channel and samples uTexture that far away. For
        // example, mGyro (0.04, 0) and green 0.5 shift the lookup by 0.02 in s. Nothing is written
        // where the displaced sample has alpha 0.
        int fragmentOverlayShader = GlUtils.loadShader(GLES20.GL_FRAGMENT_SHADER,
                "precision mediump float;" +
                        "uniform sampler2D uTexture;" +
                        "varying vec2 vTexCoords;" +
                        "uniform sampler2D fTexture;" +
                        "uniform vec2 mGyro;" +
                        "void main(){" +
                        "  vec4 mapColor = texture2D(fTexture, vTexCoords);vec2 displacement = vec2(mGyro * mapColor.g) ;" +
                        "gl_FragColor = texture2D(uTexture, vTexCoords+displacement);if(gl_FragColor.a == 0.0){discard;}" +
                        "}"

        );


        plainProgram = GlUtils.createProgram(vertexShader, fragmentShader, null);
        positionAttrib = GLES20.glGetAttribLocation(plainProgram, "aPosition");
        texCoordAttrib = GLES20.glGetAttribLocation(plainProgram, "aTexCoords");
        mvpUniform = GLES20.glGetUniformLocation(plainProgram, "uMVPMatrix");
        textureUniform = GLES20.glGetUniformLocation(plainProgram, "uTexture");

        overlayProgram = GlUtils.createProgram(vertexShader, fragmentOverlayShader, null);
        overlayPositionAttrib = GLES20.glGetAttribLocation(overlayProgram, "aPosition");
        overlayTexCoordAttrib = GLES20.glGetAttribLocation(overlayProgram, "aTexCoords");
        overlayMvpUniform = GLES20.glGetUniformLocation(overlayProgram, "uMVPMatrix");
        overlayTextureUniform = GLES20.glGetUniformLocation(overlayProgram, "fTexture");
        gyroUniform = GLES20.glGetUniformLocation(overlayProgram, "mGyro");
        overlayBaseTextureUniform = GLES20.glGetUniformLocation(overlayProgram, "uTexture");

        int[] maxTextureSizeArray = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
        maxTextureSize = maxTextureSizeArray[0];
    }

    public void release() {
        // Deleting textures needs the GL context they were created in; nulling tiles makes a
        // second call skip the deletion.
        if (tiles != null) {
            for (TileTextures textures : tiles) {
                if (textures == null) continue;
                GLES20.glDeleteTextures(textures.getBaseTextures().length, textures.getBaseTextures(), 0);
                if (textures.getOverlayTextures() != null) {
                    GLES20.glDeleteTextures(textures.getOverlayTextures().length, textures.getOverlayTextures(), 0);
                }
                GlUtils.checkGlError("Destroy picture");
            }
            tiles = null;
        }
        // After release, drawFrame and the draw methods cannot be used, because tiles and both
        // buffers are gone.
        vertexBuffer = null;
        texCoordBuffer = null;
    }

    /**
     * tr holds one texture per tile, row-major with row 0 at the bottom, and needs tileCols *
     * tileRows entries.
     */
    public final void drawPlain(float[] mvp, int[] tr) {
        if (!ready) return;

        GLES20.glUseProgram(plainProgram);
        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, mvp, 0);
        GlUtils.checkGlError("glUniformMatrix4fv");
        GLES20.glEnableVertexAttribArray(positionAttrib);
        // Strides are bytes per vertex: 3 floats × 4 = 12 for positions, 2 × 4 = 8 for texture
        // coordinates. This setup stays outside the loop because only the buffer contents and the
        // bound texture change per tile.
        GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(textureUniform, 0);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);
        for (int i = 0; i < tileRows; i++) {
            for (int j = 0; j < tileCols; j++) {
                // Maps pixel edges to clip space -1..1, using float division because 2f comes
                // first, and clamps the last column and row to 1. With imageWidth 3000 and
                // tileSize 2048, column 0 spans -1 to 0.365 and column 1 spans 0.365 to 1 after
                // clamping 1.731. Vertices 0, 1 and 3 get the left x; 2, 4 and 5 the right x; 0, 3
                // and 5 the upper y; 1, 2 and 4 the lower y.
                vertices[0] = vertices[3] = vertices[9] = Math.min(((-1f) + (2f * j * tileSize / imageWidth)), 1f);
                vertices[16] = vertices[10] = vertices[1] = Math.min(((-1f) + (2f * (i + 1) * tileSize / imageHeight)), 1f);
                vertices[15] = vertices[12] = vertices[6] = Math.min(((-1f) + (2f * (j + 1) * tileSize / imageWidth)), 1f);
                vertices[13] = vertices[7] = vertices[4] = Math.min(((-1f) + (2f * i * tileSize / imageHeight)), 1f);

                // put advances the position by 18 floats; rewinding lets GL read the tile from the
                // start and lets the next put write over the same slots.
                vertexBuffer.put(vertices);
                vertexBuffer.position(0);
                // tileCols * i + j picks row i, column j, the same order setTileBitmaps fills the
                // arrays in.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tr[tileCols * i + j]);
                GlUtils.checkGlError("glBindTexture");
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 3);
            }

        }
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);

    }

    /**
     * Like drawPlain, but binds base tile tr to unit 0 and the matching tile of tx, the
     * displacement source, to unit 1; both arrays are indexed the same way.
     */
    public void drawOverlay(float[] mvp, int[] tr, int[] tx) {
        if (!ready) return;

        GLES20.glUseProgram(overlayProgram);
        GLES20.glUniformMatrix4fv(overlayMvpUniform, 1, false, mvp, 0);
        GlUtils.checkGlError("glUniformMatrix4fv");
        for (int i = 0; i < tileRows; i++) {
            for (int j = 0; j < tileCols; j++) {
                vertices[0] = vertices[3] = vertices[9] = Math.min(((-1f) + (2f * j * tileSize / imageWidth)), 1f);
                vertices[16] = vertices[10] = vertices[1] = Math.min(((-1f) + (2f * (i + 1) * tileSize / imageHeight)), 1f);
                vertices[15] = vertices[12] = vertices[6] = Math.min(((-1f) + (2f * (j + 1) * tileSize / imageWidth)), 1f);
                vertices[13] = vertices[7] = vertices[4] = Math.min(((-1f) + (2f * i * tileSize / imageHeight)), 1f);
                vertexBuffer.put(vertices);
                vertexBuffer.position(0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tr[tileCols * i + j]);
                GLES20.glUniform1i(overlayBaseTextureUniform, 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tx[tileCols * i + j]);
                GLES20.glUniform1i(overlayTextureUniform, 1);
                GLES20.glEnableVertexAttribArray(overlayPositionAttrib);
                GLES20.glVertexAttribPointer(overlayPositionAttrib, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
                GLES20.glVertexAttribPointer(overlayTexCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
                GLES20.glEnableVertexAttribArray(overlayTexCoordAttrib);
                // For example, offsetX 0.05 at the default scale 0.8 reaches the shader as 0.04.
                GLES20.glUniform2fv(gyroUniform, 1, new float[]{offsetX * scale, offsetY * scale}, 0);
                GlUtils.checkGlError("glBindTexture");
                // Leaves unit 0 active with the base tile bound for the draw.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tr[tileCols * i + j]);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 3);
            }
        }
        GLES20.glDisableVertexAttribArray(overlayPositionAttrib);
        GLES20.glDisableVertexAttribArray(overlayTexCoordAttrib);
    }

    /**
     * mvpMatrix is overwritten as scratch for each view matrix. With alpha 0.3, minimalDistance
     * 0.5 and 3 layers, delta is 0.075 and the eyes sit at x 0.3, 0.225 and 0.15. A null layer is
     * skipped before alpha decreases, so it uses no step.
     */
    public void drawFrame(float[] mvpMatrix, float alpha, float elevation, float minimalDistance) {
        float delta = minimalDistance * alpha;
        // A single layer skips the division, so there is no zero divisor.
        if (tiles.length > 1)
            delta /= tiles.length - 1;
        for (int i = 0; i < tiles.length; i += 1) {
            if (tiles[i] == null) continue;
            // Each following layer is seen from a camera shifted further along the x axis.
            Matrix.setLookAtM(mvpMatrix, 0, alpha, 0, 1, alpha, 0, 0, 0, 1, 0);
            Matrix.multiplyMM(mvps[i], 0, this.projections[i], 0, mvpMatrix, 0);
            // A layer without overlay textures uses the plain program.
            if (tiles[i].getOverlayTextures() == null) {
                drawPlain(mvps[i], tiles[i].getBaseTextures());
            } else
                drawOverlay(mvps[i], tiles[i].getBaseTextures(), tiles[i].getOverlayTextures());
            alpha -= delta;
        }
    }

    /**
     * mapBitmap supplies the base textures and imageBitmap, if given, the overlay; a null
     * mapBitmap leaves the layer unchanged. Layer 0 must come first because it sets imageWidth,
     * imageHeight and the grid, and later layers are cropped on that grid, which assumes bitmaps
     * of the same size.
     */
    public void setTileBitmaps(int id, Bitmap mapBitmap, Bitmap imageBitmap) {
        if (mapBitmap == null) return;
        int imgW;
        int imgH;
        TileTextures textures = new TileTextures();
        if (id == 0) {
            this.imageWidth = imgW = mapBitmap.getWidth();
            this.imageHeight = imgH = mapBitmap.getHeight();
            // Ceiling division: a 3000 pixel edge with tileSize 2048 gives 2 tiles, and 2048 gives
            // 1.
            tileCols = ((imgW + tileSize - 1) / tileSize);
            tileRows = ((imgH + tileSize - 1) / tileSize);
        } else {
            imgH = imageHeight;
        }
        int[] mapTextures = new int[tileCols * tileRows];
        int[] imgTextures = new int[tileCols * tileRows];
        // Height of the partial top row, or 0 when the height is an exact multiple of tileSize.
        int fixed = imgH % tileSize;

        // A single-tile image is uploaded whole; here a null imageBitmap makes the overlay array
        // null, so drawFrame picks the plain program.
        if (tileCols == 1 && tileRows == 1) {
            mapTextures[0] = GlUtils.loadTexture(mapBitmap);
            if (imageBitmap != null) {
                imgTextures[0] = GlUtils.loadTexture(imageBitmap);
            } else {
                imgTextures = null;
            }

        } else {
            // Bitmaps larger than the maximum texture size are split into tiles.
            Rect rnd = new Rect();

            for (int i = 0; i < tileRows; i++) {
                for (int j = 0; j < tileCols; j++) {

                    // Rows count from the bitmap's bottom, so row 0 matches the quad at y = -1.
                    // With a partial row, each rectangle moves up by tileSize - fixed so the full
                    // rows sit at the bottom. For example, height 3000, tileSize 2048 and fixed
                    // 952 give row 0 at 952..3000 and row 1 at 0..952 once its top is clamped.
                    rnd.set(j * tileSize, (tileRows - i - 1) * tileSize, (j + 1) * tileSize, (tileRows - i) * tileSize);
                    if (fixed > 0) rnd.offset(0, -tileSize + fixed);
                    rnd.top = Math.max(rnd.top, 0);
                    // Only the last column can be narrower, since columns start at 0.
                    rnd.right = Math.min(rnd.right, imageWidth);
                    // The same rectangle is cut from imageBitmap below, so base and overlay tiles
                    // line up; each crop is recycled once uploaded.
                    Bitmap temp = Bitmap.createBitmap(mapBitmap, rnd.left, rnd.top, rnd.width(), rnd.height());
                    mapTextures[tileCols * i + j] = GlUtils.loadTexture(temp);
                    temp.recycle();
                    if (imageBitmap != null) {
                        temp = Bitmap.createBitmap(imageBitmap, rnd.left, rnd.top, rnd.width(), rnd.height());
                        imgTextures[tileCols * i + j] = GlUtils.loadTexture(temp);
                        temp.recycle();
                    }
                }
            }
        }

        textures.setBaseTextures(mapTextures);
        textures.setOverlayTextures(imgTextures);

        // Any TileTextures already in this slot is replaced, not deleted; release frees only the
        // ones still held in tiles.
        tiles[id] = textures;

    }

    /**
     * Set scale level.
     *
     * @param scale Scale, which become a multiplier for offset values.
     */
    public void setScale(float scale) {
        // Takes effect on the next drawOverlay call; 0 turns the displacement off.
        this.scale = scale;
    }

    /**
     * Set the view offset.
     *
     * @param offsetX X-axis offset.
     * @param offsetY Y-axis offset.
     */
    public void setOffset(float offsetX, float offsetY) {
        // Read on every drawOverlay call, so a change shows in the next frame.
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Set bounds for world representation in the projection matrix.
     *
     * @param left  Left bound of the frustum.
     * @param right Right bound.
     * @param bot   Bottom bound.
     * @param top   Upper bound.
     */
    public void setFrustum(float left, float right, float bot, float top) {
        // Every layer gets the same frustum. Because the camera is 1 unit from the quads, passing
        // ±0.106 for all four bounds makes the z = 0 plane span exactly -1..1, the full image.
        final float depth = 2.0F;
        final float near = 0.106F;
        for (int i = 0; i < tiles.length; i++) {
            Matrix.frustumM(this.projections[i], 0, left, right, bot, top, (float) near, depth);
        }
    }
}
