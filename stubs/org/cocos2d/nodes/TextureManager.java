// Stand-in for the cocos2d for Android engine, which no registry here serves: the texture cache.
// An image is read from the app's assets for its real size (nothing is uploaded to a GPU here) and
// kept by name until removed.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.Texture2D;

public class TextureManager {
    private static final TextureManager shared = new TextureManager();
    private final HashMap<String, Texture2D> textures = new HashMap<String, Texture2D>();

    public static TextureManager sharedTextureManager() {
        return shared;
    }

    public Texture2D addImage(String path) {
        Texture2D texture = textures.get(path);
        if (texture == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are read; cocos2d decodes the image and uploads it as a GL texture.
            options.inJustDecodeBounds = true;
            try (InputStream in = Director.sharedDirector().getContext().getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                throw new IllegalArgumentException("no image " + path, e);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IllegalArgumentException("not an image: " + path);
            }
            texture = new Texture2D(path, options.outWidth, options.outHeight);
            textures.put(path, texture);
        }
        return texture;
    }

    public void removeTexture(Texture2D texture) {
        textures.values().remove(texture);
    }

    public void removeAllTextures() {
        textures.clear();
    }
}
