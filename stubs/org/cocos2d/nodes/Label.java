// Stand-in for the cocos2d for Android engine, which no registry here serves: a text sprite whose
// texture, named by its string, is sized from the string measured in the named font (an asset,
// fontName + ".ttf").
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.opengl.Texture2D;

public class Label extends Sprite {
    private final Paint paint = new Paint();

    private Label(String string, Typeface font, float size) {
        super(new Texture2D(string, 0, 0));
        paint.setTypeface(font);
        paint.setTextSize(size);
        setString(string);
    }

    public static Label label(String string, String fontName, float size) {
        Typeface font = Typeface.createFromAsset(Director.sharedDirector().getContext().getAssets(),
                fontName + ".ttf");
        return new Label(string, font, size);
    }

    public void setString(String string) {
        int width = (int) Math.ceil(paint.measureText(string));
        // Only the texture's size comes from the string; cocos2d renders the text into the
        // texture.
        setTexture(new Texture2D(string, width, (int) Math.ceil(paint.getTextSize())));
    }
}
