/*
 * Creates and loads AndEngine fonts into static fields, sizing each font's texture atlas from the
 * measured bounds of a fixed character set. loadAllFont fills only fields that are null.
 * unloadAllFont tolerates null fields, so loading or unloading twice does nothing extra. The
 * engine and activity come from ResourceManager, so its setup must run first. Measuring writes to
 * the shared fields mTextBounds, mPaint and the FontTexture values, so only one getFont call can
 * run at a time.
 */
package ndt.studio.pokemonpuzzle.Managers;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.util.adt.color.Color;

public class FontManager {
	
	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------
	private static final FontManager INSTANCE = new FontManager();
	private static String DEFAULT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890~`!@#$%^&*()-_=+[] {};:'\",<.>?/\\";
	/**
	 * Multiplier applied to both atlas dimensions to leave slack around the glyphs; for example,
	 * 100 px becomes 104.
	 */
	private static float FONT_TEXTURE_PADDING_RATIO = 1.04f; //4%
    
    //---------------------------------------------
    // VARIABLES PUBLIC
    //---------------------------------------------
	// LIST ALL FONTS

    public static Font fontDefault32Bold;
    public static Font fontDefault72Bold;
    public static Font fontGame72Bold;
    public static Font fontGame48Bold;
    public static Font fontGame32Bold;
    
    // END OF LIST ALL FONTS

    //---------------------------------------------
    // VARIABLES PRIVATE
    //---------------------------------------------
    private Rect mTextBounds = new Rect();
	private Paint mPaint;

	/**
	 * Scratch values that every getFont call overwrites; they hold only the sizes for the font
	 * built most recently.
	 */
	private float FontTextureWidth = 0;
    private float FontTextureHeight = 0;
    private int FontTextureRows;

    //---------------------------------------------
    // PUBLIC METHODS
    //---------------------------------------------
    public void loadAllFont() {
    	// INITIAL ALL FONT
    	
        if (fontDefault32Bold == null) {
        	fontDefault32Bold = this.loadFont(Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true);
        }
        if (fontDefault72Bold == null) {
        	fontDefault72Bold = this.loadFont(Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72, true);
        }
        if (fontGame72Bold == null) {
        	fontGame72Bold = this.loadFont("fonts/Bubblegum.ttf", 72, true);
        }
        if (fontGame48Bold == null) {
        	fontGame48Bold = this.loadFont("fonts/Bubblegum.ttf", 48, true);
        }
        if (fontGame32Bold == null) {
        	fontGame32Bold = this.loadFont("fonts/Bubblegum.ttf", 32, true);
        }
        
        // END OF INITIAL ALL FONT
    }
    
    /**
     * Fonts are unloaded and the fields cleared, so a later loadAllFont creates new ones.
     */
    public void unloadAllFont() {
    	// UNLOAD ALL FONT
    	unloadFont(fontDefault32Bold);
    	unloadFont(fontDefault72Bold);
    	unloadFont(fontGame72Bold);
    	unloadFont(fontGame48Bold);
    	unloadFont(fontGame32Bold);
    	fontDefault32Bold = fontDefault72Bold = fontGame72Bold = fontGame48Bold = fontGame32Bold = null;
    	// END OF UNLOAD ALL FONT
    }
    
	public static FontManager getInstance() {
		return INSTANCE;
	}
	
	private Font loadFont(final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias) {
		final Font font = this.getFont(pTypeface, pSize, pAntiAlias, DEFAULT_CHARS);
		font.load();
		return font;
	}

	/**
	 * Creates the typeface from the app's assets at pPath. The three-argument getFont then
	 * supplies DEFAULT_CHARS for measuring.
	 */
	private Font loadFont(final String pPath, final float pSize,
			final boolean pAntiAlias) {

		final Font font = getInstance().getFont(Typeface.createFromAsset(
				ResourceManager.getActivity().getAssets(), pPath), pSize,
				pAntiAlias);

		font.load();
		return font;
	}
    
	private void unloadFont(final Font pFont) {
		if (pFont != null) {
			pFont.unload();
		}
	}

    //---------------------------------------------
    // PRIVATE METHODS
    //---------------------------------------------
    private FontManager() {
    }
    
	private Font getFont(final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias) {
		return this.getFont(pTypeface, pSize, pAntiAlias, DEFAULT_CHARS);
	}

	private Font getFont(final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final String pCharsToUse) {

		this.updateTextBounds(pTypeface, pSize, pAntiAlias, pCharsToUse);
		// These measure the whole character string laid out on a single line. Because top is
		// negative above the baseline, subtracting it adds the ascent height once more.
		FontTextureWidth = mTextBounds.width() - mTextBounds.left;
		FontTextureHeight = mTextBounds.height() - mTextBounds.top;

		// Folds the one long line into rows so the atlas is closer to square, using rows =
		// round(sqrt(width / height)). Example: width 2000 and height 50 give sqrt(40) ≈ 6.32, so
		// 6 rows. The atlas is then 2000 / 6 × 1.04 ≈ 346 wide and 50 × 6 × 1.04 = 312 high.
		FontTextureRows = (int) Math.round(Math.sqrt(FontTextureWidth
				/ FontTextureHeight));
		FontTextureWidth = (FontTextureWidth / FontTextureRows) * FONT_TEXTURE_PADDING_RATIO;
		FontTextureHeight = FontTextureHeight * FontTextureRows * FONT_TEXTURE_PADDING_RATIO;

		return new Font(ResourceManager.getEngine().getFontManager(),
				new BitmapTextureAtlas(ResourceManager.getEngine()
						.getTextureManager(), (int) FontTextureWidth,
						(int) FontTextureHeight, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR),
				pTypeface, pSize, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);
	}

	/**
	 * A fresh Paint with the requested typeface, size and anti-aliasing measures the bounding box
	 * of the characters into mTextBounds, which getFont reads right afterwards.
	 */
	private void updateTextBounds(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final String pCharacterAsString) {
		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.getTextBounds(pCharacterAsString, 0, pCharacterAsString.length(), this.mTextBounds);
	}
}
