/*
 * Holds a parsed animation: bounds, frame range and rate, layers and their id index,
 * precompositions, fonts, glyphs, images and font families, which init assigns together. Most
 * getters return those fields as stored. Warnings are logged and collected in a set, while a
 * separate counter is raised by callers. Performance tracking is switched on and off through the
 * owned PerformanceTracker.
 */
package ultra.ads;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AnimationComposition
{
	/**
	 * Created with the composition and never replaced, so setPerformanceTrackingEnabled and
	 * getPerformanceTracker always act on the same instance.
	 */
	public final PerformanceTracker performanceTracker = new PerformanceTracker();
	/**
	 * A set, so a repeated warning text is stored once, although addWarning logs it every time.
	 */
	public final HashSet<String> loggedWarnings = new HashSet<>();
	public Rect bounds;
	public float startFrame;
	public float endFrame;
	public float frameRate;
	public SparseArrayCompat<Character> characters;
	public Map<String, Font> fonts;
	public Map<String, List<Layer>> precomps;
	public Map<String, ImageAsset> images;

	public List<FontFamily> fontFamilies;

	public List<Layer> getLayers()
	{
		return layers;
	}

	public List<Layer> layers;
	public LongSparseArray<Layer> layersById;
	/**
	 * Raised by incrementWarnings, not by addWarning, so it can differ from loggedWarnings.size().
	 */
	public int warningCount = 0;
	public boolean enabled;

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public void addWarning(String warning)
	{
		Logger3.warning(warning);
		loggedWarnings.add(warning);
	}

	public Rect getBounds()
	{
		return bounds;
	}

	public SparseArrayCompat<Character> getCharacters()
	{
		return characters;
	}

	/**
	 * Gets the playback duration of the composition in milliseconds.
	 */
	public float getDurationMs()
	{
		// Frames divided by rate gives seconds, and the cast to long drops the fractional
		// millisecond: 61 frames at 24 fps gives 2541.67, returned as 2541.0. With frameRate 0 the
		// float division yields infinity or NaN before the cast.
		return (long) (getDurationFrames() / frameRate * 1000);
	}

	/**
	 * Gets the length of the animation in frames.
	 */
	public float getDurationFrames()
	{
		return endFrame - startFrame;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public float getEndFrame()
	{
		return endFrame;
	}

	public Map<String, ImageAsset> getImages()
	{
		return images;
	}

	public float getFrameRate()
	{
		return frameRate;
	}

	public Map<String, Font> getFonts()
	{
		return fonts;
	}

	/**
	 * Returns the first family in list order whose matchesName accepts the name, or null when none
	 * match; fontFamilies must already be set, as init does, before calling.
	 */
	@Nullable
	public FontFamily findFontFamily(String name)
	{
		var n = fontFamilies.size();
		for (var i = 0; i < fontFamilies.size(); i++)
		{
			var fontFamily = fontFamilies.get(i);
			if (fontFamily.matchesName(name))
			{
				return fontFamily;
			}
		}
		return null;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public int getWarningCount()
	{
		return warningCount;
	}

	@Override
	public String toString()
	{
		// Each layer's describe output is appended with a tab prefix, so layers must be set first.
		StringBuilder sb = new StringBuilder("LottieComposition:\n");
		for (Layer layer : layers)
		{
			sb.append(layer.describe("\t"));
		}
		return sb.toString();
	}

	public PerformanceTracker getPerformanceTracker()
	{
		return performanceTracker;
	}

	@Nullable
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public List<Layer> getPrecompLayers(String refId)
	{
		// Returns null when no precomposition is registered under refId.
		return precomps.get(refId);
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public float getStartFrame()
	{
		return startFrame;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public boolean isEnabled()
	{
		return enabled;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public void incrementWarnings(int count)
	{
		// Adds count to the running total; a negative count lowers it.
		warningCount += count;
	}

	/**
	 * Assigns every parsed part in one step and keeps the passed collections themselves, so later
	 * changes to them show through the getters.
	 */
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public void init(Rect bounds, float startFrame, float endFrame, float frameRate,
					 List<Layer> layers, LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precomps,
					 Map<String, Font> fonts, SparseArrayCompat<Character> characters, Map<String, ImageAsset> images,
					 List<FontFamily> fontFamilies)
	{
		this.bounds = bounds;
		this.startFrame = startFrame;
		this.endFrame = endFrame;
		this.frameRate = frameRate;
		this.layers = layers;
		layersById = layerMap;
		this.precomps = precomps;
		this.fonts = fonts;
		this.characters = characters;
		this.images = images;
		this.fontFamilies = fontFamilies;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public Layer getLayerById(long id)
	{
		return layersById.get(id);
	}

	/**
	 * Enables or disables performance tracking for this composition.
	 */
	public void setPerformanceTrackingEnabled(boolean enabled)
	{
		performanceTracker.setEnabled(enabled);
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
